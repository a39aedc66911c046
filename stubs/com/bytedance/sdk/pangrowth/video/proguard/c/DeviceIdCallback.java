// Stand-in for the video SDK's settings client and device id (com.bytedance.sdk.pangrowth.video.proguard,
// the parts not in the app's tree), which no registry serves: the members the VOD layer calls, under
// their obfuscated names. There is no settings server here: nothing is fetched.
package com.bytedance.sdk.pangrowth.video.proguard.c;

/** Hears the device id once it is known. */
public interface DeviceIdCallback {
}
