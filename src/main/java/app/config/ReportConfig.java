/*
 * Holds app identity strings and extra report parameters as process-wide static fields.
 */
package app.config;

import org.json.JSONObject;

public final class ReportConfig {

    public static volatile String appId = "";

    public static volatile String appKey = "";

    public static volatile String appName = "";

    public static final JSONObject extraParams = new JSONObject();
}
