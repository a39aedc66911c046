/*
 * Stand-in for LitePal's model base class (org.litepal), which no registry here serves: a model
 * is one row of its class's table; save() inserts it, or updates the row it was read from.
 */
package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        try {
            ContentValues values = LitePal.values(this);
            String table = LitePal.table(getClass());
            if (isSaved()) {
                return db().update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
            }
            baseObjId = db().insert(table, null, values);
            return baseObjId != -1;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    public int delete() {
        if (!isSaved()) return 0;
        int rows = db().delete(LitePal.table(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** The row this model was read from. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    private android.database.sqlite.SQLiteDatabase db() {
        return LitePal.database(getClass());
    }
}
