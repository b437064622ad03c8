// Stand-in for EasyPermissions (pub.devrel): the real AAR needs the androidx support library resources,
// which this build can't link. Asks the activity for missing permissions and hands out the answers.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {
	public interface PermissionCallbacks {
		void onPermissionsGranted(int requestCode, List<String> perms);

		void onPermissionsDenied(int requestCode, List<String> perms);
	}

	/**
	 * The rationale is ignored, and if every permission is already held no callback fires, whereas
	 * EasyPermissions reports them all as granted.
	 */
	public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
		ArrayList<String> missing = new ArrayList<String>();
		for (String p : perms)
			if (host.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
				missing.add(p);
		if (!missing.isEmpty())
			host.requestPermissions(missing.toArray(new String[0]), requestCode);
	}

	public static void onRequestPermissionsResult(int requestCode, String[] perms, int[] results, Object... receivers) {
		ArrayList<String> granted = new ArrayList<String>();
		ArrayList<String> denied = new ArrayList<String>();
		for (int i = 0; i < perms.length; i++)
			(results[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(perms[i]);
		for (Object o : receivers) {
			if (o instanceof PermissionCallbacks) {
				PermissionCallbacks c = (PermissionCallbacks) o;
				if (!granted.isEmpty())
					c.onPermissionsGranted(requestCode, granted);
				if (!denied.isEmpty())
					c.onPermissionsDenied(requestCode, denied);
			}
		}
	}
}
