/*
 * Checks that InvoiceStore downloads an invoice's PDF from the test server into a file and later
 * serves that same file without the server, and that a number the server does not know gives null.
 */
package com.garlerio.ciso.mobile.app.android.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.store.StoreTestSession;
import com.garlerio.ciso.mobile.app.android.common.ui.model.Printable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class InvoiceStoreTest {

    @Rule
    public final StoreTestSession session = new StoreTestSession();

    @Test
    public void anInvoicePdfIsDownloadedOnceThenServedFromItsFile() throws Exception {
        InvoiceStore store = new InvoiceStore(session.context, session.apiService, new ContextUtils(session.context));
        // The test server has no invoice "1", and fetchInvoice returns null for it rather than
        // throwing.
        assertNull(store.fetchInvoice("1"));

        Printable invoice = store.fetchInvoice("200100003");
        // ISO-8859-1 maps each byte to exactly one char, so the first four chars are the file's
        // first four bytes.
        String pdf = new String(Files.readAllBytes(invoice.getFile().toPath()), StandardCharsets.ISO_8859_1);
        assertEquals("%PDF", pdf.substring(0, 4));

        // With the server stopped, the second fetch can only succeed from the file written by the
        // first one.
        session.server.stop();
        assertEquals(invoice.getFile(), store.fetchInvoice("200100003").getFile());
    }
}
