/*
 * Names the two face-swap business kinds, each paired with its string form; the download string is
 * the same one used by the bot chat types.
 */
package com.bytedance.sdk.pai.interfaces;

public enum PAIFaceSwapBizType {

    BIZ_TYPE_GENERATE("biz_type_generate"),

    BIZ_TYPE_IMAGE_DOWNLOAD("biz_type_image_download");

    private final String value;

    PAIFaceSwapBizType(String value) {
        this.value = value;
    }

    /**
     * Returns the first constant whose string matches exactly; any other input, including null,
     * throws IllegalArgumentException.
     */
    public static PAIFaceSwapBizType fromString(String value) {
        for (PAIFaceSwapBizType scene : PAIFaceSwapBizType.values()) {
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
