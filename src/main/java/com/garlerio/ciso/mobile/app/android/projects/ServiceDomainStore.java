/*
 * Caches service domains locally. fetch() downloads the list through the API service and saves it.
 * getAll() and searchByName() read only from the local table through DBFlow queries, so reads see
 * whatever the last saved fetch stored. fetch() maps HTTP 401 to UNAUTHORIZED and any other failed
 * status to SERVICE_ERROR, saving nothing in either case. A successful response with a null body
 * still reports SUCCESS without writing rows.
 */
package com.garlerio.ciso.mobile.app.android.projects;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.projects.model.ServiceDomain;
import com.garlerio.ciso.mobile.app.android.projects.model.ServiceDomainTable;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Response;

public class ServiceDomainStore extends BaseStore<ServiceDomain> {
    public ServiceDomainStore(Context context, DelegatingApiService session) {
        super(ServiceDomain.class, context, session, 30);
    }

    /**
     * Sorts ascending by generic, then domain, then subdomain. Because generic is stored as 0 or
     * 1, non-generic rows come first and each group stays contiguous, which the adapter's headers
     * rely on.
     */
    public List<ServiceDomain> getAll() {
        return SQLite.select()
                .from(ServiceDomain.class)
                .orderBy(ServiceDomainTable.GENERIC, true)
                .orderBy(ServiceDomainTable.DOMAIN, true)
                .orderBy(ServiceDomainTable.SUBDOMAIN, true)
                .queryList();
    }

    @Override
    protected StoreResult fetch() throws IOException {
        Response<List<ServiceDomain>> response = apiService.getProjects().execute();

        // Any failed status returns before the body is read, so stored rows are left untouched.
        if (!response.isSuccessful()) {
            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            } else {
                return StoreResult.SERVICE_ERROR;
            }
        }

        List<ServiceDomain> domains = response.body();
        if (domains != null) {
            saveAll(domains, true);
        }
        return StoreResult.SUCCESS;
    }

    public List<ServiceDomain> searchByName(String name) {

        // The name is wrapped in % so a match anywhere in it counts, and any % or _ inside name
        // also act as wildcards. A null name becomes the literal text "%null%".
        String likeQuery = "%" + name + "%";

        return SQLite.select()
                .from(ServiceDomain.class)
                .where(ServiceDomainTable.NAME.withTable()
                        .like(likeQuery))
                .queryList();
    }
}
