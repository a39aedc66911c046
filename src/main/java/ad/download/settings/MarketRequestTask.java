/*
 * Posts the request body to the market deep-link API through the given NetworkProvider and hands
 * the outcome back to MarketOptimizer: a reply body goes to onResponse, which opens the returned
 * link or fails, and a transport error goes to onFailure.
 */
package ad.download.settings;

import android.content.Context;

import callback.NetworkCallback;
import app.download.model.NativeDownloadModel;
import applink.MarketJumpHelper;
import applink.MarketJumpTask;
import provider.NetworkProvider;

/** The optimised market open's request to the market's deep-link API, run on an executor. */
public final class MarketRequestTask implements Runnable {
    /**
     * Each callback changes this optimizer's failureCount: onResponse resets it to 0 when a deep
     * link comes back, and onFailure increments it.
     */
    public final MarketOptimizer optimizer;
    public final NetworkProvider networkProvider;
    public final String url;
    public final byte[] data;
    public final MarketJumpHelper helper;
    public final Context context;
    public final NativeDownloadModel model;
    public final MarketJumpTask task;

    public MarketRequestTask(MarketOptimizer optimizer, NetworkProvider networkProvider, String url, byte[] data,
                             MarketJumpHelper helper, Context context, NativeDownloadModel model, MarketJumpTask task) {
        this.optimizer = optimizer;
        this.networkProvider = networkProvider;
        this.url = url;
        this.data = data;
        this.helper = helper;
        this.context = context;
        this.model = model;
        this.task = task;
    }

    @Override
    public void run() {
        // run returns once postBody is called; the callback thread is whatever NetworkProvider
        // uses.
        networkProvider.postBody(url, data, new NetworkCallback() {
            @Override
            public void onSuccess(String body) {
                optimizer.onResponse(body, model, task);
            }

            @Override
            public void onError(Throwable error) {
                // Transport errors report 503, apart from 502 (reply without a deep link) and 501
                // (no provider).
                optimizer.onFailure(503, model, task);
            }
        });
    }
}
