/*
 * Stand-in for DBFlow 4.x's property of a column stored as another type (see Property), such as
 * an enum stored as its name.
 */
package com.raizlabs.android.dbflow.sql.language.property;

public class WrapperProperty<T, V> extends Property<V> {

    public WrapperProperty(Class<?> table, String columnName) {
        super(table, columnName);
    }

    /**
     * The same column, typed as its stored values.
     */
    public Property<T> invertProperty() {
        return new Property<>(table, columnName);
    }
}
