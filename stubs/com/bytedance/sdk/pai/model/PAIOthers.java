// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model;

/** Extra facts about a request: its id and how long it took. */
public class PAIOthers {
    private final String requestId;
    private final long costMs;

    public PAIOthers(String requestId, long costMs) {
        this.requestId = requestId;
        this.costMs = costMs;
    }

    public String getRequestId() {
        return requestId;
    }

    public long getCostMs() {
        return costMs;
    }
}
