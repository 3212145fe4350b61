// Stand-in for LiteOrm (com.litesuits.orm), which no registry serves here: a small object store over
// android.database.sqlite. Each class gets a table (named by @Table) with one column per field (named by @Column,
// key by @PrimaryKey), created on first use; rows are read back into new objects by reflection.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private static final String TAG = "LiteOrm";

    private final SQLiteOpenHelper helper;
    private final Set<String> createdTables = new HashSet<>();
    private final Map<Class<?>, TableInfo> tableInfos = new HashMap<>();
    private boolean debugged;

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created per class on first use
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts the object, replacing a row with the same key; returns the row id or -1. */
    public long save(Object entity) {
        return insert(entity, ConflictAlgorithm.Replace);
    }

    /** Saves every object; returns how many were written. */
    public synchronized <T> int save(Collection<T> collection) {
        if (collection == null || collection.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (insert(entity, ConflictAlgorithm.Replace) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public synchronized long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        if (entity == null) {
            return -1;
        }
        TableInfo info = table(entity.getClass());
        ContentValues values = info.toValues(entity);
        log("insert into " + info.name + " " + values);
        long rowId = helper.getWritableDatabase().insertWithOnConflict(info.name, null, values,
                conflictAlgorithm == null ? SQLiteDatabase.CONFLICT_NONE : conflictAlgorithm.getSqliteValue());
        if (rowId != -1 && info.key != null && info.autoIncrement && info.isUnsetKey(entity)) {
            info.setKey(entity, rowId);
        }
        return rowId;
    }

    /** Updates each object's row, found by its primary key; returns how many rows changed. */
    public synchronized <T> int update(Collection<T> collection) {
        if (collection == null) {
            return 0;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                TableInfo info = table(entity.getClass());
                if (info.key == null) {
                    continue;
                }
                ContentValues values = info.toValues(entity);
                String keyValue = values.getAsString(info.key.column);
                values.remove(info.key.column);
                log("update " + info.name + " " + values + " where " + info.key.column + "=" + keyValue);
                count += db.update(info.name, values, info.key.column + "=?", new String[]{keyValue});
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(new QueryBuilder<>(claxx));
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        TableInfo info = table(builder.getQueryClass());
        log("select from " + info.name + " where " + builder.getWhere() + " limit " + builder.getLimit());
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = helper.getReadableDatabase().query(info.name, null, builder.getWhere(),
                builder.getWhereArgs(), null, null, null, builder.getLimit());
        try {
            while (cursor.moveToNext()) {
                list.add(info.fromCursor(builder.getQueryClass(), cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Deletes the rows of claxx's table that match the where clause; returns how many. */
    public synchronized <T> int delete(Class<T> claxx, WhereBuilder where) {
        TableInfo info = table(claxx);
        log("delete from " + info.name + " where " + where.getWhere());
        return helper.getWritableDatabase().delete(info.name, where.getWhere(), where.getWhereArgs());
    }

    public synchronized <T> int deleteAll(Class<T> claxx) {
        TableInfo info = table(claxx);
        log("delete all from " + info.name);
        return helper.getWritableDatabase().delete(info.name, "1", null);
    }

    public synchronized void close() {
        helper.close();
    }

    private void log(String message) {
        if (debugged) {
            Log.d(TAG, message);
        }
    }

    private TableInfo table(Class<?> claxx) {
        TableInfo info = tableInfos.get(claxx);
        if (info == null) {
            info = new TableInfo(claxx);
            tableInfos.put(claxx, info);
        }
        // The table is created once per run with CREATE TABLE IF NOT EXISTS, so a table already on
        // disk never gains columns for fields added to the class later. Real LiteOrm checks stored
        // tables and adds the missing columns.
        if (createdTables.add(info.name)) {
            String sql = info.createSql();
            log(sql);
            helper.getWritableDatabase().execSQL(sql);
        }
        return info;
    }

    /** One stored field: its column and SQLite type. */
    private static final class ColumnInfo {
        final Field field;
        final String column;
        final String sqlType;

        ColumnInfo(Field field, String column, String sqlType) {
            this.field = field;
            this.column = column;
            this.sqlType = sqlType;
        }
    }

    /** How one class maps to its table. */
    private static final class TableInfo {
        final String name;
        final List<ColumnInfo> columns = new ArrayList<>();
        ColumnInfo key;
        boolean autoIncrement;

        TableInfo(Class<?> claxx) {
            Table table = claxx.getAnnotation(Table.class);
            name = table != null ? table.value() : claxx.getSimpleName();
            for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // A field of any type other than the numbers, booleans, chars, String and
                    // byte[] is left out of the table in this stub. Real LiteOrm also stores other
                    // values, such as Serializable objects, as blobs.
                    String sqlType = sqlType(field.getType());
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    Column column = field.getAnnotation(Column.class);
                    ColumnInfo info = new ColumnInfo(field, column != null ? column.value() : field.getName(), sqlType);
                    PrimaryKey primaryKey = field.getAnnotation(PrimaryKey.class);
                    if (primaryKey != null && key == null) {
                        key = info;
                        autoIncrement = primaryKey.value() == AssignType.AUTO_INCREMENT;
                    }
                    columns.add(info);
                }
            }
        }

        private static String sqlType(Class<?> type) {
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                    || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            } else if (type == String.class || type == char.class || type == Character.class) {
                return "TEXT";
            } else if (type == byte[].class) {
                return "BLOB";
            }
            return null;
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            for (int i = 0; i < columns.size(); i++) {
                ColumnInfo column = columns.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(column.column).append(' ').append(column.sqlType);
                if (column == key) {
                    sql.append(" PRIMARY KEY");
                    if (autoIncrement && "INTEGER".equals(column.sqlType)) {
                        sql.append(" AUTOINCREMENT");
                    }
                }
            }
            return sql.append(')').toString();
        }

        boolean isUnsetKey(Object entity) {
            try {
                Object value = key.field.get(entity);
                return value == null || (value instanceof Number && ((Number) value).longValue() == 0);
            } catch (IllegalAccessException e) {
                return false;
            }
        }

        void setKey(Object entity, long rowId) {
            try {
                Class<?> type = key.field.getType();
                if (type == int.class || type == Integer.class) {
                    key.field.set(entity, (int) rowId);
                } else if (type == long.class || type == Long.class) {
                    key.field.set(entity, rowId);
                }
            } catch (IllegalAccessException ignored) {
                // the key stays as it was
            }
        }

        ContentValues toValues(Object entity) {
            ContentValues values = new ContentValues();
            for (ColumnInfo column : columns) {
                if (column == key && autoIncrement && isUnsetKey(entity)) {
                    continue; // SQLite numbers the new row
                }
                Object value;
                try {
                    value = column.field.get(entity);
                } catch (IllegalAccessException e) {
                    continue;
                }
                String name = column.column;
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Integer) {
                    values.put(name, (Integer) value);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Short) {
                    values.put(name, (Short) value);
                } else if (value instanceof Byte) {
                    values.put(name, (Byte) value);
                } else if (value instanceof Boolean) {
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Float) {
                    values.put(name, (Float) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else {
                    values.put(name, String.valueOf(value));
                }
            }
            return values;
        }

        <T> T fromCursor(Class<T> claxx, Cursor cursor) {
            T entity;
            try {
                Constructor<T> constructor = claxx.getDeclaredConstructor();
                constructor.setAccessible(true);
                entity = constructor.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException(claxx.getName() + " needs a no-argument constructor", e);
            }
            for (ColumnInfo column : columns) {
                int index = cursor.getColumnIndex(column.column);
                if (index < 0) {
                    continue;
                }
                Class<?> type = column.field.getType();
                try {
                    if (cursor.isNull(index)) {
                        if (!type.isPrimitive()) {
                            column.field.set(entity, null);
                        }
                    } else if (type == int.class || type == Integer.class) {
                        column.field.set(entity, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        column.field.set(entity, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        column.field.set(entity, cursor.getShort(index));
                    } else if (type == byte.class || type == Byte.class) {
                        column.field.set(entity, (byte) cursor.getInt(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        column.field.set(entity, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        column.field.set(entity, cursor.getFloat(index));
                    } else if (type == double.class || type == Double.class) {
                        column.field.set(entity, cursor.getDouble(index));
                    } else if (type == String.class) {
                        column.field.set(entity, cursor.getString(index));
                    } else if (type == char.class || type == Character.class) {
                        String text = cursor.getString(index);
                        if (text != null && !text.isEmpty()) {
                            column.field.set(entity, text.charAt(0));
                        }
                    } else if (type == byte[].class) {
                        column.field.set(entity, cursor.getBlob(index));
                    }
                } catch (IllegalAccessException ignored) {
                    // the field keeps its default
                }
            }
            return entity;
        }
    }
}
