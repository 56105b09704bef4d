/*
 * Stand-in for DBFlow 4.x's column property (see com.raizlabs.android.dbflow.sql.language.SQLite):
 * a table's column, that makes conditions on it.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty, IConditional {

    final Class<?> table;

    final String columnName;

    private final boolean withTable;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, false);
    }

    private Property(Class<?> table, String columnName, boolean withTable) {
        this.table = table;
        this.columnName = columnName;
        this.withTable = withTable;
    }

    @Override
    public String getQuery() {
        return (withTable ? FlowManager.getTableName(table) + "." : "") + "`" + columnName + "`";
    }

    /**
     * The column named with its table, for queries over joined tables.
     */
    public Property<T> withTable() {
        return new Property<>(table, columnName, true);
    }

    /**
     * eq(null) matches NULL.
     */
    public Operator<T> eq(T value) {
        return new Operator<>(this, "=", value);
    }

    public Operator<T> eq(IConditional conditional) {
        return new Operator<>(this, "=", conditional);
    }

    public Operator<T> like(String value) {
        return new Operator<>(this, " LIKE ", value);
    }
}
