/*
 * Blocks the calling thread until the process exits or 3000 units of the given TimeUnit pass,
 * whichever comes first.
 */
package androidx.camera.camera2.internal.compat.params;

import java.util.concurrent.TimeUnit;

public final class c {

    public static void i(Process process, TimeUnit timeUnit) throws InterruptedException {
        process.waitFor(3000L, timeUnit);
    }
}
