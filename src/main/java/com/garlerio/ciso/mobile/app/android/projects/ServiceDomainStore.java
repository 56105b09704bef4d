package com.garlerio.ciso.mobile.app.android.projects;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.projects.model.ServiceDomain;
import com.garlerio.ciso.mobile.app.android.projects.model.ServiceDomainTable;
import com.raizlabs.android.dbflow.f.a.n;
import com.raizlabs.android.dbflow.f.a.r;

import java.io.IOException;
import java.util.List;

import retrofit2.q;

public class ServiceDomainStore extends BaseStore<ServiceDomain> {
    public ServiceDomainStore(Context context, DelegatingApiService session) {
        super(ServiceDomain.class, context, session, 30);
    }

    /**
     * ProjectsAdapter starts a new header whenever isGeneric differs between neighbours, so lists
     * handed to it should keep equal generic values together.
     */
    public List<ServiceDomain> getAll() {
        return r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                .a(ServiceDomain.class)
                .a(ServiceDomainTable.GENERIC, true)
                .a(ServiceDomainTable.DOMAIN, true)
                .a(ServiceDomainTable.SUBDOMAIN, true)
                .f();
    }

    @Override
    protected StoreResult fetchFromNetwork() throws IOException {
        // 401 is reported as UNAUTHORIZED and every other failed response as SERVICE_ERROR; in
        // both cases the stored rows are left as they are.
        q<List<ServiceDomain>> response = apiService.getServiceDomains().a();

        if (!response.c()) {
            if (response.a() == 401) {
                return StoreResult.UNAUTHORIZED;
            } else {
                return StoreResult.SERVICE_ERROR;
            }
        }

        List<ServiceDomain> domains = response.d();
        // A successful response with no body still counts as SUCCESS but saves nothing.
        if (domains != null) {
            saveAll(domains, true);
        }
        return StoreResult.SUCCESS;
    }

    public List<ServiceDomain> searchByName(String name) {

        // Matches the name anywhere in the text; % and _ inside name keep their LIKE wildcard
        // meaning, and a null name becomes the literal "%null%".
        String likeQuery = "%" + name + "%";

        return r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                .a(ServiceDomain.class)
                .a(new com.raizlabs.android.dbflow.f.a.q[]{(n<String>) ((com.raizlabs.android.dbflow.f.a.a.b_2) ServiceDomainTable.NAME.d())
                        .a(likeQuery)})
                .f();
    }
}
