/*
 * Handler that holds its callback only through a WeakReference, so queued messages do not keep the
 * callback alive. Messages that arrive after the callback is collected, and null messages, are
 * dropped.
 */
package ad.download.settings;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class WeakHandler2 extends Handler {

    public final WeakReference<WeakHandler2.Callback2> callbackRef;

    public WeakHandler2(Looper looper, WeakHandler2.Callback2 callback) {
        super(looper);
        callbackRef = new WeakReference<>(callback);
    }

    @Override
    public final void handleMessage(Message msg) {

        WeakHandler2.Callback2 callback = callbackRef.get();
        if (callback != null && msg != null) {
            callback.handle(msg);
        }
    }

    public interface Callback2 {

        void handle(Message msg);
    }
}
