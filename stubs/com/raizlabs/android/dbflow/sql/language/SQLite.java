/*
 * Stand-in for DBFlow 4.x's query builder entry (see com.raizlabs.android.dbflow.config.FlowManager):
 * select rows, or count them.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    public static Select select(IProperty... properties) {
        return new Select("SELECT " + Select.columns(properties) + " ");
    }

    public static Select selectCountOf(IProperty... properties) {
        return new Select("SELECT COUNT(" + Select.columns(properties) + ") ");
    }
}
