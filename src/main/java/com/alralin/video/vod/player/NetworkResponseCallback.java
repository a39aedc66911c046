/*
 * Turns the outcome of an HTTP call into exactly one ResponseListener.onResult call, carrying
 * parsed JSON, a PlayerError, or both. Both callbacks first lock on NetworkRequest.class: if the
 * request's state is already 3, the result is dropped, otherwise the state becomes 2 before any
 * parsing or notification. A transport failure reports null JSON with an error of code -9994.
 */
package com.alralin.video.vod.player;

import com.bytedance.sdk.alralin.video.proguard.util.DebugLogger;

import enginecore.PlayerError;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import network.ApiRequest;

/**
 * 提供视频请求结果的回调
 *
 */
public final class NetworkResponseCallback implements Callback {

    public final NetworkRequest request;
    public final ApiRequest.ResponseListener callback;

    public NetworkResponseCallback(NetworkRequest request, ApiRequest.ResponseListener callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        DebugLogger.verbose("TTPlayerNetwork", "onFailure:", e);
        synchronized (NetworkRequest.class) {
            if (this.request.state == 3) {
                return;
            }

            this.request.state = 2;
        }

        if (this.callback != null) {
            this.callback.onResult(null, new PlayerError("", -9994, 0, e.toString()));
        }

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        synchronized (NetworkRequest.class) {
            // A request already in state 3 still has its response closed here, so the connection
            // is released even though nobody is notified.
            if (this.request.state == 3) {
                response.close();
                return;
            }
            this.request.state = 2;
        }

        ResponseBody body = null;
        JSONObject json = null;
        String message = null;
        int code = -1;
        // A parse failure sets code -9994, and so does a null body, whose string() call throws
        // inside the inner try. A status outside 200–299 then overrides the message and code with
        // the HTTP reason and status. For example, a 404 with body "{}" yields the JSON {} plus an
        // error coded 404. The body is closed in finally either way.
        try {
            body = response.body();
            try {
                String content = body.string();
                json = new JSONObject(content);
            } catch (Exception e) {
                DebugLogger.error("TTPlayerNetwork", "onResponse1: ", e);
                message = e.toString();
                code = -9994;
            }

            if (!response.isSuccessful()) {
                message = response.message();
                code = response.code();
            }
        } finally {
            if (body != null) {
                body.close();
            }
        }

        // The message stays null only when the body parsed and the status was successful, so only
        // that case reports no error.
        if (message == null) {
            if (this.callback != null) {
                this.callback.onResult(json, null);
            }
        } else if (this.callback != null) {
            this.callback.onResult(json, new PlayerError("", -9994, code, message));
        }
    }
}
