/*
 * Stand-in for DBFlow 4.x's Blob (see com.raizlabs.android.dbflow.config.FlowManager): the bytes
 * of a BLOB column.
 */
package com.raizlabs.android.dbflow.data;

public class Blob {

    private final byte[] blob;

    public Blob(byte[] blob) {
        this.blob = blob;
    }

    public byte[] getBlob() {
        return blob;
    }
}
