/*
 * Stores Bitmaps as PNG-encoded Blobs for DBFlow and decodes them back to Bitmaps when read.
 */
package com.garlerio.ciso.mobile.app.android.common.db;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.data.Blob;

import java.io.ByteArrayOutputStream;

public class BitmapConverter extends TypeConverter<Blob,Bitmap> {
    @Override
    public Blob getDBValue(Bitmap model) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the stored bytes.
        model.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return new Blob(byteArray);
    }

    @Override
    public Bitmap getModelValue(Blob data) {
        if (data == null) {
            return null;
        }
        // BitmapFactory returns null when the stored bytes cannot be decoded as an image.
        return BitmapFactory.decodeByteArray(data.getBlob(), 0, data.getBlob().length);
    }
}
