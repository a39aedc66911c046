/*
 * Sends one booking request and acts on the reply. run builds a JSON body from the event record
 * and the download URL and posts it to "/booking/create". A reply with inner code 0 and an order
 * id saves the order, opens the delegate activity and reports the Wi-Fi choice. Code 1 pauses the
 * returned download and replays it to listeners on the main handler. Any other outcome, including
 * network errors and unparseable replies, shows the retry toast through
 * OrderDownloader.reportFailure.
 */
package app.download;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.android.ad.applinksdk.core.activity.TTDelegateActivity;

import ad.download.settings.SdkLogger;
import admodel.DownloadController;
import admodel.DownloadInfo;
import callback.NetworkCallback;
import download.api.DownloadEntry;
import download.api.DownloadTaskListener;
import app.ad.download2.DownloadRegistry;
import app.ad.download2.EventRecord;
import app.ad.download2.OrderRecord;
import app.ad.download2.OrderResponse;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;
import app.download2.DownloadTask;
import app.download2.ServiceLocator;
import download.metrics.EventReporter;
import provider.NetworkProvider;
import settings.SettingsProvider;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderSubmitTask implements Runnable {
    /**
     * Owner whose pendingOrders receives the confirmed record; it is also passed to reportFailure.
     */
    public final OrderDownloader orderDownloader;
    public final NetworkProvider httpClient;
    /**
     * URL of the booked download: it is sent in the body and later used to find the DownloadTask
     * whose listeners are notified.
     */
    public final String orderUrl;
    /**
     * Event record whose campaignId selects the registered model once the booking succeeds.
     */
    public final EventRecord orderInfo;

    public OrderSubmitTask(OrderDownloader orderDownloader, NetworkProvider httpClient, String orderUrl, EventRecord orderInfo) {
        this.orderDownloader = orderDownloader;
        this.httpClient = httpClient;
        this.orderUrl = orderUrl;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        JSONObject body = new JSONObject();
        try {
            // convert_info carries the record's string form, not a nested JSON object.
            body.put("convert_info", orderInfo.toString());
            body.put("order_url", orderUrl);
            body.put("booking_scene", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] bytes = body.toString().getBytes();
        NetworkCallback httpCallback = new NetworkCallback() {
            @Override
            public final void onSuccess(String response) {
                OrderResponse orderResponse = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a top-level code of 0 with a non-null data object yields a response;
                    // anything else, or a JSONException, leaves orderResponse null.
                    if (jsonObject.optInt("code") == 0 && !jsonObject.isNull("data")) {
                        orderResponse = OrderResponse.fromJson(jsonObject.optJSONObject("data"));
                    }
                } catch (JSONException e) {
                    DownloadGlobals.getLogger().reportError(e, "OrderDownloader submitOrderAddedEvent handleResponse");
                }
                if (orderResponse == null) {
                    OrderDownloader.reportFailure(OrderSubmitTask.this.orderDownloader);
                    return;
                }
                int code = orderResponse.code;
                // The inner code from data chooses the branch: 0 records the order, 1 replays the
                // returned download, and any other value fails.
                if (code == 0) {
                    String orderId = orderResponse.orderId;
                    long campaignId = OrderSubmitTask.this.orderInfo.campaignId;
                    OrderRecord orderRecord = null;
                    // An empty order id leaves the record null, and that path ends in
                    // reportFailure below.
                    if (!TextUtils.isEmpty(orderId)) {
                        DownloadEntry model = DownloadRegistry.InstanceHolder.INSTANCE.getModel(campaignId);
                        orderRecord = new OrderRecord();
                        orderRecord.orderId = orderId;
                        orderRecord.bizType = "ad";
                        orderRecord.orderTime = System.currentTimeMillis();
                        // Without a registered model the record keeps no order URL or download
                        // model, so no add_order_download event is reported later.
                        if (model != null) {
                            orderRecord.orderUrl = model.getDownloadUrl();
                            if (model instanceof DownloadInfo) {
                                orderRecord.downloadModel = (DownloadInfo) model;
                            }
                        }
                    }
                    OrderDownloader downloader = OrderSubmitTask.this.orderDownloader;
                    if (orderRecord != null) {
                        SettingsProvider configHelper = ServiceLocator.get(SettingsProvider.class);
                        SdkLogger.reportError("OrderDownloader", "addOrder", "走jsb预约的入口");
                        // Saving is skipped when the settings provider is missing or disable_order
                        // is 1; a missing disable_order reads as 0. The activity launch and Wi-Fi
                        // update below run in either case.
                        if (configHelper != null && configHelper.getSettings().optInt("disable_order") != 1) {
                            downloader.pendingOrders.put(orderRecord.getUniqueKey(), orderRecord);
                            SharedPreferences sharedPreferences = DownloadGlobals.getAppContext().getSharedPreferences("sp_order_download", 0);
                            Map<String, ?> all = sharedPreferences.getAll();
                            // The preferences entry is written once per key, so a repeat booking
                            // refreshes pendingOrders but keeps the first saved record and sends
                            // no second add event.
                            if (all == null || !all.containsKey(orderRecord.getUniqueKey())) {
                                // orderTime is reset just before saving, so the stored time is
                                // when the record was first persisted.
                                orderRecord.orderTime = System.currentTimeMillis();
                                SdkLogger.reportError("OrderDownloader", "addOrder", "jsb预约逻辑:本地保存预约记录");
                                // apply writes asynchronously, and findOrder later parses this
                                // saved text as JSON.
                                sharedPreferences.edit().putString(orderRecord.getUniqueKey(), orderRecord.toString()).apply();
                                JSONObject extJson = new JSONObject();
                                try {
                                    extJson.putOpt("order_url", orderRecord.orderUrl);
                                    if (TextUtils.isEmpty(orderRecord.orderUrl)) {
                                        extJson.putOpt("is_order_utl_empty", 1);
                                    }
                                    extJson.putOpt("order_id", orderRecord.orderId);
                                } catch (Throwable t) {
                                    t.printStackTrace();
                                }
                                DownloadInfo downloadInfo = orderRecord.downloadModel;
                                if (downloadInfo != null) {
                                    downloadInfo.isOrderDownload = 1;
                                    downloadInfo.orderId = orderRecord.orderId;
                                    NativeDownloadModel nativeModel = OrderDownloader.buildDownloadLog(downloadInfo);
                                    EventReporter.reportEvent("order_download", "add_order_download", extJson, nativeModel);
                                }
                            }
                        }
                        String responseOrderId = orderResponse.orderId;
                        Intent intent = new Intent(DownloadGlobals.getAppContext(), TTDelegateActivity.class);
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than an Activity; CLEAR_TOP clears activities
                        // above an existing instance.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("type", 13);
                        intent.putExtra("order_id", responseOrderId);
                        if (DownloadGlobals.getAppContext() != null) {
                            DownloadGlobals.getAppContext().startActivity(intent);
                        }
                        // After a successful booking the Wi-Fi choice is reported as 1 for the new
                        // order.
                        downloader.updateNeedWifi(orderRecord.orderId, 1);
                    } else {
                        OrderDownloader.reportFailure(downloader);
                    }
                } else if (code == 1) {
                    // A code 1 reply must carry downloadInfo, which is marked paused, flagged as
                    // an order download and given error code 1001 before the main-handler post
                    // reads it.
                    final OrderResponse bookedResponse = orderResponse;
                    DownloadInfo downloadInfo = bookedResponse.downloadInfo;
                    downloadInfo.isPaused = true;
                    downloadInfo.isOrderDownload = 1;
                    downloadInfo.orderId = bookedResponse.orderId;
                    downloadInfo.errorCode = 1001;
                    DownloadBinder.getInstance().mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            DownloadInfo model = bookedResponse.downloadInfo;
                            DownloadTask downloadTask = DownloadBinder.getInstance().getHandler(orderUrl);
                            if (downloadTask != null) {
                                // Listeners are copied into a new map, so changes to the task's
                                // own map during the loop do not affect it.
                                ConcurrentHashMap listeners = new ConcurrentHashMap<>(downloadTask.listenerMap);
                                // When there are no listeners, or no task for the URL at all, a
                                // DownloadRunnable is posted instead.
                                if (listeners.isEmpty()) {
                                    DownloadSdk downloadSdk = DownloadSdk.getInstance(DownloadGlobals.getAppContext());
                                    AppContext.Holder.INSTANCE.post(new DownloadRunnable(downloadSdk, model));
                                }
                                // Each listener is stored either directly or behind a
                                // SoftReference. A cleared reference is skipped, and each live one
                                // gets its own DownloadHandler with its map key as the callback
                                // id.
                                for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
                                    Integer key = (Integer) entry.getKey();
                                    Object value = entry.getValue();
                                    if (value instanceof DownloadTaskListener) {
                                        DownloadSdk downloadSdk = DownloadSdk.getInstance(DownloadGlobals.getAppContext());
                                        int callbackId = key;
                                        DownloadTaskListener listener = (DownloadTaskListener) value;
                                        AppContext.Holder.INSTANCE.post(new DownloadHandler(downloadSdk, callbackId, listener, model));
                                        continue;
                                    }
                                    if (value instanceof SoftReference) {
                                        SoftReference softReference = (SoftReference) value;
                                        if (softReference.get() instanceof DownloadTaskListener) {
                                            DownloadSdk downloadSdk = DownloadSdk.getInstance(DownloadGlobals.getAppContext());
                                            int callbackId = key;
                                            DownloadTaskListener listener = (DownloadTaskListener) softReference.get();
                                            AppContext.Holder.INSTANCE.post(new DownloadHandler(downloadSdk, callbackId, listener, model));
                                        }
                                    }
                                }
                            } else {
                                DownloadSdk downloadSdk = DownloadSdk.getInstance(DownloadGlobals.getAppContext());
                                AppContext.Holder.INSTANCE.post(new DownloadRunnable(downloadSdk, model));
                            }
                            // Last, the booked download is posted as an action with a fresh
                            // DownloadController through the same AppContext holder, after the
                            // listener posts.
                            if (bookedResponse.downloadInfo != null) {
                                DownloadSdk downloadSdk = DownloadSdk.getInstance(DownloadGlobals.getAppContext());
                                DownloadInfo bookedInfo = bookedResponse.downloadInfo;
                                downloadSdk.postAction(bookedInfo.downloadUrl, bookedInfo.id, bookedResponse.extra, new DownloadController());
                            }
                        }
                    });
                } else {
                    // Any other inner code shows the retry toast.
                    OrderDownloader.reportFailure(OrderSubmitTask.this.orderDownloader);
                }
            }

            @Override
            public final void onError(Throwable e) {
                // A transport error is treated like a rejected booking, so the retry toast is
                // shown.
                OrderDownloader.reportFailure(OrderSubmitTask.this.orderDownloader);
            }
        };
        // The request is sent from whatever thread runs this task, which is the TaskExecutor when
        // submitFromSdk starts it.
        httpClient.postBody(OrderDownloader.bookingUrl("/booking/create"), bytes, httpCallback);
    }
}
