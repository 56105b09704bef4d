/*
 * Fills a DBFlow holder by hand: first the converters for DateTime, Date, BigDecimal and Bitmap
 * fields, then the database, whose constructor registers itself and its tables with this holder.
 */
package com.garlerio.ciso.mobile.app.android.common.db;

import android.graphics.Bitmap;

import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;

import org.joda.time.DateTime;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Registers the type converters by model type and the app's database, as DBFlow's generated
 * holder does. HostingApplication adds it to the FlowConfig that FlowManager.init loads.
 */
public class AppDatabaseHolder extends DatabaseHolder {

    public AppDatabaseHolder() {
        // The adapters take their converters from here while the database registers them.
        typeConverters.put(DateTime.class, new DateTimeConverter());
        typeConverters.put(Date.class, new DateConverter());
        typeConverters.put(BigDecimal.class, new BigDecimalConverter());
        typeConverters.put(Bitmap.class, new BitmapConverter());
        // No field keeps the instance; its adapters record it in this holder.
        new AppDatabase(this);
    }
}
