/*
 * Downloads a URL into a file named by the key inside a fixed directory, using the platform
 * DownloadManager. The download id is mapped to the key in pendingFiles. init registers a receiver
 * for the download-complete broadcast. When a tracked download ends and the platform reports
 * success, the receiver sends state 5 and the full file path to the listener. destroy unregisters
 * that receiver.
 */
package com.alralin.video.vod.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Message;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import callback.DownloadListener;

public final class SystemDownloader extends AbstractDownloader {
    public BroadcastReceiver receiver;
    public DownloadListener listener;
    /**
     * Maps download id to key, which is also the file name. An entry is removed when its
     * completion broadcast arrives, if a listener is set at that time.
     */
    public final ConcurrentHashMap<Long, String> pendingFiles;
    public final Context context;
    public final String directory;

    public SystemDownloader(Context context, String directory) {
        this.listener = null;
        this.pendingFiles = new ConcurrentHashMap<Long, String>();
        this.context = context;
        this.directory = directory;
    }

    @Override
    public final void destroy() {
        this.context.unregisterReceiver(this.receiver);
    }

    @Override
    public final void handleMsg(final Message message) {
    }

    @Override
    public final void init() {
        this.receiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(final Context context, final Intent intent) {
                final long downloadId = intent.getLongExtra("extra_download_id", -1L);
                // Ids that are not tracked are ignored. With no listener, the entry is kept.
                if (SystemDownloader.this.listener != null && SystemDownloader.this.pendingFiles.containsKey(downloadId)) {
                    final String fileName = SystemDownloader.this.pendingFiles.remove(downloadId);
                    // A download that did not succeed is dropped without any callback.
                    if (fileName != null && SystemDownloader.this.isSuccessful(downloadId)) {
                        // For example, directory "/data/v" and key "ep1" give the path
                        // "/data/v/ep1".
                        SystemDownloader.this.listener.downloaderStateChanged(fileName, 5, SystemDownloader.this.directory + "/" + fileName);
                    }
                }
            }
        };
        this.context.registerReceiver(this.receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
    }

    @Override
    public final void setListener(final DownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    private boolean isSuccessful(final long id) {
        final DownloadManager downloadManager = (DownloadManager) this.context.getSystemService("download");
        if (downloadManager == null) {
            return false;
        }
        final Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
        if (cursor == null) {
            return false;
        }
        try {
            // Returns false when the query finds no row or the status is not successful. The
            // finally block closes the cursor in every case.
            return cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void startUrlTask(final String url, final String key) {
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Any old file with this name is deleted first, so the download lands at exactly
        // directory/key.
        final File file = new File(this.directory, key);
        if (file.exists()) {
            file.delete();
        }
        request.setTitle("Downloading Video for " + key).setDestinationUri(Uri.fromFile(file));
        final DownloadManager downloadManager = (DownloadManager) this.context.getSystemService("download");
        if (downloadManager != null) {
            // Without a DownloadManager service, the request is not enqueued and nothing is
            // tracked.
            this.pendingFiles.put(downloadManager.enqueue(request), key);
        }
    }
}
