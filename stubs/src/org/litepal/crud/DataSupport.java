// Stand-in for LitePal 1.x (org.litepal), which is not served: the base class of the stored models
// (com.lw.baselibrary.model.DataDictionary) with the calls the app makes (SplashActivity:
// isExist, deleteAll, saveAll; the dictionary lookups: where(...).find(...)). Rows are stored for
// real in SQLite: one table per model class (named after the class), one column per non-static,
// non-transient field of a simple type, created on first use; the row id is SQLite's rowid.
// Conditions take LitePal's form: {"parentKey = ? and key = ?", arg1, arg2}.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    /** rowid of this object's row; 0 while not saved. */
    private transient long baseObjId;

    private static SQLiteDatabase sTablesDb;
    private static final Set<String> sTables = new HashSet<>();

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts this object, or updates its row when it was saved before. */
    public synchronized boolean save() {
        SQLiteDatabase db = tableFor(getClass());
        return saveTo(db);
    }

    private boolean saveTo(SQLiteDatabase db) {
        ContentValues values = toValues(this);
        String table = tableName(getClass());
        if (baseObjId > 0 && db.update(quote(table), values, "rowid = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long rowId = db.insert(quote(table), null, values);
        if (rowId == -1) {
            return false;
        }
        baseObjId = rowId;
        return true;
    }

    /** Deletes this object's row. */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = tableFor(getClass()).delete(quote(tableName(getClass())), "rowid = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Saves every object of the collection in one transaction; false when one fails (none is kept). */
    public static synchronized <T extends DataSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = null;
        for (T t : collection) {
            db = tableFor(t.getClass());
        }
        db.beginTransaction();
        try {
            for (T t : collection) {
                if (!((DataSupport) t).saveTo(db)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** True when a row of modelClass matches the conditions (any row when none are given). */
    public static synchronized boolean isExist(Class<?> modelClass, String... conditions) {
        return count(modelClass, conditions) > 0;
    }

    public static synchronized int count(Class<?> modelClass) {
        return count(modelClass, new String[0]);
    }

    static int count(Class<?> modelClass, String[] conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        String sql = "select count(*) from " + quote(tableName(modelClass)) + whereSql(conditions);
        return (int) DatabaseUtils.longForQuery(db, sql, whereArgs(conditions));
    }

    /** Deletes the rows of modelClass that match the conditions (all rows when none are given). */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        String clause = conditions == null || conditions.length == 0 ? null : conditions[0];
        return db.delete(quote(tableName(modelClass)), clause, whereArgs(conditions));
    }

    /** Rows of modelClass with the given ids (all rows when no id is given), in id order. */
    public static synchronized <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids == null || ids.length == 0) {
            return query(modelClass, new String[0], null, null);
        }
        StringBuilder in = new StringBuilder("rowid in (");
        String[] conditions = new String[ids.length + 1];
        for (int i = 0; i < ids.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = in.append(")").toString();
        return query(modelClass, conditions, null, null);
    }

    public static synchronized <T> T findFirst(Class<T> modelClass) {
        List<T> list = query(modelClass, new String[0], null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** Starts a query: where("parentKey = ?", key).find(DataDictionary.class). */
    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    // ---- mapping ----

    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions, String order, String limit) {
        SQLiteDatabase db = tableFor(modelClass);
        String sql = "select rowid, * from " + quote(tableName(modelClass)) + whereSql(conditions)
                + " order by " + (order == null || order.trim().isEmpty() ? "rowid" : order)
                + (limit == null ? "" : " limit " + limit);
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, whereArgs(conditions))) {
            List<Field> fields = columnFields(modelClass);
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        field.set(item, readValue(cursor, index, field.getType()));
                    }
                }
                if (item instanceof DataSupport) {
                    ((DataSupport) item).baseObjId = cursor.getLong(0);
                }
                result.add(item);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    private static String whereSql(String[] conditions) {
        return conditions == null || conditions.length == 0 || conditions[0] == null ? "" : " where " + conditions[0];
    }

    private static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName();
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** The database, with modelClass's table created on first use. */
    private static synchronized SQLiteDatabase tableFor(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        if (db != sTablesDb) {
            sTablesDb = db;
            sTables.clear();
        }
        String table = tableName(modelClass);
        if (sTables.add(table)) {
            StringBuilder sql = new StringBuilder("create table if not exists ").append(quote(table)).append(" (");
            List<Field> fields = columnFields(modelClass);
            if (fields.isEmpty()) {
                throw new IllegalArgumentException(modelClass.getName() + " has no field to store");
            }
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append(quote(field.getName())).append(' ').append(columnType(field.getType()));
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** Non-static, non-transient fields of simple types, from the model class up to DataSupport. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || columnType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String columnType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "integer";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "real";
        }
        return null;
    }

    private static ContentValues toValues(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(model.getClass())) {
                Object value = field.get(model);
                String name = quote(field.getName());
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Date) {
                    values.put(name, ((Date) value).getTime());
                } else if (value instanceof Character) {
                    values.put(name, value.toString());
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        boolean isNull = cursor.isNull(index);
        if (isNull && !type.isPrimitive()) {
            return null;
        }
        if (type == String.class) return cursor.getString(index);
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == Date.class) return new Date(cursor.getLong(index));
        String s = cursor.getString(index);
        return s == null || s.isEmpty() ? '\0' : s.charAt(0);
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass.getName() + " needs a constructor without arguments", e);
        }
    }
}
