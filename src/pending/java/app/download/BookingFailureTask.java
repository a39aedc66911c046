package app.download;

import app.download2.DownloadGlobals;
import service.SdkConfig;

/**
 * Shows the retry message after a failed booking. A null SdkConfig shows nothing.
 */
public final class BookingFailureTask implements Runnable {
    public final SdkConfig downloadModel;

    public BookingFailureTask(SdkConfig sdkConfig) {
        downloadModel = sdkConfig;
    }

    @Override
    public final void run() {
        SdkConfig sdkConfig = downloadModel;
        if (sdkConfig != null) {
            sdkConfig.showMessage(9, DownloadGlobals.getAppContext(), null, "预约失败，请重试", 0);
        }
    }
}
