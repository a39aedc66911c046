/*
 * Checks whether a subclass's jump intent can be opened on this device. isAvailable builds the
 * intent through createIntent and asks the package manager to resolve it.
 */
package plan;

import android.content.Context;
import android.content.Intent;

import download.DownloadPersister;

import com.ss.android.socialbase.paiappdownloader.view.JumpUnknownSourceActivity;

/**
 * Abstract base class for installation jump plans.
 */
public abstract class DevicePlan {

    public final Context context;

    public DevicePlan(JumpUnknownSourceActivity activity) {
        this.context = activity;
    }

    public final boolean isAvailable() {
        if (this.context == null) return false;

        Intent intent = createIntent();

        // Any exception during resolution is logged and treated as unavailable, the same as a null
        // context.
        try {
            boolean available = intent.resolveActivity(context.getPackageManager()) != null;
            return available;
        } catch (Throwable e) {
            DownloadPersister.logError("AbsDevicePlan", "isValid", "Check is valid failed: " + e.toString());
        }
        return false;
    }

    public abstract Intent createIntent();
}
