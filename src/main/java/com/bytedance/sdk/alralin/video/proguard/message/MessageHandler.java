/*
 * Hands VideoPayload objects to a single listener on the main thread. post wraps the payload in
 * message code 111 on a WeakHandler bound to the main looper, and handleMsg dispatches only that
 * code back to the listener.
 */
package com.bytedance.sdk.alralin.video.proguard.message;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.api.utils.WeakHandler;

public final class MessageHandler implements WeakHandler.IHandler {

    private Callback2 mListener;
    private final WeakHandler mHandler = new WeakHandler(Looper.getMainLooper(),
            this);

    public interface Callback2 {
        void onMessage(VideoPayload aPayload);
    }

    /**
     * Instances are made only through create.
     */
    private MessageHandler() {
    }

    public static MessageHandler create() {
        return new MessageHandler();
    }

    @Override
    public void handleMsg(Message aMessage) {
        // Messages that arrive before setListener is called are dropped, as are other codes and
        // objects that are not a VideoPayload.
        if (mListener != null) {
            switch (aMessage.what) {
                case 111:
                    if (aMessage.obj instanceof VideoPayload) {
                        mListener.onMessage((VideoPayload) aMessage.obj);
                    }
                    break;
            }
        }
    }

    public void setListener(@NonNull Callback2 aCallback) {
        mListener = aCallback;
    }

    public void post(VideoPayload aPayload) {
        mHandler.sendMessage(mHandler.obtainMessage(111, aPayload));
    }

}
