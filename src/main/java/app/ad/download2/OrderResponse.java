package app.ad.download2;

import org.json.JSONObject;

import admodel.AdDownloadEventConfig;
import admodel.DownloadInfo;

/**
 * The booking endpoint's answer ("data" of the reply): its code (0 booked, 1 the booked app can be
 * downloaded now), the order id, and for code 1 the app's download model (the event config, extra,
 * is the caller's).
 */
public final class OrderResponse {
    public int code;
    public String orderId;
    public DownloadInfo downloadInfo;
    public AdDownloadEventConfig extra;

    public static OrderResponse fromJson(JSONObject data) {
        OrderResponse response = new OrderResponse();
        if (data == null) {
            return response;
        }
        response.code = data.optInt("code");
        response.orderId = data.optString("order_id");
        JSONObject model = data.optJSONObject("download_model");
        if (model != null) {
            response.downloadInfo = DownloadInfo.fromJson(model);
        }
        return response;
    }
}
