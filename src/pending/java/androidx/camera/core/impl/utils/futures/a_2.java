/*
 * One adapter that works as either a future resolver or a predicate, depending on what was stored
 * in a. Each method casts a to the type it needs: attachCompleter passes it with the completer to
 * Futures.a, and test applies it to a ClipData.Item. Using the object in the role that does not
 * match a throws ClassCastException.
 */
package androidx.camera.core.impl.utils.futures;

import android.content.ClipData;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Predicate;

import async.PendingResult;

public final class a_2 implements CallbackToFutureAdapter.Resolver, Predicate {
    public final Object a;

    public a_2(Object obj) {
        this.a = obj;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return Futures.a((PendingResult) this.a, completer);
    }

    @Override
    public final boolean test(Object obj) {
        return ((java.util.function.Predicate) this.a).test((ClipData.Item) obj);
    }
}
