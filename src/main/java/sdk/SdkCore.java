package sdk;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.framwork.core.monitor.env.EnvFactory;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import java.io.File;

import app.download.EventTracker;
import app.download2.DownloadInstanceHolder;
import tracker.MetricsCollector;
import tracker.TrackerConfig;

/**
 * The download library's core: the parts DownloadSdk wires at start (trackers, monitor
 * environment, the click interceptor chain, the downloader holder) and a plain URL download.
 */
public final class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();

    /** The one-time setup of DownloadSdk ran. */
    public static volatile boolean initialized;

    public TrackerConfig trackerConfig;
    public EnvFactory envFactory;
    public EventTracker eventTracker;
    public MetricsCollector metricsCollector;
    public app.link.InterceptorChain interceptorChain;
    public DownloadInstanceHolder downloaderHolder;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    /** Downloads the URL's file into the app's download folder through the engine. */
    public static int startDownloadTask(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return 0;
        }
        DownloadInfo info = new DownloadInfo();
        info.url = url;
        String name = Uri.parse(url).getLastPathSegment();
        info.name = TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        info.savePath = (folder != null ? folder : context.getFilesDir()).getPath();
        return Downloader.getInstance().download(info, null);
    }
}
