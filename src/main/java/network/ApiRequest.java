package network;

import org.json.JSONObject;

import enginecore.PlayerError;

/** A request the video engine has the VOD layer make. */
public interface ApiRequest {
    /** The answer: the JSON body, or the error. */
    interface ResponseListener {
        void onResult(JSONObject json, PlayerError error);
    }
}
