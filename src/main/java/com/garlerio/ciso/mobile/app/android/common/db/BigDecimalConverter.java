/*
 * Maps BigDecimal values to and from their string form for DBFlow columns, passing null through
 * unchanged.
 */
package com.garlerio.ciso.mobile.app.android.common.db;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.math.BigDecimal;

public class BigDecimalConverter extends TypeConverter<String,BigDecimal> {

    @Override
    public String getDBValue(BigDecimal model) {
        // toString and the BigDecimal string constructor round-trip exactly, scale included:
        // "1.50" stays "1.50".
        return  model == null ? null : model.toString();
    }

    @Override
    public BigDecimal getModelValue(String data) {
        return data == null ? null : new BigDecimal(data);
    }
}
