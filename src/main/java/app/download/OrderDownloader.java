/*
 * Books app downloads with a remote booking service and tracks the booked orders. submitFromSdk
 * builds an EventRecord from a DownloadInfo, reports a book_button event and hands the request to
 * OrderSubmitTask on the TaskExecutor. That task then writes confirmed orders into pendingOrders
 * and SharedPreferences. findOrder reads saved records back from "sp_order_download",
 * updateNeedWifi reports and posts a Wi-Fi choice for a pending order, and buildDownloadLog wraps
 * an entry with its registered or default event config for reporting.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;

import ad.download.settings.SdkLogger;
import admodel.AdDownloadEventConfig;
import admodel.DownloadController;
import admodel.DownloadInfo;
import api.ComplianceSwitch;
import api.DownloadConfig;
import api.DownloadExtra;
import download.api.DownloadEntry;
import app.ad.download2.DownloadRegistry;
import app.ad.download2.EventRecord;
import app.ad.download2.OrderRecord;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;
import app.download2.ServiceLocator;
import download.json.JsonUtils;
import download.metrics.EventReporter;
import callback.NetworkCallback;
import model.AppInfo;
import monitor.ErrorMonitor;
import provider.AdHostUIProvider;
import provider.NetworkProvider;
import settings.ConfigCenter;
import settings.SettingsProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderDownloader {

    /**
     * Holds the booked orders in memory: OrderSubmitTask fills it under each record's unique key,
     * and updateNeedWifi reads it under "ad" plus the order id.
     */
    public final ConcurrentHashMap pendingOrders;

    /**
     * INSTANCE is built when InstanceHolder is first touched, so the constructor runs lazily, on
     * first use.
     */
    public static final class InstanceHolder {
        public static final OrderDownloader INSTANCE = new OrderDownloader();
    }

    public static OrderRecord findOrder(String bizType, String downloadUrl) {
        Context context = DownloadGlobals.getAppContext();
        Map<String, ?> map = context.getSharedPreferences("sp_order_download", Context.MODE_PRIVATE).getAll();
        String key = bizType + downloadUrl;
        if (map != null && map.containsKey(key)) {
            // String.valueOf turns a non-string stored value into text rather than failing on a
            // cast.
            String jsonStr = String.valueOf(map.get(key));
            OrderRecord orderRecord = new OrderRecord();
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(jsonStr);
                } catch (JSONException e) {
                    return orderRecord;
                }
                orderRecord.nextInterval = JsonUtils.getLong("next_interval", jsonObject);
                orderRecord.lastTime = JsonUtils.getLong("last_time", jsonObject);
                orderRecord.orderId = jsonObject.optString("order_id");
                orderRecord.bizType = jsonObject.optString("biz_type");
                orderRecord.orderUrl = jsonObject.optString("order_url");
                // A missing event_v3 counts as 1, so eventV3 defaults to true.
                orderRecord.eventV3 = jsonObject.optInt("event_v3", 1) == 1;
                orderRecord.downloadModel = DownloadInfo.fromJson(jsonObject.optJSONObject("download_model"));
                orderRecord.orderTime = JsonUtils.getLong("order_time", jsonObject);
            }
            return orderRecord;
        }
        return null;
    }

    public OrderDownloader() {
        pendingOrders = new ConcurrentHashMap<>();
        HashMap<String, String> map = new HashMap<String, String>();
        SettingsProvider configHelper = ServiceLocator.get(SettingsProvider.class);
        map.put("ad", configHelper != null ? configHelper.getSettings().optString("ad_order_api", "https://booking.example/booking/detail") : "https://booking.example/booking/detail");
        map.put("scomponent", configHelper != null ? configHelper.getSettings().optString("ad_order_api", "https://booking.example/booking/detail") : "https://booking.example/booking/detail");
    }

    /**
     * Looks up the UI provider at call time and posts the retry toast to the binder's main
     * handler, so the toast is shown from that handler and not from the caller's thread.
     */
    public static void reportFailure(OrderDownloader orderDownloader) {
        AdHostUIProvider sdkConfig = ServiceLocator.get(AdHostUIProvider.class);
        DownloadBinder.getInstance().mainHandler.post(new BookingFailureTask(sdkConfig));
    }

    /**
     * Returns null for a null entry. Options and biz info come from the registry by the entry's
     * id; when they are absent, a plain DownloadController and an event config tagged
     * "order_download" with v3 events on and click events off are used.
     */
    public static NativeDownloadModel buildDownloadLog(DownloadEntry model) {
        if (model == null) {
            return null;
        }
        DownloadRegistry registry = DownloadRegistry.InstanceHolder.INSTANCE;
        DownloadConfig options = registry.getOptions(model.getId());
        if (options == null) {
            options = new DownloadController();
        }
        DownloadExtra bizInfo = registry.getBizInfo(model.getId());
        if (bizInfo == null) {
            AdDownloadEventConfig adDownloadEventConfig = new AdDownloadEventConfig();
            bizInfo = adDownloadEventConfig;
            adDownloadEventConfig.clickButtonTag = "order_download";
            adDownloadEventConfig.clickItemTag = "order_download";
            adDownloadEventConfig.enableV3Event = true;
            adDownloadEventConfig.enableClickEvent = false;
        }
        return new NativeDownloadModel(model, bizInfo, options, 0);
    }

    /**
     * Reports the Wi-Fi choice and then sends it to the server. The event goes out only when a
     * pending order exists under "ad" plus orderId and carries a download model. It is reported
     * before the provider check, so it is sent even when network capability is missing.
     */
    public final void updateNeedWifi(final String orderId, final int needWifi) {
        // 获取网络能力
        final NetworkProvider downloadCapability = ServiceLocator.get(NetworkProvider.class);
        OrderRecord orderRecord = (OrderRecord) pendingOrders.get("ad" + orderId);
        JSONObject params = new JSONObject();
        if (orderRecord != null) {
            try {
                params.putOpt("order_url", orderRecord.orderUrl);
                params.putOpt("order_id", orderRecord.orderId);
                params.putOpt("order_wifi_status", needWifi);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        if (orderRecord != null) {
            DownloadInfo downloadInfo = orderRecord.downloadModel;
            if (downloadInfo != null) {
                // The pending record's own model object is changed, so the flag and order id stay
                // set on it after this call.
                downloadInfo.isOrderDownload = 1;
                downloadInfo.orderId = orderRecord.orderId;
                NativeDownloadModel nativeModel = buildDownloadLog(downloadInfo);
                EventReporter.reportEvent("order_download", "order_download_wifi_choose", params, nativeModel);
            }
        }
        // Without a network provider the error is reported and no request is made.
        if (downloadCapability == null) {
            ErrorMonitor.reportDataError("未获取到网络能力", true, true);
            return;
        }
        // The request runs on the TaskExecutor with a body of order_id and need_wifi, and
        // NoOpCallback ignores the reply.
        AppContext.TaskExecutor.INSTANCE.execute(new Runnable() {
            @Override
            public final void run() {
                JSONObject prevJson = new JSONObject();
                try {
                    prevJson.put("order_id", orderId);
                    prevJson.put("need_wifi", needWifi);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                byte[] bytes = prevJson.toString().getBytes();
                NetworkCallback httpCallback = new NoOpCallback();
                // 发送请求
                downloadCapability.postBody(bookingUrl("/booking/upd"), bytes, httpCallback);
            }
        }, false);
    }

    /**
     * Entry point for a booking started inside the SDK; after logging, a null DownloadInfo ends
     * the call.
     */
    public final void submitFromSdk(DownloadInfo downloadInfo) {
        SdkLogger.reportError("OrderDownloader", "orderDownloadInSdk", "进入SDK预约的入口");
        if (downloadInfo == null) {
            return;
        }
        String logExtra = downloadInfo.logExtra;
        ComplianceSwitch complianceSwitch = ServiceLocator.get(ComplianceSwitch.class);
        String requestId = "";
        AppInfo appInfo;
        String placeholder;
        String appId;
        // When the compliance switch yields app info, appId comes from it and the device and
        // version fields stay null; otherwise appId and those fields are all empty strings.
        if (complianceSwitch != null && (appInfo = complianceSwitch.getAppInfo()) != null) {
            placeholder = null;
            appId = appInfo.appId;
        } else {
            appId = "";
            placeholder = "";
        }
        // An unparseable or null logExtra is caught and leaves requestId as an empty string.
        try {
            requestId = new JSONObject(logExtra).optString("req_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventRecord eventModel = new EventRecord();
        // campaignId and value both hold the download's id; campaignId later selects the
        // registered model here and in OrderSubmitTask.
        eventModel.value = eventModel.campaignId = downloadInfo.id;
        eventModel.requestId = requestId;
        eventModel.logExtra = logExtra;
        eventModel.appId = appId;
        eventModel.versionCode = placeholder;
        eventModel.appVersion = placeholder;
        eventModel.os = "android";
        eventModel.deviceId = placeholder;
        eventModel.userId = placeholder;
        final String url = downloadInfo.downloadUrl;
        NetworkProvider downloadCapability = ServiceLocator.get(NetworkProvider.class);

        SdkLogger.reportError("OrderDownloader", "submitOrderAdded", "SDK预约逻辑，访问添加预约事件的接口");
        JSONObject jsonObject = eventModel.toJson();
        try {
            jsonObject.put("order_url", url);
            jsonObject.putOpt("is_order_download", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 通过 campaignId 获取广告或者组件的实体类
        DownloadEntry model = DownloadRegistry.InstanceHolder.INSTANCE.getModel(eventModel.campaignId);
        // Without a registered model for the campaign id, the booked download itself is used.
        NativeDownloadModel nativeModel = buildDownloadLog(model != null ? model : downloadInfo);
        DownloadInfo adModel = nativeModel.adDownloadModel;
        if (adModel != null) {
            adModel.isOrderDownload = 1;
        }
        // refer is set on the event config built above, either the registered one or the
        // order_download default.
        nativeModel.adDownloadEventConfig.refer = "button";
        // The book_button event is reported before the network check, so it is logged whether or
        // not the request is sent.
        EventReporter.reportEvent("video_end_ad", "book_button", jsonObject, nativeModel);
        if (downloadCapability == null) {
            ErrorMonitor.reportDataError("未获取到网络能力", true, true);
        } else {
            AppContext.TaskExecutor.INSTANCE.execute(new OrderSubmitTask(this, downloadCapability, url, eventModel), false);
        }
    }

    /** The booking endpoint's address: the host in the setting "ad_order_host", then the path. */
    public static String bookingUrl(String path) {
        return ConfigCenter.global().json.optString("ad_order_host", "https://booking.example") + path;
    }
}
