// Stand-in for the monitoring SDK (com.bytedance.framwork.core.sdkmonitor, "Slardar"), which no
// registry here serves: one monitor per app id that queues events until it is initialised, then
// keeps every reported event in memory (there is no monitoring server).
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public final class SDKMonitor {
    /** Set once the init task has run; events before that wait in pending. */
    public volatile boolean ready;
    /** Set when initialisation was scheduled. */
    public volatile boolean initStarted;
    public final LinkedList<String> defaultList = new LinkedList<>();
    public final LinkedList<String> secondaryList = new LinkedList<>();
    public final EventQueue pending = new EventQueue();
    public final List<Event> reported = new ArrayList<>();
    public JSONObject header;

    public synchronized void report(Event event) {
        reported.add(event);
    }

    /** Hears the end of initialisation. */
    public interface InitCallback {
        void onInitSuccess();

        void onInitFail();
    }

    public static final class Event {
        public final String serviceName;
        public final int status;
        public final JSONObject logData;
        public final JSONObject extra;
        public final JSONObject extraLog;
        public final long time;

        public Event(String serviceName, int status, JSONObject logData, JSONObject extra, JSONObject extraLog, long time) {
            this.serviceName = serviceName;
            this.status = status;
            this.logData = logData;
            this.extra = extra;
            this.extraLog = extraLog;
            this.time = time;
        }
    }

    public static final class EventQueue {
        private final List<Event> events = new ArrayList<>();

        public synchronized void add(Event event) {
            events.add(event);
        }

        synchronized List<Event> drain() {
            List<Event> all = new ArrayList<>(events);
            events.clear();
            return all;
        }
    }

    /** Reports one event on a worker thread. */
    public static final class ReportTask implements Runnable {
        private final SDKMonitor monitor;
        private final Event event;

        public ReportTask(SDKMonitor monitor, String serviceName, int status, JSONObject logData, JSONObject extra,
                JSONObject extraLog, long time) {
            this.monitor = monitor;
            this.event = new Event(serviceName, status, logData, extra, extraLog, time);
        }

        @Override
        public void run() {
            monitor.report(event);
        }
    }

    /** Takes the header, marks the monitor ready and reports what was queued. */
    public static final class InitTask implements Runnable {
        private final SDKMonitor monitor;
        private final JSONObject header;
        private final InitCallback callback;

        public InitTask(SDKMonitor monitor, Context context, JSONObject header, InitCallback callback) {
            this.monitor = monitor;
            this.header = header;
            this.callback = callback;
        }

        @Override
        public void run() {
            monitor.header = header;
            monitor.ready = true;
            for (Event event : monitor.pending.drain()) {
                monitor.report(event);
            }
            if (callback != null) {
                callback.onInitSuccess();
            }
        }
    }
}
