/*
 * A mutable order record that renders itself as JSON through toString. getUniqueKey joins the
 * business type and order id to form an identity string.
 */
package app.ad.download2;

import admodel.DownloadInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderRecord {

    /**
     * 下次间隔
     */
    public long nextInterval;

    /**
     * 上次时间
     */
    public long lastTime;

    /**
     * 订单 id
     */
    public String orderId;

    /**
     * 业务类型
     */
    public String bizType;

    /**
     * 订单链接
     */
    public String orderUrl;

    /**
     * 是否上报事件 v3
     */
    public boolean eventV3;

    /**
     * 下载广告模型
     */
    public DownloadInfo downloadModel;

    /**
     * 订单时间
     */
    public long orderTime;

    public final String getUniqueKey() {
        // Plain concatenation with no separator, so "ab"+"1" and "a"+"b1" both give "ab1". A null
        // part becomes the text "null".
        return bizType + orderId;
    }

    @Override
    public final String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("next_interval", nextInterval);
            json.put("last_time", lastTime);
            json.put("order_id", orderId);
            json.put("biz_type", bizType);
            json.put("order_url", orderUrl);
            // The boolean is written as 1 or 0. A null download model removes the key, since put
            // with null removes it.
            json.put("event_v3", eventV3 ? 1 : 0);
            json.put("download_model", downloadModel == null ? null : downloadModel.toJson());
            json.put("order_time", orderTime);
        } catch (JSONException e) {
            // On a JSON error the fields written so far are still returned as a partial object.
            e.printStackTrace();
        }
        return json.toString();
    }
}
