// Stand-in for LitePal 1.x (org.litepal), which is not served: the base class of the stored models
// (com.lw.baselibrary.model.DataDictionary) with the calls the app makes (SplashActivity:
// isExist, deleteAll, saveAll; the dictionary lookups: where(...).find(...)). Rows are stored for
// real in SQLite: one table per model class (named after the class), one text column per
// non-static, non-transient String field (the models' fields are strings), created on first use.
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataSupport {

    private static SQLiteDatabase sTablesDb;
    private static final Set<String> sTables = new HashSet<>();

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
                if (db.insert(quote(tableName(t.getClass())), null, toValues(t)) == -1) {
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
        SQLiteDatabase db = tableFor(modelClass);
        String sql = "select count(*) from " + quote(tableName(modelClass)) + whereSql(conditions);
        return DatabaseUtils.longForQuery(db, sql, whereArgs(conditions)) > 0;
    }

    /** Deletes the rows of modelClass that match the conditions (all rows when none are given). */
    public static synchronized int deleteAll(Class<?> modelClass, String... conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        String clause = conditions == null || conditions.length == 0 ? null : conditions[0];
        return db.delete(quote(tableName(modelClass)), clause, whereArgs(conditions));
    }

    /** Starts a query: where("parentKey = ?", key).find(DataDictionary.class). */
    public static ClusterQuery where(String... conditions) {
        ClusterQuery query = new ClusterQuery();
        query.mConditions = conditions;
        return query;
    }

    // ---- mapping ----

    /** The rows of modelClass that match the conditions, in the order they were stored. */
    static synchronized <T> List<T> query(Class<T> modelClass, String[] conditions) {
        SQLiteDatabase db = tableFor(modelClass);
        String sql = "select * from " + quote(tableName(modelClass)) + whereSql(conditions) + " order by rowid";
        List<T> result = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, whereArgs(conditions))) {
            List<Field> fields = columnFields(modelClass);
            while (cursor.moveToNext()) {
                T item = newInstance(modelClass);
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0) {
                        field.set(item, cursor.getString(index));
                    }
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
                sql.append(i == 0 ? "" : ", ").append(quote(fields.get(i).getName())).append(" text");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    /** Non-static, non-transient String fields, from the model class up to DataSupport. */
    private static List<Field> columnFields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.getType() != String.class) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static ContentValues toValues(DataSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(model.getClass())) {
                values.put(quote(field.getName()), (String) field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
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
