/* Stand-in for the LitePal ORM, which cannot be had here: only the members this app calls (see org.litepal.LitePal). */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.annotation.JSONField;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Base of the stored models. It has no public getter on purpose: subclasses are serialised by fastjson, and a
 * getter here would add a key to their JSON.
 */
public class LitePalSupport {
    /** The row id once saved or found, 0 before. */
    @JSONField(serialize = false, deserialize = false)
    private long baseObjId;

    /** Inserts this object, or updates its row if it was saved before or came from a find; true on success. */
    public boolean save() {
        Class<?> cls = getClass();
        SQLiteDatabase db = LitePal.database(cls);
        ContentValues values = new ContentValues();
        try {
            for (Field f : LitePal.columns(cls)) {
                put(values, f.getName(), f.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException("cannot read " + cls.getName(), e);
        }
        String table = LitePal.tableName(cls);
        if (baseObjId > 0
                && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        // Not saved yet, or its row has been deleted since: a new row.
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Set by LitePal's queries for a row they read. */
    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    private static void put(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof String) {
            values.put(key, (String) value);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else {
            throw new IllegalArgumentException("unsupported column type " + value.getClass());
        }
    }
}
