/*
 * Runnable that chooses its action from kind: 0 passes the target to Recorder.d as an Encoder, and
 * any other value passes it to the imported request controller's static helper as a Map.Entry. The
 * constructor takes the target before the kind, and a target of the wrong type fails with
 * ClassCastException only when run.
 */
package androidx.camera.video;

import androidx.camera.video.internal.encoder.Encoder;

import com.bytedance.ttnet.TTReqController;

import java.util.Map;

public final class f_2 implements Runnable {
    public final int a;
    public final Object b;

    public f_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object target = this.b;
        switch (kind) {
            case 0:
                Recorder.d((Encoder) target);
                break;
            default:
                TTReqController.a((Map.Entry) target);
                break;
        }
    }
}
