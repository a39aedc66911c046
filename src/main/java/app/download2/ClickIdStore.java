package app.download2;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import app.download.AppContext;
import app.download.model.NativeDownloadModel;

/**
 * Keeps the pending install-correct entries in a concurrent map and persists
 * them as JSON.
 */
public final class ClickIdStore {

    /** Map used to persist key: adId and value: installEventTimeStamp. */
    public final ConcurrentHashMap<String, String> clickIdMap = new ConcurrentHashMap<>();

    /**
     * Removes the model's entry and persists the remaining map.
     */
    public final void removeAndPersist(NativeDownloadModel model) {
        String key = String.valueOf(model.adDownloadModel.id);
        // The map is persisted below even when nothing was removed.
        if (!clickIdMap.isEmpty() && clickIdMap.containsKey(key)) {
            clickIdMap.remove(key);
        }
        // The JSON is built on the calling thread; the executor task then replaces the whole
        // stored value with it.
        String jsonString = new JSONObject(clickIdMap).toString();
        AppContext.TaskExecutor.INSTANCE.execute(new InstallTimestampWriter(jsonString));
    }

    /**
     * Holder class gives a lazily created singleton through class initialization.
     */
    public static final class InstanceHolder {
        public static final ClickIdStore INSTANCE = new ClickIdStore();
    }
}
