/*
 * Null-tolerant helpers over org.json objects: read a key as a long with 0 as the fallback, pick
 * the first non-empty string, and merge or copy objects key by key. mergeJson builds a fresh
 * object and passes each non-null input to copyInto in argument order, so copyInto's overwrite
 * rule settles duplicate keys. JSON errors are printed, not thrown.
 */
package download.json;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    /**
     * Returns 0 for a null object, for a missing key (optString gives "", which Long.valueOf
     * rejects), or for any text that is not a whole decimal long, such as "12.5".
     */
    public static long getLong(String key, JSONObject jsonObject) {
        if (jsonObject == null) {
            return 0L;
        }
        String value = jsonObject.optString(key);
        long result;
        try {
            result = Long.valueOf(value);
        } catch (NumberFormatException tr) {
            result = 0L;
        }
        return result;
    }

    /**
     * Null and empty arguments are skipped; if none is left, the result is "" rather than null.
     */
    public static String firstNonEmpty(String... values) {
        for (String v : values) {
            if (!TextUtils.isEmpty(v)) {
                return v;
            }
        }
        return "";
    }

    /**
     * 将多个JSONOBJECT合并成一个JSONOBJECT
     * 注意，同名字段，后面的会覆盖前面的。
     */
    @NonNull
    public static JSONObject mergeJson(JSONObject... jsonObjects) {
        JSONObject result = new JSONObject();
        if (jsonObjects.length == 0) {
            return result;
        }
        for (JSONObject jsonObject: jsonObjects) {
            if (jsonObject == null) {
                continue;
            }
            copyInto(jsonObject, result);
        }
        return result;
    }

    public static void copyInto(JSONObject source, JSONObject target) {
        if (source == null || target == null) {
            return;
        }

        // A JSONException ends the loop at that key, and keys copied before it stay in target.
        try {
            Iterator<String> ite = source.keys();
            while (ite.hasNext()) {
                String key = ite.next();
                target.put(key, source.get(key));
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /** Puts the value under the key; a null object or an empty key puts nothing. */
    public static void putJsonValue(JSONObject json, String key, Object value) {
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                // putOpt stores nothing when value is null, so a null value leaves any existing
                // entry under key unchanged.
                json.putOpt(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
