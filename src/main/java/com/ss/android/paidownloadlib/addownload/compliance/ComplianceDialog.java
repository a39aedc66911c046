/*
 * Builds the compliance dialog's view in code from DialogParams: the activity it attaches to, the
 * cid it keeps, and the app info whose name, version and developer become text lines. Below them
 * are a tappable Description line and Download and Give up buttons, each wired to its own
 * listener. AppInfoDialogActivity creates and shows it and finishes when it is dismissed.
 */
package com.ss.android.paidownloadlib.addownload.compliance;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lp.click.DialogDownloadListener;
import app.lp.click.DialogGiveUpListener;

/**
 * The compliance dialog (the obfuscated compliance.a_2): the app's name, version and developer, a link to
 * its description, and the download / give-up buttons.
 */
public final class ComplianceDialog extends Dialog {
    /** The ad the dialog is shown for (the events' id). */
    public final long cid;

    public ComplianceDialog(DialogParams params) {
        super(params.activity);
        this.cid = params.cid;
        Activity activity = params.activity;
        ComplianceResponse.AppInfo info = params.appInfo;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        // With no app info, the name, version and developer lines are left out, and the dialog
        // shows only the description link and the buttons.
        if (info != null) {
            root.addView(text(activity, info.appName));
            root.addView(text(activity, info.versionName));
            root.addView(text(activity, info.developerName));
        }
        TextView description = text(activity, "Description");
        // The description listener gets the whole params (activity, cid, app-info id, feed flag,
        // app info), not just this dialog.
        description.setOnClickListener(new DialogDescriptionClickListener(params));
        root.addView(description);
        Button download = new Button(activity);
        download.setText("Download");
        // The download and give-up listeners are given this dialog, whose public cid and dismiss
        // they can reach.
        download.setOnClickListener(new DialogDownloadListener(this));
        root.addView(download);
        Button giveUp = new Button(activity);
        giveUp.setText("Give up");
        giveUp.setOnClickListener(new DialogGiveUpListener(this));
        root.addView(giveUp);
        setContentView(root);
    }

    private static TextView text(Activity activity, String value) {
        TextView view = new TextView(activity);
        view.setText(value);
        return view;
    }
}
