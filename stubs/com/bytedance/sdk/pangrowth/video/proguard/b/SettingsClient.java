// Stand-in for the video SDK's settings client and device id (com.bytedance.sdk.pangrowth.video.proguard,
// the parts not in the app's tree), which no registry serves: the members the VOD layer calls, under
// their obfuscated names. There is no settings server here: nothing is fetched.
package com.bytedance.sdk.pangrowth.video.proguard.b;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Fetches the SDK's settings from its server. */
public final class SettingsClient {
    /** The request key of the app's fields. */
    public static String b = "app";
    public static String host;
    private static SettingsClient instance;

    public final Context context;
    public final Map<String, Object> params = new HashMap<>();
    public boolean loop;

    private SettingsClient(Context context) {
        this.context = context;
    }

    /** The client of this context. */
    public static synchronized SettingsClient a(Context context) {
        if (instance == null) {
            instance = new SettingsClient(context);
        }
        return instance;
    }

    /** The settings server's host. */
    public static void a(String settingsHost) {
        host = settingsHost;
    }

    /** Whether to fetch again periodically. */
    public void b(boolean loop) {
        this.loop = loop;
    }

    /** Fetches the settings (no server here: nothing arrives). */
    public void a(boolean force) {
    }

    /** The fields sent with each fetch. */
    public void a(Map<String, Object> fields) {
        params.putAll(fields);
    }
}
