/*
 * Names the two video business kinds, each paired with the string used for it, with a lookup from
 * that string.
 */
package com.bytedance.sdk.pai.interfaces;

public enum PAIVideoBizType {

    BIZ_TYPE_GENERATE("biz_type_generate"),

    BIZ_TYPE_VIDEO_DOWNLOAD("biz_type_video_download");

    private final String value;

    PAIVideoBizType(String value) {
        this.value = value;
    }

    /**
     * Scans the constants for an exact string match; any other input, null included, throws
     * IllegalArgumentException.
     */
    public static PAIVideoBizType fromString(String value) {
        for (PAIVideoBizType scene : PAIVideoBizType.values()) {
            if (scene.value.equals(value)) {
                return scene;
            }
        }
        throw new IllegalArgumentException("Unknown ChatStatus: " + value);
    }

    public String getValue() {
        return value;
    }
}
