/*
 * Runs a message loop for an AVMDLDataLoader: run prepares a Looper only when the thread lacks
 * one, creates a Handler on it with the stored callback, assigns that Handler to loader.d, then
 * blocks in Looper.loop.
 */
package medialoader;

import android.os.Handler;
import android.os.Looper;

import com.ss.mediakit.medialoader.AVMDLDataLoader;

public final class LoaderHandlerThread extends Thread {
    public final Handler.Callback callback;
    public final AVMDLDataLoader loader;

    public LoaderHandlerThread(AVMDLDataLoader loader, Handler.Callback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        this.loader.d = new Handler(this.callback);
        Looper.loop();
    }
}
