/*
 * Formats a tag and message together only when bit 1 of the public logFlags field is set.
 */
package com.bytedance.sdk.alralin.video.proguard.log;

public class LogFormatter {

    public static int logFlags = 112;

    public static final void log(String aTag, String aString) {
        if (((logFlags >> 1) & 1) == 1) {
            String.format("<%s>%s", aTag, aString);
        }
    }

}
