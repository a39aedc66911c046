package applink;

import android.content.Context;

import provider.AdHostUIProvider;

/**
 * 提示正在前往应用商店
 */
public final class StoreRedirectTask implements Runnable {
    public final Context context;
    public final AdHostUIProvider callback;

    public StoreRedirectTask(AdHostUIProvider listener, Context context) {
        this.callback = listener;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null callback skips the toast, and the task then does nothing.
        AdHostUIProvider listener = this.callback;
        if (listener != null) {
            listener.showToast(8, this.context, null, "正在前往手机应用商店", 0);
        }
    }
}
