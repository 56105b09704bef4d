package com.garlerio.ciso.mobile.app.android.common.store;

/**
 * Hears of a store's loads, on the main thread.
 */
public interface StoreListener {

    /**
     * A load or a change ended with this result.
     */
    void onStoreChanged(Store store, StoreResult result);

    /**
     * A load or a change has started.
     */
    void onStoreLoading(Store store);
}
