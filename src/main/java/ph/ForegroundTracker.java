/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and tells
 * registered listeners when that changes. Once init registers the callbacks, a started or resumed
 * activity is recorded by hash code in activeActivityId, and the first one recorded while it is 0
 * moves foregroundState to 1. When the recorded activity stops, the id resets to 0, the state
 * becomes 0 and listeners hear onBackground. foregroundState is -1 until a transition happens;
 * until then refreshForegroundState asks ActivityManager instead. The listener list is shared with
 * other threads and guarded by its own monitor.
 */
package ph;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Track the foreground/background state of Application
 */

public final class ForegroundTracker {

    /**
     * Holds the shared tracker; the JVM creates it when this holder class is first initialized,
     * which makes creation lazy and thread-safe.
     */
    public static final class SingletonHolder {
        public static final ForegroundTracker instance = new ForegroundTracker();
    }

    public interface ForegroundListener {
        void onForeground();
        void onBackground();
    }

    public Application application;
    /**
     * Raw list that also serves as the lock for every read and write of the listeners.
     */
    public final ArrayList listeners = new ArrayList<ForegroundListener>();
    /**
     * True from an activity's pause until the next start, resume or stop.
     */
    public volatile boolean paused = false;
    /**
     * -1 means unknown, 1 foreground and 0 background.
     */
    public volatile int foregroundState = -1;
    /**
     * Hash code of the activity counted as current; 0 means none is recorded, which is what marks
     * the next start or resume as entering the foreground.
     */
    public int activeActivityId;

    public final Application.ActivityLifecycleCallbacks callbacks =
            new Application.ActivityLifecycleCallbacks() {
                public final void onActivityCreated(Activity activity, Bundle bundle) {
                }

                public final void onActivityDestroyed(Activity activity) {
                }

                public final void onActivityPaused(Activity activity) {
                    paused = true;
                    // Records the paused activity only when none is recorded, so a later stop of
                    // that same activity can still report the background.
                    if(activeActivityId == 0 && activity != null) {
                        activeActivityId = activity.hashCode();
                    }
                }

                public final void onActivityResumed(Activity activity) {
                    // Listeners fire only on the change from no recorded activity; when activity A
                    // starts and then resumes, only the start notifies.
                    boolean becomeForeground = (activeActivityId == 0);
                    paused = false;
                    activeActivityId = (activity != null) ? activity.hashCode() : activeActivityId;
                    if(becomeForeground) {
                        foregroundState = 1;
                        Object[] listenerArr = null;
                        // Copies the listeners under the lock and calls them outside it, so a
                        // listener may add or remove listeners without a concurrent modification
                        // or holding the lock.
                        synchronized (listeners) {
                            if (listeners.size() > 0) {
                                listenerArr = listeners.toArray();
                            }
                        }
                        if(listenerArr != null) {
                            for (Object o: listenerArr)
                                ((ForegroundListener)o).onForeground();
                        }
                    }
                }

                public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                }

                public final void onActivityStarted(Activity activity) {
                    boolean becomeForeground = (activeActivityId == 0);
                    activeActivityId = (activity != null) ? activity.hashCode() : activeActivityId;
                    paused = false;
                    if(becomeForeground) {
                        foregroundState = 1;
                        Object[] listenerArr = null;
                        synchronized (listeners) {
                            if (listeners.size() > 0) {
                                listenerArr = listeners.toArray();
                            }
                        }
                        if(listenerArr != null) {
                            for (Object o: listenerArr)
                                ((ForegroundListener)o).onForeground();
                        }
                    }
                }

                public final void onActivityStopped(Activity activity) {
                    // Only the stop of the recorded activity counts; when A opens B, B's start
                    // records B, so A's later stop is ignored and no background event fires.
                    if(activity != null && activity.hashCode() == activeActivityId) {
                        activeActivityId = 0;
                        foregroundState = 0;
                        Object[] listenerArr = null;
                        synchronized (listeners) {
                            if (listeners.size() > 0) {
                                listenerArr = listeners.toArray();
                            }
                        }
                        if(listenerArr != null) {
                            for (Object o : listenerArr)
                                ((ForegroundListener) o).onBackground();
                        }
                    }
                    paused = false;
                }
            };

    public final void init(Context context) {
        // Quick check without the lock; any context that is not the Application itself is ignored,
        // so callers must pass the application context.
        if (this.application != null || !(context instanceof Application)) {
            return;
        }
        synchronized (this) {
            // Checks again under the lock so that two racing callers register the callbacks just
            // once.
            if (this.application != null) {
                return;
            }else {
                this.application = (Application) context;
                this.application.registerActivityLifecycleCallbacks(this.callbacks);
            }
        }
    }

    public final void addListener(ForegroundListener foregroundListener) {
        if (foregroundListener != null) {
            synchronized (listeners) {
                if (!this.listeners.contains(foregroundListener)) {
                    this.listeners.add(foregroundListener);
                }
            }
        }
    }

    public final void removeListener(ForegroundListener foregroundListener) {
        synchronized (listeners) {
            this.listeners.remove(foregroundListener);
        }
    }

    public final boolean isForeground() {
        // Foreground only when the state is 1; an unknown state is resolved first.
        return refreshForegroundState() == 1;
    }

    public final int refreshForegroundState() {
        int onForeground = foregroundState;
        // Asks the system only while no lifecycle transition has set the state.
        if (onForeground == -1) {
            try {
                // Starts at 0, so a missing application or a failing query yields background; with
                // no application the call returns 0.
                onForeground = 0;
                Context ctx = this.application;
                if (ctx != null) {
                    ActivityManager activityManager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                    String pkg = ctx.getPackageName();
                    List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
                    if (processes != null && !processes.isEmpty()) {
                        for(ActivityManager.RunningAppProcessInfo p: processes) {
                            if(p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                                // Matches the process whose name equals the package name, so only
                                // a process with that name can mark the app as foreground.
                                if(TextUtils.equals(p.processName,pkg)) {
                                    onForeground = 1;
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
            // Stores the result, so later calls use it without asking the system again.
            this.foregroundState = onForeground;
        }
        return onForeground;
    }
}
