/*
 * Checks whether an app-link open should count as landing in the foreground and reports the
 * boolean through the callback. Filtered requests, and those whose task settings lack
 * app_link_opt_switch == 1, only report foreground and not paused. Otherwise, on API 29 and up, it
 * tries to bring a background app to front and reports whether the app is or became foreground. It
 * then updates the check count from app_link_check_count (default 10) and, if the app is still not
 * foreground, registers a BackgroundCheckCallback with the start time and a fresh state tracker.
 */
package applink;

import android.os.Build;

import handler.AppLinkOptimizer;
import ph.ForegroundTracker;
import app.download.model.NativeDownloadModel;
import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;

public final class AppLinkCheckTask implements Runnable {

    public final ResultListener callback;
    public final NativeDownloadModel request;

    public AppLinkCheckTask(NativeDownloadModel request, AppLinkOptimizer.CheckResultCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if(AppLinkOptFilter.isFiltered(request)) {
            ForegroundTracker tracker = ForegroundTracker.SingletonHolder.instance;
            ((AppLinkOptimizer.CheckResultCallback) callback).onResult(tracker.isForeground() && !tracker.paused);
            return;
        } else {
            if (AdDownloadSettings.getTaskSettings(request).getInt("app_link_opt_switch", 0) != 1) {
                ForegroundTracker tracker = ForegroundTracker.SingletonHolder.instance;
                ((AppLinkOptimizer.CheckResultCallback) callback).onResult(tracker.isForeground() && !tracker.paused);
                return;
            }
        }
        AppLinkStateTracker stateTracker = new AppLinkStateTracker() {};
        ForegroundTracker tracker = ForegroundTracker.SingletonHolder.instance;
        boolean isForeground = tracker.isForeground();
        // 不在前台时尝试把应用切回前台
        if(!isForeground) {
            int version = Build.VERSION.SDK_INT;
            if (version >= 29) {
                DownloadUtils.bringAppToFront();
            }
        }
        boolean isForegroundNow = tracker.isForeground();
        // Example: background before and foreground after bringAppToFront sets appBroughtToFront
        // true; an app already in foreground gives false there, yet the reported value is true
        // either way.
        boolean isAppBroughtToFront = !isForeground && isForegroundNow;
        if (request != null) {
            request.appBroughtToFront = isAppBroughtToFront;
        }
        boolean val = isAppBroughtToFront || isForeground;
        ((AppLinkOptimizer.CheckResultCallback) callback).onResult(val);
        if(request != null) {
            AppLinkConfig.updateCheckCount(AdDownloadSettings.getTaskSettings(request).getInt("app_link_check_count", 10), request);
            if (!isForegroundNow) {
                long startTime = System.currentTimeMillis();
                tracker.addListener(new BackgroundCheckCallback(request, startTime, stateTracker));
            }
        }
    }
}
