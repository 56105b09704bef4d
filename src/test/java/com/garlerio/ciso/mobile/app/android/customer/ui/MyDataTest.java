/*
 * Runs the My data screen under Robolectric against the mock server, whose customer is moved to
 * market 6 before any test. Before each test Picasso is swapped for one that records image URIs
 * and serves a local drawable. The main screen then opens, the drawer item is chosen and the test
 * waits until the address shows. Tests read the screen text, trigger reloads and count store
 * results through a listener. They also follow the edit links into the control-panel web view and
 * open a SEPA mandate PDF twice to check its cached files.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.customer.model.LabeledItem;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.BankTransferPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PayPalPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.Payment;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ocpsoft.prettytime.PrettyTime;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * My data from the drawer: the customer's profile, Gravatar header, contact, access and payment,
 * its reloads, and the edit icons that open the control panel's pages.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDataTest extends PhoneTest {

    /**
     * Filled by Picasso's request transformer in every test, so a test can check which images were
     * asked for.
     */
    private final List<Uri> imagesRequested = new ArrayList<>();
    /**
     * The activity opened in openMyData and shared by every test and helper below.
     */
    private MainActivity main;

    /**
     * Runs once for the class, so the market change applies to every test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // A customer of a market whose PDFs PdfBox renders.
        Phone.start(data -> data.replace("\"market\": 1,", "\"market\": 6,"));
    }

    @Before
    public void openMyData() throws Exception {
        // Picasso's downloads go nowhere here: an image request is noted and answered with an image of the app.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).requestTransformer(request -> {
            imagesRequested.add(request.uri);
            // Each request is swapped for a local drawable, so the header gets an image without
            // any network.
            return request.buildUpon().setResourceId(R.drawable.image_placeholder_horizontal).build();
        }).build());

        main = Phone.openMain();
        Phone.drawerItem(main, R.id.drawer_mydata);
        // The street from the server's customer data shows the profile has loaded, and every test
        // starts from here.
        Phone.await(() -> Phone.screen(main).contains("Musterstrasse 12"));
    }

    @Test
    public void myDataShowsTheCustomerAndReloadsOnPullAndOnRefreshData() throws Exception {
        String screen = Phone.screen(main);
        // PrettyTime's text depends on the current time, so the expected wording is made the same
        // way rather than written out.
        String lastChange = new PrettyTime().format(new Date(1704067200000L));
        for (String text : new String[] {"Mustermann Webdesign\nErika Mustermann", "erika.mustermann@example.com",
                "+49 721 9120345", "+49 721 9120346", "Last password change, " + lastChange, "Support PIN",
                "SEPA direct debit", "DE89370400440532013000", "COBADEFFXXX", "Mandate 2, View", "Log out"}) {
            assertTrue(screen, screen.contains(text));
        }
        // The header shows the Gravatar of the customer's e-mail address.
        assertEquals("[https://www.gravatar.com/avatar/1592d77ba290e6c6b954410f33a99431?s=400&d=404]", imagesRequested.toString());
        // The placeholder served in place of the avatar ends up in the toolbar image.
        Phone.await(() -> ((ImageView) main.findViewById(R.id.imageToolbarView)).getDrawable() != null);

        // Each reload asks the server again.
        List<Object> loads = recordLoads();
        pullDown(main.findViewById(R.id.swipeToRefresh));
        Phone.await(() -> loads.size() == 1);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("refreshData"));
        Phone.await(() -> loads.size() == 2);
        // Both the pull and the refreshData broadcast ended in a successful load.
        assertEquals("[SUCCESS, SUCCESS]", loads.toString());
    }

    @Test
    public void theEditIconsOpenTheControlPanelPagesAndAFinishedChangeReloadsMyData() throws Exception {
        // The control-panel pages are served by the mock server, so the expected URLs start at its
        // base URL.
        String controlPanel = Phone.server.baseUrl() + "web/controlpanel/";
        assertEquals(controlPanel + "Userpass?skipIntcpts=true", openedPage(R.id.mydataAccessEdit));
        // These pages may turn with the phone.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.getRequestedOrientation());
        back();
        // Each back press returns to My data before the next link is tried, so the web view is
        // reused and its last URL is the newest one.
        assertEquals(controlPanel + "payment?skipIntcpts=true", openedPage(R.id.mydataPayEdit));
        back();
        // The support PIN row's link.
        RecyclerView access = main.findViewById(R.id.accessList);
        // The third row of the access list is the support PIN row, and its action link is a
        // separate view inside it.
        assertEquals(controlPanel + "support-pin?skipIntcpts=true", openedPage(access.getChildAt(2).findViewById(R.id.actionLink)));
        back();

        // Started before the address page opens, so the reload that follows finishedAction is
        // caught.
        List<Object> loads = recordLoads();
        assertEquals(controlPanel + "address-update?skipIntcpts=true", openedPage(R.id.mydataContactDataEdit));
        // The page tells the app that the change is done.
        Phone.pageCalls(main.findViewById(R.id.webview), "finishedAction", "Address  saved ");
        Phone.await(() -> loads.contains(StoreResult.SUCCESS));
        // The message passed by the page shows on the screen, and the address is still there after
        // the reload.
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Address saved"));
        assertTrue(Phone.screen(main).contains("Musterstrasse 12"));
    }

    @Test
    public void aSepaMandateShowsItsPdfDownloadedOnceThenFromItsFile() {
        // The PDF is cached under the mandate reference, and its first page as a PNG with a page
        // suffix.
        File mandate = new File(main.getCacheDir(), "MREF-100200300-1.pdf");
        File page = new File(main.getCacheDir(), "MREF-100200300-1-0.png");
        openMandate();
        // The second time the stored file is shown, untouched; its page, older than it, is drawn anew.
        assertTrue(mandate.setLastModified(1000));
        assertTrue(page.setLastModified(500));
        main.onBackPressed();
        Phone.await(() -> Phone.screen(main).contains("Mandate 1, View"));
        openMandate();
        // The PDF keeps its set time, so it was not downloaded again.
        assertEquals(1000, mandate.lastModified());
        // The page is newer than the PDF now, so it was drawn again.
        assertTrue(page.lastModified() > 1000);
    }

    private void openMandate() {
        RecyclerView payment = main.findViewById(R.id.paymentList);
        // The fourth row of the payment list is the first mandate's row.
        payment.getChildAt(3).findViewById(R.id.actionLink).performClick();
        WebView pdf = main.findViewById(R.id.pdfView);
        // Waits until the PDF view has loaded something, since the file is fetched first.
        Phone.await(() -> shadowOf(pdf).getLastLoadedUrl() != null);
        assertTrue(Phone.screen(main), Phone.screen(main).contains("Mandate 1, Menu, Print, Share, Open"));
        // The bundled viewer page gets the page count in its query, here 1.
        assertEquals("file:///android_asset/pdf/index.html?pageCount=1", shadowOf(pdf).getLastLoadedUrl());
    }

    @Test
    public void eachPaymentKindShowsItsDetails() {
        CreditCardPayment card = new CreditCardPayment();
        card.setType("VISA");
        card.setNumber("**** **** **** 4242");
        // The date shows as month and two-digit year, giving 08/27.
        card.setValidUntil(new GregorianCalendar(2027, Calendar.AUGUST, 1).getTime());
        PayPalPayment payPal = new PayPalPayment();
        payPal.setPaypalMail("erika@example.com");
        // The type VISA shows as "Visa", and the masked number shows unchanged.
        assertEquals("[Payment method: Credit card, Card type: Visa, Card number: **** **** **** 4242, Valid until: 08/27]", details(card));
        assertEquals("[Payment method: PayPal, PayPal e-mail: erika@example.com]", details(payPal));
        assertEquals("[Payment method: Bank transfer]", details(new BankTransferPayment()));
        assertEquals("[Payment method: Cheque]", details(new CheckPayment()));
    }

    /**
     * Builds the rows for a payment outside any screen and joins each title and subtitle with ":
     * ", so one string compares them all.
     */
    private String details(Payment payment) {
        List<String> rows = new ArrayList<>();
        for (LabeledItem item : new PaymentDetailsBuilder(payment, main).buildDetails()) {
            rows.add(item.getTitle() + ": " + item.getSubtitle());
        }
        return rows.toString();
    }

    private void back() {
        main.onBackPressed();
        // "Support PIN, " only shows on My data, so seeing it means the back press has finished.
        Phone.await(() -> Phone.screen(main).contains("Support PIN, "));
    }

    private String openedPage(int icon) {
        return openedPage(main.findViewById(icon));
    }

    private String openedPage(View link) {
        link.performClick();
        // Runs the main looper one second ahead, so work posted with a delay after the click has
        // happened.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The control-panel pages open in the web view with id webview, and its last loaded URL is
        // the one opened.
        return shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    private List<Object> recordLoads() {
        List<Object> loads = new ArrayList<>();
        ((MyDataFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame)).customerStore.addListener(new StoreListener() {
            @Override
            public void onStoreChanged(Store store, StoreResult result) {
                // Only finished loads are recorded, one StoreResult each. Loading notices below
                // are ignored.
                loads.add(result);
            }

            @Override
            public void onStoreLoading(Store store) {
            }
        });
        return loads;
    }

    /** A pull ends in the layout's refresh listener (its spinner animation does not run here). */
    private static void pullDown(SwipeRefreshLayout swipe) throws Exception {
        // The refresh listener is held in a private field, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The listener only starts the reload; idling lets the posted work run.
        ShadowLooper.idleMainLooper();
    }
}
