// Stand-in for LitePal's LitePal: the SQLite database (litepal.db in the app's databases) behind the
// LitePalSupport models, with the static queries the app calls: where(...).limit/offset
// .find/findFirst/findLast/count, deleteAll, delete and saveAll. A model's table is made (and missing
// columns added) from its fields on first use; a List<String> field is kept as a JSON array in its column.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LitePal {

    /**
     * The name is fixed and no litepal.xml is read in this stub, whereas LitePal takes the
     * database name, version and mapped classes from assets/litepal.xml.
     */
    private static final String DB_NAME = "litepal.db";

    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sTables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // a new application opens its own database on first use
        sDatabase = null;
        sTables.clear();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null || !sDatabase.isOpen()) {
            if (sContext == null) {
                throw new IllegalStateException("LitePal.initialize(context) has not been called");
            }
            sDatabase = sContext.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            sTables.clear();
        }
        return sDatabase;
    }

    // ---- queries ----

    /**
     * The first string is the where clause with ? marks, the rest its values.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = table(modelClass);
        if (conditions == null || conditions.length == 0) {
            return getDatabase().delete(table, null, null);
        }
        return getDatabase().delete(table, conditions[0], args(conditions));
    }

    public static int delete(Class<?> modelClass, long id) {
        return getDatabase().delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Holds the class's lock for the whole transaction: each save takes it (getDatabase, table) while the transaction
     * holds the connection, so another thread in table() would otherwise wait for the connection while holding it.
     */
    public static synchronized <T extends LitePalSupport> boolean saveAll(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            for (T model : collection) {
                if (!model.save()) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    public static class FluentQuery {
        private final String[] conditions;
        private Integer limit;
        private Integer offset;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public FluentQuery limit(int value) {
            limit = value;
            return this;
        }

        public FluentQuery offset(int value) {
            offset = value;
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            return query(modelClass, limit);
        }

        public <T> T findFirst(Class<T> modelClass) {
            List<T> list = query(modelClass, 1);
            return list.isEmpty() ? null : list.get(0);
        }

        public <T> T findLast(Class<T> modelClass) {
            List<T> list = query(modelClass, limit);
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }

        public int count(Class<?> modelClass) {
            StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM ").append(table(modelClass));
            appendWhere(sql);
            try (Cursor c = getDatabase().rawQuery(sql.toString(), args(conditions))) {
                return c.moveToFirst() ? c.getInt(0) : 0;
            }
        }

        private void appendWhere(StringBuilder sql) {
            if (conditions != null && conditions.length > 0 && conditions[0] != null
                    && !conditions[0].trim().isEmpty()) {
                sql.append(" WHERE ").append(conditions[0]);
            }
        }

        private <T> List<T> query(Class<T> modelClass, Integer rows) {
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table(modelClass));
            appendWhere(sql);
            if (rows != null || offset != null) {
                sql.append(" LIMIT ").append(rows != null ? rows : -1);
                if (offset != null) {
                    sql.append(" OFFSET ").append(offset);
                }
            }
            List<T> result = new ArrayList<>();
            try (Cursor c = getDatabase().rawQuery(sql.toString(), args(conditions))) {
                while (c.moveToNext()) {
                    result.add(read(modelClass, c));
                }
            }
            return result;
        }
    }

    // ---- rows of models (used by LitePalSupport) ----

    public static long insertRow(LitePalSupport model) {
        return getDatabase().insertOrThrow(table(model.getClass()), null, values(model));
    }

    /**
     * Every stored field is written here, null, zero and false included, while LitePal's
     * update(id) leaves fields at their Java default untouched unless setToDefault names them.
     */
    public static int updateRow(LitePalSupport model, long id) {
        ContentValues values = values(model);
        if (values.size() == 0) {
            return 0;
        }
        return getDatabase().update(table(model.getClass()), values, "id = ?", new String[]{String.valueOf(id)});
    }

    // ---- mapping ----

    private static String[] args(String[] conditions) {
        if (conditions == null || conditions.length <= 1) {
            return null;
        }
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static boolean isIdField(Field f) {
        return f.getName().equalsIgnoreCase("id") || f.getName().equalsIgnoreCase("_id");
    }

    private static String columnType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == String.class || type == char.class || type == Character.class || type == List.class) {
            return "TEXT";
        }
        return null;
    }

    /** The stored fields of a model class, its superclasses' included. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
                        || columnType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The table of the class, made or completed on first use. */
    private static synchronized String table(Class<?> modelClass) {
        String table = modelClass.getSimpleName().toLowerCase(Locale.ROOT);
        SQLiteDatabase db = getDatabase();
        if (sTables.contains(modelClass)) {
            return table;
        }
        // In this stub a table is made for each class on first use and columns are only ever
        // added, whereas LitePal builds its tables from the litepal.xml mapping and, when the
        // version goes up, also removes the columns of deleted fields.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
        Set<String> columns = new HashSet<>();
        try (Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
            while (c.moveToNext()) {
                columns.add(c.getString(c.getColumnIndexOrThrow("name")).toLowerCase(Locale.ROOT));
            }
        }
        for (Field f : fields(modelClass)) {
            String name = f.getName().toLowerCase(Locale.ROOT);
            if (!isIdField(f) && !columns.contains(name)) {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + f.getName() + "\" " + columnType(f.getType()));
                columns.add(name);
            }
        }
        sTables.add(modelClass);
        return table;
    }

    private static ContentValues values(LitePalSupport model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                if (isIdField(f)) {
                    continue;
                }
                Object v = f.get(model);
                // quoted, so that a field named like an SQL word (check) is a column too
                String name = "\"" + f.getName() + "\"";
                if (v == null) {
                    values.putNull(name);
                } else if (v instanceof Boolean) {
                    values.put(name, (Boolean) v ? 1 : 0);
                } else if (v instanceof Date) {
                    values.put(name, ((Date) v).getTime());
                } else if (v instanceof Long || v instanceof Integer || v instanceof Short || v instanceof Byte) {
                    values.put(name, ((Number) v).longValue());
                } else if (v instanceof Float || v instanceof Double) {
                    values.put(name, ((Number) v).doubleValue());
                } else if (v instanceof List) {
                    values.put(name, JSON.toJSONString(v));
                } else {
                    values.put(name, String.valueOf(v));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> T read(Class<T> modelClass, Cursor c) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            long id = c.getLong(c.getColumnIndexOrThrow("id"));
            if (model instanceof LitePalSupport) {
                Field base = LitePalSupport.class.getDeclaredField("baseObjId");
                base.setAccessible(true);
                base.setLong(model, id);
            }
            for (Field f : fields(modelClass)) {
                int index = c.getColumnIndex(isIdField(f) ? "id" : f.getName());
                if (index < 0 || (c.isNull(index) && f.getType().isPrimitive())) {
                    continue;
                }
                f.set(model, c.isNull(index) ? null : value(f.getType(), c, index));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
    }

    private static Object value(Class<?> type, Cursor c, int index) {
        if (type == int.class || type == Integer.class) return c.getInt(index);
        if (type == long.class || type == Long.class) return c.getLong(index);
        if (type == short.class || type == Short.class) return c.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) c.getInt(index);
        if (type == boolean.class || type == Boolean.class) return c.getInt(index) != 0;
        if (type == float.class || type == Float.class) return c.getFloat(index);
        if (type == double.class || type == Double.class) return c.getDouble(index);
        if (type == Date.class) return new Date(c.getLong(index));
        if (type == List.class) return JSON.parseArray(c.getString(index), String.class);
        if (type == char.class || type == Character.class) {
            String s = c.getString(index);
            return s.isEmpty() ? '\0' : s.charAt(0);
        }
        return c.getString(index);
    }
}
