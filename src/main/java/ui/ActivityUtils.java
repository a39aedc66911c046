package ui;

import android.app.Activity;

public final class ActivityUtils {
    /** Finishes the activity unless it is gone or already finishing (also finishActivity). */
    public static void finishSafely(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
