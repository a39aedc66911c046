/*
 * Stand-in for the LitePal ORM (org.litepal), which no registry here serves: the members the app
 * calls, storing each model class in its own SQLite table of the app database "litepal.db".
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static Context appContext;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
        database = null;
        createdTables.clear();
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null, 0);
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are their values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** The app database, with the table of modelClass created. */
    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (database == null) {
            if (appContext == null) throw new IllegalStateException("LitePal.initialize was not called");
            // The database name is fixed here, unlike LitePal, which reads it from the dbname in
            // litepal.xml.
            database = appContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        // Each table is made on its class's first use and never altered afterwards, so a field
        // added later gets no column, unlike LitePal, which creates and upgrades the tables listed
        // in litepal.xml.
        if (createdTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(table(modelClass)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(field.getName().toLowerCase()).append(' ').append(sqlType(field.getType()));
            }
            database.execSQL(sql.append(')').toString());
        }
        return database;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The fields stored as columns: non-static, non-transient fields of the basic types. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> result = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || sqlType(field.getType()) == null) continue;
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    /**
     * Only these types become columns here; LitePal also stores fields of other types such as Date
     * and byte[], which this stub skips.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) return "TEXT";
        if (type == long.class || type == Long.class || type == int.class || type == Integer.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) return "REAL";
        return null;
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, int limit) {
        List<T> result = new ArrayList<>();
        // Rows always come back ordered by id here; LitePal adds no order unless one is asked for.
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, where, args, null, null, "id",
                limit > 0 ? String.valueOf(limit) : null)) {
            List<Field> fields = columns(modelClass);
            while (cursor.moveToNext()) {
                T model = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName().toLowerCase());
                    if (index >= 0) field.set(model, read(cursor, index, field.getType()));
                }
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).assignBaseObjId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                }
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) return type.isPrimitive() ? defaultValue(type) : null;
        if (type == String.class) return cursor.getString(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getFloat(index);
    }

    public static ContentValues values(Object model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field field : columns(model.getClass())) {
            String column = field.getName().toLowerCase();
            Object value = field.get(model);
            if (value == null) values.putNull(column);
            else if (value instanceof Boolean) values.put(column, (Boolean) value ? 1 : 0);
            else if (value instanceof Number && !(value instanceof Double || value instanceof Float)) values.put(column, ((Number) value).longValue());
            else if (value instanceof Number) values.put(column, ((Number) value).doubleValue());
            else values.put(column, value.toString());
        }
        return values;
    }

    /** A model made with its shortest constructor, given zeros, false and "" for its parameters. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> modelClass) throws ReflectiveOperationException {
        Constructor<?> shortest = null;
        for (Constructor<?> c : modelClass.getDeclaredConstructors()) {
            if (c.isSynthetic()) continue;
            if (shortest == null || c.getParameterCount() < shortest.getParameterCount()) shortest = c;
        }
        if (shortest == null) throw new InstantiationException(modelClass.getName() + " has no constructor");
        shortest.setAccessible(true);
        Class<?>[] types = shortest.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            args[i] = types[i] == String.class ? "" : defaultValue(types[i]);
        }
        return (T) shortest.newInstance(args);
    }

    private static Object defaultValue(Class<?> type) {
        if (type == long.class || type == Long.class) return 0L;
        if (type == int.class || type == Integer.class) return 0;
        if (type == short.class || type == Short.class) return (short) 0;
        if (type == boolean.class || type == Boolean.class) return false;
        if (type == double.class || type == Double.class) return 0d;
        if (type == float.class || type == Float.class) return 0f;
        return null;
    }
}
