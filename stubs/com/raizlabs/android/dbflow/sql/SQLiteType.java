/*
 * Stand-in for DBFlow 4.x's column types (see com.raizlabs.android.dbflow.config.FlowManager).
 */
package com.raizlabs.android.dbflow.sql;

/**
 * Only two of DBFlow's column types; REAL and BLOB are absent here.
 */
public enum SQLiteType {
    INTEGER,
    TEXT
}
