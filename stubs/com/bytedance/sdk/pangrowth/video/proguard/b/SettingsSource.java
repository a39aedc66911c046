// Stand-in for the video SDK's settings client and device id (com.bytedance.sdk.pangrowth.video.proguard,
// the parts not in the app's tree), which no registry serves: the members the VOD layer calls, under
// their obfuscated names. There is no settings server here: nothing is fetched.
package com.bytedance.sdk.pangrowth.video.proguard.b;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The settings last fetched, and who hears of new ones. */
public final class SettingsSource {
    /** The settings, null until fetched. */
    public JSONObject a;
    public boolean enabled;
    private final List<SettingsObserver> observers = new ArrayList<>();

    public static SettingsSource a(Context context) throws JSONException {
        return new SettingsSource();
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void a(SettingsObserver observer) {
        observers.add(observer);
    }
}
