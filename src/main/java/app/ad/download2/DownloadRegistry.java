/*
 * Holds the in-memory state of ad downloads in concurrent maps keyed by model id. Three maps hold
 * what callers register: the ad model, its event config and its controller. downloadEntries holds
 * the combined NativeDownloadModel records, and is filled from storage by CacheLoader, which sets
 * loaded. mergeModel stores incoming models and, for a DownloadInfo with a known id, fills its
 * blank fields from the cached one. buildEntry combines the three per-id objects into a record;
 * addEntry and removeEntries then change downloadEntries and, through tasks on the shared
 * executor, the preferences file. The lookup methods scan these maps linearly and return the first
 * match, in the map's iteration order.
 */
package app.ad.download2;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.AppContext;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;
import ad.download.settings.DownloadUtils;
import app.download2.ServiceLocator;

import ad.download.settings.AdDownloadSettings;

import applink.AppLinkInfo;

import settings.SettingsProvider;

import download.json.JsonUtils;

import api.DownloadConfig;
import api.DownloadExtra;
import download.api.DownloadEntry;

import admodel.AdDownloadEventConfig;
import admodel.DownloadController;
import admodel.DownloadInfo;

import monitor.ErrorMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * 下载模型的聚合类
 */
public final class DownloadRegistry {

    /**
     * 是否已经从缓存中恢复
     */
    public volatile boolean loaded = false;

    /**
     * 广告模型
     */
    public final ConcurrentHashMap<Long, DownloadEntry> downloadModels = new ConcurrentHashMap<>();

    /**
     * 广告事件配置
     */
    public final ConcurrentHashMap<Long, DownloadExtra> downloadInfos = new ConcurrentHashMap<>();

    /**
     * 广告控制配置
     */
    public final ConcurrentHashMap<Long, DownloadConfig> downloadOptions = new ConcurrentHashMap<>();

    /**
     * 完整模型
     */
    public final ConcurrentHashMap<Long, NativeDownloadModel> downloadEntries = new ConcurrentHashMap<>();

    /**
     * 单例实例寄存器
     */
    public static final class InstanceHolder {
        /**
         * Holder-class singleton: the instance is created on first access to INSTANCE, which class
         * initialisation makes thread-safe.
         */
        public static final DownloadRegistry INSTANCE = new DownloadRegistry();
    }

    /**
     * 根据 id 获取下载模型
     * @param id 标识
     * @return DownloadEntry
     */
    public final DownloadEntry getModel(long id) {
        return downloadModels.get(id);
    }

    /**
     * 根据名称查找下载模型
     * @param name 名称
     * @return DownloadEntry
     */
    public final DownloadEntry findModelByName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (DownloadEntry model : downloadModels.values()) {
                // A null name on a stored model never matches, because equals is called on the
                // query string.
                if (model != null && name.equals(model.getName())) {
                    return model;
                }
            }
        }
        return null;
    }

    /**
     * 合并广告模型
     * @param mode 合并方式
     * @param model 新的模型
     */
    public final void mergeModel(int mode, DownloadEntry model) {
        if (model == null) {
            return;
        }
        // A model with a known id has its blanks filled from the cached one. Only DownloadInfo
        // is merged; other types replace the cached model as is.
        DownloadEntry last = downloadModels.get(model.getId());
        if (last != null) {
            Long id = model.getId();
            if (model instanceof DownloadInfo) {
                model = mergeBasicInfo(mode, (DownloadInfo) model, last);
            }
            // The merged model replaces the cached one. The cached object itself is not changed by
            // the merge.
            downloadModels.put(id, model);
        } else {
            downloadModels.put(model.getId(), model);
            // Only a model stored for the first time has its deep link's download URL set from the
            // model's own URL. On the merge path, mergeBasicInfo fills it instead.
            if (model.getDeepLink() != null) {
                model.getDeepLink().downloadUrl = model.getDownloadUrl();
            }
        }
    }

    /**
     * 移除缓存实体并从持久化存储中删除
     * @param models 要移除的实体
     */
    public final synchronized void removeEntries(ArrayList<NativeDownloadModel> models) {
        DownloadEventStore manager = DownloadEventStore.StoreHolder.INSTANCE;
        ArrayList<String> keys = null;
        // An empty list builds no keys and schedules no removal task. Null models are skipped when
        // collecting keys.
        if (!models.isEmpty()) {
            keys = new ArrayList<>();
            for(NativeDownloadModel model: models) {
                if(model != null) {
                    keys.add(String.valueOf(model.adDownloadModel.id));
                }
            }
        }
        if (keys != null && !keys.isEmpty()) {
            // Persisted removal runs later on the executor, but the in-memory entries go at once
            // below, so a lookup right after this call no longer finds them.
            AppContext.TaskExecutor.INSTANCE.execute(new RemoveKeysTask(manager, keys), true);
        }
        for (NativeDownloadModel model : models) {
            downloadEntries.remove(model.adDownloadModel.id);
        }
    }

    /**
     * 将旧模型中的信息合并到新模型中
     * @param mode 合并方式
     * @param model 新的模型
     * @param last 已缓存的模型
     * @return DownloadInfo
     */
    private DownloadInfo mergeBasicInfo(int mode, DownloadInfo model, DownloadEntry last) {
        try {
            // Each string field keeps the new value unless it is empty, in which case the cached
            // value is used. For example, new appName "" with cached "Foo" gives "Foo".
            model.downloadUrl = TextUtils.isEmpty(model.getDownloadUrl()) ? last.getDownloadUrl() : model.getDownloadUrl();
            model.appName = TextUtils.isEmpty(model.getAppName()) ? last.getAppName() : model.getAppName();
            model.appIcon = TextUtils.isEmpty(model.getAppIcon()) ? last.getAppIcon() : model.getAppIcon();
            // For model types 9 and 10, the extra JSON is merged from the cached and new objects
            // when the cached model passes isValidModel.
            if (DownloadUtils.isValidModel(last) && (model.getModelType() == 9 || model.getModelType() == 10)) {
                model.extra = JsonUtils.mergeJson(last.getExtra(), model.getExtra());
            }
            // The type is inherited only when the cached type is neither 9 nor 10 and the new type
            // is 0. For example, cached 3 with new 0 gives 3; cached 9 with new 0 stays 0.
            if (last.getModelType() != 9 && last.getModelType() != 10) {
                model.modelType = (model.getModelType() == 0 ? last.getModelType() : model.getModelType());
            }
            model.logExtra = TextUtils.isEmpty(model.getLogExtra()) ? last.getLogExtra() : model.getLogExtra();
            model.mimeType = TextUtils.isEmpty(model.getMimeType()) ? last.getMimeType() : model.getMimeType();
            // If either file name is empty, the non-empty one wins (the new one first) and the
            // name is marked as not automatic. So new "" with cached "a.apk" gives "a.apk" and
            // autoFileName false.
            if (TextUtils.isEmpty(model.getFileName()) || TextUtils.isEmpty(last.getFileName())) {
                model.fileName = TextUtils.isEmpty(model.getFileName()) ? last.getFileName() : model.getFileName();
                model.autoFileName = false;
            }
            // An automatic new name gives way to a cached DownloadInfo name that was set
            // explicitly.
            if (model.autoFileName && (last instanceof DownloadInfo) && !((DownloadInfo) last).autoFileName) {
                model.fileName = last.getFileName();
                model.autoFileName = false;
            }
            // Auto-install is never cleared by a merge: once the cached model has it, the result
            // keeps it.
            if (last.isAutoInstall()) {
                model.autoInstall = true;
            }
            // When the matched settings enable skipping and mode is 0, the cached extra replaces
            // the new extra outright. This also undoes the merge done for types 9 and 10 above.
            if (DownloadUtils.isValidModel(model)
                    && AdDownloadSettings.match(model).getInt("enable_skip_set_download_model", 0) == 1
                    && mode == 0
                    && last.getExtra() != null) {
                model.extra = last.getExtra();
            }
            AppLinkInfo deepLink = model.getDeepLink();
            AppLinkInfo lastDeepLink = last.getDeepLink();
            // Deep links are merged field by field: each empty web, open or download URL is taken
            // from the cached link. With no new link, the cached link object itself is reused.
            if (deepLink == null) {
                deepLink = lastDeepLink;
            } else if (lastDeepLink != null) {
                if (TextUtils.isEmpty(deepLink.webUrl)) {
                    deepLink.webUrl = lastDeepLink.webUrl;
                }
                if (TextUtils.isEmpty(deepLink.openUrl)) {
                    deepLink.openUrl = lastDeepLink.openUrl;
                }
                if (TextUtils.isEmpty(deepLink.downloadUrl)) {
                    deepLink.downloadUrl = lastDeepLink.downloadUrl;
                }
            }
            model.appLinkInfo = deepLink;
        } catch (Exception e) {
            // Any exception stops the merge part-way. The model is still returned with the fields
            // merged so far.
            DownloadGlobals.getLogger().reportError(e, "generateDownloadModel");
        }
        return model;
    }

    /**
     * 根据 id 构建或更新广告缓存实体
     * @param id 标识
     * @return NativeDownloadModel
     */
    @Nullable
    public final NativeDownloadModel buildEntry(long id) {
        NativeDownloadModel entry = downloadEntries.get(id);
        // The cast assumes that models stored under this id are DownloadInfo; another
        // DownloadEntry type would throw ClassCastException.
        DownloadInfo model = (DownloadInfo) getModel(id);
        if (model == null) {
            return null;
        }

        AdDownloadEventConfig eventConfig = (AdDownloadEventConfig) getBizInfo(id);
        // Missing config or controller objects are replaced by fresh ones flagged placeholder.
        // This lets the update branch below tell real values from defaults.
        if (eventConfig == null) {
            eventConfig = new AdDownloadEventConfig();
            eventConfig.placeholder = true;
        }

        DownloadController controller = (DownloadController) getOptions(id);
        if (controller == null) {
            controller = new DownloadController();
            controller.placeholder = true;
        }

        if (entry == null) {
            // The new record is not put into downloadEntries here; addEntry does that and persists
            // it.
            entry = new NativeDownloadModel(model, eventConfig, controller, 0);
        } else {
            entry.adDownloadModel = model;
            SettingsProvider settingsProvider = ServiceLocator.get(SettingsProvider.class);
            // The option defaults to 1 when the key is absent. When no SettingsProvider is
            // registered it counts as off, so an existing record keeps its old controller and
            // config and only its model is replaced.
            boolean enableControllerEventConfigUpdateOpt = settingsProvider != null
                    && settingsProvider.getSettings().optInt("enable_controller_event_config_update_opt", 1) == 1;
            if (!controller.placeholder && enableControllerEventConfigUpdateOpt) {
                entry.adDownloadController = controller;
            }
            if (!eventConfig.placeholder && enableControllerEventConfigUpdateOpt) {
                entry.adDownloadEventConfig = eventConfig;
            }
        }
        return entry;
    }

    /**
     * 获取广告事件配置
     * @param id 标识
     * @return DownloadExtra
     */
    @Nullable
    public final DownloadExtra getBizInfo(long id) {
        return downloadInfos.get(id);
    }

    /**
     * 获取广告控制配置
     * @param id 标识
     * @return DownloadController
     */
    @Nullable
    public final DownloadConfig getOptions(long id) {
        return downloadOptions.get(id);
    }

    /**
     * 添加一个广告缓存实体并持久化
     * @param entry NativeDownloadModel
     */
    public synchronized final void addEntry(NativeDownloadModel entry) {
        if (entry == null) {
            return;
        }
        // The entry is stored in memory before its save is queued, so lookups see it before the
        // write finishes. The key is the model id, which must be non-null.
        downloadEntries.put(entry.adDownloadModel.id, entry);
        DownloadEventStore manager = DownloadEventStore.StoreHolder.INSTANCE;
        manager.saveEntry(entry);
    }

    /**
     * 根据传入的参数 packageName 找到对应的广告缓存实体
     * @param packageName packageName
     * @return NativeDownloadModel
     */
    public final NativeDownloadModel findByPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        NativeDownloadModel model = null;
        // Of several entries sharing a package, which one is returned depends on the map's
        // iteration order.
        for (NativeDownloadModel entry : downloadEntries.values()) {
            if (entry != null && packageName.equals(entry.adDownloadModel.packageName)) {
                model = entry;
                break;
            }
        }
        return model;
    }

    /**
     * 通过资源 URL 查找广告缓存实体
     * @param url 资源 URL
     * @return NativeDownloadModel
     */
    public final NativeDownloadModel findByName(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        NativeDownloadModel model = null;
        for (NativeDownloadModel entry : downloadEntries.values()) {
            if (entry != null && url.equals(entry.adDownloadModel.downloadUrl)) {
                model = entry;
                break;
            }
        }
        return model;
    }

    /**
     * 根据下载任务信息查找对应的广告缓存实体
     * @param info 下载任务信息
     * @return NativeDownloadModel
     */
    public final NativeDownloadModel findByTaskInfo(com.ss.android.socialbase.paidownloader.model.DownloadInfo info) {
        if (info == null) {
            return null;
        }
        ConcurrentHashMap<Long, NativeDownloadModel> entries = downloadEntries;
        // Matching tries three keys in turn: the download task id, then the model id stored under
        // "extra" in the task's extra JSON, then the package name. For example, a task whose id
        // matches no entry but whose extra holds 42 returns entry 42 if it exists; if it doesn't,
        // a data error is reported and the package-name scan follows.
        for (NativeDownloadModel taskModel : entries.values()) {
            if (taskModel != null && taskModel.downloadId == info.getId()) {
                return taskModel;
            }
        }
        if (!TextUtils.isEmpty(info.extra)) {
            try {
                long id = JsonUtils.getLong("extra", new JSONObject(info.extra));
                if (id != 0L) {
                    for (NativeDownloadModel taskModel : entries.values()) {
                        if (taskModel != null && taskModel.adDownloadModel.id == id) {
                            return taskModel;
                        }
                    }
                    ErrorMonitor.reportDataError("getNativeModelByInfo", true, true);
                }
            } catch (Exception e) {
                // Malformed extra JSON is only logged, and the package-name fallback still runs.
                e.printStackTrace();
            }
        }
        for (NativeDownloadModel entry : entries.values()) {
            // TextUtils.equals treats two null package names as equal, so a task with no package
            // name can match an entry that also has none.
            if (entry != null && TextUtils.equals(entry.adDownloadModel.packageName, info.packageName)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * 根据 downloadId 查找广告缓存实体
     * @param downloadId downloadId
     * @return NativeDownloadModel
     */
    public final  NativeDownloadModel findByStatus(int downloadId) {
        NativeDownloadModel model = null;
        for (NativeDownloadModel entry : downloadEntries.values()) {
            if (entry != null && entry.downloadId == downloadId) {
                model = entry;
                break;
            }
        }
        return model;
    }

    /**
     * 根据包名查找广告缓存实体，并更新其资源 URL
     * @param packageName 包名
     * @param url 资源 URL
     * @return HashMap<Long, NativeDownloadModel>
     */
    @NonNull
    public final HashMap<Long, NativeDownloadModel> collectByPackage(String packageName, String url) {
        HashMap<Long, NativeDownloadModel> models = new HashMap<>();
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(url)) {
            return models;
        }
        for (NativeDownloadModel entry : downloadEntries.values()) {
            if (entry != null && TextUtils.equals(entry.adDownloadModel.packageName, packageName)) {
                // Every matching entry has its download URL replaced in memory; nothing is
                // persisted here. The result map is keyed by model id.
                entry.adDownloadModel.downloadUrl = url;
                models.put(entry.adDownloadModel.id, entry);
            }
        }
        return models;
    }

    /** The stored ad download record with this model id (restored after a restart), or null. */
    @Nullable
    public final NativeDownloadModel getEntry(long id) {
        return downloadEntries.get(id);
    }

    /** The ad model whose download URL is url (also ModelCache.getModelByUrl), or null. */
    @Nullable
    public final DownloadEntry getModelByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        for (DownloadEntry model : downloadModels.values()) {
            if (model != null && url.equals(model.getDownloadUrl())) {
                return model;
            }
        }
        return null;
    }
}
