package app.download2;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Collections;

import com.ss.android.socialbase.paidownloader.depend.IDownloadListener;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.exception.BaseException;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import ad.download.settings.SdkLogger;
import app.download.model.NativeDownloadModel;
import app.ad.download2.DownloadRegistry;
import app.result.DownloadResult;
import download.api.DownloadTaskListener;

/**
 * The download step of one ad handler: hands the ad's download to the engine and tells the
 * handler's listeners it started.
 */
public final class DownloadHelper {
    public final DownloadTask host;
    /** The model of the download being started. */
    public NativeDownloadModel nativeModel;
    /** How many downloads this helper handed to the engine. */
    public int startCount;

    public DownloadHelper(DownloadTask host) {
        this.host = host;
    }

    /**
     * Starts the ad's download: the engine fetches the handler's download URL and reports its
     * states to the listener.
     */
    public void startDownload(Context context, DownloadTaskListener listener) {
        if (host.downloadModel == null) {
            return;
        }
        nativeModel = host.checker.model;
        String url = host.downloadModel.getDownloadUrl();
        SdkLogger.reportError("z", "startDownload", "start download url:" + url);
        startCount++;
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        info.backupUrls = Collections.singletonList(url);
        info.packageName = host.downloadModel.getPackageName();
        info.name = fileName(url);
        info.savePath = saveFolder(context).getPath();
        int downloadId = Downloader.getInstance().download(info, new EngineListener(host, listener));
        host.downloadInfo = Downloader.getInstance().getDownloadInfo(downloadId);
        if (nativeModel != null) {
            nativeModel.downloadId = downloadId;
            // With the task queue on, a queueable task takes its place in the downloading list
            // (which may send the oldest one there to wait).
            if (DownloadTask.isQueued(nativeModel)) {
                nativeModel.adDownloadModel.queueTime = System.currentTimeMillis();
                DownloadTaskQueue.handleDownloadStart(nativeModel);
            }
            // the record (with its engine id and queue time) is kept for a restart
            DownloadRegistry.InstanceHolder.INSTANCE.addEntry(nativeModel);
        }
        notifyDownloadStarted();
    }

    /** The file's name: the ad's, else the last part of the URL's path. */
    private String fileName(String url) {
        String name = host.downloadModel.getFileName();
        if (TextUtils.isEmpty(name)) {
            name = Uri.parse(url).getLastPathSegment();
        }
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    /** The app's download folder. */
    private static File saveFolder(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return folder != null ? folder : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
    }

    /** Hands the engine's states of this download to the handler's listener, on the main thread. */
    static final class EngineListener implements IDownloadListener {
        private final DownloadTask host;
        private final DownloadTaskListener listener;

        EngineListener(DownloadTask host, DownloadTaskListener listener) {
            this.host = host;
            this.listener = listener;
        }

        @Override
        public void onStart(DownloadInfo info) {
        }

        @Override
        public void onProgress(DownloadInfo info) {
        }

        @Override
        public void onPause(DownloadInfo info) {
            host.handler.post(listener::onDownloadPaused);
        }

        @Override
        public void onSuccessed(DownloadInfo info) {
            host.handler.post(listener::onDownloadFinished);
        }

        @Override
        public void onFailed(DownloadInfo info, BaseException e) {
            DownloadResult result = new DownloadResult();
            result.setDownloadInfo(info);
            result.setCode(e != null ? e.getErrorCode() : 0);
            host.handler.post(() -> listener.onDownloadError(result));
        }

        @Override
        public void onCanceled(DownloadInfo info) {
            host.handler.post(listener::onDownloadCancelled);
        }
    }

    /** Every listener of the handler hears that the download started. */
    public void notifyDownloadStarted() {
        if (host.statusListener != null && host.downloadModel != null) {
            host.statusListener.onDownloadStart(host.downloadModel);
        }
    }
}
