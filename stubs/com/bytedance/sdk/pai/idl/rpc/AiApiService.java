// Stand-in for the PAI AI SDK's RPC service (com.bytedance.sdk.pai.idl.rpc), which no registry here
// serves: the ad service has no fill here, so every ad request fails with "no fill".
package com.bytedance.sdk.pai.idl.rpc;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.rpc.RpcException;
import com.bytedance.rpc.callback.RpcCallback;
import com.bytedance.sdk.pai.idl.model.FetchAdRequest;

public final class AiApiService {
    public static final int ERROR_NO_FILL = 20001;

    /** The requests made, in order. */
    public static final java.util.List<FetchAdRequest> requests = new java.util.ArrayList<>();

    public static void aiFetchAdsAsync(FetchAdRequest request, RpcCallback<Object> callback) {
        requests.add(request);
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new RpcException(ERROR_NO_FILL, "no fill")));
    }
}
