package com.bytedance.sdk.pangrowth.video.proguard.f;

import org.json.JSONObject;

/**
 * 更新数据变化监听。
 */
public interface UpdateListener {

  /**
   * 有settings更新
   *
   * @param settings 新settings json
   */
  void onUpdated(JSONObject settings);

}
