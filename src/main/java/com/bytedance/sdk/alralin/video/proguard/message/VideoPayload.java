/*
 * Empty type carried as the message object that MessageHandler passes to its listener.
 */
package com.bytedance.sdk.alralin.video.proguard.message;

public class VideoPayload {
}
