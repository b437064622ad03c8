// Stand-in for the game box SDK's request: records the call, sends nothing.
package utils.gamebox.req;

import android.content.Context;

public class ProtocolBase {
	public static int requests = 0;

	public static void postRequest(Context context) {
		requests++;
	}
}
