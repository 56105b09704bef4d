/*
 * Stand-in for DBFlow 4.x's compiled statement (see com.raizlabs.android.dbflow.config.FlowManager):
 * binds the values of one insert, update or delete and runs it.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

public class DatabaseStatement {

    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    /**
     * A null number binds NULL.
     */
    public void bindNumber(int index, Number number) {
        if (number != null) {
            statement.bindLong(index, number.longValue());
        } else {
            statement.bindNull(index);
        }
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            statement.bindString(index, value);
        } else {
            statement.bindNull(index);
        }
    }

    public void bindBlobOrNull(int index, byte[] bytes) {
        if (bytes != null) {
            statement.bindBlob(index, bytes);
        } else {
            statement.bindNull(index);
        }
    }

    /**
     * The new row's id, or -1 when nothing was inserted.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
