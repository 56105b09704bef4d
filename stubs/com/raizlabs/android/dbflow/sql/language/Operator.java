/*
 * Stand-in for DBFlow 4.x's column condition (see SQLite): the column, an operation and a value
 * or another column. Values go as parameters: an enum as its name, a boolean as 1 or 0.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IConditional;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final IConditional column;

    private final String operation;

    private final Object value;

    public Operator(IConditional column, String operation, Object value) {
        this.column = column;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append(column.getQuery());
        if (value == null) {
            query.append(" IS NULL");
        } else if (value instanceof IConditional) {
            query.append(operation).append(((IConditional) value).getQuery());
        } else {
            // Bound here as a text parameter; DBFlow writes the value into the SQL as an escaped
            // literal.
            query.append(operation).append('?');
            args.add(value instanceof Enum ? ((Enum<?>) value).name()
                    : value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
        }
    }
}
