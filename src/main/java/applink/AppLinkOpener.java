/*
 * Opens the market page for an ad's app and reports the outcome to a compliance callback. If the
 * market status says the apk is not in the market, it stops at once. Otherwise the scene from
 * MarketJumper.checkMarketScene picks a normal jump for scene 1 or an optimized jump for any other
 * scene. Both jumps get a MarketJumpCallback that passes the final result on to the caller's
 * callback.
 */
package applink;

import android.content.Context;

import app.lp.click.ComplianceDownloadCallback;
import download.stats.MarketUtils;
import app.download.model.NativeDownloadModel;

public final class AppLinkOpener {
    public static final int DEFAULT_VALUE = 0;

    public static void openAppLink(
            Context context, NativeDownloadModel adModel, ComplianceDownloadCallback callback) {
        MarketJumper marketJumper = MarketJumper.InstanceHolder.instance;
        // The scene is computed before the market-status check, so a model that fails that check
        // has still been passed to checkMarketScene.
        int checkMarketScene = MarketJumper.checkMarketScene(2, adModel);

        // An app that is not in the market ends here, after the callback has been told -1, false.
        if (!MarketUtils.isApkInMarket(adModel.getAdModelInfo().marketStatus)) {
            callback.onResult(-1, false);
            return;
        }

        if (checkMarketScene == 1) {
            MarketJumper.openNormalMarket(
                    null,
                    adModel,
                    context,
                    false,
                    false,
                    2,
                    new MarketJumpCallback(adModel, callback, context));
        } else {
            // Any scene other than 1 is forwarded unchanged as the scene argument of the optimized
            // jump.
            marketJumper.openOptMarket(
                    null,
                    adModel,
                    2,
                    false,
                    checkMarketScene,
                    2,
                    context,
                    new MarketJumpCallback(adModel, callback, context));
        }
    }

    /**
     * Holds one eagerly created AppLinkOpener, although every shown entry point is static.
     */
    public static final class InstanceHolder {
        public static final AppLinkOpener INSTANCE = new AppLinkOpener();
    }
}
