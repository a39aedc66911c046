package applink;

import android.content.Context;

import app.deeplink.AppLinkHandler;
import app.event.AdAppData;
import app.event.AppLinkEventConfig;
import monitor.ErrorMonitor;
import openresult.OpenResult;

/** Opens the market intent of an optimised market jump through the app-link SDK and reports the result. */
public final class OptMarketOpenTask implements Runnable {

    private final Context context;
    private final AdAppData marketArgs;
    private final AppLinkEventConfig eventConfig;
    private final JumpCallback callback;

    public OptMarketOpenTask(Context context, AdAppData marketArgs, AppLinkEventConfig eventConfig, JumpCallback callback) {
        this.context = context;
        this.marketArgs = marketArgs;
        this.eventConfig = eventConfig;
        this.callback = callback;
    }

    @Override
    public void run() {
        OpenResult result = null;
        try {
            result = AppLinkHandler.Companion.open(context, marketArgs, eventConfig);
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "商店优化跳转调起过程中抛出了异常", false, true);
        }
        callback.onJumpResult(result);
    }
}
