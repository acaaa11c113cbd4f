/* Stand-in for the LitePal ORM, which cannot be had here: only the members this app calls (see LitePal). */
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A query built by LitePal.where. */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /** The matching rows of modelClass's table, in insertion order; saving one of them updates its row. */
    public <T> List<T> find(Class<T> modelClass) {
        List<T> result = new ArrayList<>();
        List<Field> fields = LitePal.columns(modelClass);
        try (Cursor c = LitePal.database(modelClass).query(LitePal.tableName(modelClass), null,
                LitePal.whereClause(conditions), LitePal.whereArgs(conditions), null, null, "id")) {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T row = ctor.newInstance();
                for (Field f : fields) {
                    f.set(row, read(c, c.getColumnIndexOrThrow(f.getName()), f.getType()));
                }
                if (row instanceof LitePalSupport) {
                    ((LitePalSupport) row).assignBaseObjId(c.getLong(c.getColumnIndexOrThrow("id")));
                }
                result.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot read " + modelClass.getName(), e);
        }
        return result;
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == String.class) {
            return c.isNull(i) ? null : c.getString(i);
        } else if (type == int.class) {
            return c.getInt(i);
        } else if (type == long.class) {
            return c.getLong(i);
        } else if (type == double.class) {
            return c.getDouble(i);
        } else if (type == float.class) {
            return c.getFloat(i);
        } else if (type == boolean.class) {
            return c.getInt(i) != 0;
        }
        // Only String and the primitive types int, long, double, float and boolean can be read
        // here, and any other field type, such as a boxed Integer or a Date, throws, unlike
        // LitePal, which maps those types too.
        throw new IllegalArgumentException("unsupported column type " + type);
    }
}
