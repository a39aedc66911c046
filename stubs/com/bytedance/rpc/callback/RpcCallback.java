// Stand-in for the AI SDK's RPC layer (com.bytedance.rpc), which no registry here serves: only the
// members the app calls.
package com.bytedance.rpc.callback;

import com.bytedance.rpc.RpcException;

/** The answer to an asynchronous RPC. */
public interface RpcCallback<T> {
    void onSuccess(T result);

    void onFailure(RpcException error);
}
