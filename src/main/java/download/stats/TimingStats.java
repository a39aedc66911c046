/*
 * Records millisecond timestamps for successive stages of a download call and reports them either
 * as raw values or as the gap between each stage and the one before it. Both reports end with the
 * current System.currentTimeMillis, so the stored fields must come from that same clock. Two calls
 * also give different after_on_finish values.
 */
package download.stats;

import org.json.JSONObject;

public final class TimingStats {
    /**
     * Fields default to 0, and the duration report treats 0 as unset only for the first two gaps.
     */
    public long callDownloadTime;
    public long buildDownloadInfoTime;
    public long tryDownloadTime;
    public long doDownloadTime;
    public long threadExecuteTime;
    public long beforeThreadExecuteTime;
    public long beforeOnPrepareTime;
    public long afterOnPrepareTime;
    public long beforeOnStartTime;
    public long afterOnStartTime;
    public long beforeOnFinishTime;

    public final JSONObject toDurationJson() {
        JSONObject json = new JSONObject();
        try {
            // Only the first two gaps check for an unset start. For example, call 1000, build 1030
            // and try 1050 give build_download_info 30 and try_download 20, while a call time of 0
            // forces 0. Later gaps subtract as they stand, so an unset stage gives a negative
            // value, or, for after_on_finish, the whole current clock value.
            json.put("build_download_info", this.callDownloadTime > 0 ? (this.buildDownloadInfoTime - this.callDownloadTime) : 0);
            json.put("try_download", this.buildDownloadInfoTime > 0 ? (this.tryDownloadTime - this.buildDownloadInfoTime) : 0);
            json.put("do_download", (this.doDownloadTime - this.tryDownloadTime));
            json.put("before_thread_execute", (this.beforeThreadExecuteTime - this.doDownloadTime));
            json.put("thread_execute", (this.threadExecuteTime - this.beforeThreadExecuteTime));
            json.put("before_on_prepare", (this.beforeOnPrepareTime - this.threadExecuteTime));
            json.put("after_on_prepare", (this.afterOnPrepareTime - this.beforeOnPrepareTime));
            json.put("before_on_start", (this.beforeOnStartTime - this.afterOnPrepareTime));
            json.put("after_on_start", (this.afterOnStartTime - this.beforeOnStartTime));
            json.put("before_on_finish", (this.beforeOnFinishTime - this.afterOnStartTime));
            json.put("after_on_finish", (System.currentTimeMillis() - this.beforeOnFinishTime));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }

    public final JSONObject toTimestampJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("call_download", this.callDownloadTime);
            json.put("build_download_info", this.buildDownloadInfoTime);
            json.put("try_download", this.tryDownloadTime);
            json.put("do_download", this.doDownloadTime);
            json.put("before_thread_execute", this.beforeThreadExecuteTime);
            json.put("thread_execute", this.threadExecuteTime);
            json.put("before_on_prepare", this.beforeOnPrepareTime);
            json.put("after_on_prepare", this.afterOnPrepareTime);
            json.put("before_on_start", this.beforeOnStartTime);
            json.put("after_on_start", this.afterOnStartTime);
            json.put("before_on_finish", this.beforeOnFinishTime);
            json.put("after_on_finish", System.currentTimeMillis());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return json;
    }
}
