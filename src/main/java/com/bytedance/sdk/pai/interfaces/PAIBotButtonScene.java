/*
 * Lists the bot button scenes, each tied to a string form, and converts that string back to the
 * constant.
 */
package com.bytedance.sdk.pai.interfaces;

public enum PAIBotButtonScene {

    SCENE_RECORD("scene_record"),

    SCENE_VOICE_CALL("scene_voice_call");

    private final String value;

    PAIBotButtonScene(String value) {
        this.value = value;
    }

    /**
     * Matches the exact, case-sensitive string; an unknown or null value throws
     * IllegalArgumentException instead of returning null.
     */
    public static PAIBotButtonScene fromString(String value) {
        for (PAIBotButtonScene scene : PAIBotButtonScene.values()) {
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
