/*
 * Discards every engine event, since onEvent has an empty body; initVideo installs it.
 */
package com.alralin.video.vod.init;

import org.json.JSONObject;

import event.EventUploader;

public final class VodEventUploader implements EventUploader {
    @Override
    public final void onEvent(String eventName, JSONObject params) {
    }
}
