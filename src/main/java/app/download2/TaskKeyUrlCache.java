/*
 * Keeps a process-wide map from download URL to task key, plus static helpers that derive task
 * keys from order data. A URL is registered once with addDownloadUrlToTaskKey and read back with
 * getTaskKey, which logs the whole map first. findTaskKeyFromUrl checks a digest derived from a
 * URL against the stored keys.
 */
package app.download2;

import android.net.Uri;
import android.text.TextUtils;

import admodel.DownloadInfo;
import ad.download.settings.SdkLogger;
import download.api.DownloadEntry;
import util.NetworkUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class TaskKeyUrlCache {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    /**
     * A concurrent map, so registrations and lookups from different threads need no outside
     * locking; the keys are URLs and the values are task keys.
     */
    public final ConcurrentHashMap<String, String> urlToTaskKey = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the JVM creates the instance once, on first access to this class.
     */
    public static final class InstanceHolder {
        public static final TaskKeyUrlCache instance = new TaskKeyUrlCache();
    }

    public final String getTaskKey(String downloadURL) {
        printUrls();
        if (TextUtils.isEmpty(downloadURL)) {
            return null;
        } else if (!urlToTaskKey.isEmpty()) {
            ConcurrentHashMap<String, String> map = urlToTaskKey;
            // A linear scan with TextUtils.equals that gives the same answer as containsKey for
            // non-null keys before the get.
            boolean containsKey = containsString(downloadURL, map.keySet());
            if (containsKey) {
                return map.get(downloadURL);
            }
            return null;
        } else {
            return null;
        }
    }

    public final void addDownloadUrlToTaskKey(String taskKey, String downloadUrl) {
        if (!TextUtils.isEmpty(downloadUrl) && !TextUtils.isEmpty(taskKey)) {
            ConcurrentHashMap<String, String> map = urlToTaskKey;
            boolean containsKey = containsString(downloadUrl, map.keySet());
            // The first mapping for a URL wins, and a later call with a new task key is ignored.
            // putIfAbsent keeps this rule even if two threads pass the check together.
            if (!containsKey) {
                SdkLogger.reportError("c1", "addDownloadUrlToTaskKey", "添加下载链接与taskkey的映射关系");
                map.putIfAbsent(downloadUrl, taskKey);
                printUrls();
            }
        }
    }

    public final void printUrls() {
        ConcurrentHashMap<String, String> map = urlToTaskKey;
        StringBuilder sb = new StringBuilder();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            sb.append(entry.getKey())
                    .append(":")
                    .append(entry.getValue())
                    .append(",");
        }
        // Each entry appends "key:value,", so the substring drops only the trailing comma; for
        // example {a→1, b→2} logs "a:1,b:2" in the map's iteration order.
        if (sb.length() > 0) {
            SdkLogger.reportError("OrderDownload", "printUrls",
                    "当前存储的数据为:" + sb.substring(0, sb.length() - 1));
        } else {
            SdkLogger.reportError("OrderDownload", "printUrls", "当前还没有记录url和taskkey的映射记录");
        }
    }

    public final String findTaskKeyFromUrl(String successDownloadUrl) {
        Uri uri = Uri.parse(successDownloadUrl);
        String segment = uri.getLastPathSegment();
        // The key is the digest of "1000" plus the last path segment, so for .../files/app.apk it
        // is the digest of "1000app.apk". A URL with no path gives a null segment, which
        // concatenates as "1000null".
        String taskKey = NetworkUtils.digest("1000" + segment);
        ConcurrentHashMap<String, String> map = urlToTaskKey;
        // The digest is returned only if some stored mapping already holds it as its value; this
        // check scans all values.
        boolean containsValue = map.containsValue(taskKey);
        if (!containsValue) {
            return null;
        }
        return taskKey;
    }

    public static boolean containsString(String keyToCheck, Set<String> items) {
        for (String item : items) {
            if (TextUtils.equals(item, keyToCheck)) {
                return true;
            }
        }
        return false;
    }

    public static String extractTaskKey(int taskSource, JSONObject jsonData) {
        if (jsonData != null) {
            String taskId;
            switch (taskSource) {
                case 11:
                    taskId = jsonData.optString("task_group");
                    return !TextUtils.isEmpty(taskId) ? taskId : "";
                // An empty filtered_download_url is logged and falls through to default, ending at
                // the shared empty-string return. optString yields "" for a missing key, so absent
                // fields never produce null.
                case 1000:
                    String key = jsonData.optString("filtered_download_url");
                    if (!TextUtils.isEmpty(key)) {
                        return key;
                    } else {
                        SdkLogger.reportError("c1", "parseOrderDownloadObj", "未获取到需要的参数,不符合预期");
                    }
                default:
                    break;
            }
        }
        return "";
    }

    public static boolean isBookingOrder(DownloadEntry model) {
        if (model instanceof DownloadInfo && model.getExtra() != null) {
            JSONObject json = model.getExtra();
            SdkLogger.reportError("c1", "checkEnableTaskKeyForOrderDownload",
                    "DownloadModel中传递的extra信息为:" + json);
            if (json != null) {
                String biz = json.optString("biz");
                // Only this exact biz value counts. A model of another type, one without extra, or
                // one with any other biz returns false.
                boolean isOfficialBusiness = TextUtils.equals(biz, "booking_official_notification");
                if (isOfficialBusiness) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
