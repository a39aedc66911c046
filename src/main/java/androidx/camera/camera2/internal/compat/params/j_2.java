/*
 * Sets a semantic action constant on a notification action builder, changing the builder in place.
 */
package androidx.camera.camera2.internal.compat.params;

import android.app.Notification;

public final class j_2 {

    public static void b(Notification.Action.Builder builder, int iSemanticAction) {
        builder.setSemanticAction(iSemanticAction);
    }
}
