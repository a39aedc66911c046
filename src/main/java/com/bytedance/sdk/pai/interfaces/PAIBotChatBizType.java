/*
 * Names the two kinds of bot chat business, each tied to the string form used for it.
 */
package com.bytedance.sdk.pai.interfaces;

public enum PAIBotChatBizType {

    BIZ_TYPE_MESSAGE("biz_type_message"),

    BIZ_TYPE_IMAGE_DOWNLOAD("biz_type_image_download");

    private final String value;

    PAIBotChatBizType(String value) {
        this.value = value;
    }

    /**
     * Compares each constant's string with equals, so null or a differently cased value falls
     * through to the IllegalArgumentException.
     */
    public static PAIBotChatBizType fromString(String value) {
        for (PAIBotChatBizType scene : PAIBotChatBizType.values()) {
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
