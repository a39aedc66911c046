/*
 * Lazily reads and caches the package name, version and app label in static fields. The public
 * getters are synchronized on the class, and each one retries while its cached value is empty, for
 * example before AppContext holds a context or after a lookup threw. loadPackageInfo fills the
 * version code, version name and label in one PackageManager lookup. Failures are swallowed, so a
 * getter may return null.
 */
package com.bytedance.sdk.alralin.video.proguard.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * APP相关信息
 */
public class AppInfo {

    //应用包名
    private static String packageName;
    //应用版本号
    private static String versionCode;
    //应用版本名名称
    private static String versionName;
    //应用名称
    private static String appName;

    public static synchronized String getPackageName2() {
        if (TextUtils.isEmpty(packageName) && AppContext.getContext() != null) {
            try {
                packageName = AppContext.getContext().getPackageName();
            } catch (Throwable ignored) {
            }
        }

        return packageName;
    }

    public static synchronized String getVersionName() {
        if (TextUtils.isEmpty(versionName)) loadPackageInfo();

        return versionName;
    }

    public static synchronized String getAppName() {
        if (TextUtils.isEmpty(appName)) loadPackageInfo();

        return appName;
    }

    private static void loadPackageInfo() {
        if (AppContext.getContext() != null) {
            try {
                // Runs under the class lock taken by the calling getter, and the synchronized
                // getPackageName2 re-enters that same lock.
                String packageName = getPackageName2();
                PackageManager packageManager = AppContext.getContext().getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                versionCode = String.valueOf(packageInfo.versionCode);
                versionName = packageInfo.versionName;
                // If loading the label throws, versionName stays cached while appName stays empty
                // and is looked up again on the next getAppName call.
                appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
            } catch (Throwable ignored) {
            }
        }
    }
}
