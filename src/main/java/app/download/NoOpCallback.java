/*
 * Network callback that discards both the success body and any error.
 */
package app.download;

import callback.NetworkCallback;

public final class NoOpCallback implements NetworkCallback {
    @Override
    public final void onSuccess(String s) {
    }

    @Override
    public final void onError(Throwable th) {
    }
}
