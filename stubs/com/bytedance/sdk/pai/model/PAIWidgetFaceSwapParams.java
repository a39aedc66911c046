// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

import com.bytedance.sdk.pai.interfaces.IPAIFaceSwapListener;

import java.util.List;

public class PAIWidgetFaceSwapParams {
    private final List<PAIFaceSwapTplCfg> templates;
    private IPAIFaceSwapListener listener;

    public PAIWidgetFaceSwapParams(List<PAIFaceSwapTplCfg> templates) {
        this.templates = templates;
    }

    public List<PAIFaceSwapTplCfg> getTemplates() {
        return templates;
    }

    public IPAIFaceSwapListener getListener() {
        return listener;
    }

    public void setListener(IPAIFaceSwapListener listener) {
        this.listener = listener;
    }
}
