package com.alralin.video.vod.player;

import events.LiveDataObserver;

/** 对视频进行拖拽完成事件的回掉监听 **/
public final class SeekCallback implements LiveDataObserver {

}
