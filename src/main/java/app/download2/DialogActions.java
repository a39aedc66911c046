package app.download2;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import ad.download.settings.AdDownloadSettings;
import admodel.DownloadInfo;
import app.download.model.NativeDownloadModel;
import download.api.DownloadEntry;
import download.metrics.EventReporter;
import monitor.ErrorMonitor;

/**
 * The download library's rules on an ad model: what kind of ad it is and which optimisations its
 * settings switch on, plus the shared package lists the click and app-link code keep.
 */
public final class DialogActions {
    public static final ArrayList<String> keys = new ArrayList<>();
    public static final ArrayList<String> keyList = new ArrayList<>();
    /** Packages an app link may open automatically (filled once from app_link_white_list). */
    public static final ArrayList<String> appLinkWhiteList = new ArrayList<>();

    /** A model of an ad (not a plain download). */
    public static boolean isAdModel(DownloadInfo info) {
        return info != null && info.isAd();
    }

    /**
     * The booking (order) scene: an ad downloaded by order, until the booking answers that its app
     * is released (OrderSubmitTask marks it with error code 1001).
     */
    public static boolean isSpecialScene(DownloadInfo info) {
        return info != null && info.isOrderDownload == 1 && info.errorCode != 1001;
    }

    /** An ad whose download goes through the download task queue. */
    public static boolean isTaskQueueable(DownloadInfo info) {
        return isAdModel(info) && AdDownloadSettings.match(info).getInt("download_task_queue_opt_open", 0) == 1;
    }

    /** Whether the pause optimisation is on for the model. */
    public static boolean isPauseOptEnabled(NativeDownloadModel model) {
        return model != null && AdDownloadSettings.getTaskSettings(model).getInt("pause_optimise_switch", 0) == 1;
    }

    /** The pause type a download URL carries (its pause_type parameter; 0 when none). */
    public static int getPauseType(String url) {
        if (TextUtils.isEmpty(url)) {
            return 0;
        }
        try {
            String value = Uri.parse(url).getQueryParameter("pause_type");
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A booked download whose progress the order tracker follows. */
    public static boolean shouldTrackOrderDownload(NativeDownloadModel model) {
        return model != null && isSpecialScene(model.adDownloadModel);
    }

    /** Whether the ad asks the market not to intercept its link. */
    public static boolean shouldIgnoreIntercept(DownloadEntry entry) {
        return entry instanceof DownloadInfo && ((DownloadInfo) entry).ignoreIntercept;
    }

    /** The click id in an ad's log extra (its "clickid"), or null. */
    public static String extractClickId(String logExtra) {
        if (TextUtils.isEmpty(logExtra)) {
            return null;
        }
        try {
            String clickId = new JSONObject(logExtra).optString("clickid");
            return TextUtils.isEmpty(clickId) ? null : clickId;
        } catch (Exception e) {
            return null;
        }
    }

    /** A compliance jump-back for a model without a tag: its events cannot be attributed. */
    public static void handleEmptyTag() {
        ErrorMonitor.reportDataError("handleJumpBackUrl tag is empty", false, true);
    }

    /** A download the user deleted: the model keeps the cancel extras and the cancel is reported. */
    public static void handleCancel(NativeDownloadModel model, com.ss.android.socialbase.paidownloader.model.DownloadInfo info,
                                    JSONObject extra, DownloadEntry entry) {
        if (model == null || info == null) {
            return;
        }
        model.cancelDownloadExtraJson = extra;
        EventReporter.reportEvent(model, "download_cancel", extra);
    }

    /** A joint-operation ad (the host may pass it extra settings on an action). */
    public static boolean isJointOperation(DownloadEntry entry) {
        return entry != null && AdDownloadSettings.match(entry).getInt("is_joint_operation", 0) == 1;
    }
}
