/*
 * Stores Joda DateTime values as ISO-8601 strings for DBFlow and parses them back, passing null
 * through in both directions.
 */
package com.garlerio.ciso.mobile.app.android.common.db;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class DateTimeConverter extends TypeConverter<String,org.joda.time.DateTime> {

    @Override
    public String getDBValue(org.joda.time.DateTime model) {
        return model == null ? null : model.toString();
    }

    @Override
    public org.joda.time.DateTime getModelValue(String data) {
        return data == null ? null : new org.joda.time.DateTime(data);
    }
}
