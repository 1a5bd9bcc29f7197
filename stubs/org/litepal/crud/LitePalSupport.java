// Stand-in for LitePal's model base class (org.litepal.crud.LitePalSupport), which is not served
// here: save() inserts a new row (and sets the model's id) or updates the row with that id.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        try {
            Class<?> modelClass = getClass();
            // With no id declared by the class this stub throws, where LitePal's save() returns
            // false on failure.
            Field id = modelClass.getDeclaredField("id");
            id.setAccessible(true);
            SQLiteDatabase database = LitePal.table(modelClass);
            ContentValues values = LitePal.values(this);
            if (id.getLong(this) > 0) {
                return database.update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id.getLong(this))}) > 0;
            }
            long rowId = database.insert(modelClass.getSimpleName(), null, values);
            id.setLong(this, rowId);
            return rowId != -1;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
