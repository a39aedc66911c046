/*
 * Maps each download, by its URL or by a hashed task key, to a DownloadDelegate held in handlers,
 * and sends bind and action calls to the matching one. bind looks up or builds a handler, reusing
 * a pooled one from idleHandlers when any exist, and records task-key-to-URL links in
 * TaskKeyUrlCache. It then calls migrateListeners, which moves listeners from the handler of an
 * origin URL to the handler of the redirected URL. executeAction finds the same handler through
 * the task key, the URL mapped by OriginUrlCache, or the raw URL, and passes the action type to
 * the task tied to the callback id. One shared instance comes from getInstance.
 */
package app.download;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import admodel.DownloadController;
import api.DownloadConfig;
import download.api.DownloadEntry;
import api.DownloadExtra;
import download.api.DownloadTaskListener;
import api.SdkReporter;
import settings.SettingsProvider;
import rom.RomUtils;
import app.download.model.NativeDownloadModel;
import app.download2.DialogActions;
import app.download2.DownloadDelegate;
import app.download2.DownloadTask;
import app.download2.ServiceLocator;
import app.download2.TaskKeyUrlCache;
import app.result.DownloadResult;
import app.ad.download2.DownloadRegistry;
import util.NetworkUtils;

import ad.download.settings.DownloadUtils;
import ad.download.settings.HookCheckTask;
import ad.download.settings.HookGuard;
import ad.download.settings.SdkLogger;

import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;
import com.ss.android.paidownloadlib.addownload.compliance.OriginUrlCache;
import com.ss.android.socialbase.paidownloader.downloader.Downloader;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

/**
 * Keeps download handlers keyed by download URL or task key and routes bind and action calls to them.
 */
public final class DownloadBinder {

	/**
	 * Read outside the lock in getInstance; volatile makes the instance built inside the lock
	 * visible to every thread that sees it non-null.
	 */
	public static volatile DownloadBinder instance;

	/**
	 * Wraps the DownloadInfo that the Downloader singleton holds for the model's downloadId in a
	 * new DownloadResult.
	 */
	public static DownloadResult createTask(DownloadBinder binder, NativeDownloadModel model) {
		DownloadInfo downloadInfo = Downloader.getInstance().getDownloadInfo(model.downloadId);
		DownloadResult result = new DownloadResult();
		result.setDownloadInfo(downloadInfo);
		int downloadTime = model.adDownloadModel.downloadTime;
		return result;
	}

	/**
	 * Pool of handlers not yet bound to a key; bind removes the first element under the instance
	 * lock before it builds a new handler.
	 */
	public final CopyOnWriteArrayList idleHandlers = new CopyOnWriteArrayList<>();
	/**
	 * Live handlers, keyed either by download URL or by task key; a task-key entry is linked to
	 * its URL through TaskKeyUrlCache.
	 */
	public final ConcurrentHashMap handlers = new ConcurrentHashMap<>();
	public long lastTime;
	public final CopyOnWriteArrayList<Object> observers = new CopyOnWriteArrayList<>();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
	public static DownloadBinder getInstance() {
		if (instance == null) {
			synchronized (DownloadBinder.class) {
				if (instance == null) {
					instance = new DownloadBinder();
				}
			}
		}
		return instance;
	}

	/**
	 * Returns null for a null entry or an empty URL. If a mapped URL exists, it is written back
	 * into the entry before returning, so every caller gets the mapped URL. The entry must then be
	 * an admodel.DownloadInfo.
	 */
	public static String resolveDownloadUrl(DownloadEntry entry) {
		if (entry == null || TextUtils.isEmpty(entry.getDownloadUrl())) {
			return null;
		}
		String redirected = OriginUrlCache.getInstance().getOriginUrl(entry.getDownloadUrl());
		if (!TextUtils.isEmpty(redirected)) {
			((admodel.DownloadInfo) entry).downloadUrl = redirected;
		}
		return entry.getDownloadUrl();
	}

	/**
	 * Maps a URL through OriginUrlCache and falls back to the URL itself when no mapping exists;
	 * an empty or null URL gives null.
	 */
	public static String resolveComplianceUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String mapped = OriginUrlCache.getInstance().getOriginUrl(url);
		return TextUtils.isEmpty(mapped) ? url : mapped;
	}

	/**
	 * Moves the listeners of the handler bound to the original URL over to the handler of the new URL.
	 */
	public final void migrateListeners(DownloadEntry entry) {
		if (entry == null) {
			return;
		}

		DownloadComplianceHelper cfg = DownloadComplianceHelper.Holder.INSTANCE;
		boolean redirectHosNeedConfigured = false;

		// A redirect is recognised only when the compliance helper holds a pending URL, the
		// entry's URL differs from it, the entry id equals the helper's lastId, and the entry's
		// URL starts with one of two fixed prefixes.
		if (cfg.downloadUrl != null) {
			if (!TextUtils.isEmpty(entry.getDownloadUrl())) {
				if (!entry.getDownloadUrl().equals(cfg.downloadUrl) && cfg.lastId == entry.getId()
						&& (entry.getDownloadUrl().startsWith("https://apps.alpha.example")
						|| entry.getDownloadUrl().startsWith("https://apps.beta.example"))) {
					// Records the pair and then clears the pending URL and id, so the same
					// redirect is not recorded again on a later bind.
					OriginUrlCache.getInstance().saveOriginUrl(cfg.downloadUrl, entry.getDownloadUrl());
					cfg.downloadUrl = null;
					cfg.lastId = -1L;
					redirectHosNeedConfigured = true;
				}
			}
		}

		if (redirectHosNeedConfigured == true) {
			OriginUrlCache cache = OriginUrlCache.instance;
			// Finds the cache key whose stored value is the new URL; with the pair just saved,
			// that is the earlier pending URL.
			String originUrl = cache.findKeyByValue(entry.getDownloadUrl());
			if (!TextUtils.isEmpty(originUrl)) {
				String newUrl = entry.getDownloadUrl();
				if (!TextUtils.isEmpty(originUrl) && !TextUtils.isEmpty(newUrl)) {
					ConcurrentHashMap<String, DownloadDelegate> handlerMap = handlers;
					if(handlerMap != null && handlerMap.size() != 0) {
						DownloadDelegate oldHandle = handlerMap.get(originUrl);
						DownloadDelegate newHandle = handlerMap.get(newUrl);
						if (oldHandle != null && newHandle != null) {
							Set regularListeners = null;
							if (oldHandle instanceof DownloadTask) {
								DownloadTask masterTask = (DownloadTask) oldHandle;
								// Copies the old task's listener map before walking it, so changes
								// made to that map during the loop do not affect the iteration.
								regularListeners = new ConcurrentHashMap<>(masterTask.listenerMap).entrySet();
							}
							if (regularListeners != null) {
								// Each entry maps a task id to a listener, held either directly or
								// through a SoftReference; a cleared reference is skipped, and
								// every live listener is registered on the new handler under the
								// same id.
								for (Object o : regularListeners) {
									Map.Entry<?, ?> re = (Map.Entry<?, ?>) o;
									int taskId = (Integer) re.getKey();
									Object task = re.getValue();
									if (task instanceof DownloadTaskListener) {
										newHandle.obtainTask(taskId, (DownloadTaskListener) task);
									} else if (task instanceof SoftReference) {
										SoftReference<?> soft = (SoftReference) task;
										if (soft.get() instanceof DownloadTaskListener) {
											newHandle.obtainTask(taskId, (DownloadTaskListener) soft.get());
										}
									}
								}
								// The origin URL's handler is dropped only when it was a
								// DownloadTask, and it is not returned to idleHandlers.
								handlerMap.remove(originUrl);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds a new DownloadTask, binds the listener and entry in slot 0, refreshes it, and
	 * registers it under the entry's current download URL. In bind, that URL may already have been
	 * rewritten by resolveDownloadUrl.
	 */
	public final void addUrlHandler(Context context, int callbackId, DownloadTaskListener listener, DownloadEntry entry) {
		if (entry == null) {
			return;
		}
		DownloadTask task = new DownloadTask();
		task.createTaskForContext(context);
		task.setStatusListener(callbackId, listener);
		task.setDownloadModel(0, entry);
		task.refresh();
		handlers.put(entry.getDownloadUrl(), task);
	}

	/**
	 * Works like addUrlHandler, but keys the handler by taskKey, stores the key on the task, and
	 * links the key to the entry's URL so that URL-based lookups can reach it.
	 */
	public final void addTaskHandler(Context context, int callbackId, DownloadTaskListener listener, DownloadEntry entry, String taskKey) {
		if (entry == null) {
			return;
		}
		DownloadTask task = new DownloadTask();
		task.createTaskForContext(context);
		task.setStatusListener(callbackId, listener);
		task.setDownloadModel(0, entry);
		task.setTaskKey(taskKey);
		task.refresh();
		handlers.put(taskKey, task);
		TaskKeyUrlCache cache = TaskKeyUrlCache.InstanceHolder.instance;
		cache.addDownloadUrlToTaskKey(taskKey, entry.getDownloadUrl());
	}

	/**
	 * Lookup order: the task key stored on the registry model for this URL, else the task key
	 * cached for the URL, else the URL mapped through OriginUrlCache, else the raw URL. A miss
	 * does not fall through to later steps, except from the mapped URL to the raw URL. Returns
	 * null when the map or URL is empty or the match is not a DownloadTask.
	 */
	public final DownloadTask getHandler(String url) {
		ConcurrentHashMap map = handlers;
		if (map == null || map.size() == 0 || TextUtils.isEmpty(url)) {
			return null;
		}
		DownloadEntry model = DownloadRegistry.InstanceHolder.INSTANCE.getModelByUrl(url);
		DownloadDelegate handler = null;
		if (model != null && model instanceof admodel.DownloadInfo && !TextUtils.isEmpty(((admodel.DownloadInfo) model).downloadHandlerTaskKey)) {
			handler = (DownloadDelegate) map.get(((admodel.DownloadInfo) model).downloadHandlerTaskKey);
		} else {
			TaskKeyUrlCache cache = TaskKeyUrlCache.InstanceHolder.instance;
			if (!TextUtils.isEmpty(cache.getTaskKey(url))) {
				handler = (DownloadDelegate) map.get(cache.getTaskKey(url));
			} else {
				handler = (DownloadDelegate) map.get(resolveComplianceUrl(url));
				if (handler == null) {
					handler = (DownloadDelegate) map.get(url);
				}
			}
		}
		if (handler instanceof DownloadTask) {
			return (DownloadTask) handler;
		}
		return null;
	}

	public final void bind(Context context, int callbackId, DownloadTaskListener listener, DownloadEntry entry) {
		// resolveDownloadUrl also writes any mapped URL back into the entry, so every later use of
		// entry.getDownloadUrl() sees the mapped form.
		if (entry == null || TextUtils.isEmpty(resolveDownloadUrl(entry))) {
			return;
		}

		JSONObject jsonObject = DownloadUtils.buildDownloadJson(null, null, entry);
		SdkLogger.reportError("q", "bind", "传入的DownloadModel信息为:" + jsonObject);

		String taskKey;
		boolean isTaskKeyUsed = false;
		DownloadDelegate handler = null;
		// A task key is derived only for an admodel.DownloadInfo whose taskKeyType is not -1 and
		// whose taskKeyObject is non-null.
		if(entry instanceof admodel.DownloadInfo &&
				((admodel.DownloadInfo) entry).taskKeyType != -1 &&
				((admodel.DownloadInfo) entry).taskKeyObject != null) {
			TaskKeyUrlCache cache = TaskKeyUrlCache.InstanceHolder.instance;
			cache.printUrls();
			admodel.DownloadInfo downloadInfo = (admodel.DownloadInfo) entry;
			String taskKeySeed = TaskKeyUrlCache.extractTaskKey(((admodel.DownloadInfo) entry).taskKeyType, ((admodel.DownloadInfo) entry).taskKeyObject);
			if (!TextUtils.isEmpty(taskKeySeed)) {
				// The type is appended before hashing, so one object under two key types gives two
				// keys; for example, seed S with type 2 is hashed as S2.
				taskKeySeed = new StringBuilder(taskKeySeed).append(downloadInfo.taskKeyType).toString();
				taskKey = NetworkUtils.digest(taskKeySeed);
			}
			else {
				taskKey = null;
			}
			if (taskKey != null && !TextUtils.isEmpty(taskKey)) {
				isTaskKeyUsed = true;
				// Storing the key on the entry lets getHandler later reach this handler by URL
				// through the registry model.
				downloadInfo.downloadHandlerTaskKey = taskKey;
			}
		}
		else {
			taskKey = "";
		}

		String downloadUrl = resolveDownloadUrl(entry);
		if (isTaskKeyUsed) {
			SdkLogger.reportError("q", "bind", "使用了taskkey执行了bind逻辑，传入的taskkey为:" + taskKey);
			// The key-to-URL link is refreshed even when no handler exists yet, so the handler
			// created below can be reached by URL.
			handler = (DownloadDelegate) handlers.get(taskKey);
			TaskKeyUrlCache cache = TaskKeyUrlCache.InstanceHolder.instance;
			cache.addDownloadUrlToTaskKey(taskKey, entry.getDownloadUrl());
		} else {
			// Without a derived key, the lookup tries a task key already cached for this URL,
			// then, for booking-order entries, the key saved on the registry model with the same
			// name, then the URL itself.
			TaskKeyUrlCache cache = TaskKeyUrlCache.InstanceHolder.instance;
			if (!TextUtils.isEmpty(cache.getTaskKey(downloadUrl)))   {
				SdkLogger.reportError("q", "bind", "使用downloadUrl绑定，但是之前已经有该downloadUrl对应的taskkey了，因此用taskkey获取handler");
				handler = (DownloadDelegate) handlers.get(cache.getTaskKey(downloadUrl));
				if (entry instanceof admodel.DownloadInfo) {
					((admodel.DownloadInfo) entry).downloadHandlerTaskKey = cache.getTaskKey(downloadUrl);
				}
			} else {
				// If no model with that name has a saved key, handler stays null, isTaskKeyUsed
				// stays false, and a URL-keyed handler is created below.
				if (TaskKeyUrlCache.isBookingOrder(entry)) {
					SdkLogger.reportError("q", "bind", "预约下载场景的站内信详情页,需要使用taskkey的能力");
					NativeDownloadModel model =
							DownloadRegistry.InstanceHolder.INSTANCE.findByName(entry.getName());
					if (model != null && entry instanceof admodel.DownloadInfo
							&& !TextUtils.isEmpty(model.adDownloadModel.downloadHandlerTaskKey)) {
						taskKey = model.adDownloadModel.downloadHandlerTaskKey;
						SdkLogger.reportError("q", "bind", "能够获取到NativeDownloadModel保存的taskKey信息为" + taskKey);
						isTaskKeyUsed = true;
						handler = (DownloadDelegate) handlers.get(taskKey);

						cache.addDownloadUrlToTaskKey(taskKey, downloadUrl);
						((admodel.DownloadInfo)entry).downloadHandlerTaskKey = taskKey;
					}
				} else {
					SdkLogger.reportError("q", "bind", "普通场景，使用downloadUrl绑定");
					handler = (DownloadDelegate) handlers.get(downloadUrl);
				}
			}
		}

		// An existing handler is rebound to this context, listener and entry; nothing is added to
		// the maps, and the method returns before the closing count log.
		if (handler != null) {
			DownloadTask task = handler.createTaskForContext(context);
			task.setStatusListener(callbackId, listener);
			task.setDownloadModel(0, entry);
			task.refresh();
			migrateListeners(entry);
			return;
		} else {
			// Pooled handlers are reused before new ones are built. The size is checked again
			// under the lock because another thread may empty the pool between the isEmpty check
			// and the lock.
			if (!idleHandlers.isEmpty()) {
				if (!isTaskKeyUsed || TextUtils.isEmpty(taskKey)) {
					synchronized (this) {
						if (idleHandlers.size() <= 0) {
							addUrlHandler(context, callbackId, listener, entry);
						} else {
							DownloadDelegate urlHandler = (DownloadDelegate) idleHandlers.remove(0);
							DownloadTask task = urlHandler.createTaskForContext(context);
							task.setStatusListener(callbackId, listener);
							task.setDownloadModel(0, entry);
							task.refresh();
							// A reused handler is registered under the entry's URL, with no
							// TaskKeyUrlCache link, matching addUrlHandler.
							handlers.put(entry.getDownloadUrl(), urlHandler);
						}
					}
				} else {
					synchronized (this) {
						if (idleHandlers.size() <= 0) {
							addTaskHandler(context, callbackId, listener, entry, taskKey);
						} else {
							DownloadDelegate taskHandler = (DownloadDelegate) idleHandlers.remove(0);
							DownloadTask task = taskHandler.createTaskForContext(context);
							task.setStatusListener(callbackId, listener);
							task.setDownloadModel(0, entry);
							task.setTaskKey(taskKey);
							task.refresh();
							handlers.put(taskKey, taskHandler);
							TaskKeyUrlCache cache = TaskKeyUrlCache.InstanceHolder.instance;
							cache.addDownloadUrlToTaskKey(taskKey, entry.getDownloadUrl());
						}
					}
				}
			} else if (isTaskKeyUsed && !TextUtils.isEmpty(taskKey)) {
				addTaskHandler(context, callbackId, listener, entry, taskKey);
			} else {
				addUrlHandler(context, callbackId, listener, entry);
			}
			// Migration runs on each path that creates or reuses a handler, so a redirect noticed
			// in this bind takes effect at once.
			migrateListeners(entry);
		}
		SdkLogger.reportError("q", "bind", "当前正在使用的handler数量为:" + handlers.size());
	}

	/**
	 * The task-key path is taken only when config is a DownloadController with enableTaskKey and
	 * downloadUrl has no "http" substring; that string is then used directly as the handlers key.
	 * All other calls go through the URL resolution below.
	 */
	public final void executeAction(String downloadUrl, long callbackId, int actionType, DownloadExtra extra, DownloadConfig config, @Nullable JSONObject jsonObject) {
		if (config instanceof DownloadController) {
			DownloadController controller = (DownloadController) config;
			if (controller.enableTaskKey) {

				TaskKeyUrlCache cache = TaskKeyUrlCache.InstanceHolder.instance;
				boolean isUrl = downloadUrl.contains("https") || downloadUrl.contains("http");
				if (!isUrl) {
					SdkLogger.ensureServices();
					if (SdkLogger.reporter != null) {
						String message = SdkLogger.buildTag("q", "action", null, "执行action方法且使用了taskkey");
						SdkReporter sink = SdkLogger.reporter;
						if (sink != null) {
							sink.report(message);
						}
					}
					DownloadDelegate handler = (DownloadDelegate) handlers.get(downloadUrl);
					if (handler != null) {
						DownloadEntry model = DownloadRegistry.InstanceHolder.INSTANCE.getModel(handler.getId());
						// The action runs only when the handler's tag equals the key. Otherwise
						// the call does nothing, and it still returns without trying the URL path.
						if (TextUtils.equals(downloadUrl, handler.getTag())) {
							JSONObject downloadJson = DownloadUtils.buildDownloadJson(config, extra, model);
							SdkLogger.reportError("q", "action", "使用taskkey,传入的数据为:" + downloadJson);
							// findTask picks the task tied to the callback id, and the pending
							// info and state are set to null before performAction runs.
							DownloadTask task = handler.findTask(callbackId);
							task.setExtra(extra);
							task.setConfig(config);
							task.pendingInfo = null;
							task.pendingState = null;
							task.performAction(actionType);
							// The caller's JSON is passed to the handler only when the model is a
							// joint operation.
							if (jsonObject != null && DialogActions.isJointOperation(model)) {
								SdkLogger.reportError("q", "action", "联运场景，业务方设置了extra信息");
								handler.updateConfig(jsonObject);
							}
						}
					} else {
						SdkLogger.reportError("q", "action", "你在使用了taskkey能力后,没有获取到对应的DownloadHandler,无法下载,可以查看文档:https://docs.example/docx/download-handler,如果还有疑问找@download.support");
					}
					return;
				}
			}
		}

		SdkLogger.ensureServices();
		if (SdkLogger.reporter != null) {
			String message = SdkLogger.buildTag("q", "action", null, "执行action方法且没有使用taskkey能力");
			SdkReporter sink = SdkLogger.reporter;
			if (sink != null) {
				sink.report(message);
			}
		}
		// A null or empty URL stops here, because resolveComplianceUrl returns null for it.
		String mappedUrl = resolveComplianceUrl(downloadUrl);
		if (TextUtils.isEmpty(mappedUrl)) {
			return;
		}

		TaskKeyUrlCache cache = TaskKeyUrlCache.InstanceHolder.instance;
		DownloadDelegate handler = null;
		// Lookup order: the task key cached for the mapped URL, then a booking-order key derived
		// from it by findTaskKeyFromUrl, then the mapped URL itself.
		if (!TextUtils.isEmpty(cache.getTaskKey(mappedUrl))) {
			SdkLogger.reportError("q", "action", "当前的下载链接可以检索到相应的taskkey为" + cache.getTaskKey(mappedUrl));
			handler = (DownloadDelegate) handlers.get(cache.getTaskKey(mappedUrl));
		} else {
			if (!TextUtils.isEmpty(cache.findTaskKeyFromUrl(mappedUrl))) {
				SdkLogger.reportError("q", "action", "用当前的下载链接,可以生成相应的预约下载场景的taskkey");
				handler = (DownloadDelegate) handlers.get(cache.findTaskKeyFromUrl(mappedUrl));
			} else {
				handler = (DownloadDelegate) handlers.get(mappedUrl);
			}
		}

		if (handler != null) {
			DownloadEntry model = DownloadRegistry.InstanceHolder.INSTANCE.getModel(handler.getId());
			JSONObject downloadJson = DownloadUtils.buildDownloadJson(config, extra, model);
			SdkLogger.reportError("q", "action", "传入的数据为:" + downloadJson);
			DownloadTask task = handler.findTask(callbackId);
			task.setExtra(extra);
			task.setConfig(config);
			task.pendingInfo = null;
			task.pendingState = null;
			task.performAction(actionType);
			if (jsonObject != null && DialogActions.isJointOperation(model)) {
				SdkLogger.reportError("q", "action", "联运场景，业务方设置了extra信息");
				handler.updateConfig(jsonObject);
			}
			SettingsProvider settings = ServiceLocator.get(SettingsProvider.class);
			// The hook check is scheduled at most once per process, because HookGuard.hooked is
			// set before the conditions are tested, so even an early return blocks later
			// scheduling. It is queued with a 10000 ms delay only when "hook" is 1 and either
			// is_opt_hook is not 1 in the re-fetched settings, or the SDK level is O or lower on a
			// ROM that RomUtils matches.
			if (settings != null && settings.getSettings().optInt("is_opt_hook", 0) == 1) {
				settings = ServiceLocator.get(SettingsProvider.class);
				if (!HookGuard.hooked) {
					HookGuard.hooked = true;
					if (settings == null || settings.getSettings().optInt("hook", 0) != 1 || ((settings.getSettings().optInt("is_opt_hook", 0) == 1) && (Build.VERSION.SDK_INT > Build.VERSION_CODES.O || !(RomUtils.isRom("VIVO") || (RomUtils.isCustomRom() || RomUtils.isVendorRom()))))) {
						return;
					}
					AppContext.TaskExecutor.INSTANCE.executeDelayed(new HookCheckTask(), 10000L);
				}
			}
			return;
		}
		// Reached only when none of the three keys found a handler; the action is dropped after
		// this log.
		SdkLogger.reportError("q", "action", "你在普通的场景下,没有获取到对应的DownloadHandler,无法下载,可以查看文档:https://docs.example/docx/download-handler,如果还有疑问找@download.support");
	}
}
