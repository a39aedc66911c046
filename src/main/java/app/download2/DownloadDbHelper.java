/*
 * Opens the "ttdownloader_db" database at version 1 and, when it is first created, builds a table
 * of click ids keyed by download URL and package name.
 */
package app.download2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDbHelper extends SQLiteOpenHelper {


    public static final int DATABASE_VERSION = 1;


    public DownloadDbHelper(Context context) {
        super(context, "ttdownloader_db", null, DATABASE_VERSION);
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return super.getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ttdownloaderClickId(_id INTEGER PRIMARY KEY AUTOINCREMENT, downloadUrl TEXT, packageName TEXT,clickId TEXT, timestamp TEXT)");
    }

    /**
     * Empty, so raising DATABASE_VERSION would leave an existing database's schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
