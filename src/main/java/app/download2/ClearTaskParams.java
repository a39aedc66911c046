/*
 * Bundles the resolver helper and the listener that receives the expired-record clearing result as
 * JSON.
 */
package app.download2;

public final class ClearTaskParams implements TaskParams {
    public final ClickIdResolver helper;
    public final JsonResultListener listener;

    public ClearTaskParams(ClickIdResolver helper, ClearClickIdCallback callback) {
        this.helper = helper;
        this.listener = callback;
    }
}
