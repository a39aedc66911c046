// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

/** A source image for image-to-image: Base64 of its bytes, with the size to work at. */
public class PAIImageBase64 {
    private final String base64;
    private final int width;
    private final int height;

    public PAIImageBase64(String base64, int width, int height) {
        this.base64 = base64;
        this.width = width;
        this.height = height;
    }

    public String getBase64() {
        return base64;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
