/*
 * Stand-in for the LitePal ORM, which cannot be had here: only the members this app calls, doing real work on
 * Android's own SQLite (database file "litepal.db" of the application context given to initialize).
 * One table per LitePalSupport subclass, named after the class, with an "id" key and one column per declared
 * non-static field (int/long/boolean → INTEGER, double/float → REAL, String → TEXT).
 * Conditions are plain SQL ("uid = ? and section_id = ?") followed by their arguments, bound as parameters.
 */
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Entry point: queries and deletes (see the comment above). */
public class LitePal {
    private static Context appContext;
    private static SQLiteDatabase db;
    private static final Set<Class<?>> tables = new HashSet<>();

    /** Binds LitePal to the application's database; called from BaseApp.onCreate (again for a new app). */
    public static synchronized void initialize(Context context) {
        if (db != null) {
            db.close();
            db = null;
        }
        tables.clear();
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A query with conditions: conditionsAndArgs[0] is the where clause, the rest its arguments. */
    public static FluentQuery where(String... conditionsAndArgs) {
        return new FluentQuery(conditionsAndArgs);
    }

    /** Deletes the rows of cls's table that match the conditions (all rows without conditions); returns the count. */
    public static int deleteAll(Class<?> cls, String... conditions) {
        SQLiteDatabase database = database(cls);
        return database.delete(tableName(cls), whereClause(conditions), whereArgs(conditions));
    }

    /** The open database, with cls's table created if needed. */
    public static synchronized SQLiteDatabase database(Class<?> cls) {
        if (appContext == null) {
            throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        }
        if (db == null) {
            db = appContext.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (tables.add(cls)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(cls))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(cls)) {
                sql.append(", ").append(f.getName()).append(' ').append(sqlType(f.getType()));
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    public static String tableName(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    /** The declared non-static fields of cls and its superclasses below LitePalSupport, made accessible. */
    public static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!Modifier.isStatic(m) && !Modifier.isTransient(m) && !f.isSynthetic()) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        } else if (type == double.class || type == float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    static String whereClause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    static String[] whereArgs(String[] conditions) {
        return conditions == null || conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }
}
