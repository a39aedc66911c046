// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

public class PAIText2ImageConfig {
    private final boolean returnUrl;
    private final PAILogoInfo logoInfo;
    private final Double scale;
    private final Long ddimSteps;
    private final Long width;
    private final Long height;
    private final String strength;
    private final PAIImageBase64 binaryDataBase64;

    private PAIText2ImageConfig(Builder builder) {
        returnUrl = builder.returnUrl;
        logoInfo = builder.logoInfo;
        scale = builder.scale;
        ddimSteps = builder.ddimSteps;
        width = builder.width;
        height = builder.height;
        strength = builder.strength;
        binaryDataBase64 = builder.binaryDataBase64;
    }

    public boolean isReturnUrl() {
        return returnUrl;
    }

    public PAILogoInfo getLogoInfo() {
        return logoInfo;
    }

    public Double getScale() {
        return scale;
    }

    public Long getDdimSteps() {
        return ddimSteps;
    }

    public Long getWidth() {
        return width;
    }

    public Long getHeight() {
        return height;
    }

    public String getStrength() {
        return strength;
    }

    public PAIImageBase64 getBinaryDataBase64() {
        return binaryDataBase64;
    }

    public static class Builder {
        boolean returnUrl;
        PAILogoInfo logoInfo;
        Double scale;
        Long ddimSteps;
        Long width;
        Long height;
        String strength;
        PAIImageBase64 binaryDataBase64;

        public Builder returnUrl(boolean returnUrl) {
            this.returnUrl = returnUrl;
            return this;
        }

        public Builder logoInfo(PAILogoInfo logoInfo) {
            this.logoInfo = logoInfo;
            return this;
        }

        public Builder scale(Double scale) {
            this.scale = scale;
            return this;
        }

        public Builder ddimSteps(Long ddimSteps) {
            this.ddimSteps = ddimSteps;
            return this;
        }

        public Builder width(Long width) {
            this.width = width;
            return this;
        }

        public Builder height(Long height) {
            this.height = height;
            return this;
        }

        public Builder strength(String strength) {
            this.strength = strength;
            return this;
        }

        public Builder binaryDataBase64(PAIImageBase64 binaryDataBase64) {
            this.binaryDataBase64 = binaryDataBase64;
            return this;
        }

        public PAIText2ImageConfig build() {
            return new PAIText2ImageConfig(this);
        }
    }
}
