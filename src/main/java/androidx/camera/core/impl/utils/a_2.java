/*
 * Lists the recorded exit reasons for the named package's processes, newest first; pid 0 matches
 * every process, and at most 15 entries are returned.
 */
package androidx.camera.core.impl.utils;

import android.app.ActivityManager;

import java.util.List;

public final class a_2 {

    public static List a(ActivityManager activityManager, String packageName) {
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 15);
    }
}
