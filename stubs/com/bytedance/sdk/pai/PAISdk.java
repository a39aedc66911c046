// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.pai.local.LocalPAIService;
import com.bytedance.sdk.pai.local.LocalWidgetFactory;

/**
 * The SDK entry. Here the service works on this machine (see local.LocalPAIService); start()
 * succeeds once the local image server listens.
 */
public class PAISdk {

    /** The result of start(). */
    public interface StartCallback {
        void onStartComplete(boolean success);
    }

    private static volatile boolean started;
    private static final LocalPAIService SERVICE = new LocalPAIService();
    private static final LocalWidgetFactory FACTORY = new LocalWidgetFactory();

    public static boolean isStartSuccess() {
        return started;
    }

    /** Starts the SDK off the main thread and reports the result on the main thread. */
    public static void start(StartCallback callback) {
        new Thread(() -> {
            boolean ok;
            try {
                SERVICE.start();
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            started = ok;
            boolean result = ok;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (callback != null) callback.onStartComplete(result);
            });
        }, "pai-start").start();
    }

    public static IPAIService service() {
        return SERVICE;
    }

    public static IPAIWidgetFactory factory() {
        return FACTORY;
    }
}
