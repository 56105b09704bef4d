/*
 * Runs the app against the test server and opens the contracts screen from the drawer. It filters
 * the list with the search view and taps a contract, whose page opens in a WebView through a login
 * URL. It then navigates to the screen without a product and expects an empty list. Phone drives
 * the activity and reads the screen's text as one list.
 */
package com.garlerio.ciso.mobile.app.android.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The contracts of a product, from the drawer: search and tap to the contract's page; without a
 * product the screen stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractSelectionTest extends PhoneTest {

    @Test
    public void theContractsOfAProductAreSearchedAndOneOpensItsPage() throws Exception {
        // A contract without domains, whose row is then used for another contract.
        Phone.server.change(data -> ((ArrayNode) data.at("/products/0/contracts")).insertObject(0)
                .put("contractNumber", "54007777").put("offerTitle", "Mail Basic").putArray("domains"));
        MainActivity main = Phone.openMain();
        Phone.drawerItem(main, R.id.DRAWER_P_CONTRACT_DETAILS);
        assertTrue(Phone.screen(main), Phone.screen(main).endsWith("[Contracts, Search, Menu, Mail Basic, 54007777, Hosting Business, Agency site - 54001234, "
                + "mustermann-webdesign.de, shop.mustermann-webdesign.de, Domain Plus, 54005678, erika-mustermann.de]"));

        main.findViewById(R.id.menu_search).performClick();
        // With submit false, setQuery only changes the text. Idling the looper lets the filter
        // run, which leaves the one contract whose domain contains the query.
        searchView(main.getWindow().getDecorView()).setQuery("erika", false);
        ShadowLooper.idleMainLooper();
        assertTrue(Phone.screen(main), Phone.screen(main).endsWith("[Menu, erika, Domain Plus, 54005678, erika-mustermann.de]"));

        ((RecyclerView) main.findViewById(R.id.listView)).getChildAt(0).performClick();
        // Idling runs the click's navigation before the WebView is looked up.
        ShadowLooper.idleMainLooper();
        WebView page = main.findViewById(R.id.webview);
        Phone.await(() -> shadowOf(page).getLastLoadedUrl() != null);
        // The loaded URL carries two query parameters: the contract page on the test server as the
        // redirect, and the tapped contract's number.
        Uri login = Uri.parse(shadowOf(page).getLastLoadedUrl());
        assertEquals(Phone.server.baseUrl() + "web/controlpanel/contract", login.getQueryParameter("redirect_url"));
        assertEquals("54005678", login.getQueryParameter("contractnumber"));

        // Without a product, as its arguments give for none, the screen opens empty.
        main.navigateTo(FragmentNavigator.Screen.CONTRACT_SELECTION, null, null);
        ShadowLooper.idleMainLooper();
        // The fragment still shown must be the contracts screen, not an error or another screen.
        assertEquals(ContractSelectionFragment.class, Phone.shown(main).getClass());
        assertTrue(Phone.screen(main), Phone.screen(main).endsWith("[Search, Menu, Contracts]"));
    }

    /**
     * Depth-first search of the view tree for the first SearchView; it returns null if there is
     * none. The loop condition checks for ViewGroup on every pass, so a plain View ends the loop
     * at once.
     */
    private static SearchView searchView(View view) {
        if (view instanceof SearchView) {
            return (SearchView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
