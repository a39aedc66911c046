// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

/** The watermark of a generated image: position, language and text. */
public class PAILogoInfo {
    private final int position;
    private final int language;
    private final String logoText;

    public PAILogoInfo(int position, int language, String logoText) {
        this.position = position;
        this.language = language;
        this.logoText = logoText;
    }

    public int getPosition() {
        return position;
    }

    public int getLanguage() {
        return language;
    }

    public String getLogoText() {
        return logoText;
    }
}
