/*
 * Caches the incident list from the API service. fetch stores the response body, markFetched
 * records when it was loaded, and isStale compares that time with maxAge. getIncidents returns the
 * last body, and clear resets both the body and the timestamp.
 */
package com.garlerio.ciso.mobile.app.android.dashboard;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.store.CachedStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.dashboard.model.IncidentsList;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import retrofit2.Response;

public class IncidentsStore extends CachedStore<IncidentsList> {
    private DateTime lastFetched;
    private IncidentsList incidents;

    public IncidentsStore(Context context, DelegatingApiService apiService) {
        super(IncidentsList.class, context, apiService, 15);
    }

    @Override
    protected StoreResult fetch() throws IOException {
        // The request runs synchronously on the calling thread. A 401 becomes UNAUTHORIZED, and
        // any other non-2xx status becomes SERVICE_ERROR.
        Response<IncidentsList> response = apiService.getIncidents().execute();
        if (!response.isSuccessful()) {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            } else {
                return StoreResult.SERVICE_ERROR;
            }
        }

        // The field is assigned before the null check, so an empty successful response also clears
        // any previously cached list.
        incidents = response.body();
        if (incidents == null) {
            return StoreResult.SERVICE_ERROR;
        } else {
            return StoreResult.SUCCESS;
        }
    }

    /**
     * Returns null before the first successful fetch and after clear.
     */
    public IncidentsList getIncidents() {
        return incidents;
    }

    @Override
    protected boolean isStale(boolean force) {
        // Forced and never-fetched cases count as stale. Otherwise the list is stale only when
        // more than maxAge milliseconds have passed since markFetched.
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

    @Override
    protected void markFetched() {
        lastFetched = new DateTime();
    }

    @Override
    public void clear() {
        super.clear();

        // Resetting lastFetched makes the next staleness check report stale.
        lastFetched = null;
        incidents = null;
    }
}
