/*
 * Callback that receives an integer mode when settings change; SettingsStore always passes 0.
 */
package com.bytedance.sdk.pangrowth.video.proguard.e;

public interface SettingsListener {

  void onSettingsChanged(int mode);

}
