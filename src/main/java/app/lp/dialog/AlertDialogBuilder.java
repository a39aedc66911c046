/*
 * Adapts Android's AlertDialog.Builder to the DialogBuilder interface: each setter forwards to the
 * wrapped builder and returns this for chaining, and createDialog wraps the result in a
 * DialogHandle. Setters must be called before createDialog, because the wrapper builds and shows
 * the dialog from the builder at once, and later setter calls do not change that dialog.
 */
package app.lp.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import dialogapi.DialogBuilder;
import dialogapi.DialogHandle;

public final class AlertDialogBuilder implements DialogBuilder {
    public final AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    @Override
    public final DialogBuilder setTitle(int resId) {
        AlertDialog.Builder b = this.builder;
        if (b != null) {
            b.setTitle(resId);
        }
        return this;
    }

    @Override
    public final DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = this.builder;
        if (b != null) {
            b.setPositiveButton(textId, listener);
        }
        return this;
    }

    @Override
    public final DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        AlertDialog.Builder b = this.builder;
        if (b != null) {
            b.setOnCancelListener(listener);
        }
        return this;
    }

    @Override
    public final DialogBuilder setMessage(String text) {
        AlertDialog.Builder b = this.builder;
        if (b != null) {
            b.setMessage(text);
        }
        return this;
    }

    @Override
    public final DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder b = this.builder;
        if (b != null) {
            b.setNegativeButton(textId, listener);
        }
        return this;
    }

    @Override
    public final DialogHandle createDialog() {
        // Each call builds and displays a new AlertDialog from the same builder.
        return new AlertDialogWrapper(this.builder);
    }

    public static final class AlertDialogWrapper implements DialogHandle {
        public AlertDialog dialog;

        public AlertDialogWrapper(AlertDialog.Builder builder) {
            if (builder != null) {
                // Builder.show() creates and shows the dialog in one step, so it is already
                // visible when createDialog returns.
                this.dialog = builder.show();
            }
        }

        @Override
        public final void show() {
            // Calling this on a dialog that is already visible leaves it showing; with no dialog
            // it does nothing.
            Dialog dlg = this.dialog;
            if (dlg != null) {
                dlg.show();
            }
        }

        @Override
        public final boolean isShowing() {
            // Reports false when no dialog was built.
            Dialog dlg = this.dialog;
            if (dlg != null) {
                return dlg.isShowing();
            }
            return false;
        }
    }
}
