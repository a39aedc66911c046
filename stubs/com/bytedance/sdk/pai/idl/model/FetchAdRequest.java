// Stand-in for the PAI AI SDK's ad model (com.bytedance.sdk.pai.idl.model), which no registry here
// serves: only the fields the app reads.
package com.bytedance.sdk.pai.idl.model;

/** An ad request to the AI ad service; user, app, device and adslot are JSON text. */
public class FetchAdRequest {
    public String requestId;
    public String uid;
    public String user;
    public String app;
    public String device;
    public String ua;
    public String adslot;
    public String query;
}
