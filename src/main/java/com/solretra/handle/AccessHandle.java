/*
 * Both overloads end in the array version. If every permission is already held, the callback gets
 * them all with isAll true before the method returns, and no request is made. Otherwise
 * XXPermissions asks the user and its answers are passed on to the same callback later. The single
 * shared instance keeps no state.
 */
package com.solretra.handle;

import android.app.Activity;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome. The explanation is shown to the user on a
 * denial when showTipWhenDenied is set; otherwise the caller handles the denial itself.
 */
public class AccessHandle {

	public interface CallBack {
		void hasPermission(List<String> granted, boolean isAll);

		void noPermission(List<String> denied, boolean never);
	}

	private static final AccessHandle sInstance = new AccessHandle();

	public static AccessHandle getInstance() {
		return sInstance;
	}

	public void requestSpecifyAccess(Activity activity, String explain, String permission,
			boolean showTipWhenDenied, CallBack callBack) {
		// A single permission is wrapped in a one-element array.
		requestSpecifyAccess(activity, explain, new String[]{permission}, showTipWhenDenied, callBack);
	}

	public void requestSpecifyAccess(final Activity activity, final String explain, String[] permissions,
			final boolean showTipWhenDenied, final CallBack callBack) {
		if (XXPermissions.hasPermission(activity, permissions)) {
			// The full requested list is reported as granted, since nothing was asked.
			callBack.hasPermission(Arrays.asList(permissions), true);
			return;
		}
		XXPermissions.with(activity).permission(permissions).request(new OnPermission() {
			@Override
			public void hasPermission(List<String> granted, boolean isAll) {
				callBack.hasPermission(granted, isAll);
			}

			@Override
			public void noPermission(List<String> denied, boolean never) {
				if (showTipWhenDenied) {
					// The explanation is shown as a long toast on the calling activity.
					Toast.makeText(activity, explain, Toast.LENGTH_LONG).show();
				}
				// The caller is told of the denial whether or not the tip was shown, and never
				// means the user chose not to be asked again.
				callBack.noPermission(denied, never);
			}
		});
	}
}
