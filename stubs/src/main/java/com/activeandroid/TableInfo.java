// Part of the ActiveAndroid stand-in: maps a Model class to its table (made on first use) and
// moves rows between SQLite and model objects, with every value passed as a parameter.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {

    private static final String ID = "Id";

    private static final Map<Class<?>, TableInfo> TABLES = new HashMap<>();

    private final String tableName;
    private final Map<Field, String> columns = new LinkedHashMap<>();

    private TableInfo(Class<? extends Model> type) {
        Table table = type.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Table");
        }
        tableName = table.name();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    columns.put(field, column.name());
                }
            }
        }
    }

    static synchronized void clear() {
        TABLES.clear();
    }

    /** The table of the model class, made in the database when this is its first use. */
    public static synchronized TableInfo get(Class<? extends Model> type) {
        TableInfo info = TABLES.get(type);
        if (info == null) {
            info = new TableInfo(type);
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(info.tableName)
                    .append("\" (").append(ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Map.Entry<Field, String> column : info.columns.entrySet()) {
                sql.append(", \"").append(column.getValue()).append("\" ")
                        .append(sqlType(column.getKey().getType()));
            }
            // Unlike ActiveAndroid, which builds every model's table when the database is first
            // created, this stub makes a table the first time its class is used. A table that
            // already exists is never altered, so a column added to a model later will not appear
            // in it.
            ActiveAndroid.getDatabase().execSQL(sql.append(")").toString());
            TABLES.put(type, info);
        }
        return info;
    }

    public String getTableName() {
        return tableName;
    }

    static void save(Model model) {
        TableInfo info = get(model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<Field, String> column : info.columns.entrySet()) {
                Object value = toSqlValue(column.getKey().get(model));
                String name = column.getValue();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Double) {
                    values.put(name, (Double) value);
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else {
                    values.put(name, (String) value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        if (model.getId() == null) {
            model.setId(db.insert("\"" + info.tableName + "\"", null, values));
        } else {
            db.update("\"" + info.tableName + "\"", values, ID + "=?", new String[]{model.getId().toString()});
        }
    }

    static void delete(Model model) {
        TableInfo info = get(model.getClass());
        if (model.getId() != null) {
            ActiveAndroid.getDatabase().delete("\"" + info.tableName + "\"", ID + "=?",
                    new String[]{model.getId().toString()});
        }
    }

    /** Runs a SELECT on the model's table and loads each row into a new model object. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> query(Class<? extends Model> type, String sql, Object[] args) {
        TableInfo info = get(type);
        final Object[] bindArgs = toSqlValues(args);
        Cursor cursor = ActiveAndroid.getDatabase().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                    SQLiteQuery query) {
                bind(query, bindArgs);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, info.tableName);
        List<T> rows = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                rows.add((T) info.load(type, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Runs a statement (such as a DELETE) on the model's table. */
    public static void execute(Class<? extends Model> type, String sql, Object[] args) {
        get(type);
        ActiveAndroid.getDatabase().execSQL(sql, toSqlValues(args));
    }

    private Model load(Class<? extends Model> type, Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            model.setId(cursor.getLong(cursor.getColumnIndexOrThrow(ID)));
            for (Map.Entry<Field, String> column : columns.entrySet()) {
                Field field = column.getKey();
                int index = cursor.getColumnIndex(column.getValue());
                if (index < 0 || (cursor.isNull(index) && field.getType().isPrimitive())) {
                    continue;
                }
                field.set(model, readValue(cursor, index, field.getType()));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        if (cursor.isNull(index)) {
            return null;
        }
        if (type == boolean.class || type == Boolean.class) {
            return cursor.getLong(index) != 0;
        } else if (type == int.class || type == Integer.class) {
            return cursor.getInt(index);
        } else if (type == long.class || type == Long.class) {
            return cursor.getLong(index);
        } else if (type == short.class || type == Short.class) {
            return cursor.getShort(index);
        } else if (type == byte.class || type == Byte.class) {
            return (byte) cursor.getInt(index);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        } else if (type == char.class || type == Character.class) {
            return cursor.getString(index).charAt(0);
        } else if (type == Date.class) {
            return new Date(cursor.getLong(index));
        } else if (type == byte[].class) {
            return cursor.getBlob(index);
        } else if (type.isEnum()) {
            return Enum.valueOf((Class<? extends Enum>) type, cursor.getString(index));
        } else if (Model.class.isAssignableFrom(type)) {
            // A Model-typed column holds the other row's id: that row is loaded back.
            List<Model> rows = query((Class<? extends Model>) type,
                    "SELECT * FROM \"" + get((Class<? extends Model>) type).tableName + "\" WHERE " + ID + "=?",
                    new Object[]{cursor.getLong(index)});
            return rows.isEmpty() ? null : rows.get(0);
        }
        return cursor.getString(index);
    }

    private static String sqlType(Class<?> type) {
        if (type == boolean.class || type == Boolean.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class || type == short.class || type == Short.class
                || type == byte.class || type == Byte.class || type == Date.class
                || Model.class.isAssignableFrom(type)) {
            return "INTEGER";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        } else if (type == String.class || type == char.class || type == Character.class || type.isEnum()) {
            return "TEXT";
        } else if (type == byte[].class) {
            return "BLOB";
        }
        throw new IllegalArgumentException("No column type for " + type.getName());
    }

    /** The value as SQLite stores it: Long, Double, String, byte[] or null. */
    private static Object toSqlValue(Object value) {
        if (value == null || value instanceof String || value instanceof byte[]) {
            return value;
        } else if (value instanceof Boolean) {
            return (Boolean) value ? 1L : 0L;
        } else if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        } else if (value instanceof Number) {
            return ((Number) value).longValue();
        } else if (value instanceof Date) {
            return ((Date) value).getTime();
        } else if (value instanceof Model) {
            return ((Model) value).getId();
        } else if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        return value.toString();
    }

    private static Object[] toSqlValues(Object[] args) {
        Object[] values = new Object[args == null ? 0 : args.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = toSqlValue(args[i]);
        }
        return values;
    }

    private static void bind(SQLiteProgram program, Object[] values) {
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                program.bindNull(i + 1);
            } else if (value instanceof Long) {
                program.bindLong(i + 1, (Long) value);
            } else if (value instanceof Double) {
                program.bindDouble(i + 1, (Double) value);
            } else if (value instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) value);
            } else {
                program.bindString(i + 1, (String) value);
            }
        }
    }
}
