package app.download2;

import download.api.DownloadEntry;

/**
 * The model check DownloadRegistry names under this package. It belongs with
 * ad.download.settings.DownloadUtils (the fullest DownloadUtils), which waits in src/pending for the
 * click path (applink.MarketJumper); fold it in there when that class comes into the build.
 */
public final class DownloadUtils {

    /** A model is valid when it exists and, for an ad, carries a positive id. */
    public static boolean isValidModel(DownloadEntry model) {
        return model != null && !(model.isAd() && model.getId() <= 0);
    }
}
