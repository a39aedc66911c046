/*
 * Runnable whose kind selects one of three calls on a single target. 0 asks a Recorder to serve
 * its pending recording, 1 hands an EncoderImpl to EncoderImpl.m, and every other value goes to
 * ContentLoadingProgressBar.c. The constructor takes the target first and the kind second.
 */
package androidx.camera.video;

import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.core.widget.ContentLoadingProgressBar;

public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    public l_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                ((Recorder) target).tryServicePendingRecording();
                break;
            case 1:
                EncoderImpl.m((EncoderImpl) target);
                break;
            default:
                ContentLoadingProgressBar.c((ContentLoadingProgressBar) target);
                break;
        }
    }
}
