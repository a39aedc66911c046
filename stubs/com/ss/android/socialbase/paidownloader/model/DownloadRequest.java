// Stand-in for the downloader library's (not served) task wrapper (obfuscated k.a_2 in the tree):
// the record to download, who listens, and the timing and thread-pool stats of its run.
package com.ss.android.socialbase.paidownloader.model;

import com.ss.android.socialbase.paidownloader.depend.IDownloadListener;

import download.stats.ThreadPoolStats;
import download.stats.TimingStats;

public final class DownloadRequest {
    public final DownloadInfo info;
    public final IDownloadListener listener;
    public final TimingStats timingStats = new TimingStats();
    public final ThreadPoolStats poolStats = new ThreadPoolStats();

    public DownloadRequest(DownloadInfo info, IDownloadListener listener) {
        this.info = info;
        this.listener = listener;
    }

    public int getId() {
        return info.getId();
    }
}
