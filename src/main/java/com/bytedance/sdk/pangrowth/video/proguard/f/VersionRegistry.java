/*
 * Lists the libraries whose versions SettingsManager reports. Each entry gives a package and a
 * class inside it, joined with a dot for reflective loading, plus the request key under which that
 * class's parsed VERSION_NAME is stored. Entries whose class is absent are skipped at report time.
 */
package com.bytedance.sdk.pangrowth.video.proguard.f;

public class VersionRegistry {

  public static class VersionEntry {

    public String packageName;
    public String className;
    public String versionField;

    public VersionEntry(String packageName, String className, String versonField) {
      this.packageName = packageName;
      this.className = className;
      this.versionField = versonField;

    }
  }

  public static VersionEntry entries[] = new VersionEntry[]{
      new VersionEntry("com.ss.ttm", "player.TTVersion", "player_v"),
      new VersionEntry("com.ss.ttvideoengine", "BuildConfig", "vod_v"),
      new VersionEntry("com.ss.videoarch.liveplayer", "BuildConfig", "live_v"),
      new VersionEntry("com.ss.ttvesdk", "BuildConfig", "ve_v"),
      new VersionEntry("com.ss.ttuploader", "BuildConfig", "uploader_v"),
  };

}
