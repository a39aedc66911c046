/*
 * Describes a chained dialog builder: each setter returns a DialogBuilder so calls can follow one
 * another, and createDialog ends the chain with a DialogHandle.
 */
package dialogapi;

import android.content.DialogInterface;

/** The downloader's dialog builder (app.lp.dialog.AlertDialogBuilder builds on AlertDialog). */
public interface DialogBuilder {
    /**
     * Title and button texts are string resource ids, while the message is plain text.
     */
    DialogBuilder setTitle(int resId);

    DialogBuilder setMessage(String text);

    DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener);

    DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener);

    /**
     * Called when the dialog is dismissed without a button.
     */
    DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener);

    DialogHandle createDialog();
}
