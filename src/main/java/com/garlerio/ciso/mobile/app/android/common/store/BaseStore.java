/*
 * Database-backed store: saveAll writes fetched models in one transaction, clearAll empties the
 * tables, and a fetch time kept in memory decides staleness. The table is found from the model
 * class through FlowManager, which relies on AppDatabase having registered its adapter.
 */
package com.garlerio.ciso.mobile.app.android.common.store;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.List;

/**
 * A store that keeps what it loads in the local database, in the table of its model class. Its
 * data is stale maxAge after the last successful fetch of this instance.
 */
public abstract class BaseStore<T extends BaseModel> extends AbstractStore {

    private final Class<T> modelClass;
    /**
     * Written by markFetched on the fetch thread and read by isStale on the caller's thread, hence
     * volatile; it is 0 at start, so the first load always fetches.
     */
    private volatile long lastFetched;

    public BaseStore(Class<T> modelClass, Context context, DelegatingApiService apiService, int maxAge) {
        super(context, apiService, maxAge);
        this.modelClass = modelClass;
    }

    @Override
    protected boolean isStale(boolean force) {
        // With maxAge 300000 and a fetch at t, a load at t + 300000 is not stale and one at t +
        // 300001 is.
        return force || System.currentTimeMillis() - lastFetched > maxAge;
    }

    @Override
    protected void markFetched() {
        lastFetched = System.currentTimeMillis();
    }

    /**
     * Opens the database, which creates its missing tables, before a screen reads the store.
     */
    public void initialize() {
        database();
    }

    /**
     * Deletes the store's rows; the next load fetches again.
     */
    public void clearAll() {
        DatabaseWrapper db = database();
        db.beginTransaction();
        try {
            clearTables(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Reset after the rows are gone, so even an unforced load fetches again.
        lastFetched = 0;
    }

    /**
     * Saves the items in one transaction; replace first starts the store's tables afresh.
     */
    protected void saveAll(List<T> items, boolean replace) {
        DatabaseWrapper db = database();
        db.beginTransaction();
        try {
            if (replace) {
                // This runs inside the transaction, so if a later save throws, the rollback brings
                // the deleted rows back.
                clearTables(db);
            }
            storeInDatabase(db);
            for (T item : items) {
                item.save(db);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Starts the store's tables afresh, empty. Subclasses whose models write rows of further
     * tables empty those too.
     */
    protected void clearTables(DatabaseWrapper db) {
        new Delete().from(modelClass).execute(db);
    }

    /**
     * Runs in a save's transaction before its items are written.
     */
    protected void storeInDatabase(DatabaseWrapper db) {
    }

    private DatabaseWrapper database() {
        // Opens the database that AppDatabase registered for modelClass, creating or upgrading it
        // on first use.
        return FlowManager.getDatabaseForTable(modelClass).getWritableDatabase();
    }
}
