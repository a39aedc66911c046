/*
 * Restores the day-scoped records stored in the "sp_download_retain" preferences into the owning
 * DownloadRetainManager, then sets pushReady and notifies the callback. Each record is a pair of
 * keys: an update-time string and a download id. A record counts only when its stored time equals
 * today's start-of-day millis as a string. In that case the id is resolved through Downloader into
 * pendingResumeInfo for the first record, or into pendingInstallInfo for the non-subjective
 * record.
 */
package app.download2;

import ad.download.settings.DownloadUtils;
import android.content.SharedPreferences;
import android.text.TextUtils;

import ad.download.settings.SdkLogger;
import app.ad.download2.DownloadEventStore;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;

/** Restores today's retain records from preferences, then notifies the callback. */
public final class DeferredPostTask implements Runnable {
    public final DownloadRetainManager owner;
    public final DownloadRetainManager.RetainCallback callback;

    public DeferredPostTask(DownloadRetainManager owner, DownloadRetainManager.RetainCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        String todayTime = String.valueOf(DownloadUtils.getTodayStartMillis());
        if (TextUtils.isEmpty(todayTime)) {
            return;
        }
        SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "正式开始恢复天维度频控策略的记录");
        SharedPreferences prefs = DownloadEventStore.openPrefs("sp_download_retain");
        // A missing key yields "0", which never equals today's start millis, so that record is
        // skipped.
        String unfinishedTime = prefs.getString("unfinished_pushed_update_time", "0");
        SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "主观未下载完成任务时间记录:" + unfinishedTime);
        if (todayTime.equals(unfinishedTime)) {
            // parseInt throws on a non-numeric stored id. Nothing here catches it, so the rest of
            // run, including pushReady and onComplete, would be skipped.
            int dlId = Integer.parseInt(prefs.getString("uninstalled_pushed_id", "0"));
            // An id of 0 is only logged; the lookup below still runs with it.
            if (dlId == 0) {
                SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "主观暂停,恢复数据,downloadId为0");
            }
            DownloadRetainManager manager = owner;
            // A null lookup is only logged, and it still overwrites any previous value of the
            // field with null.
            manager.pendingResumeInfo = Downloader.getInstance().getDownloadInfo(dlId);
            if (owner.pendingResumeInfo == null) {
                SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "主观暂停,恢复数据,用downloadId:" + dlId + "获取downloadInfo为空");
            } else {
                SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "主观暂停，为unfinishedModelPushedInToday注入了DownloadInfo信息");
            }
        }
        String nonSubjectiveTime = prefs.getString("unfinished_non_subjective_unfinished_pushed_update_time", "0");
        SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "非主观未下载完成任务时间记录" + nonSubjectiveTime);
        if (todayTime.equals(nonSubjectiveTime)) {
            int dlId = Integer.parseInt(prefs.getString("unfinished_non_subjective_unfinished_pushed_id", "0"));
            if (dlId == 0) {
                SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "非主观暂停,恢复数据,downloadId为0");
            }
            DownloadRetainManager manager = owner;
            manager.pendingInstallInfo = Downloader.getInstance().getDownloadInfo(dlId);
            if (owner.pendingInstallInfo == null) {
                SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "非主观暂停,恢复数据,用downloadId:" + dlId + "获取downloadInfo为空");
            } else {
                SdkLogger.reportError("w0", "recoverUnFinishedRetainRecord", "非主观暂停，为nonSubjectiveUnfinishedModelPushedInToday注入了DownloadInfo信息");
            }
        }
        String popupTime = prefs.getString("unfinished_pop_up_update_time", "0");
        if (todayTime.equals(popupTime)) {
            int dlId = Integer.parseInt(prefs.getString("unfinished_pop_up_id", "0"));
            DownloadRetainManager manager = owner;
            Downloader.getInstance().getDownloadInfo(dlId);
            manager.getClass();
        }
        // pushReady is set before onComplete so the callback observes the restored state.
        owner.pushReady = true;
        callback.onComplete();
    }
}
