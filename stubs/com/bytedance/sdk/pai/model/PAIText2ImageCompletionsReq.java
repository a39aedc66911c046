// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

public class PAIText2ImageCompletionsReq {
    private final String prompt;
    private final PAIText2ImageConfig config;

    private PAIText2ImageCompletionsReq(Builder builder) {
        prompt = builder.prompt;
        config = builder.config;
    }

    public String getPrompt() {
        return prompt;
    }

    public PAIText2ImageConfig getConfig() {
        return config;
    }

    public static class Builder {
        String prompt;
        PAIText2ImageConfig config;

        public Builder prompt(String prompt) {
            this.prompt = prompt;
            return this;
        }

        public Builder config(PAIText2ImageConfig config) {
            this.config = config;
            return this;
        }

        public PAIText2ImageCompletionsReq build() {
            return new PAIText2ImageCompletionsReq(this);
        }
    }
}
