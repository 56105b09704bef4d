/*
 * In-memory store base that only passes maxAge on to AbstractStore; fetch, isStale and markFetched
 * stay for subclasses to supply.
 */
package com.garlerio.ciso.mobile.app.android.common.store;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;

/**
 * A store that keeps what it loads in memory. Subclasses keep their data and its fetch time, and
 * judge its staleness by maxAge.
 */
public abstract class CachedStore<T> extends AbstractStore {

    public CachedStore(Class<T> dataClass, Context context, DelegatingApiService apiService, int maxAge) {
        super(context, apiService, maxAge);
    }

    /**
     * Drops the data; subclasses drop theirs and call this.
     */
    public void clear() {
    }
}
