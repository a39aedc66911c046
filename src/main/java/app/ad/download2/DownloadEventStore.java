/*
 * Persists ad download entries in a private preferences file. Each entry is stored under its
 * decimal model id, with its JSON as the value. Saves are queued on the shared task executor as a
 * SaveEntriesTask, so writes happen off the caller's thread. loadAll reads the whole file back
 * into an id-keyed map for CacheLoader. openPrefs is a separate helper that opens any named
 * preferences file, preferring device-protected storage.
 */
package app.ad.download2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import app.download.AppContext;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 管理持久化广告模型
 */
public final class DownloadEventStore {

    public static final class StoreHolder {
        public static final DownloadEventStore INSTANCE = new DownloadEventStore();
    }

    /**
     * 批量保存广告缓存
     * @param entries ArrayList<NativeDownloadModel>
     */
    private synchronized void batchSave(final ArrayList<NativeDownloadModel> entries) {
        // An empty batch schedules no task. The list passed in is handed to the task without a
        // copy, so callers should not change it afterwards.
        if (!entries.isEmpty()) {
            AppContext.TaskExecutor.INSTANCE.execute(new SaveEntriesTask(this, entries), true);
        }
    }

    /**
     * 打开指定名称的 SharedPreferences，设备加密存储可用时迁移过去
     * @param name 名称
     * @return SharedPreferences
     */
    public static SharedPreferences openPrefs(String name) {
        Context context = DownloadGlobals.getAppContext();
        // Only above API 24, and only when the app context is itself device-protected, are the
        // named preferences moved into that storage before opening. The device-protected context
        // is used even when the move reports false.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (context.isDeviceProtectedStorage()) {
                Context deviceContext = context.createDeviceProtectedStorageContext();
                if (!deviceContext.moveSharedPreferencesFrom(context, name)) {
                }
                context = deviceContext;
            }
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 存储一个广告缓存实体
     * @param entry NativeDownloadModel
     */
    public final void saveEntry(NativeDownloadModel entry) {
        ArrayList<NativeDownloadModel> entries = new ArrayList<>();
        entries.add(entry);
        batchSave(entries);
    }

    /**
     * 缓存中取到所有广告缓存实体
     * @return ConcurrentHashMap<Long, NativeDownloadModel>
     */
    @NonNull
    public static ConcurrentHashMap<Long, NativeDownloadModel> loadAll() {
        ConcurrentHashMap<Long, NativeDownloadModel> entries = new ConcurrentHashMap<>();
        // Reads the same file that SaveEntriesTask and RemoveKeysTask write.
        SharedPreferences sp = DownloadGlobals.getAppContext().getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE);
        Map<String, ?> all = sp.getAll();
        if (all == null) {
            return entries;
        }
        Set<? extends Map.Entry<String, ?>> set = all.entrySet();
        for (Map.Entry<String, ?> entry : set) {
            // Null values are skipped before parsing.
            if (entry.getValue() == null) {
                continue;
            }
            try {
                // A key that is not a decimal number throws NumberFormatException, and an
                // unparsable value throws when its JSON is read. Either is caught below, and that
                // entry alone is dropped. For example, key "42" with a valid JSON value becomes
                // map entry 42, while keys "0" or "-1" parse but are not added.
                long id = Long.valueOf(entry.getKey());
                NativeDownloadModel taskModel = NativeDownloadModel.fromJson(new JSONObject(String.valueOf(entry.getValue())));
                if (id > 0) {
                    entries.put(id, taskModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return entries;
    }
}
