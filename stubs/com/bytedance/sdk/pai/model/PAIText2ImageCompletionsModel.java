// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

import java.util.List;

public class PAIText2ImageCompletionsModel {
    private final List<String> imageUrls;

    public PAIText2ImageCompletionsModel(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }
}
