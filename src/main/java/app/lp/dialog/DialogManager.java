package app.lp.dialog;

import android.content.Context;

import dialogapi.DialogBuilder;

/**
 * The downloader's dialog factory (AppContext.dialogManager, set by DownloadSdk at start): its
 * dialogs are plain AlertDialogs.
 */
public final class DialogManager {
    public DialogBuilder createDialogBuilder(Context context) {
        return new AlertDialogBuilder(context);
    }
}
