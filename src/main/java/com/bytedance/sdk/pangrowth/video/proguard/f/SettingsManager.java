/*
 * Starts the settings fetch once the host config is in place. scheduleInit waits three seconds on
 * the main looper; init then proceeds to setup when there is no device id provider or the provider
 * already returns a non-empty id. setup creates the singleton, sends the app parameters and forces
 * a fetch. As a SettingsObserver, the instance caches the source's result on mode 0 and forwards
 * it to each UpdateListener. addListener also serves new listeners immediately from that cache.
 */
package com.bytedance.sdk.pangrowth.video.proguard.f;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.pangrowth.video.proguard.b.SettingsClient;
import com.bytedance.sdk.pangrowth.video.proguard.b.SettingsObserver;
import com.bytedance.sdk.pangrowth.video.proguard.b.SettingsSource;
import com.bytedance.sdk.pangrowth.video.proguard.c.DeviceIdCallback;
import com.bytedance.sdk.pangrowth.video.proguard.d.AppConfig;
import com.bytedance.sdk.alralin.video.proguard.log.LogFormatter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsManager implements SettingsObserver {

  private static SettingsManager instance;
  private Context context;
  private SettingsClient client;
  private SettingsSource source;
  private static String TAG = "TTVideoSettingManager";
  private static ArrayList<UpdateListener> listeners = new ArrayList<UpdateListener>();
  /**
   * The last JSON taken from the source on mode 0. It is guarded by the class lock together with
   * listeners and replayed to each new listener.
   */
  private static JSONObject cachedSettings = null;

  private SettingsManager(Context ctx) {
    this.context = ctx;
    client = SettingsClient.a(context);
    SettingsClient.a("settings.example");
    // If any of these calls throws JSONException, the trace is printed and the later calls are
    // skipped, so the instance may not be registered with the source as observer.
    try {
      source = SettingsSource.a(this.context);
      source.a(false);
      source.a(this);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public static void scheduleInit() {
    Handler handler = new Handler(Looper.getMainLooper());
    // After 3000 ms, init runs on the main thread; AppConfig.getContext is read only at that
    // point.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        init(AppConfig.getContext());
      }
    }, 3000);
  }

  public static void init(Context ctx) {
    ensureDeviceId(ctx);
  }

  private static void ensureDeviceId(final Context ctx) {
    if (AppConfig.getDeviceIdProvider() == null) {
      setup(ctx);
      return;
    }
    String deviceId = AppConfig.getDeviceIdProvider().a();
    if (!TextUtils.isEmpty(deviceId)) {
      setup(ctx);
    } else {
      AppConfig.getDeviceIdProvider().a(new DeviceIdCallback() {
      });
    }
  }

  private static void setup(Context ctx) {
    // The instance is created first because reportAppParams and fetchSettings both do nothing
    // while it is null.
    getInstance(ctx);
    reportAppParams();
    fetchSettings(true);
  }

  @Override
  public void oNotify(int mode) {
    if (mode == 0) {
      synchronized (SettingsManager.class) {
        // A null result replaces the cache with null and returns before notifying, so addListener
        // replays nothing until a non-null result arrives.
        cachedSettings = source.a;
        if (cachedSettings == null) {
          return;
        }
        LogFormatter.log(TAG, "settings update json:" + cachedSettings.toString());
        if (listeners == null) {
          return;
        }
        // Listeners are called inside the class lock, on whichever thread the source notifies
        // from.
        for (UpdateListener listener : listeners) {
          listener.onUpdated(cachedSettings);
        }
      }
    }
  }

  private static void reportAppParams() {
    if (instance == null) {
      return;
    }
    HashMap<String, Object> appField = new HashMap<String, Object>();
    // The aid must be a decimal string; otherwise Long.parseLong throws NumberFormatException, and
    // nothing in this method catches it.
    appField.put("aid", Long.parseLong(AppConfig.getAid()));
    appField.put("app_name", AppConfig.getAppName());

    if (AppConfig.getDeviceIdProvider() != null) {
      String deviceId = AppConfig.getDeviceIdProvider().a();
      if (!TextUtils.isEmpty(deviceId)) {
        appField.put("device_id", deviceId);
      }
    }
    // Only the two exact region values below are mapped; any other value leaves region out of the
    // request.
    if (AppConfig.getRegion() != null) {
      if (AppConfig.getRegion().equals("china")) {
        appField.put("region", "cn-north-1");
      } else if (AppConfig.getRegion().equals("amercia")) {
        appField.put("region", "us-east-1");
      }
    }
    for (VersionRegistry.VersionEntry entry : VersionRegistry.entries) {
      // getField finds only a public VERSION_NAME, and get(null) reads it as a static field. A
      // missing class or field, or a version part that is not a number, throws, and only that
      // entry is skipped.
      try {
        Field versionNameField = Class.forName(entry.packageName + "." + entry.className)
            .getField("VERSION_NAME");
        versionNameField.setAccessible(true);
        String version = (String) versionNameField.get(null);
        if (!TextUtils.isEmpty(version)) {
          appField.put(entry.versionField, parseVersion(version));

        }
      } catch (Exception e) {
        // library not present or version unreadable: skip it
      }
    }
    instance.sendRequest(appField);
  }

  // registers a listener and delivers the cached settings right away
  public static void addListener(UpdateListener listener) {
    synchronized (SettingsManager.class) {
      if (cachedSettings != null) {
        listener.onUpdated(cachedSettings);
      }
      // contains keeps duplicates out of the list, but the replay above still reaches a listener
      // that was already registered.
      if (listeners != null && !listeners.contains(listener)) {
        listeners.add(listener);
      }
    }
  }

  /**
   * A no-op until setup has created the instance; setup calls it with true.
   */
  public static void fetchSettings(boolean forceRefresh) {
    if (instance != null) {
      instance.client.b(false);
      instance.client.a(forceRefresh);
    }
  }

  /**
   * Synchronized so that concurrent first calls build one instance; the first caller's context is
   * kept and later arguments are ignored.
   */
  public static synchronized SettingsManager getInstance(Context ctx) {
    if (instance == null) {
      instance = new SettingsManager(ctx);
    }
    return instance;
  }

  private void sendRequest(Map<String, Object> fields) {
    HashMap<String, Object> map = new HashMap<String, Object>();
    // The fields map is nested under the key held in SettingsClient.b.
    map.put(SettingsClient.b, fields);
    client.a(map);
  }

  /**
   * Treats each dot-separated part as two decimal digits: "1.2.3" gives 1, then 1*100+2=102, then
   * 102*100+3=10203. A null or empty string yields 0.
   */
  private static int parseVersion(String version) {
    if (version == null || version.isEmpty()) {
      return 0;
    }
    String parts[] = version.split("\\.");
    int result = 0;
    if (parts.length <= 0) {
      return result;
    }
    for (int i = 0; i < parts.length; i++) {
      if (i == 0) {
        result = Integer.parseInt(parts[i]);
      } else {
        result *= 100;
        result += Integer.parseInt(parts[i]);
      }
    }
    return result;
  }
}
