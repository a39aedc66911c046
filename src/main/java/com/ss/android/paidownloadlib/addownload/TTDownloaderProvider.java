/*
 * Serves one content URI, registered in onCreate, as a thin layer over the ttdownloaderClickId
 * table. Each call checks the URI first, then runs the matching query, insert, update or delete on
 * the database. The database is opened lazily through the shared DatabaseHolder. The first
 * operation creates the helper, and later calls reuse the same open database.
 */
package com.ss.android.paidownloadlib.addownload;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import app.download2.DownloadDbHelper;
import database.DatabaseHolder;

/**
 * The click-id store the download library writes and reads through ClickIdResolver
 * (authority "<package>.downloadlib.addownload.TTDownloaderProvider", path "download_click_id"):
 * rows of downloadUrl, packageName, clickId and timestamp in ttdownloader_db.
 */
public final class TTDownloaderProvider extends ContentProvider {
    private static final String TABLE = "ttdownloaderClickId";
    private static final int CLICK_ID = 1;

    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    @Override
    public boolean onCreate() {
        // The authority is built from the host app's package name, so each app that includes the
        // library gets its own. A URI with another authority or path matches NO_MATCH, and check
        // rejects it.
        matcher.addURI(getContext().getPackageName() + ".downloadlib.addownload.TTDownloaderProvider",
                "download_click_id", CLICK_ID);
        return true;
    }

    private SQLiteDatabase database() {
        DatabaseHolder holder = DatabaseHolder.getInstance();
        // The null check and the opening happen together under the holder's lock, so two threads
        // arriving at once do not each create a helper.
        synchronized (holder) {
            if (holder.database == null) {
                holder.dbHelper = new DownloadDbHelper(getContext());
                holder.database = holder.dbHelper.getWritableDatabase();
            }
            return holder.database;
        }
    }

    private void check(Uri uri) {
        if (matcher.match(uri) != CLICK_ID) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        check(uri);
        return database().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        check(uri);
        // SQLiteDatabase.insert returns -1 on failure, which is reported as null. Otherwise the
        // row id is appended to the URI; row 7, for example, gives .../download_click_id/7.
        long row = database().insert(TABLE, null, values);
        return row < 0 ? null : ContentUris.withAppendedId(uri, row);
    }

    /** Each selection argument is matched on its own against the selection (e.g. "downloadUrl = ?"). */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        check(uri);
        // With null or a single argument, the selection runs once as given. With two URLs, each
        // runs alone, and the counts add, for example 1 + 1 = 2.
        if (selectionArgs == null || selectionArgs.length <= 1) {
            return database().delete(TABLE, selection, selectionArgs);
        }
        int count = 0;
        for (String arg : selectionArgs) {
            count += database().delete(TABLE, selection, new String[]{arg});
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        check(uri);
        return database().update(TABLE, values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
