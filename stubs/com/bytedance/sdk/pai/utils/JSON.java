// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.utils;

import org.json.JSONObject;

public class JSON {
    /** The string under key, or "" when the object is null or has none. */
    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }
}
