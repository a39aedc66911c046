/*
 * Callback pair receiving a JSON object on success or on failure.
 */
package app.download2;

import org.json.JSONObject;

public interface JsonResultListener {
    void onSuccess(JSONObject result);
    void onFailure(JSONObject error);
}
