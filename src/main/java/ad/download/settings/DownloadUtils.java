/*
 * Static helpers for the ad download flow: they check whether packages are installed and read
 * their version codes, compare dotted version strings, measure cache sizes, check storage and task
 * permissions, and assemble the JSON attached to download events. Install checks go through
 * checkAppInstalled, which getInstalledPackageInfo, isInstalled, isPackageInstalledForAd and
 * shouldTryAppLink build on. The static packageManager and cachedPackageInfo fields are filled on
 * first use and reused by later calls. buildBaseJson copies the model's extras, adds device, ROM
 * and settings values, and then removes sensitive fields and, if a task setting asks for it, the
 * tag and refer keys.
 */
package ad.download.settings;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import admodel.AdDownloadEventConfig;
import admodel.DownloadController;
import admodel.DownloadInfo;
import app.ad.download2.DownloadRegistry;
import app.ad.download2.IntPair;
import app.download.model.NativeDownloadModel;
import app.download2.DialogActions;
import app.download2.DownloadGlobals;
import app.download2.ServiceLocator;
import app.event.AdAppData;
import app.event.AppLinkEventConfig;
import applink.MarketJumper;
import download.json.JsonUtils;
import download.metrics.EventReporter;
import api.DownloadConfig;
import download.api.DownloadEntry;
import api.DownloadExtra;
import events.FileTimestampTracker;
import hostservice.CleanSpaceSwitch;
import provider.AdPermissionProvider;
import settings.SettingsProvider;
import monitor.ErrorMonitor;
import util.NetworkUtils;
import rom.RomUtils;
import settings.ConfigCenter;
import util.config.ConfigLoader;
import util.config.ConfigValue;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadUtils {

    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final Object[] objectPool = new Object[73];
    /**
     * Filled from the app context by getInstalledPackageInfo or isTargetSdkAtLeast30, whichever
     * runs first, and reused after that.
     */
    public static PackageManager packageManager;
    /**
     * Package info of the host app itself, fetched once by isTargetSdkAtLeast30 and kept for later
     * calls.
     */
    public static PackageInfo cachedPackageInfo;

    /**
     * Returns the installed versionCode of pkg, or -1 when the context is null, the name is empty,
     * or the package is not found.
     */
    public static int getVersionCode(Context ctx, String pkg) {
        if (ctx == null || TextUtils.isEmpty(pkg)) {
            return -1;
        }

        try {
            PackageInfo info = ctx.getPackageManager().getPackageInfo(pkg, 0);
            if (info != null) {
                return info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return -1;
    }

    @SuppressWarnings({"WeakerAccess", "deprecation"})
    /* 比较版本号的大小, 前者大则返回一个正数, 后者大返回一个负数, 相等则返回0 */
    public static int compareVersion(String version1, String version2) {
        int ret;
        try {
            // -2 is returned for empty input and, through the catch, for any non-numeric segment
            // such as "1.a". Like the "second is larger" result, it is negative.
            if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
                return -2;
            }
            if (version1.equals(version2)) {
                return 0;
            }

            String[] version1Array = version1.split("\\.");
            String[] version2Array = version2.split("\\.");
            int minLength = Math.min(version1Array.length, version2Array.length);

            int diff = 0;
            int idx = 0;
            // Walks the shared prefix segment by segment and stops at the first unequal pair; diff
            // keeps that pair's difference and idx its position. For "1.2.10" against "1.2.9", idx
            // stops at 2 with diff 1, so the result is 1.
            for (; idx < minLength
                    && (diff = Integer.parseInt(version1Array[idx]) - Integer.parseInt(
                    version2Array[idx])) == 0; ++idx) {
            }
            if (diff != 0) {
                ret = diff > 0 ? 1 : -1;
            } else {
                // The shared prefix is equal, so any remaining nonzero segment makes its side
                // larger: "1.0.0" equals "1", but "1.0.1" beats "1".
                for (int i = idx; i < version1Array.length; i++) {
                    if (Integer.parseInt(version1Array[i]) > 0) {
                        return 1;
                    }
                }

                for (int i = idx; i < version2Array.length; i++) {
                    if (Integer.parseInt(version2Array[i]) > 0) {
                        return -1;
                    }
                }
                ret = 0;
            }
        } catch (Exception e) {
            ret = -2;
        }
        return ret;
    }

    /* 获取文件（夹）的大小 */
    public static long getFileSize(File dir, long defaultVal) {
        // Returns defaultVal for a null file and when the size calculation throws. Otherwise it
        // returns the byte count from NetworkUtils.calcSize for the absolute path.
        if (dir == null) {
            return defaultVal;
        }
        try {
            String dir_abs = dir.getAbsolutePath();
            long size_bytes = NetworkUtils.calcSize(dir_abs);
            return size_bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /* 对属于已登记下载的应用商店链接追加 ignoreIntercept=1 */
    public static Uri handleIgnoreIntercept(Uri uri) {
        if (uri == null) {
            return uri;
        }
        // Unless the ad setting joint_ignore_intercept_in_scheme equals 1, the uri comes back
        // unchanged.
        boolean shouldIgnore =
                ConfigCenter.of(AdDownloadSettings.getAdSettings()).getInt("joint_ignore_intercept_in_scheme", 0) == 1;
        if (shouldIgnore) {
            String scheme = uri.getScheme();
            List<String> segments = uri.getPathSegments();

            String packageName = null;
            SettingsProvider settings = ServiceLocator.get(SettingsProvider.class);
            // On Samsung ROMs with market_scheme_opt set, a samsungapps uri with exactly one path
            // segment carries the package name as that segment. Every other uri has its candidate
            // query parameters passed to JsonUtils.firstNonEmpty instead.
            boolean useSamsungLogic =
                    settings != null
                            && settings.getSettings().optInt("market_scheme_opt") == 1
                            && RomUtils.isRom("SAMSUNG")
                            && "samsungapps".equals(
                            scheme)
                            && segments != null
                            && segments.size() == 1;
            if (useSamsungLogic) {
                packageName = segments.get(0);
            } else {
                packageName = JsonUtils.firstNonEmpty(
                        uri.getQueryParameter(""),
                        uri.getQueryParameter("packagename"),
                        uri.getQueryParameter("pkg"),
                        uri.getQueryParameter("package_name"),
                        uri.getQueryParameter("appId"));
            }

            if (packageName == null) {
                ErrorMonitor.reportDataError("jointIgnoreIntercept package = null", false, true);
            } else {
                // Linear scan of the registry's download models for the first entry whose package
                // name matches. An empty name skips the scan and is reported as a missing model.
                DownloadRegistry registry = DownloadRegistry.InstanceHolder.INSTANCE;
                DownloadEntry info = null;
                if (!TextUtils.isEmpty(packageName)) {
                    for (DownloadEntry entry : registry.downloadModels.values()) {
                        if (entry != null && packageName.equals(entry.getPackageName())) {
                            info = entry;
                            break;
                        }
                    }
                }

                if (info == null) {
                    ErrorMonitor.reportDataError("jointIgnoreIntercept downloadModel = null", false, true);
                } else if (DialogActions.shouldIgnoreIntercept(info)) {
                    Uri.Builder builder = uri.buildUpon();
                    uri = builder.appendQueryParameter("ignoreIntercept", "1").build();
                }
            }
        }
        return uri;
    }

    @NonNull
    public static <T> T firstNonNull(T... args) {
        // Returns the first non-null argument. If there are no arguments, or all of them are null,
        // it throws IllegalArgumentException, which backs the @NonNull contract. A null array
        // itself throws NullPointerException from the loop.
        for (T arg : args) {
            if (arg != null) {
                return arg;
            }
        }
        throw new IllegalArgumentException("args is null");
    }

    public static String buildEmbeddedUrl(NativeDownloadModel model, String code) {
        // The model and its adDownloadModel must be non-null, or this dereference throws.
        String adTag = model.adDownloadModel.adTag;
        int tagType = 1;
        if (adTag != null && adTag.length() != 0) {
            tagType = 0;
        }
        if (tagType == 0) {
            ConfigValue config = ConfigLoader.instance.getConfig();
        }

        // Candidates go to JsonUtils.firstNonEmpty in priority order, ending with the literal
        // "embeded_ad". The extra's tag is a candidate only when extra exists.
        JSONObject extra = model.adDownloadModel.extra;
        if (extra != null) {
            return JsonUtils.firstNonEmpty(code, model.adDownloadEventConfig.appName, extra.optString("tag"), "embeded_ad");
        } else {
            return JsonUtils.firstNonEmpty(code, model.adDownloadEventConfig.appName, "embeded_ad");
        }
    }

    /**
     * On an installed package, first is set to 1 and second to its versionCode. Otherwise the
     * IntPair is returned exactly as constructed.
     */
    public static IntPair getInstalledPackageInfo(int appId, String packageName, String appName) {
        IntPair result = new IntPair();
        if (TextUtils.isEmpty(packageName)) {
            return result;
        }
        try {
            Context appContext = DownloadGlobals.getAppContext();
            if (packageManager == null) {
                packageManager = appContext.getPackageManager();
            }
            // Installation is decided by checkAppInstalled, so its launch-intent override applies
            // here too. If a package is counted installed but has no package info, the
            // NameNotFoundException that follows is caught silently.
            boolean installed = checkAppInstalled(appContext, packageName);
            if (installed) {
                PackageInfo pinfo = packageManager.getPackageInfo(packageName, 0); // versionCode
                if (pinfo != null) {
                    result.second = pinfo.versionCode;
                    result.first = 1;
                    // Each successful installed lookup notifies the CleanSpaceSwitch service, if
                    // one is registered.
                    CleanSpaceSwitch clean = ServiceLocator.get(CleanSpaceSwitch.class);
                    if (clean != null) {
                        clean.onInstalled();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @NonNull
    public static JSONObject copyJsonObject(JSONObject src) {
        // Always returns a fresh object, never src itself.
        JSONObject dest = new JSONObject();
        JsonUtils.copyInto(src, dest);
        return dest;
    }

    public static JSONObject buildExtraJson(AdAppData adAppData,
            AppLinkEventConfig appLinkEventConfig) {
        JSONObject json = new JSONObject();

        // adAppData is optional, but appLinkEventConfig is dereferenced unconditionally, so it
        // must be non-null.
        JSONObject merged = json;
        if (adAppData != null) {
            merged = JsonUtils.mergeJson(json, adAppData.toJson());
        }
        return JsonUtils.mergeJson(merged, appLinkEventConfig.toJson());
    }

    public static JSONObject buildDownloadJson(DownloadConfig config,
            DownloadExtra extra, DownloadEntry entry) {
        JSONObject json = new JSONObject();

        // Each argument adds its toJson output only when it is the concrete model type; null or
        // other implementations fail the instanceof and are skipped. Merging happens in the order
        // entry, controller, event config.
        JSONObject withEntry = json;
        if (entry instanceof DownloadInfo) {
            DownloadInfo info = (DownloadInfo) entry;
            withEntry = JsonUtils.mergeJson(json, info.toJson());
        }

        JSONObject withConfig = withEntry;
        if (config instanceof DownloadController) {
            DownloadController controller = (DownloadController) config;
            withConfig = JsonUtils.mergeJson(withEntry, controller.toJson());
        }

        JSONObject withExtra = withConfig;
        if (extra instanceof AdDownloadEventConfig) {
            AdDownloadEventConfig eventConfig = (AdDownloadEventConfig) extra;
            withExtra = JsonUtils.mergeJson(withConfig, eventConfig.toJson());
        }
        return withExtra;
    }

    public static void putJsonValue(JSONObject json, String key, Object value) {
        // A null json or an empty key is ignored. putOpt also skips a null value. A JSONException,
        // for example from a NaN double, is printed and swallowed.
        if (json != null && !TextUtils.isEmpty(key)) {
            try {
                json.putOpt(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean hasStoragePermission() {
        boolean result = false;
        // When PermissionUtils.needsTarget33Permission() is true, read access to images, audio or
        // video is enough on its own; otherwise only write access to external storage counts.
        if (PermissionUtils.needsTarget33Permission()) {
            if (PermissionUtils.hasPermission("android.permission.READ_MEDIA_IMAGES") 
                    || PermissionUtils.hasPermission("android.permission.READ_MEDIA_AUDIO")
                    || PermissionUtils.hasPermission("android.permission.READ_MEDIA_VIDEO")) {
                result = true;
            }
        } else {
            if (PermissionUtils.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isInstalled(DownloadEntry entry) {
        boolean result = false;
        if (entry == null) {
            return result;
        }
        // Delegates to getInstalledPackageInfo; installed means the pair's first equals 1.
        String pkg = entry.getPackageName();
        int id = entry.getAppId();
        IntPair info = getInstalledPackageInfo(id, pkg, entry.getAppName());
        if (info.first == 1) {
            result = true;
        }
        return result;
    }

    /* 缓存目录, 比如 /storage/emulated/0/Android/data/packagename/cache */
    public static long getExternalCacheSize() {
        // Gives 0 when the app has no external cache dir, because getFileSize returns its default
        // for null, and also when any step throws.
        long size = 0L;
        File file = null;
        try {
            Context context = DownloadGlobals.getAppContext();
            file = context.getExternalCacheDir();
            size = getFileSize(file, 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static boolean isTargetSdkAtLeast30() {
        boolean atLeast30 = false;
        try {
            Context context = DownloadGlobals.getAppContext();
            // Both static caches are filled here, so only the first call queries the system for
            // the host package.
            if (packageManager == null) {
                packageManager = context.getPackageManager();
            }
            if (cachedPackageInfo == null) {
                cachedPackageInfo =
                        packageManager.getPackageInfo(context.getPackageName(), 0);
            }
            ApplicationInfo appInfo = null;
            if (cachedPackageInfo != null) {
                appInfo = cachedPackageInfo.applicationInfo;
            }
            // Without application info, the failure is reported and the device's running SDK level
            // is compared instead. For example, a device on API 30 yields true.
            if (appInfo != null) {
                return appInfo.targetSdkVersion >= Build.VERSION_CODES.R; // targetSdkVersion
            }
            EventReporter.reportEvent(null, "bdal_get_application_info_failed", null);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the host package is not found, which gives false.
        return atLeast30;
    }

    public static boolean isPackageInstalledForAd(NativeDownloadModel model) {
        boolean result = false;
        if (model == null) {
            return result;
        }
        // adDownloadModel must be non-null. The check matches isInstalled, but the fields are read
        // straight from the ad model.
        DownloadInfo downloadInfo = model.adDownloadModel;
        String pkg = downloadInfo.packageName;
        int id = downloadInfo.appId;
        String appName = downloadInfo.appName;
        IntPair info = getInstalledPackageInfo(id, pkg, appName);
        if (info.first == 1) {
            result = true;
        }
        return result;
    }

    public static long roundToFiftyMb(long bytes) {
        // Converts bytes to whole MiB, then rounds down to a multiple of 50. For example,
        // 125829120 bytes (120 MiB) gives 100, and anything under 50 MiB gives 0. The result is in
        // MiB, not bytes.
        return (bytes / 1048576L) / 50 * 50;
    }

    public static JSONObject buildBaseJson(NativeDownloadModel model) {
        JSONObject json = new JSONObject();
        SettingsProvider settings = ServiceLocator.get(SettingsProvider.class);
        // A null model yields an empty object. If anything later throws, the keys already written
        // stay in place and the error goes to the global logger.
        if (model == null) {
            return json;
        }
        try {
            // Extras from the download model and the event config are copied first, so the fixed
            // keys put after them replace any entries with the same name.
            JsonUtils.copyInto(model.adDownloadModel.extra, json);
            JsonUtils.copyInto(model.adDownloadEventConfig.extra, json);

            json.putOpt("ttdownloader", 1);
            json.putOpt("download_url", model.adDownloadModel.downloadUrl);
            json.putOpt("package_name", model.adDownloadModel.packageName);
            json.putOpt("android_int", Build.VERSION.SDK_INT);
            String brand = RomUtils.getBrand();
            json.putOpt("", brand);

            if (RomUtils.romVersion == null) {
                RomUtils.isRom("");
            }
            json.putOpt("rom_version", RomUtils.romVersion);

            int funnelType = getFunnelType(model);
            json.putOpt("funnel_type", funnelType);

            boolean isHarmony = RomUtils.isHarmony();
            String funnelMode = isHarmony ? "harmony" : "android";
            json.putOpt("", funnelMode);

            json.putOpt("call_scene", model.adDownloadModel.callScene);
            json.putOpt("download_scene", model.adDownloadEventConfig.downloadScene);

            json.putOpt("download_mode", model.adDownloadController.downloadMode);

            // settings_enable is 1 when a settings provider exists with a non-empty settings
            // object, and 2 otherwise.
            int hasSettings = 2;
            if (settings != null && settings.getSettings().length() > 0) {
                hasSettings = 1;
            }
            json.putOpt("settings_enable", hasSettings);

            try {
                json.putOpt("sdk_name", "download_ad");
                json.putOpt("sdk_version", "1.2.0.0.0.normal-SNAPSHOT");
            } catch (JSONException e) {
                SdkLogger.logError("", "appendDownloadSdkBasicInfo", e.getMessage());
            }

            AdJsonHelper.fillAppInfo(model, json);

            // Funnel type 2 is the on-shelf case decided by MarketJumper; only that case gets the
            // funnel extras.
            if (getFunnelType(model) == 2) {
                AdJsonHelper.fillFunnelExtra(json);
            }

            boolean harmony = RomUtils.isHarmony();
            if (harmony) {
                AdJsonHelper.putHarmonyInfo(json);
            } else {
                AdJsonHelper.putAndroidInfo(json);
            }

            boolean needsExtraInfo = RomUtils.needsExtraInfo();
            if (needsExtraInfo) {
                AdJsonHelper.putMiuiInfo(json);
            }

            model.getAdModelInfo();
            AdJsonHelper.putDownloadScene(model, json);

            AdDownloadEventConfig config = model.adDownloadEventConfig;
            // Applies only to download scene 0. The codes are: 1 = info was shown but appPkgInfo
            // is null; 2 = shown with info present; 3 = not shown and no info; 4 = not shown but
            // info present.
            int showpkginfoType = 2;
            if (config.downloadScene == 0) {
                try {
                    if (config.hasShownPkgInfo) {
                        if (config.appPkgInfo == null) {
                            showpkginfoType = 1;
                        }
                    } else {
                        showpkginfoType = config.appPkgInfo == null ? 3 : 4;
                    }
                    json.putOpt("show_pkg_info_type", showpkginfoType);
                } catch (Exception e) {
                    SdkLogger.logError("", "appendFeedPkgInfo", e.getMessage());
                }
            }

            AdJsonHelper.putFeedExtra(model, json);
            // Runs after every fill step, so whatever those helpers wrote is filtered as well.
            AdJsonHelper.removeSensitive(json);

            // A per-task setting. When it is 1, tag and refer are dropped, including any copied in
            // from the extras.
            int disableTagAndRefer = AdDownloadSettings.getTaskSettings(model).getInt("disable_tag_and_refer_in_ad_extra_data", 0);
            if (disableTagAndRefer == 1) {
                json.remove("tag");
                json.remove("refer");
            }
        } catch (Exception e) {
            DownloadGlobals.getLogger().reportError(e, "getBaseJson");
        }
        return json;
    }

    @WorkerThread
    public static boolean isDataStale(String packageName) {
        Context appContext = DownloadGlobals.getAppContext();
        SettingsProvider settings = ServiceLocator.get(SettingsProvider.class);
        // Returns false for an empty name, a package that is not installed, or a missing data
        // directory; returns true if any step throws.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        if (!checkAppInstalled(appContext, packageName)) {
            return false;
        }
        try {
            File file;
            boolean beforeQ = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
            // From Android Q on, with a target of Q or higher and get_ext_dir_mode set, the path
            // is a sibling of this app's own data directory (the parent of getExternalFilesDir's
            // parent, plus the package). Otherwise it is android/data/<pkg> under the legacy
            // external storage root. A null external files dir throws inside the try, which
            // returns true.
            boolean useExtDirMode =
                    !beforeQ
                            && appContext.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q
                            && settings != null
                            && settings.getSettings().optInt("get_ext_dir_mode") == 1;
            if (useExtDirMode) {
                File parentFile = appContext.getExternalFilesDir(null).getParentFile();
                String parentPath = parentFile != null ? parentFile.getParent() : null;
                String path = parentPath + File.separator + packageName;
                file = new File(path);
            } else {
                file =
                        new File(
                                Environment.getExternalStorageDirectory().getPath(), ("android/data/" + packageName));
            }

            if (!file.exists()) {
                return false;
            }
            long modified = 0;
            if (file.exists()) {
                long lastModified = file.lastModified();
                modified = FileTimestampTracker.getTimestamp(0, lastModified, file);
            }

            PackageInfo info = appContext.getPackageManager().getPackageInfo(packageName, 0);
            // Stale means the adjusted directory timestamp is later than the package's
            // lastUpdateTime. For example, an update at 1000 and a directory time of 2000 gives
            // true.
            return info != null && info.lastUpdateTime < modified;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isMainThread() {
        // True only on the main looper's thread. A thread without a looper gets null, which gives
        // false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean checkAppInstalled(Context ctx, String pkg) {
        boolean installed = false;
        SettingsProvider center = ServiceLocator.get(SettingsProvider.class);

        // A null ctx falls back to the global app context. If there is no context at all, or the
        // package name is empty, the answer is false.
        Context context = ctx;
        if (ctx == null) {
            context = DownloadGlobals.getAppContext();
        }

        if (context == null) {
            return installed;
        }

        if (TextUtils.isEmpty(pkg)) {
            return installed;
        }

        // Any exception, including NameNotFoundException, leaves installed false.
        try {
            installed = context.getPackageManager().getPackageInfo(pkg, 0) != null;
        } catch (Exception e) {
        }

        // With no settings provider, the package-info result stands. With one,
        // fix_app_installed_check defaults to 1, so the launch intent is consulted unless that
        // setting is set to another value.
        if (center == null) {
            return installed;
        } else if (center.getSettings().optInt("fix_app_installed_check", 1) == 1) {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
                boolean hasLaunchIntent = intent != null;
                if (hasLaunchIntent != installed) {
                    // the launch intent result wins when both checks disagree
                    installed = hasLaunchIntent;

                    // Every disagreement is reported, whichever way it goes.
                    ErrorMonitor.reportDataError("app installed incorrect", false, true);
                }
            } catch (Exception e) {
                ErrorMonitor.Holder.INSTANCE.reportException(e, e.getMessage(), true, false);
            }
            return installed;
        }
        return installed;
    }

    public static int getFunnelType(@NonNull NativeDownloadModel model) {
        // Priority order: an on-shelf app (per MarketJumper) gives 2, download mode 4 gives 5, and
        // everything else gets the model's own funnelType.
        if (MarketJumper.isAppOnShelf(model, true, null)) {
            return 2;
        } else {
            int mode = model.adDownloadController.downloadMode;
            if (mode == 4) {
                return 5;
            }
            return model.funnelType;
        }
    }

    public static boolean isSingleTaskActivityRunning() {
        boolean running = false;
        Context appContext = DownloadGlobals.getAppContext();
        ActivityManager am =
                (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = appContext.getPackageManager();

        // First asks for one task to read its activity count, then queries that many tasks and
        // checks each task's top activity for singleTask launch mode.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks != null) {
            try {
                if (tasks.size() > 0) {
                    ActivityManager.RunningTaskInfo info = tasks.get(0);
                    int num = info.numActivities;
                    tasks = am.getRunningTasks(num);
                    for (ActivityManager.RunningTaskInfo run : tasks) {
                        ComponentName topActivity = run.topActivity;
                        ActivityInfo activityInfo = pm.getActivityInfo(topActivity, PackageManager.GET_META_DATA);
                        int launchMode = activityInfo.launchMode; // singleTask
                        if (launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                            running = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return running;
    }

    @SuppressLint("MissingPermission")
    public static void bringAppToFront() {
        // Does nothing without a permission provider or without REORDER_TASKS.
        AdPermissionProvider checker = ServiceLocator.get(AdPermissionProvider.class);
        if (checker == null) {
            return;
        }
        try {
            boolean hasPermission = checker.hasPermissions(DownloadGlobals.getAppContext(),
                    Arrays.asList(new String[]{"android.permission.REORDER_TASKS"}));
            if (hasPermission) {
                ActivityManager am =
                        (ActivityManager)
                                DownloadGlobals.getAppContext()
                                        .getSystemService(Context.ACTIVITY_SERVICE);

                ActivityManager.RunningTaskInfo ownTask = null;
                // Looks through up to 20 running tasks for the first one whose top activity
                // belongs to this app. That task is moved to the front with the home screen placed
                // behind it.
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
                for (ActivityManager.RunningTaskInfo task : tasks) {
                    Context appContext = DownloadGlobals.getAppContext();
                    String pkgName = task.topActivity.getPackageName();
                    if (appContext.getPackageName().equals(pkgName)) {
                        ownTask = task;
                        break;
                    }
                }
                if (ownTask != null) {
                    am.moveTaskToFront(ownTask.id, ActivityManager.MOVE_TASK_WITH_HOME);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long getTodayStartMillis() {
        // Epoch millis for midnight at the start of the current day, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** The compliance answer first tries the ad's app link: it has an open URL or its app is installed. */
    public static boolean shouldTryAppLink(DownloadInfo info) {
        // The installed check, which queries the package manager, runs only when there is no open
        // URL.
        return info != null && ((info.appLinkInfo != null && !TextUtils.isEmpty(info.appLinkInfo.openUrl)) || isInstalled(info));
    }

    /** A model is valid when it exists and, for an ad, carries a positive id. */
    public static boolean isValidModel(DownloadEntry model) {
        // For example, a non-ad model with id 0 is still valid, while an ad with id 0 is not.
        return model != null && !(model.isAd() && model.getId() <= 0);
    }
}
