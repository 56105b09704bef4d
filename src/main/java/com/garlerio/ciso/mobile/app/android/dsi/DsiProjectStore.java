/*
 * Keeps a local DBFlow table of DsiProject rows in step with the remote API and reports outcomes
 * through BaseStore's notify methods. fetch pulls the full list synchronously and saves it.
 * createProject, deleteProject, deleteProjects and sortProjects send asynchronous Retrofit calls
 * whose callbacks report a StoreResult. After a successful delete or sort, this store and the
 * injected ServiceDomainStore both reload. The query methods read only the local table, so they
 * return whatever the last fetch saved.
 */
package com.garlerio.ciso.mobile.app.android.dsi;

import android.content.Context;
import android.text.TextUtils;

import com.garlerio.ciso.mobile.app.android.common.DelegatingApiService;
import com.garlerio.ciso.mobile.app.android.common.store.BaseStore;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProjectAdapter;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProjectCreationResult;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProjects;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DsiProjectStore extends BaseStore<DsiProject> {
    /**
     * Reloaded with load(true) after every successful delete or sort, together with this store.
     */
    private final ServiceDomainStore projects;

    public DsiProjectStore(Context context, DelegatingApiService settings,
                           ServiceDomainStore projects) {
        super(DsiProject.class, context, settings, 30);
        this.projects = projects;
    }

    @Override
    protected StoreResult fetch() throws IOException {
        // Runs on the calling thread, so network errors reach the caller as IOException rather
        // than as a StoreResult.
        Response<DsiProjects> result = apiService.getDsiProjects().execute();
        if (!result.isSuccessful()) {
            // A 401 is kept apart from other failures; any other non-2xx code, such as 404 or 500,
            // maps to SERVICE_ERROR.
            if (result.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                return StoreResult.UNAUTHORIZED;
            }
            return StoreResult.SERVICE_ERROR;
        }

        DsiProjects data = result.body();
        // A missing body, or a body without a project list, still counts as SUCCESS and writes
        // nothing to the table.
        if (data != null && data.getProjects() != null) {
            saveAll(data.getProjects(), true);
        }
        return StoreResult.SUCCESS;
    }

    /**
     * Reports CREATED only for a 2xx reply whose body carries state OK; an HTTP error, a network
     * failure or any other state gives SERVICE_ERROR. Nothing is saved locally here, so the new
     * project appears only after a later fetch.
     */
    public void createProject(String domain) {
        apiService.createDsiProject(domain).enqueue(new Callback<DsiProjectCreationResult>() {
            @Override
            public void onResponse(Call<DsiProjectCreationResult> call, Response<DsiProjectCreationResult> response) {
                if (!response.isSuccessful()) {
                    notifyResult(StoreResult.SERVICE_ERROR);
                } else {
                    DsiProjectCreationResult data = response.body();
                    // Only OK counts as success; CreationState.forString turns unknown state strings
                    // into ERROR, and a missing state stays null.
                    if (data == null || data.getProjectCreationState() != DsiProjectCreationResult.CreationState.OK) {
                        notifyResult(StoreResult.SERVICE_ERROR);
                    } else {
                        notifyResult(StoreResult.CREATED);
                    }
                }
            }

            @Override
            public void onFailure(Call<DsiProjectCreationResult> call, Throwable t) {
                notifyResult(StoreResult.SERVICE_ERROR);
            }
        });
    }

    public void deleteProject(DsiProject project) {
        // The single id is sent as text, e.g. id 42 becomes "42", the same shape deleteProjects
        // uses for several ids.
        executeDelete(apiService.deleteDsiProjects(String.valueOf(project.getId())), StoreResult.DELETE_FAILED);
    }

    /**
     * Shared by delete and sort. It signals loading first. On a 2xx reply it reloads this store
     * and ServiceDomainStore instead of posting a result. failureResult covers both HTTP errors
     * and transport failures.
     */
    private void executeDelete(Call<ResponseBody> call, final StoreResult failureResult) {
        notifyLoading();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    notifyResult(failureResult);
                } else {
                    load(true);
                    projects.load(true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                notifyResult(failureResult);
            }
        });
    }

    public List<DsiProject> getAllProjects() {
        // Ascending by prio, with domain as the tiebreak, so projects with equal prio come out in
        // alphabetical order.
        return SQLite.select().from(DsiProject.class).orderBy(DsiProjectAdapter.prioProperty, true).orderBy(DsiProjectAdapter.domainProperty, true).queryList();
    }

    public DsiProject findById(int id) {
        // Returns the first matching row, or null when no stored project has this id.
        return SQLite.select().from(DsiProject.class).where(DsiProjectAdapter.idProperty.withTable().eq(id))
                .querySingle();
    }

    public DsiProject findByDomain(String domain) {
        // Exact match on domain; null when no such project is stored.
        return SQLite.select().from(DsiProject.class).where(DsiProjectAdapter.domainProperty.withTable().eq(domain))
                .querySingle();
    }

    public List<DsiProject> searchByDomain(String query) {
        // Wrap query string with %, so we search inside the string
        String wrapped = "%" + query + "%";
        // For example "shop" becomes "%shop%" and matches any domain containing shop; SQLite LIKE
        // ignores ASCII case by default.
        return SQLite.select().from(DsiProject.class).where(DsiProjectAdapter.domainProperty.withTable().like(wrapped))
                .queryList();
    }

    public DsiProject findNewestProject() {
        // Sorts by created descending and keeps one row, giving the most recently created project,
        // or null when the table is empty.
        return SQLite.select().from(DsiProject.class).orderBy(DsiProjectAdapter.createdProperty, false).limit(1).querySingle();
    }

    public void deleteProjects(Set<Integer> ids) {
        // Ids are sent comma-joined, e.g. {3, 7} becomes "3,7", in the Set's iteration order.
        String joined = TextUtils.join(",", ids);
        executeDelete(apiService.deleteDsiProjects(joined), StoreResult.DELETE_FAILED);
    }

    public void sortProjects(List<Integer> ids) {
        // The list order is kept, e.g. [5, 2, 9] becomes "5,2,9", and that sequence is what the
        // server receives. Going through executeDelete means success reloads both stores and
        // failure reports SORT_FAILED.
        String joined = TextUtils.join(",", ids);
        executeDelete(apiService.sortDsiProjects(joined), StoreResult.SORT_FAILED);
    }
}
