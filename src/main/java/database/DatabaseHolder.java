/*
 * Lazily creates one shared holder with double-checked locking; callers must assign its public
 * database helper and open database fields themselves.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

import app.download2.DownloadDbHelper;

/**
 * 数据库 holder，单例实现
 */
public final class DatabaseHolder {

    public static volatile DatabaseHolder instance;

    // 单例模式获取实例
    public static DatabaseHolder getInstance() {
        if (instance == null) {
            synchronized (DatabaseHolder.class) {
                if (instance == null) {
                    instance = new DatabaseHolder();
                }
            }
        }
        return instance;
    }

    public DownloadDbHelper dbHelper;
    public SQLiteDatabase database;
}
