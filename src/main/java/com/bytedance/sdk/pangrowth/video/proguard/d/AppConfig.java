/*
 * Holds the host's configuration behind a lazily created singleton. The static getters forward to
 * the ConfigProvider installed by setProvider, so setProvider must run before any of them.
 * Installing a provider also schedules settings initialization and refreshes the settings
 * notifier.
 */
package com.bytedance.sdk.pangrowth.video.proguard.d;

import android.content.Context;

import com.bytedance.sdk.pangrowth.video.proguard.c.DeviceIdProvider;
import com.bytedance.sdk.pangrowth.video.proguard.e.SettingsNotifier;
import com.bytedance.sdk.pangrowth.video.proguard.f.SettingsManager;

public class AppConfig {

  /**
   * Null until setProvider runs. Every provider-backed getter dereferences it, so calling one
   * earlier throws NullPointerException.
   */
  private ConfigProvider provider;
  private static AppConfig instance;
  /**
   * When this is null, SettingsManager goes straight to setup without waiting for a device id.
   */
  private static DeviceIdProvider deviceIdProvider;

  private AppConfig() {

  }

  public static AppConfig getInstance() {
    synchronized (AppConfig.class) {
      if (instance == null) {
        instance = new AppConfig();
      }
    }
    return instance;
  }

  /*获取DeviceID的provider*/
  public static DeviceIdProvider getDeviceIdProvider() {
    return deviceIdProvider;
  }

  public static Context getContext() {
    return getInstance().provider.getContext();
  }


  public static String getSdkVersion() {
    return "1.13.2.5";
  }

  public static String getAid() {
    return getInstance().provider.getAid();
  }

  public static String getAppName() {
    return getInstance().provider.getAppName();
  }

  public static String getRegion() {
    return getInstance().provider.getRegion();
  }

  public static String getChannel() {
    return getInstance().provider.getChannel();
  }

  public static String getUpdateChannel() {
    return getInstance().provider.getUpdateChannel();
  }

  public interface ConfigProvider {

    Context getContext();

    String getAid();

    String getAppName();

    String getRegion();

    String getChannel();

    String getUpdateChannel();

  }

  public static void setProvider(ConfigProvider provider) {
    // The provider is assigned first so that the delayed init, which reads the context on the main
    // looper three seconds later, sees it.
    getInstance().provider = provider;
    SettingsManager.scheduleInit();
    SettingsNotifier.getInstance().refresh();
  }


}
