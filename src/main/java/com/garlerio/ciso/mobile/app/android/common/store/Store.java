/*
 * The contract screens use: register a StoreListener, call load and hear back; AbstractStore
 * implements it.
 */
package com.garlerio.ciso.mobile.app.android.common.store;

/**
 * A source of data that loads from the API and tells its listeners how a load went.
 */
public interface Store {

    void addListener(StoreListener listener);

    void removeListener(StoreListener listener);

    /**
     * Loads when the data is stale or when forced; the listeners hear of it on the main thread.
     */
    void load(boolean force);
}
