/*
 * Stand-in for LitePal's DataSupport (org.litepal.crud), which no registry serves: an entity
 * extending it is kept in one SQLite table named after its class, one column per field of a
 * simple type, with the row id in baseObjId.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    protected long baseObjId;

    /** Inserts the entity, or updates its row when it was saved before. */
    public synchronized boolean save() {
        SQLiteDatabase db = database(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Number) {
                    values.put(f.getName(), v.toString());
                } else {
                    values.put(f.getName(), String.valueOf(v));
                }
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        String table = table(getClass());
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        baseObjId = db.insert(table, null, values);
        return baseObjId > 0;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    /** Deletes the rows that match a where clause (all rows without one); the count deleted. */
    public static synchronized int deleteAll(Class<?> cls, String... conditions) {
        ClusterQuery query = new ClusterQuery(conditions);
        return database(cls).delete(table(cls), query.selection, query.args);
    }

    /** Rows of one table that match a where clause ("status = ?" and its arguments). */
    public static class ClusterQuery {
        private final String selection;
        private final String[] args;
        private String order = "id";
        private int limit = -1;
        private int offset;

        ClusterQuery(String... conditions) {
            selection = conditions.length > 0 ? conditions[0] : null;
            args = new String[Math.max(0, conditions.length - 1)];
            System.arraycopy(conditions, Math.min(1, conditions.length), args, 0, args.length);
        }

        public ClusterQuery order(String column) {
            order = column;
            return this;
        }

        public ClusterQuery limit(int count) {
            limit = count;
            return this;
        }

        public ClusterQuery offset(int rows) {
            offset = rows;
            return this;
        }

        public <T> List<T> find(Class<T> cls) {
            return query(cls, order, limit < 0 ? null : offset + "," + limit);
        }

        public <T> T findLast(Class<T> cls) {
            List<T> list = query(cls, "id DESC", "1");
            return list.isEmpty() ? null : list.get(0);
        }

        private <T> List<T> query(Class<T> cls, String order, String limit) {
            List<T> result = new ArrayList<>();
            try (Cursor c = database(cls).query(table(cls), null, selection, args, null, null, order, limit)) {
                while (c.moveToNext()) {
                    T item = cls.newInstance();
                    for (Field f : columns(cls)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) {
                            f.set(item, value(f.getType(), c, i));
                        }
                    }
                    ((DataSupport) item).baseObjId = c.getLong(c.getColumnIndex("id"));
                    result.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return result;
        }
    }

    private static Object value(Class<?> type, Cursor c, int i) {
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == double.class || type == Double.class) return c.getDouble(i);
        if (type == float.class || type == Float.class) return c.getFloat(i);
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) != 0;
        return c.getString(i);
    }

    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = cls; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                if (Modifier.isStatic(m) || Modifier.isTransient(m)) continue;
                // Only primitives, numbers, strings and Boolean become columns here; LitePal also
                // stores java.util.Date fields, which this stub leaves out.
                if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == String.class || t == Boolean.class) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    private static synchronized SQLiteDatabase database(Class<?> cls) {
        // A new initialize (a new application) opens that application's database.
        if (helper == null || helperContext != LitePal.getContext()) {
            helperContext = LitePal.getContext();
            helper = new SQLiteOpenHelper(helperContext, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(cls))
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) {
            sql.append(", ").append(f.getName());
        }
        // Here each table is created on first use with untyped columns and is never altered, so a
        // field added later has no column in an existing table; LitePal declares typed columns and
        // upgrades tables by the version in litepal.xml.
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
