/*
 * A plain holder of ad event fields that serialises itself to a flat JSON object for reporting.
 * Nothing here fills the fields; callers set them directly and call toJson or toString.
 */
package app.ad.download2;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventRecord {

    public long value;

    /**
     * 后台日志透传
     */
    public String logExtra;

    /**
     * 请求下载的 id
     */
    public String requestId;

    /**
     * 广告 campaign id
     */
    public long campaignId;

    /**
     * 设备 id
     */
    public String deviceId;

    /**
     * 用户 id
     */
    public String userId;

    /**
     * App 版本名称
     */
    public String appVersion;

    /**
     * App 版本号
     */
    public String versionCode;

    /**
     * App id
     */
    public String appId;

    /**
     * 操作系统
     */
    public String os;

    /**
     * @return JSONObject
     */
    public final JSONObject toJson() {
        // Keys given a null value are absent from the output, because JSONObject.put with a null
        // value removes the key. This includes the string fields when they are null. If a put
        // throws, an empty object is returned in place of a partial one.
        JSONObject object = new JSONObject();
        try {
            object.put("value", value);
            object.put("log_extra", logExtra);
            object.put("req_id", requestId);
            object.put("cid", campaignId);
            object.put("ad_id", null);
            object.put("device_id", deviceId);
            object.put("user_id", userId);
            object.put("uid", null);
            object.put("ut", null);
            object.put("app_version", appVersion);
            object.put("version_code", versionCode);
            object.put("app_id", appId);
            object.put("os", os);
            object.put("page_url", null);
            object.put("page_type", null);
            object.put("site_id", null);
            object.put("tt_bridge", null);
            object.put("tt_env", null);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
        return object;
    }

    /**
     * 转为 JSON 字符串
     */
    @Override
    public final String toString() {
        return toJson().toString();
    }
}
