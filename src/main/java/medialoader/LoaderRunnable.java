/*
 * Runnable that hands its stored AVMDLDataLoader to the static AVMDLDataLoader.a on whichever
 * thread runs it.
 */
package medialoader;

import com.ss.mediakit.medialoader.AVMDLDataLoader;

public final class LoaderRunnable implements Runnable {
    public final AVMDLDataLoader loader;

    public LoaderRunnable(AVMDLDataLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        AVMDLDataLoader.a(this.loader);
    }
}
