/*
 * Passes a permission request's result to the callback stored in PermissionUtils.listeners under
 * requestKey, then finishes the delegate activity. The callback is removed from the map on first
 * use. On a grant, onGranted runs once. The activity is held through a weak reference, so
 * finishSafely may receive null once the activity has been collected.
 */
package delegate;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ss.android.ad.applinksdk.core.activity.TTDelegateActivity;

import permission.PermissionRequester;

import ui.ActivityUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import ad.download.settings.PermissionUtils;
import ad.download.settings.SdkLogger;

/**
 * Activity permission result listener.
 * Adapts framework permission callback to local PermissionUtils API.
 */
public final class PermissionCallback implements PermissionRequester.ResultListener {

    public final WeakReference<Activity> activityRef;
    public final String requestKey;

    public PermissionCallback(TTDelegateActivity activity, String permissionKey) {
        this.requestKey = permissionKey;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public final void onPermissionResult(boolean granted, @NonNull List list) {
        String key = this.requestKey;
        if (!granted) {
            List<String> allDenied = list;
            // Each denied permission is logged. Because the callback was removed on the first
            // pass, only the first denied permission reaches onDenied. An empty list fires no
            // callback.
            for (String deniedPermission : allDenied) {
                SdkLogger.reportError("TTDelegateActivity", "requestPermissionInner", deniedPermission + "权限申请被拒绝");
                // A null or empty key skips the lookup entirely, so no callback runs and the map
                // is left unchanged.
                boolean isKeyNotEmpty = !TextUtils.isEmpty(key);
                if (isKeyNotEmpty) {
                    PermissionUtils.PermissionCallback cb =
                            !TextUtils.isEmpty(key) ? PermissionUtils.listeners.remove(key) : null;
                    if (cb != null) {
                        cb.onDenied(deniedPermission);
                    }
                }
            }
        } else {
            SdkLogger.reportError("TTDelegateActivity", "requestPermissionInner", "申请的权限全部通过");
            boolean isKeyNotEmpty = !TextUtils.isEmpty(key);
            if (isKeyNotEmpty) {
                PermissionUtils.PermissionCallback cb =
                        !TextUtils.isEmpty(key) ? PermissionUtils.listeners.remove(key) : null;
                if (cb != null) {
                    cb.onGranted();
                }
            }
        }

        // Finishing runs after the callback in both branches, whether or not a callback was found.
        Activity activity = this.activityRef.get();
        ActivityUtils.finishSafely(activity);
    }
}
