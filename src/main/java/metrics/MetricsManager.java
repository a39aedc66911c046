package metrics;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

import settings.ConfigCenter;

/** Remembers which app-link clicks were reported, so each ad and extra is reported once. */
public final class MetricsManager {
    private static final MetricsManager INSTANCE = new MetricsManager();
    private final Set<String> tracked = new HashSet<>();

    public static MetricsManager getInstance() {
        return INSTANCE;
    }

    /** De-duplicated click reports are on when click_event_switch is 1. */
    public static boolean isEnabled() {
        return ConfigCenter.global().getInt("click_event_switch", 0) == 1;
    }

    /** Whether this click was reported before; the first call records it. */
    public synchronized boolean isTracked(long id, JSONObject extra) {
        return !tracked.add(id + "|" + extra);
    }
}
