/*
 * Base of both stores: subclasses supply fetch and the staleness rule, while load runs the network
 * check, the background fetch and the main-thread callbacks in that order. The listener list and
 * the main-thread handler serve every load of the instance.
 */
package com.garlerio.ciso.mobile.app.android.common.store;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The load cycle that BaseStore and CachedStore share: a stale or forced load tells the listeners
 * it has started, runs fetch() off the main thread and hands them its result on the main thread.
 * Without network the result is OFFLINE, an IOException gives SERVICE_ERROR. Only a successful
 * fetch counts for the staleness.
 */
abstract class AbstractStore implements Store {

    /**
     * Copy-on-write lets a main-thread notification iterate while other threads add or remove
     * listeners; addIfAbsent keeps one registration per listener, so no event arrives twice.
     */
    private final CopyOnWriteArrayList<StoreListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected final DelegatingApiService apiService;

    /**
     * The age in milliseconds after which loaded data is stale.
     */
    protected final long maxAge;

    AbstractStore(Context context, DelegatingApiService apiService, int maxAgeMinutes) {
        this.context = context;
        this.apiService = apiService;
        // Minutes become milliseconds here: 5 gives 300000.
        this.maxAge = TimeUnit.MINUTES.toMillis(maxAgeMinutes);
    }

    /**
     * Loads from the API on a background thread and keeps what it got.
     */
    protected abstract StoreResult fetch() throws IOException;

    protected abstract boolean isStale(boolean force);

    /**
     * Called after a successful fetch, on its thread.
     */
    protected abstract void markFetched();

    @Override
    public void addListener(StoreListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(StoreListener listener) {
        listeners.remove(listener);
    }

    /**
     * Data that is not stale yet is kept, and the listeners hear nothing.
     */
    @Override
    public void load(boolean force) {
        if (!isStale(force)) {
            return;
        }
        // Offline yields only a result, with no loading callback before it.
        if (!ResourceHelper.isNetworkAvailable(context)) {
            notifyResult(StoreResult.OFFLINE);
            return;
        }
        // Posted before the task starts, and posts run in order, so listeners see loading before
        // the result.
        notifyLoading();
        // Runs on the shared thread pool rather than AsyncTask's serial executor, so one store's
        // slow fetch does not hold up another's.
        new AsyncTask<Void, Void, StoreResult>() {
            @Override
            protected StoreResult doInBackground(Void... voids) {
                try {
                    StoreResult result = fetch();
                    // Other results, such as UNAUTHORIZED, leave the data stale, so the next load
                    // fetches again; two loads started before a fetch succeeds both fetch.
                    if (result == StoreResult.SUCCESS) {
                        markFetched();
                    }
                    return result;
                } catch (IOException e) {
                    return StoreResult.SERVICE_ERROR;
                }
            }

            @Override
            protected void onPostExecute(StoreResult result) {
                // This already runs on the main thread, but notifyResult posts anyway, so the
                // result arrives on a later pass of the main loop.
                notifyResult(result);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Tells the listeners on the main thread, from any thread.
     */
    protected void notifyLoading() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StoreListener listener : listeners) {
                    listener.onStoreLoading(AbstractStore.this);
                }
            }
        });
    }

    protected void notifyResult(final StoreResult result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (StoreListener listener : listeners) {
                    listener.onStoreChanged(AbstractStore.this, result);
                }
            }
        });
    }
}
