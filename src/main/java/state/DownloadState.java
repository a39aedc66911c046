/*
 * Holds the downloads' shared network state and runs a self-repeating sampling tick on its own
 * handler thread. refresh() rewrites the static network code from the active connection. Each
 * handled message 1 calls tick(), which stamps lastSampleTime and notifies every TickListener. It
 * then requeues itself a second later while activeCount is above zero.
 */
package state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.download.AppContext;

/**
 * The downloads' shared state: the network they run on (current: 0 none, 1 Wi-Fi, 2 mobile) and a
 * once-a-second sampling tick for the speed monitors while any task is active.
 */
public final class DownloadState {
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    private static final long TICK_MILLIS = 1000L;
    private static volatile DownloadState instance;

    public static volatile int current = NETWORK_NONE;
    /**
     * -1 until the first tick; after that, the wall-clock millis of the latest sample.
     */
    public static volatile long lastSampleTime = -1;

    /**
     * Copy-on-write, so listeners can be added or removed while tick() is iterating.
     */
    public final CopyOnWriteArrayList<TickListener> monitors = new CopyOnWriteArrayList<>();
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final Handler handler;

    private DownloadState() {
        HandlerThread thread = new HandlerThread("download-sampling");
        thread.start();
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    tick();
                    // Requeues only after ticking. When activeCount reaches 0, one last tick runs
                    // and the chain stops; while one task is active, ticks come about every 1000
                    // ms plus the listeners' run time.
                    if (activeCount.get() > 0) {
                        sendEmptyMessageDelayed(1, TICK_MILLIS);
                    }
                }
            }
        };
    }

    public static DownloadState getInstance() {
        if (instance == null) {
            synchronized (DownloadState.class) {
                // The second check under the lock keeps two racing threads from each building an
                // instance.
                if (instance == null) {
                    instance = new DownloadState();
                }
            }
        }
        return instance;
    }

    /** Reads the network the device is on now. */
    public static void refresh() {
        Context context = AppContext.getContext();
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // A missing context, manager or connected network all count as NETWORK_NONE.
        if (network == null || !network.isConnected()) {
            current = NETWORK_NONE;
        } else if (network.getType() == ConnectivityManager.TYPE_WIFI) {
            current = NETWORK_WIFI;
        } else {
            current = NETWORK_MOBILE;
        }
    }

    /** The last sample when no task is active any more. */
    public void finishSampling() {
        // Runs on the caller's thread rather than the sampling thread, so listeners can be called
        // from both.
        tick();
    }

    private void tick() {
        lastSampleTime = System.currentTimeMillis();
        for (TickListener listener : monitors) {
            listener.onTick();
        }
    }

    public interface TickListener {
        void onTick();
    }
}
