/*
 * Delegates every account request from the system to the AuthManager in its field, which must be
 * set before the first call. Adding an account creates nothing here; it hands back the browser
 * intent for the sign-in page, and the account exists only after that login has stored tokens. A
 * token request uses the stored token, tries one refresh, and otherwise falls back to that same
 * intent.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

/**
 * The system's authenticator for the app's account. A new account, or a session that can't be
 * refreshed, is answered with the sign-in page; a token request with AuthManager's access token.
 * The system calls it on a binder thread, so a refresh may run here.
 */
public class AccountAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Package-private and not final so that AuthenticatorInjector can set it after construction.
     * It stays null until then, and addAccount and getAuthToken both dereference it.
     */
    AuthManager authManager;

    public AccountAuthenticator(Context context) {
        super(context);
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) {
        Bundle result = new Bundle();
        // AccountManager passes a KEY_INTENT result to the caller to start, so the sign-in page
        // opens instead of a token being returned.
        result.putParcelable(AccountManager.KEY_INTENT, authManager.createLoginIntent());
        return result;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) {
        // Because of the short circuit, a refresh runs only for a missing or expired token. A
        // refused refresh also removes the account, so the sign-in intent is then the only way
        // back.
        if (!authManager.isTokenValid() && !authManager.refreshAccessToken()) {
            return addAccount(response, account.type, authTokenType, null, options);
        }
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        // Read after any refresh, so it is the newly stored token.
        result.putString(AccountManager.KEY_AUTHTOKEN, authManager.getAccessToken());
        return result;
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // No features are supported, so every query answers false.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }
}
