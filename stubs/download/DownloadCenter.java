// Stand-in for the video engine's downloader (TTVideoEngine's Downloader, renamed download.* in the app's
// VOD code), which no registry serves: only the members the VOD layer calls. It keeps its tasks in
// memory; nothing is downloaded here.
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** The engine's downloader: its tasks, and the load of the saved ones (none here). */
public final class DownloadCenter {
    public static final DownloadCenter instance = new DownloadCenter();

    public final ArrayList<DownloadTaskBase> tasks = new ArrayList<>();
    public final ArrayList<Long> taskIds = new ArrayList<>();
    public long taskCounter;
    public boolean tasksLoaded;
    public boolean loading;
    public DownloadLoadListener loadListener;
    public Context context;
    public DownloadScheduler scheduler;
    public final Dispatcher dispatcher = new Dispatcher(this);

    public void onTaskAdded(DownloadTaskBase task) {
    }

    /** Message 10: load the saved tasks; there are none, so loading ends at once. */
    public static final class Dispatcher {
        public final Object target;
        public final Handler handler;

        Dispatcher(DownloadCenter center) {
            this.target = center;
            this.handler = new Handler(Looper.getMainLooper(), msg -> {
                if (msg.what != 10) return false;
                center.loading = false;
                center.tasksLoaded = true;
                if (center.loadListener != null) center.loadListener.onAllTasksLoaded();
                return true;
            });
        }
    }
}
