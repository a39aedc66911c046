/*
 * Keeps one copy of a settings JSON object in a holder-initialized singleton. It notifies each
 * listener, with mode 0, when that copy is first filled.
 */
package com.bytedance.sdk.pangrowth.video.proguard.e;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsStore {

  private JSONObject settings;
  private CopyOnWriteArrayList<SettingsListener> listeners = new CopyOnWriteArrayList<>();

  public static SettingsStore getInstance() {
    return SettingsStoreHolder.getInstance();
  }

  private void notifyListeners() {
    for (SettingsListener listener : listeners) {
      listener.onSettingsChanged(0);
    }
  }

  private SettingsStore() {

  }

  /**
   * Only the first successful load is kept; later calls leave the copy unchanged and still return
   * true. The copy is made by reparsing the argument's string form, so a parse failure returns
   * false and leaves settings null for a later call.
   */
  public synchronized boolean loadSettings(JSONObject json) {
    if (settings == null) {
      try {
        settings = new JSONObject(json.toString());
        notifyListeners();
      } catch (JSONException e) {
        e.printStackTrace();
        return false;
      }
    }
    return true;
  }

  public static class SettingsStoreHolder {

    private static final SettingsStore instance = new SettingsStore();

    public static SettingsStore getInstance() {
      return instance;
    }

  }

}
