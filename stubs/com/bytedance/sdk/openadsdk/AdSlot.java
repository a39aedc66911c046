// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its splash
// ad API as the app calls it. The SDK has no ad fill here (see TTAdNative).
package com.bytedance.sdk.openadsdk;

/** What an ad request asks for: the placement (code id). */
public class AdSlot {
    private String codeId;

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
