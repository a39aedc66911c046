/*
 * Handles the buttons of a dialog shown over the delegate activity, and every outcome ends by
 * finishing that activity. The positive button tries an app-link launch for the model's package.
 * The negative button reports a market_openapp_cancel event. Cancelling only finishes.
 */
package delegate;

import android.content.DialogInterface;

import model.DialogBuilder;

import com.ss.android.ad.applinksdk.core.activity.TTDelegateActivity;

import applink.AppLinkLauncher;

import ui.ActivityUtils;

import app.download.model.NativeDownloadModel;

import download.metrics.EventReporter;

import ad.download.settings.SdkLogger;

/**
 * Dialog button click handler.
 * Positive: launches via app link, then closes the delegate activity.
 * Negative: reports market cancel, then closes the delegate activity.
 */
public final class DialogClickHandler implements DialogBuilder.DialogListener {

    /**
     * Both fields are set once in the constructor and read by every callback.
     */
    public final TTDelegateActivity activity;
    public final NativeDownloadModel model;

    public DialogClickHandler(TTDelegateActivity activity, NativeDownloadModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public final void onPositiveClick(DialogInterface dialog) {
        SdkLogger.reportError("TTDelegateActivity", "onPositiveBtnClick", "商店提示调起弹窗命中调起融合实验");
        // This reads model.adDownloadModel.packageName, so adDownloadModel must be non-null when
        // the positive button is clicked.
        AppLinkLauncher.tryAppLink(
                model,
                3,
                model.adDownloadModel.packageName,
                activity);
        dialog.dismiss();
        ActivityUtils.finishSafely(activity);
    }

    @Override
    public final void onNegativeClick(DialogInterface dialog) {
        EventReporter.reportEvent(null, "market_openapp_cancel", null, model);
        dialog.dismiss();
        ActivityUtils.finishSafely(activity);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancel does not call dismiss; it only finishes the activity.
        ActivityUtils.finishSafely(activity);
    }
}
