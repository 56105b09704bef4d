package com.garlerio.ciso.mobile.app.android.common.db;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class DateTimeConverter extends TypeConverter<String,org.joda.time.c_2> {

    @Override
    public String getDBValue(org.joda.time.c_2 model) {
        // Null is written as a SQL NULL; any other value is stored as its toString text.
        return model == null ? null : model.toString();
    }

    @Override
    public org.joda.time.c_2 getModelValue(String data) {
        return new org.joda.time.c_2(data);
    }
}
