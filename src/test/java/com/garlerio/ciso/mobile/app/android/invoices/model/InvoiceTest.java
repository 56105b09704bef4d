/*
 * Maps an invoices JSON document to Invoice models, saves each one with DBFlow, and queries them
 * back by date, newest first. It then checks the order, the amounts, the date and the label.
 * Invoice numbers and gross amounts arrive as strings in some entries and as numbers in others, so
 * the mapping has to accept both forms.
 */
package com.garlerio.ciso.mobile.app.android.invoices.model;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Invoices from the API's JSON, saved and read back newest first as InvoiceStore does.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {

    @Rule
    public final ExternalResource database = ModelTestSetup.database();

    @Test
    public void invoicesFromJsonAreReadBackNewestFirst() throws Exception {
        // The entries are out of date order: 101 is November 2019, 102 February 2020, 100 June
        // 2019, and 99 has no date or amounts. Only the query's ordering can therefore give 102,
        // 101, 100.
        Invoices invoices = ModelTestSetup.mapper().readValue("{\"invoices\":["
                + "{\"invoiceNumber\":\"101\",\"currency\":\"EUR\",\"date\":\"2019-11-01T00:00:00.000Z\",\"net\":10.00,\"gross\":\"11.90\"},"
                + "{\"invoiceNumber\":102,\"title\":\"Domains\",\"currency\":\"EUR\",\"date\":\"2020-02-01T00:00:00.000Z\",\"net\":20,\"gross\":23.80},"
                + "{\"invoiceNumber\":100,\"currency\":\"EUR\",\"date\":\"2019-06-01T00:00:00.000Z\",\"net\":5,\"gross\":5.95},"
                + "{\"invoiceNumber\":99,\"currency\":\"EUR\"}]}", Invoices.class);
        for (Invoice invoice : invoices.getInvoices()) {
            invoice.save();
        }

        // false means descending. SQLite sorts NULL below every value, so the dateless invoice 99
        // comes last, at index 3.
        List<Invoice> stored = SQLite.select().from(Invoice.class).orderBy(InvoiceTable.dateProperty, false).queryList();
        assertEquals(102, stored.get(0).getInvoiceNumber());
        assertEquals(101, stored.get(1).getInvoiceNumber());
        assertEquals(100, stored.get(2).getInvoiceNumber());
        Invoice november = stored.get(1);
        // "11.90" must become a BigDecimal with scale 2. BigDecimal.equals compares scale too, so
        // a value of 11.9 would fail this check.
        assertEquals(new BigDecimal("11.90"), november.getBrutto());
        // The millis are compared so that only the instant matters, not the zone of the DateTime
        // that is read back.
        assertEquals(new DateTime(2019, 11, 1, 0, 0, org.joda.time.DateTimeZone.UTC).getMillis(), november.getDate().getMillis());
        // Without date or amounts none is read back.
        assertNull(stored.get(3).getDate());
        assertNull(stored.get(3).getNetto());
        // The label of invoice 102 is the "title" given in the JSON.
        assertEquals("Domains", SQLite.select().from(Invoice.class).where(InvoiceTable.invoiceNumberProperty.withTable().eq(102L)).querySingle().getLabel());
    }
}
