// Stand-in for the PAI AI SDK's ad model (com.bytedance.sdk.pai.idl.model), which no registry here
// serves: only the fields the app reads.
package com.bytedance.sdk.pai.idl.model;

/** The ad service's answer: the ad (null with none) and the request's id. */
public class FetchAdResponse {
    public Ad data;
    public String requestId;
}
