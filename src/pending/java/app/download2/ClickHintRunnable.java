package app.download2;

public final class ClickHintRunnable implements Runnable {

    public final sdk.SdkConfig adEventInterceptor;

    public ClickHintRunnable(sdk.SdkConfig adEventInterceptor) {
        this.adEventInterceptor = adEventInterceptor;
    }

    @Override
    public final void run() {
        // Does nothing without an interceptor. getAppContext throws if no context has been set
        // yet.
        if (adEventInterceptor != null) {
            //noinspection ConstantConditions
            adEventInterceptor.showMessage(11, DownloadGlobals.getAppContext(), null, "请点击界面内按钮进行预约", 0);
        }
    }
}
