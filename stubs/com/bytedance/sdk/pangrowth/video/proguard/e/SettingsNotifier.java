// Stand-in for the video SDK's settings client and device id (com.bytedance.sdk.pangrowth.video.proguard,
// the parts not in the app's tree), which no registry serves: the members the VOD layer calls, under
// their obfuscated names. There is no settings server here: nothing is fetched.
package com.bytedance.sdk.pangrowth.video.proguard.e;

/** Tells the SDK's parts to read their settings again. */
public final class SettingsNotifier {
    private static final SettingsNotifier INSTANCE = new SettingsNotifier();

    public static SettingsNotifier getInstance() {
        return INSTANCE;
    }

    /** No settings server here: there is nothing new to read. */
    public void refresh() {
    }
}
