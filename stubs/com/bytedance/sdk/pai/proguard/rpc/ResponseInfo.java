// Stand-in for the PAI AI SDK's RPC internals (com.bytedance.sdk.pai.proguard.rpc), which no
// registry here serves: only the members the app calls.
package com.bytedance.sdk.pai.proguard.rpc;

import java.util.Map;

/** What came back with an RPC's HTTP response. */
public class ResponseInfo {
    public final int status;
    public final Map<String, String> headers;

    public ResponseInfo(int status, Map<String, String> headers) {
        this.status = status;
        this.headers = headers;
    }
}
