// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

/** A face-swap template: the template picture (Base64) and its popularity label. */
public class PAIFaceSwapTplCfg {
    private final String base64Tpl;
    private final String popularity;

    private PAIFaceSwapTplCfg(Builder builder) {
        base64Tpl = builder.base64Tpl;
        popularity = builder.popularity;
    }

    public String getBase64Tpl() {
        return base64Tpl;
    }

    public String getPopularity() {
        return popularity;
    }

    public static class Builder {
        String base64Tpl;
        String popularity;

        public Builder base64Tpl(String base64Tpl) {
            this.base64Tpl = base64Tpl;
            return this;
        }

        public Builder popularity(String popularity) {
            this.popularity = popularity;
            return this;
        }

        public PAIFaceSwapTplCfg build() {
            return new PAIFaceSwapTplCfg(this);
        }
    }
}
