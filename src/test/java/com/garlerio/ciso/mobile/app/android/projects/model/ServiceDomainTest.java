/*
 * Maps a JSON array to ServiceDomain models and saves them. It checks the ids, ordering by the
 * generic flag, then domain, then subdomain, and a LIKE search on the name.
 */
package com.garlerio.ciso.mobile.app.android.projects.model;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Service domains from the API's JSON, saved and read in order and by name as ServiceDomainStore
 * does.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDomainTest {

    @Rule
    public final ExternalResource database = ModelTestSetup.database();

    private static String names(List<ServiceDomain> domains) {
        StringBuilder names = new StringBuilder();
        for (ServiceDomain domain : domains) {
            names.append(domain.getName()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void serviceDomainsAreReadInTheirOrderAndByName() throws Exception {
        // Only the first entry carries an id, 7; the other two get theirs when saved.
        ServiceDomain[] domains = ModelTestSetup.mapper().readValue("[{\"id\":7,\"name\":\"www.b.example\",\"domain\":\"b.example\",\"subdomain\":\"www\",\"generic\":true},"
                + "{\"name\":\"shop.b.example\",\"domain\":\"b.example\",\"subdomain\":\"shop\"},{\"name\":\"a.example\",\"domain\":\"a.example\"}]", ServiceDomain[].class);
        for (ServiceDomain domain : Arrays.asList(domains)) {
            domain.save();
        }
        assertEquals(7, domains[0].getId());
        // The second domain was saved without an id, and the database gives it the next one after
        // 7.
        assertEquals(8, domains[1].getId());

        assertEquals("a.example shop.b.example www.b.example", names(SQLite.select().from(ServiceDomain.class)
                .orderBy(ServiceDomainTable.GENERIC, true).orderBy(ServiceDomainTable.DOMAIN, true).orderBy(ServiceDomainTable.SUBDOMAIN, true).queryList()));
        // The raw Property cast lets like take a String. "%b.ex%" matches both b.example names but
        // not a.example, and the rows come back in the order they were saved.
        assertEquals("www.b.example shop.b.example", names(SQLite.select().from(ServiceDomain.class)
                .where(new SQLOperator[]{(Operator<String>) ((Property) ServiceDomainTable.NAME.withTable()).like("%b.ex%")}).queryList()));
    }
}
