/*
 * Reads three website projects from JSON, saves each one through DBFlow, and queries them back the
 * way DsiProjectStore does. The checks cover sorting by prio and domain, the mapping of check
 * results to the four scores, the enum states, the icon decoded from a data URI, and lookups by
 * exact domain, by a LIKE pattern and by oldest creation date.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import android.graphics.Bitmap;
import android.util.Base64;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Website projects from the API's JSON, saved and queried as DsiProjectStore does.
 */
@RunWith(RobolectricTestRunner.class)
public class DsiProjectTest {

    /**
     * Gives each run the database that the DBFlow saves and queries below need.
     */
    @Rule
    public final ExternalResource database = ModelTestSetup.database();

    /**
     * Builds a real 4×3 PNG and wraps it as a base64 data URI, so the icon can be checked by its
     * size once decoded.
     */
    private static String icon() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Space-joined domains in list order; trim drops the trailing space, and an empty list gives
     * an empty string.
     */
    private static String domains(List<DsiProject> projects) {
        StringBuilder domains = new StringBuilder();
        for (DsiProject project : projects) {
            domains.append(project.getDomain()).append(' ');
        }
        return domains.toString().trim();
    }

    @Test
    public void projectsFromJsonAreSavedWithIconAndScoresAndQueried() throws Exception {
        // The first project has one result per category; the second has no results and the state
        // SOON; the third has neither state nor icon.
        DsiProjects projects = ModelTestSetup.mapper().readValue("{\"projects\":["
                + "{\"id\":1,\"domain\":\"b.example\",\"prio\":2,\"created\":\"2019-01-01T00:00:00.000Z\",\"checkState\":\"FINISHED\",\"cms\":\"WORDPRESS\","
                + "\"iconUri\":\"" + icon() + "\",\"hasMailProject\":true,\"checkResults\":[{\"id\":1,\"score\":80,\"category\":\"SEARCH\"},"
                + "{\"score\":60,\"category\":\"PERFORMANCE\"},{\"score\":40,\"category\":\"SECURITY\"},{\"score\":20,\"category\":\"PRESENTATION\"},{\"score\":1,\"category\":\"NEW\"}]},"
                + "{\"id\":2,\"domain\":\"a.example\",\"prio\":2,\"created\":\"2018-01-01T00:00:00.000Z\",\"checkState\":\"SOON\"},"
                + "{\"id\":3,\"domain\":\"shop.example\",\"prio\":1,\"created\":\"2020-01-01T00:00:00.000Z\"}]}", DsiProjects.class);
        for (DsiProject project : projects.getProjects()) {
            project.save();
        }

        // Ascending by prio, then by domain: the prio-1 project comes first, and the two prio-2
        // projects follow in the order a before b.
        List<DsiProject> all = SQLite.select().from(DsiProject.class).orderBy(DsiProjectAdapter.prioProperty, true).orderBy(DsiProjectAdapter.domainProperty, true).queryList();
        assertEquals("shop.example a.example b.example", domains(all));
        DsiProject b = all.get(2);
        // Each category's score lands in its own field: SEARCH gives 80, PERFORMANCE 60, SECURITY
        // 40 and PRESENTATION 20.
        assertEquals(80, b.getFoundScore());
        assertEquals(60, b.getFastScore());
        assertEquals(40, b.getSecureScore());
        assertEquals(20, b.getPresentScore());
        assertEquals(CheckState.FINISHED, b.getCheckState());
        assertEquals(CmsType.WORDPRESS, b.getCms());
        assertEquals(4, b.getIconUri().getWidth());
        assertEquals(3, b.getIconUri().getHeight());
        // The second row sent SOON and is read back as NEW.
        assertEquals(CheckState.NEW, all.get(1).getCheckState());

        // withTable qualifies the column with its table; the raw Property cast lets eq take the
        // domain as an Object.
        assertEquals(2, SQLite.select().from(DsiProject.class).where((Operator<String>) ((Property) DsiProjectAdapter.domainProperty.withTable()).eq((Object) "a.example")).querySingle().getId());
        // The pattern "%hop%" matches only the shop domain.
        assertEquals("shop.example", domains(SQLite.select().from(DsiProject.class).where((Operator<String>) ((Property) DsiProjectAdapter.domainProperty.withTable()).like("%hop%")).queryList()));
        // Ascending by created with a limit of 1 gives the oldest project, whose creation date
        // falls in 2018.
        assertEquals("a.example", SQLite.select().from(DsiProject.class).orderBy(DsiProjectAdapter.createdProperty, true).limit(1).querySingle().getDomain());
    }
}
