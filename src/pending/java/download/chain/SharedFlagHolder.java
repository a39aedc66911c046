/*
 * Pairs an OnApplyErrorCoroutine with an AtomicBoolean; both references are final, but the flag's
 * value can still change.
 */
package download.chain;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SharedFlagHolder {
    public final OnApplyErrorCoroutine coroutine;
    public final AtomicBoolean flag;

    public SharedFlagHolder(OnApplyErrorCoroutine coroutine, AtomicBoolean flag) {
        this.coroutine = coroutine;
        this.flag = flag;
    }
}
