/*
 * Drives DsiProjectStore through one session: create, load, sort, delete and two failures. Each
 * action is followed by events.await(), which returns the StoreResult the listener received next,
 * so each result is paired with the call before it. The store is given its own ServiceDomainStore
 * on the same context and API service.
 */
package com.garlerio.ciso.mobile.app.android.dsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.store.StoreTestSession;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DsiProjectStoreTest {

    /**
     * Supplies the context and API service for the stores, and the server they talk to.
     */
    @Rule
    public final StoreTestSession session = new StoreTestSession();

    /**
     * The project ids in list order, so the order can be compared as a plain list.
     */
    private static List<Integer> ids(List<DsiProject> projects) {
        List<Integer> ids = new ArrayList<>();
        for (DsiProject project : projects) {
            ids.add(project.getId());
        }
        return ids;
    }

    @Test
    public void projectsAreCreatedSortedAndDeleted() throws Exception {
        DsiProjectStore store = new DsiProjectStore(session.context, session.apiService,
                new ServiceDomainStore(session.context, session.apiService));
        StoreTestSession.Events events = new StoreTestSession.Events();
        store.addListener(events);

        store.createProject("shop.mustermann-webdesign.de");
        assertEquals(StoreResult.CREATED, events.await());
        store.load(true);
        assertEquals(StoreResult.SUCCESS, events.await());
        assertEquals("shop.mustermann-webdesign.de", store.findNewestProject().getDomain());
        // The new project appears as id 3, after the two already on the server.
        assertEquals(Arrays.asList(1, 2, 3), ids(store.getAllProjects()));

        // A sort or a delete reloads the store.
        store.sortProjects(Arrays.asList(3, 1, 2));
        assertEquals(StoreResult.SUCCESS, events.await());
        assertEquals(Arrays.asList(3, 1, 2), ids(store.getAllProjects()));

        store.deleteProject(store.findById(3));
        assertEquals(StoreResult.SUCCESS, events.await());
        assertEquals(Arrays.asList(1, 2), ids(store.getAllProjects()));
        // Once deleted, the project can no longer be found by its domain.
        assertNull(store.findByDomain("shop.mustermann-webdesign.de"));

        // The server knows no project 3 any more.
        store.deleteProjects(Collections.singleton(3));
        // Deleting an id the server no longer has gives DELETE_FAILED, not SUCCESS.
        assertEquals(StoreResult.DELETE_FAILED, events.await());
        store.createProject("not-a-service-domain.example");
        // A domain that is not one of the service domains makes the create end in SERVICE_ERROR.
        assertEquals(StoreResult.SERVICE_ERROR, events.await());
    }
}
