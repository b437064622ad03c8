// Stand-in for the game plugin's protocol (user agreement) SDK: records the call.
package com.game.plugin;

import android.app.Activity;

public class protocol {
	public static int calls = 0;

	public static void r(Activity act) {
		calls++;
	}
}
