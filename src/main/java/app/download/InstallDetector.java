/*
 * Starts an install-finish check for a download model through InstallMonitor. It builds a
 * PackageInfo from the model's version and package fields, takes timing settings from the global
 * settings JSON, and on a finished install calls InstallCheckManager with the value 1. The model's
 * isListeningInstallFinish flag and hasSendInstallFinish guard against repeated starts.
 */
package app.download;

import android.content.Context;
import android.content.pm.PackageInfo;

import ad.download.settings.SdkLogger;
import admodel.DownloadInfo;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;
import app.install.InstallMonitor;
import servicedefault.DefaultServiceLoader;
import servicedefault.LifecycleListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Starts install-finish detection for a native download model through the lower-level library.
 */
public final class InstallDetector {

	public static final class SingletonHolder {
		public static final InstallDetector INSTANCE = new InstallDetector();
	}

	/** Runs install-finish detection unless the model already listens for it or has already reported it. */
	public static void checkInstallFinish(NativeDownloadModel model, boolean fromService) {
		// A call from the service still proceeds while a check is already listening, so it can
		// start another one. Any caller is stopped once the finish has been sent.
		if (model.isListeningInstallFinish && !fromService) {
			return;
		}
		if (!model.hasSendInstallFinish.get()) {
			SdkLogger.reportError("r", "checkInstallFinishEvent", "使用底层库能力进行安装完成事件的检测");
			// onRetry and onDone from the LifecycleListener service bracket the start of the
			// check.
			DefaultServiceLoader.getService(LifecycleListener.class).onRetry();
			InstallMonitor monitor = InstallMonitor.getInstance();
			Context context = DownloadGlobals.getAppContext();
			PackageInfo packageInfo = new PackageInfo();
			DownloadInfo info = model.adDownloadModel;
			packageInfo.versionName = info.versionName;
			packageInfo.versionCode = info.versionCode;
			packageInfo.packageName = info.packageName;
			JSONObject settings = generateInstallSettings();
			// Set before startCheck, so a non-service call made while the check runs returns at
			// the first guard.
			model.isListeningInstallFinish = true;
			monitor.startCheck(context, packageInfo, settings, installed -> InstallCheckManager.getInstance().onInstallFinish(model, 1));
			DefaultServiceLoader.getService(LifecycleListener.class).onDone();
		}
	}

	/**
	 * Each value falls back to its default when the global settings lack it: a 2000 ms interval, a
	 * count of 300, and a 120 s background limit. A JSONException is only logged, and the keys
	 * already put are still returned.
	 */
	private static JSONObject generateInstallSettings() {
		JSONObject installSettings = new JSONObject();
		try {
			JSONObject globalSettings = DownloadGlobals.settingsJson;
			installSettings.putOpt("app_install_detect_interval_ms", globalSettings.optInt("app_install_detect_interval_ms", 2000));
			installSettings.putOpt("app_install_detect_count", globalSettings.optInt("app_install_detect_count", 300));
			installSettings.putOpt("app_background_install_detect_limit_s", globalSettings.optInt("app_background_install_detect_limit_s", 120));
		} catch (JSONException e) {
			SdkLogger.logError("r", "generateInstallSettings", "解析安装相关settings时出错");
		}
		return installSettings;
	}

	public static final int DEFAULT_VALUE = 0;

}
