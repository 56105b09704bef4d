/*
 * Each test opens the main screen with a session through Phone, ends the session a different way,
 * and follows the activities that start. A logout leads through LogoutActivity,
 * SplashScreenActivity and the welcome tour, and the tables and configuration file are then
 * checked for leftovers. Removing the account from outside leads to the sign-in page, and an
 * unauthorized answer on refresh shows a toast and starts LogoutActivity.
 */
package com.garlerio.ciso.mobile.app.android.authentication.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;
import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.garlerio.ciso.mobile.app.android.invoices.model.Invoice;
import com.garlerio.ciso.mobile.app.android.welcometour.ui.WelcomeTourActivity;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The end of a session: logout from My data, the account removed in the system's settings, and an
 * answer of the server that the session is no longer valid. LogoutActivity removes the account;
 * the app starts anew and keeps no data.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutActivityTest extends PhoneTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void logoutFromMyDataRemovesTheAccountAndLeavesNoData() throws Exception {
        MainActivity main = Phone.openMain();
        Phone.drawerItem(main, R.id.drawer_mydata);
        // Waits until the customer's data is shown, so the logout comes after My data has loaded
        // what must later be cleared.
        Phone.await(() -> Phone.screen(main).contains("erika.mustermann@example.com"));
        main.findViewById(R.id.logoutBtn).performClick();

        assertEquals(LogoutActivity.class, Phone.openNext().getClass());
        // The account count is checked only once LogoutActivity has opened, since opening it is
        // what removes the account.
        assertEquals(0, AccountManager.get(app).getAccountsByType(AuthManager.ACCOUNT_TYPE).length);
        // The app starts anew, without a session.
        assertEquals(SplashScreenActivity.class, Phone.openNext().getClass());
        assertEquals(WelcomeTourActivity.class, Phone.openNext().getClass());
        // The tables are queried directly rather than through the stores, so any row left in them
        // fails the test.
        assertNull(SQLite.select().from(Customer.class).querySingle());
        assertTrue(SQLite.select().from(Invoice.class).queryList().isEmpty());
        assertTrue(SQLite.select().from(DsiProject.class).queryList().isEmpty());
        // The configuration file is checked by its path in the app's files directory.
        assertFalse(new File(app.getFilesDir(), "config.json").exists());
    }

    @Test
    public void theAccountRemovedInTheSystemsSettingsOpensTheSignIn() throws Exception {
        Phone.openMain();
        AccountManager accounts = AccountManager.get(app);
        // As the system's account settings remove it (Robolectric tells the listeners of an
        // explicit removal only).
        accounts.removeAccountExplicitly(accounts.getAccountsByType(AuthManager.ACCOUNT_TYPE)[0]);
        // The app reacts to the removal in the background, so the test waits until an activity has
        // been started. peek leaves that intent queued for Phone.nextStarted.
        Phone.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Only the prefix up to the query is checked, since the query parameters are not asserted.
        assertTrue(Phone.nextStarted().getDataString().startsWith(ApiConfig.authBaseUrl + "authorize?"));
    }

    @Test
    public void anUnauthorizedAnswerEndsTheSession() throws Exception {
        MainActivity main = Phone.openMain();
        // The session has ended on the server: neither token is valid any more.
        Phone.server.expireAccessTokens();
        Phone.server.revokeRefreshTokens();
        // A pull to refresh makes the app call the API; the call answers 401, and the session
        // cannot be refreshed.
        Phone.pull(main.findViewById(R.id.swipeToRefresh));

        // Waiting for the toast gives the failed request time to end the session before the next
        // activity is looked for.
        Phone.await(() -> ShadowToast.showedToast(app.getString(R.string.auth_session_terminated)));
        assertEquals(LogoutActivity.class, Phone.openNext().getClass());
        assertEquals(0, AccountManager.get(app).getAccountsByType(AuthManager.ACCOUNT_TYPE).length);
    }
}
