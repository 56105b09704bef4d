/*
 * Stand-in for DBFlow 4.x's property of a column stored through a type converter (see Property).
 * The app only orders by such columns, which needs no conversion, so the getter that finds the
 * converter is not kept.
 */
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeConvertedProperty<T, V> extends Property<V> {

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB, TypeConverterGetter getter) {
        super(table, columnName);
    }

    public interface TypeConverterGetter {

        TypeConverter getTypeConverter(Class<?> modelClass);
    }
}
