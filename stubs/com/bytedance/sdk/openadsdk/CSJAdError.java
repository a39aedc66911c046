// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its splash
// ad API as the app calls it. The SDK has no ad fill here (see TTAdNative).
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "CSJAdError(" + code + ", " + msg + ")";
    }
}
