/*
 * Stand-in for DBFlow 4.x's SELECT (see SQLite).
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select {

    private final String head;

    Select(String head) {
        this.head = head;
    }

    static String columns(IProperty... properties) {
        if (properties.length == 0) {
            return "*";
        }
        StringBuilder columns = new StringBuilder();
        for (IProperty property : properties) {
            columns.append(columns.length() > 0 ? "," : "").append(property.getQuery());
        }
        return columns.toString();
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(head, table);
    }
}
