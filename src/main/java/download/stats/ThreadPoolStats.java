/*
 * Captures ThreadPoolExecutor load figures into plain snapshots and renders a name-to-snapshot map
 * as nested JSON. Each instance holds two concurrent maps for callers to fill; snapshot and toJson
 * are static and read neither map.
 */
package download.stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public final class ThreadPoolStats {

    public final ConcurrentHashMap<String, PoolSnapshot> poolStats = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, PoolSnapshot> poolStatsBackup = new ConcurrentHashMap<>();

    public static final class PoolSnapshot{
        public int activeCount;
        public int corePoolSize;
        public int maximumPoolSize;
        public int queueSize;
    }

    /**
     * A null executor yields a snapshot of all zeros. The four reads are separate calls, so
     * together they are not one atomic view of the pool.
     */
    public static PoolSnapshot snapshot(ThreadPoolExecutor tpe) {
        PoolSnapshot snapshot = new PoolSnapshot();
        if(tpe != null) {
            snapshot.activeCount = tpe.getActiveCount();
            snapshot.corePoolSize = tpe.getCorePoolSize();
            snapshot.maximumPoolSize = tpe.getMaximumPoolSize();
            snapshot.queueSize = tpe.getQueue().size();
        }
        return snapshot;
    }

    /**
     * Each map key becomes a property holding active, core, max and queue; for example, "io" with
     * 2, 4, 8 and 3 gives {"io":{"active":2,"core":4,"max":8,"queue":3}}. A JSONException from put
     * propagates through the throws clause.
     */
    public static JSONObject toJson(ConcurrentHashMap<String, PoolSnapshot> stats) throws Throwable{
        JSONObject json = new JSONObject();
        for(Map.Entry<String, PoolSnapshot> entry: stats.entrySet()) {
            PoolSnapshot snapshot = entry.getValue();
            JSONObject poolJson = new JSONObject();
            poolJson.put("active", snapshot.activeCount);
            poolJson.put("core", snapshot.corePoolSize);
            poolJson.put("max", snapshot.maximumPoolSize);
            poolJson.put("queue", snapshot.queueSize);
            json.put(entry.getKey(), poolJson);
        }
        return json;
    }

}
