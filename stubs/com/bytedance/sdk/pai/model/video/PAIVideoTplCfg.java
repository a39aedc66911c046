// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model.video;

/** A video template: its cover (a URL, or else Base64 bytes) and how popular it is. */
public class PAIVideoTplCfg {
    public String id;
    public String imageUrl;
    public String imageBase64;
    public String popularity;
}
