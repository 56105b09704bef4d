/*
 * Stand-in for DBFlow 4.x's DELETE (see SQLite): new Delete().from(table), then execute.
 */
package com.raizlabs.android.dbflow.sql.language;

public class Delete {

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>("DELETE ", table);
    }
}
