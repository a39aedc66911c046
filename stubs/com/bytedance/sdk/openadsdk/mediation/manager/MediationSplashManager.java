// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its splash
// ad API as the app calls it. The SDK has no ad fill here (see TTAdNative).
package com.bytedance.sdk.openadsdk.mediation.manager;

/** The mediation layer's view of a splash ad. */
public interface MediationSplashManager {
    /** The eCPM of the ad network that is showing. */
    MediationAdEcpmInfo getShowEcpm();
}
