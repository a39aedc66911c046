package app.download;

import app.download2.DownloadGlobals;
import provider.AdHostUIProvider;

/**
 * Shows the retry message after a failed booking. A null AdHostUIProvider shows nothing.
 */
public final class BookingFailureTask implements Runnable {
    public final AdHostUIProvider uiProvider;

    public BookingFailureTask(AdHostUIProvider sdkConfig) {
        uiProvider = sdkConfig;
    }

    @Override
    public final void run() {
        AdHostUIProvider sdkConfig = uiProvider;
        if (sdkConfig != null) {
            sdkConfig.showToast(9, DownloadGlobals.getAppContext(), null, "预约失败，请重试", 0);
        }
    }
}
