// Stand-in for the AI SDK's RPC layer (com.bytedance.rpc), which no registry here serves: only the
// members the app calls.
package com.bytedance.rpc;

import java.util.HashMap;
import java.util.Map;

/** A failed RPC; tags carry what is known of it (its ResponseInfo). */
public class RpcException extends Exception {
    private final int code;
    private final Map<Class<?>, Object> tags = new HashMap<>();

    public RpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public <T> RpcException setTag(Class<T> type, T tag) {
        tags.put(type, tag);
        return this;
    }

    public Object getTag(Class<?> type) {
        return tags.get(type);
    }
}
