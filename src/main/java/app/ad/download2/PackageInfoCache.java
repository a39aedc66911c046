/*
 * Keeps a short in-memory list of installed packages, with their version and label as seen by
 * PackageManager. Entries are appended in call order, which keeps the oldest at the head. Every
 * recordPackage first prunes entries older than 30 minutes. Access to the list is guarded by
 * synchronizing on the list itself. The shared instance is created lazily by getInstance.
 */
package app.ad.download2;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.download2.DownloadGlobals;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * 包信息记录器，存在内存中的记录器
 */
public final class PackageInfoCache {

    public final LinkedList<Entry> entries = new LinkedList<Entry>();

    public static volatile PackageInfoCache instance = null;

    public static PackageInfoCache getInstance() {
        // Double-checked locking: the volatile field makes a fully built instance visible to
        // threads that skip the lock.
        if(instance == null) {
            synchronized (PackageInfoCache.class) {
                if(instance == null) {
                    instance = new PackageInfoCache();
                }
            }
        }
        return instance;
    }

    public PackageInfoCache() {
    }

    /**
     * 记录一个包信息
     * @param packageName 包名
     */
    public final void recordPackage(String packageName) {
        // Pruning runs before the name check, so even an empty name clears expired entries.
        removeExpired();
        if(TextUtils.isEmpty(packageName)) {
            return;
        }
        Entry entry = null;
        try {
            Context context = DownloadGlobals.getAppContext();
            PackageManager pm = context.getPackageManager();
            // A package that is not installed makes this call throw, and the Throwable is caught
            // below. In that case nothing is recorded.
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if(packageInfo != null) {
                // The label is cast to String, so a label of another CharSequence type throws and
                // is caught like any other failure.
                entry = new Entry(packageName, packageInfo.versionCode, packageInfo.versionName,
                        (String) pm.getApplicationLabel(packageInfo.applicationInfo), System.currentTimeMillis());
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if(entry != null) {
            synchronized (entries) {
                entries.add(entry);
            }
        }
    }

    /**
     * 清除记录，把30分钟前的记录删掉
     */
    public final void removeExpired() {
        long now = System.currentTimeMillis();
        synchronized (entries) {
            // Scans from the head and stops at the first entry within the window: 60 × 30 × 1000 =
            // 1,800,000 ms. This relies on the append order keeping older timestamps first.
            for(Iterator<Entry> i = entries.iterator(); i.hasNext();) {
                Entry entry = i.next();
                if(now - entry.timestamp > (60 * 30 * 1000)) {
                    i.remove();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * 一条记录
     */
    public static final class Entry {

        public final String packageName;
        public final int versionCode;
        public final String versionName;
        public final String label;
        public final long timestamp;

        public Entry(String packageName, int versionCode, String versionName, String label, long timestamp) {
            // Version name and label are lowercased once here so that later comparisons can ignore
            // case. Null values stay null.
            if(versionName != null) {
                versionName = versionName.toLowerCase();
            }
            if(label != null) {
                label = label.toLowerCase();
            }
            this.packageName = packageName;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.label = label;
            this.timestamp = timestamp;
        }
    }
}
