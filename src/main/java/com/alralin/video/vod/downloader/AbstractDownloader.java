package com.alralin.video.vod.downloader;

import android.os.Message;

import callback.DownloadListener;

/** Downloads videos by URL under a key (file name), telling its listener when one is done. */
public abstract class AbstractDownloader {
    public abstract void init();

    public abstract void destroy();

    public abstract void handleMsg(Message message);

    public abstract void setListener(DownloadListener listener);

    public abstract void startUrlTask(String url, String key);
}
