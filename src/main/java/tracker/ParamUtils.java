package tracker;

import android.text.TextUtils;

/** Query parameters of the market links. */
public final class ParamUtils {

    /** The market's comment parameter from the configured app and source; null when either is missing. */
    public static String buildParam(String app, String source) {
        if (TextUtils.isEmpty(app) || TextUtils.isEmpty(source)) {
            return null;
        }
        return app + "_" + source;
    }
}
