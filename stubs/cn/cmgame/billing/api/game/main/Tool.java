// Stand-in for the ad SDK (cn.cmgame Tool): it plays no ad and reports each one as watched, on the UI thread.
package cn.cmgame.billing.api.game.main;

import android.app.Activity;
import android.os.Handler;

public class Tool {
	/** adInit was called; ads shown so far, and the id of the last one. */
	public static boolean inited = false;
	public static int shown = 0;
	public static int lastAd = -1;

	public static void adInit(Activity act) {
		inited = true;
	}

	/** Shows ad id; watched (may be null) runs on the UI thread when the ad has been watched. */
	public static void showAd(Activity act, int id, Runnable watched) {
		shown++;
		lastAd = id;
		if (watched != null)
			new Handler(act.getMainLooper()).post(watched);
	}
}
