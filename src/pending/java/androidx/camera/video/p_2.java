/*
 * Runnable that dispatches on kind with two arguments: 0 calls Recorder.k with the recorder and a
 * SurfaceRequest, and any other value calls FragmentStrictMode.a with a policy and a violation.
 * Both are cast only when run, so mismatched types throw ClassCastException at that point rather
 * than at construction.
 */
package androidx.camera.video;

import androidx.camera.core.SurfaceRequest;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

public final class p_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public p_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override
    public final void run() {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                Recorder.k((Recorder) target, (SurfaceRequest) argument);
                break;
            default:
                FragmentStrictMode.a((FragmentStrictMode.Policy) target, (Violation) argument);
                break;
        }
    }
}
