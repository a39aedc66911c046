/*
 * Runnable that opens a store through AppLinkHandler with the given request and event config, then
 * passes the OpenResult to the listener.
 */
package applink;

import android.content.Context;

import app.deeplink.AppLinkHandler;
import app.event.AdAppData;
import app.event.AppLinkEventConfig;
import openresult.OpenResult;

/**
 * 跳转普通商店任务
 */
public final class MarketOpenTask implements Runnable {
    public final Context context;
    public final AdAppData openRequest;
    public final AppLinkEventConfig openParams;
    public final JumpCallback listener;

    public MarketOpenTask(Context context, AdAppData openRequest, AppLinkEventConfig appLinkEventConfig, JumpCallback openResultListener) {
        this.context = context;
        this.openRequest = openRequest;
        this.openParams = appLinkEventConfig;
        this.listener = openResultListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        OpenResult result = AppLinkHandler.Companion.open(this.context, this.openRequest, this.openParams);
        // The listener is called for every result, so it must not be null.
        this.listener.onJumpResult(result);
    }
}
