package ad.download.settings;

/**
 * 空回调
 */
public final class EmptyMonitorCallback implements
        com.bytedance.framwork.core.sdkmonitor.n_2.a_2 {
    /**
     * Both methods are empty, so every callback through this instance is ignored.
     */
    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }
}
