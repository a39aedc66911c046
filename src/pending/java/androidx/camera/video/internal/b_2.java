/*
 * Runnable that dispatches on kind. A kind of 0 hands the stored Throwable to AudioSource.d for
 * the audio source target. Any other kind scrolls the target activity's sticky view to the last
 * index of the argument list. The constructor takes kind, target, argument in that order.
 */
package androidx.camera.video.internal;

import com.welsalia.common.databinding.ActivityHttpLogBinding;
import com.welsalia.common.module.mine.httplog.HttpLogActivity;

import java.util.List;

public final class b_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public b_2(int kind, Object target, Object argument) {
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
                AudioSource.d((AudioSource) target, (Throwable) argument);
                break;
            default:
                HttpLogActivity httpLogActivity = (HttpLogActivity) target;
                // The position is list.size() - 1, so a list of five entries scrolls to 4, and an
                // empty list passes -1.
                List list = (List) argument;
                ((ActivityHttpLogBinding) httpLogActivity.getBinding()).sticky.scrollToPosition(list.size() - 1, false, false);
                break;
        }
    }
}
