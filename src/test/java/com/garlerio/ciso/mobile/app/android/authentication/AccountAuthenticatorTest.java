/*
 * Signs in through Phone, then reaches the authenticator the way the system does and checks its
 * two answers. getAuthToken must return the stored access token, and addAccount must return an
 * intent for the sign-in page. A second test leaves only an expired access token and a revoked
 * refresh token, so the session cannot be renewed and the answer is the sign-in intent. Every
 * answer arrives through response(), which stores it in result for the assertions after each call.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Bundle;

import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's account authenticator as the system's AccountManager reaches it: through the service
 * that the manifest names for the account type, on its binder.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountAuthenticatorTest extends PhoneTest {

    /**
     * Holds the last Bundle passed to onResult, and each call below overwrites it. The assertions
     * rely on the authenticator answering before its binder call returns.
     */
    private Bundle result;

    /**
     * The system's part: it binds the service that answers the authenticator action (holding the
     * permission that the authenticator checks) and calls the binder.
     */
    private static IAccountAuthenticator bind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.getPackageName());
        // Finds the service that declares the authenticator action inside this package; if none is
        // declared, resolveService gives null and this line throws.
        ServiceInfo info = app.getPackageManager().resolveService(intent, 0).serviceInfo;
        // The service class comes from the resolved manifest entry, so the test binds whatever
        // service the manifest names for the action.
        Service service = Robolectric.buildService(Class.forName(info.name).asSubclass(Service.class), intent).create().get();
        shadowOf(app).grantPermissions("android.permission.ACCOUNT_MANAGER");
        // On a binder from the same process, asInterface returns the local object, so the calls
        // below run in-process on this thread.
        return IAccountAuthenticator.Stub.asInterface(service.onBind(intent));
    }

    private IAccountAuthenticatorResponse response() {
        return new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                result = value;
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Any error from the authenticator fails the test, so the refusal case must also
                // answer through onResult.
                throw new AssertionError(errorMessage);
            }
        };
    }

    @Test
    public void theAuthenticatorGivesTheTokenOrTheSignInPage() throws Exception {
        Phone.signedIn();
        // A second AuthManager sees the session that Phone.signedIn stored, so its token is the
        // one the authenticator must hand out.
        AuthManager session = AuthManagerTest.authManager(Phone.server);
        Account account = session.getAccount();
        IAccountAuthenticator authenticator = bind();

        authenticator.getAuthToken(response(), account, "access", null);
        assertEquals(session.getAccessToken(), result.getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals(AuthManager.ACCOUNT_TYPE, result.getString(AccountManager.KEY_ACCOUNT_TYPE));

        authenticator.addAccount(response(), AuthManager.ACCOUNT_TYPE, null, null, null);
        Intent signIn = result.getParcelable(AccountManager.KEY_INTENT);
        // The query is cleared, so only the authorize endpoint is compared.
        assertEquals(ApiConfig.authBaseUrl + "authorize", signIn.getData().buildUpon().clearQuery().build().toString());
    }

    @Test
    public void aSessionThatCanNotBeRefreshedIsAnsweredWithTheSignInPage() throws Exception {
        // Signing in with a lifetime of zero stores an access token that has already expired. The
        // lifetime is then restored and refresh tokens are revoked, so any renewal is refused.
        Phone.server.setAccessTokenLifetime(0);
        Phone.signedIn();
        Phone.server.setAccessTokenLifetime(3600);
        Phone.server.revokeRefreshTokens();
        Account account = AuthManagerTest.authManager(Phone.server).getAccount();

        bind().getAuthToken(response(), account, "access", null);
        // No token but a view intent: the authenticator answers with the sign-in page instead of
        // reporting an error.
        assertNull(result.getString(AccountManager.KEY_AUTHTOKEN));
        assertEquals(Intent.ACTION_VIEW, ((Intent) result.getParcelable(AccountManager.KEY_INTENT)).getAction());
    }
}
