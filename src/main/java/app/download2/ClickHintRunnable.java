/*
 * When run, shows a fixed hint toast through the given UI provider using the global app context;
 * with a null provider it does nothing.
 */
package app.download2;

import provider.AdHostUIProvider;

public final class ClickHintRunnable implements Runnable {

    public final AdHostUIProvider adEventInterceptor;

    public ClickHintRunnable(AdHostUIProvider adEventInterceptor) {
        this.adEventInterceptor = adEventInterceptor;
    }

    @Override
    public final void run() {
        if (adEventInterceptor != null) {
            //noinspection ConstantConditions
            adEventInterceptor.showToast(11, DownloadGlobals.getAppContext(), null, "请点击界面内按钮进行预约", 0);
        }
    }
}
