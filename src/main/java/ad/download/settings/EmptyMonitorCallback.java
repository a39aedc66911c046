/*
 * A monitor init callback that ignores both success and failure notifications.
 */
package ad.download.settings;

/**
 * 空回调
 */
public final class EmptyMonitorCallback implements
        com.bytedance.framwork.core.sdkmonitor.SDKMonitor.InitCallback {
    @Override
    public final void onInitSuccess() {
    }

    @Override
    public final void onInitFail() {
    }
}
