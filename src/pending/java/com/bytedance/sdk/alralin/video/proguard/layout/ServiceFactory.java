/*
 * Builds a new DefaultVideoService for the given context on every create call.
 */
package com.bytedance.sdk.alralin.video.proguard.layout;

import android.content.Context;

import service.VideoService;

public class ServiceFactory {
    public static VideoService create(Context aContext) {
        return new DefaultVideoService(aContext);
    }
}
