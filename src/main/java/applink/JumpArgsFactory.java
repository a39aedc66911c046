package applink;

import org.json.JSONObject;

import admodel.AdDownloadEventConfig;
import admodel.DownloadInfo;
import app.ad.download2.IntentRequest;
import app.download.model.NativeDownloadModel;
import app.event.AdAppData;
import app.event.AppLinkEventConfig;
import app.event.AppLinkOptions;

/**
 * Turns an ad download model into the app-link SDK's arguments (AppLinkHandler / AppLinkSdk):
 * the app data to open, the event config its events are sent under, and the open options.
 */
public final class JumpArgsFactory {

    /** The ad's id, log extra and package, with the intent and URL of the market request. */
    public static AdAppData buildOpenRequest(NativeDownloadModel model, IntentRequest request) {
        AdAppData.AdAppDataBuilder builder = new AdAppData.AdAppDataBuilder();
        AdAppData data = builder.getEvent();
        if (model != null && model.adDownloadModel != null) {
            DownloadInfo info = model.adDownloadModel;
            data.setCid(info.id);
            data.setLogExtra(info.getLogExtra() == null ? "" : info.getLogExtra());
            data.setPackageName(info.packageName);
        }
        if (request != null) {
            data.setIntent(request.intent);
            if (request.uri != null) {
                data.setOpenUrl(request.uri.toString());
            }
        }
        builder.markAsProcessed();
        return builder.build();
    }

    /** The ad's click tag, refer and v3 switch, with extra as the events' extra values. */
    public static AppLinkEventConfig buildEventConfig(NativeDownloadModel model, JSONObject extra) {
        AppLinkEventConfig config = new AppLinkEventConfig();
        AdDownloadEventConfig eventConfig = model == null ? null : model.adDownloadEventConfig;
        if (eventConfig != null) {
            config.setTag(eventConfig.clickButtonTag);
            config.setRefer(eventConfig.refer);
            config.setEnableV3Event(eventConfig.enableV3Event);
        }
        config.setExtra(extra);
        return config;
    }

    /**
     * Mode 2 is the optimised open (the launcher's sendLog path, which its callers pick only on
     * API 26+); modes 1 (delayed market open) and 3 are plain opens.
     */
    public static AppLinkOptions buildOptions(int mode, long delayMillis) {
        AppLinkOptions options = new AppLinkOptions();
        options.setSendLog(mode == 2);
        options.delayMs = delayMillis;
        return options;
    }
}
