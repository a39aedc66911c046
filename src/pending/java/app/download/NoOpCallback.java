package app.download;

import http.HttpCallback;

/**
 * Ignores both the reply and any error. It is used for fire-and-forget requests.
 */
public final class NoOpCallback implements HttpCallback {
    @Override
    public final void onResponse(String s) {
    }

    @Override
    public final void onError(Throwable th) {
    }
}
