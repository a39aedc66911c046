// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its splash
// ad API as the app calls it. The SDK has no ad fill here (see TTAdNative).
package com.bytedance.sdk.openadsdk.mediation.manager;

/** Which ad network filled and at what eCPM. */
public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String ecpm;

    public MediationAdEcpmInfo(String sdkName, String ecpm) {
        this.sdkName = sdkName;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getEcpm() {
        return ecpm;
    }
}
