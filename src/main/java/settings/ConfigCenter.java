package settings;

import org.json.JSONArray;
import org.json.JSONObject;

import app.download2.ServiceLocator;

/**
 * Read access to one settings object (also config./configuration./download.settings.ConfigCenter).
 * AdDownloadSettings hands these out for a task.
 */
public final class ConfigCenter {
    public static final ConfigCenter EMPTY = new ConfigCenter(new JSONObject());

    public final JSONObject json;

    private ConfigCenter(JSONObject json) {
        this.json = json;
    }

    /** A null object reads as empty. */
    public static ConfigCenter of(JSONObject json) {
        return json == null ? EMPTY : new ConfigCenter(json);
    }

    /**
     * The settings of the download task with this id: the given object, else the host's global
     * download settings.
     */
    public static ConfigCenter ofCode(int downloadId, JSONObject taskSettings) {
        if (taskSettings != null) {
            return of(taskSettings);
        }
        SettingsProvider provider = ServiceLocator.get(SettingsProvider.class);
        return provider != null ? of(provider.getSettings()) : EMPTY;
    }

    public int getInt(String key, int defaultValue) {
        return json.optInt(key, defaultValue);
    }

    public JSONArray getArray(String key) {
        return json.optJSONArray(key);
    }

    /** The object under this key, or null. */
    public JSONObject getSettings(String key) {
        return json.optJSONObject(key);
    }

    /** The host's global download settings. */
    public static ConfigCenter global() {
        return ofCode(0, null);
    }

    public long getLong(long defaultValue, String key) {
        return json.optLong(key, defaultValue);
    }

    /** The string under key, "" when there is none. */
    public String getString(String key) {
        return json.optString(key);
    }
}
