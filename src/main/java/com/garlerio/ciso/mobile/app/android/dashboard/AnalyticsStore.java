/*
 * Caches analytics data fetched from the API service for a dashboard. fetch loads web analytics
 * synchronously into a single field, and isStale and markFetched time that value against maxAge.
 * loadAnalytics fetches analytics for one key asynchronously, stores the body in a map, and
 * reports the outcome through notifyLoading and notifyResult. getAnalytics reads from that map.
 * clear resets all cached state.
 */
package com.garlerio.ciso.mobile.app.android.dashboard;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.store.CachedStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.dsi.model.Analytics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnalyticsStore extends CachedStore<Analytics> {
    /**
     * lastFetched times the single web-analytics value. fetchedAtByKey is what the per-key
     * staleness check reads.
     */
    private DateTime lastFetched;
    private Analytics analytics;
    private HashMap<String, Analytics> analyticsByKey = new HashMap<>();
    private HashMap<String, DateTime> fetchedAtByKey = new HashMap<>();

    public AnalyticsStore(Context context, DelegatingApiService apiService) {
        super(Analytics.class, context, apiService, 15);
    }

    @Override
    protected StoreResult fetch() throws IOException {
        // getRawOffset returns milliseconds without daylight saving, so this gives seconds. For
        // example, UTC+1 becomes 3600000 / 1000 = 3600.
        int timezoneOffset = TimeZone.getDefault().getRawOffset()/1000;
        Response<Analytics> response = apiService.getWebAnalytics(timezoneOffset).execute();
        // A non-2xx response maps 401 to UNAUTHORIZED and every other code to SERVICE_ERROR.
        if (!response.isSuccessful()) {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            } else {
                return StoreResult.SERVICE_ERROR;
            }
        }

        analytics = response.body();
        // A successful response with an empty body is still treated as a service error.
        if (analytics == null) {
            return StoreResult.SERVICE_ERROR;
        } else {
            return StoreResult.SUCCESS;
        }
    }

    @Override
    protected boolean isStale(boolean force) {
        // A forced check is always stale, and so is a value that was never fetched. Otherwise the
        // value is stale only when the elapsed milliseconds are strictly greater than maxAge, so
        // an age exactly equal to maxAge still counts as fresh.
        boolean stale = true;
        if (force) {
            stale = true;
        } else {
            if (lastFetched != null) {
                DateTime now = new DateTime();
                Interval interval = new Interval(lastFetched, now);
                if (interval.toDurationMillis() > maxAge) {
                    stale = true;
                } else {
                    stale = false;
                }
            }
        }
        return stale;
    }

    /**
     * Applies the same rule as the no-key check, but uses the time recorded for one key. A key
     * with no recorded time is treated as stale.
     */
    private boolean isStale(String key, boolean force) {
        boolean stale = true;
        if (force) {
            stale = true;
        } else {
            if (fetchedAtByKey != null && fetchedAtByKey.get(key) != null) {
                DateTime now = new DateTime();
                Interval interval = new Interval(fetchedAtByKey.get(key), now);
                if (interval.toDurationMillis() > maxAge) {
                    stale = true;
                } else {
                    stale = false;
                }
            }
        }
        return stale;
    }

    @Override
    protected void markFetched() {
        // Stores the current time as the start of the freshness window that isStale measures from.
        lastFetched = new DateTime();
    }

    @Override
    public void clear() {
        super.clear();

        lastFetched = null;
        analytics = null;
        // The maps are replaced with new empty ones rather than cleared in place.
        analyticsByKey = new HashMap<>();
        fetchedAtByKey = new HashMap<>();
    }

    public void loadAnalytics(final String key, boolean force) {
        // When the key's data is fresh, the method returns without notifying listeners at all.
        if (!isStale(key, force)) {
            return;
        }

        notifyLoading();

        int timezoneOffset = TimeZone.getDefault().getRawOffset()/1000;
        Call<Analytics> request = apiService.getDomainAnalytics(timezoneOffset, key);

        // The call is enqueued, so the request runs asynchronously and its outcome arrives later
        // through one of the two callbacks.
        request.enqueue(new Callback<Analytics>() {
            @Override
            public void onResponse(Call<Analytics> call, Response<Analytics> response) {
                if (!response.isSuccessful()) {
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        notifyResult(StoreResult.UNAUTHORIZED);
                    } else {
                        notifyResult(StoreResult.SERVICE_ERROR);
                    }
                } else {
                    // The body is stored even when it is null, so a later getAnalytics call for
                    // this key returns null.
                    Analytics values = response.body();
                    analyticsByKey.put(key, values);
                    notifyResult(StoreResult.SUCCESS);
                }
            }

            @Override
            public void onFailure(Call<Analytics> call, Throwable t) {
                // Transport failures, such as no connection or a timeout, are reported as
                // SERVICE_ERROR, the same as error responses.
                notifyResult(StoreResult.SERVICE_ERROR);
            }
        });
    }

    /**
     * Returns null for an unknown key and for a key stored with a null body.
     */
    public Analytics getAnalytics(String key) {
        if (analyticsByKey == null || analyticsByKey.get(key) == null) {
            return null;
        }
        return analyticsByKey.get(key);
    }
}
