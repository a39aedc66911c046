package applink;

import ad.download.settings.DownloadUtils;
import action.Action;
import app.download.model.NativeDownloadModel;
import ph.ForegroundTracker;

/**
 * The post-install optimisation's wait for the foreground (app.link.AppLinkInterceptor): when the
 * app could not be brought to the front, the install continuation runs once the app comes back,
 * unless the ad's app is installed by then. It listens once.
 */
public final class AppLogCore implements ForegroundTracker.ForegroundListener {
    public final NativeDownloadModel model;
    public final Action next;

    public AppLogCore(NativeDownloadModel model, Action next) {
        this.model = model;
        this.next = next;
    }

    @Override
    public final void onForeground() {
        ForegroundTracker.SingletonHolder.instance.removeListener(this);
        if (!DownloadUtils.isPackageInstalledForAd(model)) {
            next.run();
        }
    }

    @Override
    public final void onBackground() {
    }
}
