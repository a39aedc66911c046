package com.ss.android.socialbase.paidownloader.model;

/**
 * The download engine's record of one download task (the obfuscated paidownloader k.c): its id,
 * the package it downloads and its extra JSON string. The engine's other fields join it when the
 * download itself comes in.
 */
public class DownloadInfo {
    public int id;
    public String packageName;
    public String extra;

    public int getId() {
        return id;
    }
}
