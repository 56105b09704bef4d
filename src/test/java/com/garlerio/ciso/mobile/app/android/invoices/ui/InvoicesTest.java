/*
 * Runs the app against the test server with its data edited so that one invoice is a credit note
 * from the year before, and opens the invoices list from the drawer before each test. One test
 * checks the rows, the year headers drawn over the list and the amount colours. The other opens an
 * invoice's PDF, which is rendered to page images that a local HTML viewer shows, then shares,
 * opens and prints it. A shadow replaces printing: it keeps the job name and the adapter, so the
 * test can write the print output itself and compare its bytes with the cached PDF.
 */
package com.garlerio.ciso.mobile.app.android.invoices.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import java.util.ArrayList;
import java.util.List;

/**
 * The invoices from the drawer, and an invoice's PDF with share, open and print.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InvoicesTest.Printing.class)
public class InvoicesTest extends PhoneTest {

    private MainActivity main;

    /**
     * Runs once for the class, so the edited server data holds for every test. The lambda rewrites
     * the data text before the server serves it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // The credit note from the year before; a customer of a market whose PDFs PdfBox renders.
        Phone.start(data -> data.replace("2024-02-05", "2023-12-05").replace("\"market\": 1,", "\"market\": 6,"));
    }

    @Before
    public void openInvoices() throws Exception {
        main = Phone.openMain();
        Phone.drawerItem(main, R.id.drawer_invoices);
        // Waits until the list has loaded; the credit note is its last row.
        Phone.await(() -> Phone.screen(main).contains("Credit note"));
    }

    @Test
    public void theInvoicesShowByYearAndATapOpensOne() {
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Invoices, Menu, Hosting Business, April 2024, 200100003, 4/5/24, €17.84, "
                + "March 2024, 200100002, 3/5/24, €17.84, Credit note, 200100001, 12/5/23, -€5.95]"));
        RecyclerView list = main.findViewById(R.id.listView);
        // Robolectric records drawn text on the canvas shadow. Drawing the list into a canvas
        // backed by a bitmap makes the headers drawn over it readable.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        list.draw(canvas);
        // The year headers are drawn over the list.
        List<String> years = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            String text = shadowOf(canvas).getDrawnTextEvent(i).text;
            // Only four-digit texts are year headers; amounts and other drawn text are skipped.
            // There is one header per year, in list order: 2024 over the two 2024 rows and 2023
            // over the credit note.
            if (text.matches("\\d{4}")) {
                years.add(text);
            }
        }
        assertEquals("[2024, 2023]", years.toString());
        // Blue for an amount to pay, green for a credit.
        assertEquals(main.getColor(R.color.garlerioLightBlue), colour(list.getChildAt(0)));
        assertEquals(main.getColor(R.color.garlerioGreen), colour(list.getChildAt(2)));

        list.getChildAt(0).performClick();
        Phone.await(() -> shadowOf((WebView) main.findViewById(R.id.pdfView)).getLastLoadedUrl() != null);
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Hosting Business, April 2024, Menu"));
    }

    @Test
    public void anInvoiceShowsItsPdfPageByPageToShareOpenAndPrint() throws Exception {
        ((RecyclerView) main.findViewById(R.id.listView)).getChildAt(0).performClick();
        WebView pdf = main.findViewById(R.id.pdfView);
        Phone.await(() -> shadowOf(pdf).getLastLoadedUrl() != null);
        // Rendered to one image a page, then shown by the viewer page, which asks for each.
        assertEquals("file:///android_asset/pdf/index.html?pageCount=1", shadowOf(pdf).getLastLoadedUrl());
        assertTrue(new File(main.getCacheDir(), "200100003-0.png").exists());
        // Robolectric never finishes a page load, so onPageFinished is called by hand. The client
        // then passes the PDF's file name to the viewer through JavaScript.
        shadowOf(pdf).getWebViewClient().onPageFinished(pdf, shadowOf(pdf).getLastLoadedUrl());
        assertEquals("loadPDF(\"200100003.pdf\");", shadowOf(pdf).getLastEvaluatedJavascript());
        // The viewer's request for pdfFile/0 is answered with the first page's PNG.
        assertEquals("image/png", shadowOf(pdf).getWebViewClient().shouldInterceptRequest(pdf, "file:///android_asset/pdf/pdfFile/0").getMimeType());
        // Calls the page's "finishedAction" as the viewer would. Idling the looper then runs the
        // posted work that hides the progress bar.
        Phone.pageCalls(pdf, "finishedAction");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());

        main.findViewById(R.id.sendPDF).performClick();
        // Share starts a chooser, so the actual share intent sits inside its EXTRA_INTENT.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share Invoice 200100003", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertPdf(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // Idling between clicks lets each click's posted work finish before the next click.
        // getNextStartedActivity removes the intent it returns, so each intent is read exactly
        // once.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.viewPDF).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/pdf", open.getAction() + " " + open.getType());
        assertPdf(open.getData());

        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.printPDF).performClick();
        assertEquals("Hosting Invoice 200100003", Printing.jobName);
        File printed = new File(main.getCacheDir(), "printed.pdf");
        // Writing all pages through the captured adapter into a new file gives what a print
        // service would receive. The callback is an empty subclass because the test only reads the
        // written file.
        Printing.document.onWrite(new PageRange[] {PageRange.ALL_PAGES}, ParcelFileDescriptor.open(printed,
                ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY), new CancellationSignal(),
                new PrintDocumentAdapter.WriteResultCallback() {
                });
        assertPdf(Uri.fromFile(printed));
    }

    /** The system's print service, which takes the print job. */
    @Implements(PrintManager.class)
    public static class Printing {
        /**
         * The fields are static because Robolectric creates the shadow instance itself. They hold
         * the last print call for the test to read.
         */
        static String jobName;
        static PrintDocumentAdapter document;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            jobName = name;
            document = adapter;
            // No test uses the PrintJob, so null is returned.
            return null;
        }
    }

    /** What another app reads through the app's FileProvider is the invoice's PDF. */
    private void assertPdf(Uri uri) throws Exception {
        // Reading through the content resolver goes through the URI that was handed out. Its bytes
        // must equal the cached 200100003.pdf.
        try (InputStream in = main.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(new File(main.getCacheDir(), "200100003.pdf").toPath()), in.readAllBytes());
        }
    }

    private static int colour(View row) {
        // The cast requires the topic view's background to be a plain ColorDrawable.
        return ((ColorDrawable) row.findViewById(R.id.invoiceTopicColor).getBackground()).getColor();
    }
}
