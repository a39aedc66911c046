// Stand-in for the common SDK's WeakHandler (com.bytedance.sdk.commonsdk), which no registry here
// serves: a Handler that passes its messages to an owner it holds weakly.
package com.bytedance.sdk.commonsdk.api.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    public interface IHandler {
        void handleMsg(Message msg);
    }

    private final WeakReference<IHandler> owner;

    public WeakHandler(Looper looper, IHandler owner) {
        super(looper);
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = owner.get();
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
