/*
 * Collects request timing and outcomes for a chunked download, both per URL and summed per list
 * (primary or backup), for the report that runWorkers builds. The caller opens a request by
 * raising active counts and setting start times when none is running. recordError and
 * onChunkFinished close it, adding the elapsed time and the given bytes. Callers hold this
 * object's monitor around both halves.
 */
package app.rennodor;

import android.text.TextUtils;

import java.net.HttpURLConnection;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class ProgressStats {
    public final com.ss.android.socialbase.paidownloader.model.DownloadInfo taskInfo;
    public long pcdnStartTime;
    public long cdnStartTime;
    public int pcdnActive = 0;
    public int cdnActive = 0;
    public final int retryLimit;
    public long pcdnSize;
    public long cdnSize;
    public long pcdnDuration;
    public long cdnDuration;
    public final LinkedHashMap<String, UrlStat> urlStats = new LinkedHashMap<>();

    public ProgressStats(int retryLimit, com.ss.android.socialbase.paidownloader.model.DownloadInfo taskInfo) {
        super();
        this.taskInfo = taskInfo;
        // Clears any report left on the task info by an earlier run.
        this.taskInfo.pcdnReport = null;
        this.retryLimit = retryLimit;
    }

    public final void recordError(long now, String url, HttpURLConnection response, Throwable error, boolean stopped, long bytes) {
        // The caller must have created the url's entry first, since the code reads its fields
        // without a null check.
        final LinkedHashMap<String, UrlStat> stats = this.urlStats;
        UrlStat s = stats.get(url);
        if (s.connectionInfo == 0 && response != null) {
            s.connectionInfo = 4;
            if (!TextUtils.isEmpty("")) {
                try {
                    final JSONObject json = new JSONObject("");
                    s.connectionInfo = json.optJSONObject("response").optInt("connection_info");
                    s.ttfb = json.optJSONObject("timing").optJSONObject("detailed_duration").optInt("ttfb");
                } catch (Throwable t) { t.printStackTrace(); }
            }
        }
        // An error is stored only when the worker was not stopped, as its BaseException code or
        // else 1000. Otherwise the HTTP status of a given response is stored with an empty
        // message.
        if (error != null && !stopped) {
            if (error instanceof com.ss.android.socialbase.paidownloader.exception.BaseException) {
                s.code = ((com.ss.android.socialbase.paidownloader.exception.BaseException)error).getErrorCode();
            } else {
                s.code = 1000;
            }
            s.message = error.toString();
        } else if (response != null) {
            try {
                s.code = response.getResponseCode();
                s.message = "";
            } catch (Throwable t) { t.printStackTrace(); }
        }
        // Worked timing: requests start at 100 and 150, so startTime stays 100. The first ends at
        // 300, adding 200 and moving startTime to 300. The second ends at 400, adding 100 and
        // resetting startTime to 0. Duration is 300, the span during which any request was active.
        final int active = --s.activeCount;
        s.duration += now - s.startTime;
        if (active == 0) s.startTime = 0;
        else s.startTime = now;
        s.size += bytes;
        stats.put(url, s);
    }

    /**
     * Same span bookkeeping as recordError, applied to the primary or the backup totals depending
     * on the flag.
     */
    public final void onChunkFinished(long now, long bytes, boolean primary) {
        if (primary) {
            int active = --this.pcdnActive;
            this.pcdnSize += bytes;
            this.pcdnDuration += now - this.pcdnStartTime;
            if (active == 0) this.pcdnStartTime = 0;
            else this.pcdnStartTime = now;
        } else {
            int active = --this.cdnActive;
            this.cdnSize += bytes;
            this.cdnDuration += now - this.cdnStartTime;
            if (active == 0) this.cdnStartTime = 0;
            else this.cdnStartTime = now;
        }
    }

    /**
     * One URL's record: last result code and message, total bytes and active time, plus the
     * open-request count and the start of the current active span.
     */
    public final class UrlStat {
        public boolean isPcdn;
        public int code;
        public String message;
        public long size;
        public long duration;
        public int connectionInfo;
        public int ttfb;
        public int activeCount;
        public long startTime;
    }
}
