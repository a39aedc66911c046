// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

/** How a paid call was unlocked: the unlock type and the id of the consumed media (ad). */
public class PAIUnlockModel {
    private final String unlockType;
    private final String mediaConsumeId;

    private PAIUnlockModel(Builder builder) {
        unlockType = builder.unlockType;
        mediaConsumeId = builder.mediaConsumeId;
    }

    public String getUnlockType() {
        return unlockType;
    }

    public String getMediaConsumeId() {
        return mediaConsumeId;
    }

    public static class Builder {
        final String unlockType;
        String mediaConsumeId;

        public Builder(String unlockType) {
            this.unlockType = unlockType;
        }

        public Builder mediaConsumeId(String mediaConsumeId) {
            this.mediaConsumeId = mediaConsumeId;
            return this;
        }

        public PAIUnlockModel build() {
            return new PAIUnlockModel(this);
        }
    }
}
