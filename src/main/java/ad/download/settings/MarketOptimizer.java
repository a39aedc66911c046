package ad.download.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import app.download.model.NativeDownloadModel;
import app.download2.ServiceLocator;
import applink.MarketJumpHelper;
import applink.MarketJumpTask;
import download.metrics.EventReporter;
import provider.NetworkProvider;

/**
 * The optimised market open: asks the market's deep-link API (with the compliance request body)
 * for the app's market link and opens it through the jump task; after three failed requests the
 * backup host is used.
 */
public final class MarketOptimizer {
    public final AtomicInteger failureCount = new AtomicInteger(0);

    public static final class InstanceHolder {
        public static final MarketOptimizer INSTANCE = new MarketOptimizer();
    }

    /** An optimised open that could not be tried, with its code. */
    public static void recordError(int code, NativeDownloadModel model) {
        JSONObject extra = new JSONObject();
        DownloadUtils.putJsonValue(extra, "error_code", code);
        EventReporter.reportEvent(model, "bdal_market_opt_request_failed", extra);
    }

    /** Asks the API on the calling thread. */
    public final void openOptMarketDirect(MarketJumpHelper helper, Context context, NativeDownloadModel model, String packageName,
                                          String url, byte[] data, MarketJumpTask task) {
        openOptMarketWithUrl(helper, context, model, packageName, url, data, task);
    }

    public final void openOptMarketWithUrl(MarketJumpHelper helper, Context context, NativeDownloadModel model, String packageName,
                                           String url, byte[] data, MarketJumpTask task) {
        NetworkProvider networkProvider = ServiceLocator.get(NetworkProvider.class);
        if (networkProvider == null) {
            recordError(501, model);
            task.onIntentBuildFailed(MarketJumpHelper.buildResult(11, 34, null, null, null, null));
            return;
        }
        new MarketRequestTask(this, networkProvider, url, data, helper, context, model, task).run();
    }

    /** The API's answer: its "deep_link" opens the market; no link fails the open. */
    final void onResponse(String body, NativeDownloadModel model, MarketJumpTask task) {
        String deepLink = null;
        try {
            deepLink = new JSONObject(body).optString("deep_link");
        } catch (Exception e) {
            SdkLogger.reportError("MarketOptimizer", "onResponse", String.valueOf(e));
        }
        if (TextUtils.isEmpty(deepLink)) {
            onFailure(502, model, task);
            return;
        }
        failureCount.set(0);
        Uri uri = Uri.parse(deepLink);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        task.tryOpenOptMarket(MarketJumpHelper.buildResult(0, 0, null, intent, uri, ""));
    }

    final void onFailure(int code, NativeDownloadModel model, MarketJumpTask task) {
        failureCount.incrementAndGet();
        recordError(code, model);
        task.onIntentBuildFailed(MarketJumpHelper.buildResult(11, 36, null, null, null, null));
    }
}
