/*
 * Holds the whole OAuth session in the system's account store rather than in fields, so an
 * instance's only state of its own is the lock of refreshAccessToken. Login opens the authorize
 * URL, handleAuthCallback trades the returned code, and storeTokens creates the single account on
 * first use and writes the token, refresh token and expiry. Callers check isTokenValid and refresh
 * on expiry; a refused refresh removes the account, which checkLogin and AccountAuthenticator read
 * as a lost session. Logout goes through LogoutActivity to removeAccount, which restarts the app.
 */
package com.garlerio.ciso.mobile.app.android.authentication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.model.TokenResponse;
import com.garlerio.ciso.mobile.app.android.authentication.ui.LogoutActivity;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;

import java.io.IOException;
import java.net.HttpURLConnection;

import retrofit2.Response;

/**
 * Keeps the session as an Android account of the app's account type: the access token is the
 * account's auth token, the refresh token and the access token's expiry are its user data. Login
 * runs through the sign-in page in the browser (OAuth 2 authorization code), which redirects back
 * to LoginActivity. Every read goes to AccountManager, so all instances share one session.
 */
public class AuthManager {

    /**
     * Every account lookup filters by this type, and the account storeTokens creates uses it too.
     */
    public static final String ACCOUNT_TYPE = "com.garlerio.ciso.mobile.app.android";
    public static final String CLIENT_ID = "hosting.mobile.app";
    /**
     * Sent both with the authorize URL and with the code exchange, and OAuth requires the two to
     * match.
     */
    public static final String REDIRECT_URI = "com.garlerio.ciso.mobile.app.android://login";

    /**
     * Auth-token type under which the access token is kept; peekAuthToken and setAuthToken must
     * use the same value.
     */
    private static final String TOKEN_TYPE = "access_token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    /**
     * User-data key for the expiry, stored as epoch milliseconds in decimal and written only by
     * storeTokens.
     */
    private static final String KEY_EXPIRES_AT = "expires_at";

    private final Context context;
    private final AuthApi authApi;
    private final AccountManager accountManager;

    /**
     * Answers checkLogin on the main thread.
     */
    public interface AuthCallback {
        void onSuccess();

        void onFailure();
    }

    public AuthManager(Context context, AuthApi authApi) {
        this.context = context;
        this.authApi = authApi;
        this.accountManager = AccountManager.get(context);
    }

    /**
     * The app's account, or null without a session.
     */
    public Account getAccount() {
        Account[] accounts = accountManager.getAccountsByType(ACCOUNT_TYPE);
        // storeTokens creates an account only when none exists, so at most one is expected and the
        // first one is taken.
        return accounts.length > 0 ? accounts[0] : null;
    }

    /**
     * The stored access token, also once it has expired (the server's 401 then leads to a
     * refresh), or null without a session. Any thread.
     */
    public String getAccessToken() {
        Account account = getAccount();
        // peekAuthToken reads the cached token without calling the authenticator, so this never
        // triggers a refresh or a sign-in.
        return account == null ? null : accountManager.peekAuthToken(account, TOKEN_TYPE);
    }

    /**
     * True while an access token is stored and has not expired.
     */
    public boolean isTokenValid() {
        Account account = getAccount();
        if (account == null || accountManager.peekAuthToken(account, TOKEN_TYPE) == null) {
            return false;
        }
        String expiresAt = accountManager.getUserData(account, KEY_EXPIRES_AT);
        // The comparison is strictly greater, so a token stored with expires_in 0 is invalid at
        // once: storeTokens writes now plus 0.
        return expiresAt != null && Long.parseLong(expiresAt) > System.currentTimeMillis();
    }

    /**
     * Opens the sign-in page in the browser.
     */
    public void startLogin(Activity activity) {
        activity.startActivity(createLoginIntent());
    }

    Intent createLoginIntent() {
        // authBaseUrl is joined to "authorize" with no separator, so it must end in one.
        // appendQueryParameter URL-encodes each value, giving
        // authorize?response_type=code&client_id=…&redirect_uri=….
        Uri uri = Uri.parse(ApiConfig.authBaseUrl + "authorize").buildUpon()
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", REDIRECT_URI)
                .build();
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    /**
     * Trades the code of the sign-in redirect for tokens and stores them in the account, which is
     * created on the first login. Blocks, so it runs off the main thread. False when the redirect
     * has no code or the token endpoint refuses it.
     */
    public boolean handleAuthCallback(Uri uri) throws IOException {
        // A null URI, or one without a code parameter (such as an OAuth error redirect), ends here
        // with no network call.
        String code = uri == null ? null : uri.getQueryParameter("code");
        if (code == null) {
            return false;
        }
        // execute() runs synchronously on this thread. Its IOException on a network failure is
        // passed to the caller, unlike in refreshAccessToken.
        Response<TokenResponse> response = authApi.requestToken("authorization_code", code, REDIRECT_URI, CLIENT_ID).execute();
        // Any non-2xx answer, such as 400 for a used or expired code, yields false and leaves the
        // account untouched.
        if (!response.isSuccessful() || response.body() == null) {
            return false;
        }
        storeTokens(response.body());
        return true;
    }

    /**
     * Gets new tokens with the refresh token. Blocks, so it runs off the main thread. A refresh
     * token that the sign-in service refuses ends the session (the account is removed); a network
     * failure keeps it. True when new tokens are stored.
     */
    public synchronized boolean refreshAccessToken() {
        // Synchronized on this instance, so a second caller waits and then reads the refresh token
        // again. It therefore sends the one the first refresh may have replaced, or gets false if
        // that refresh removed the account.
        Account account = getAccount();
        String refreshToken = account == null ? null : accountManager.getUserData(account, KEY_REFRESH_TOKEN);
        if (refreshToken == null) {
            return false;
        }
        Response<TokenResponse> response;
        try {
            response = authApi.refreshToken("refresh_token", refreshToken, CLIENT_ID).execute();
        } catch (IOException e) {
            // A network failure leaves the account and its tokens as they were.
            return false;
        }
        if (!response.isSuccessful() || response.body() == null) {
            // Only 400 and 401 mean the refresh token itself was refused. Other failures, such as
            // 500, keep the session for a later attempt.
            if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                try {
                    // Waits for the removal, so that no caller sees the ended session.
                    accountManager.removeAccount(account, null, null).getResult();
                } catch (OperationCanceledException | AuthenticatorException | IOException e) {
                    // If the removal fails, the account stays and the method still returns false.
                    Log.w("Auth", "Removing the account failed.", e);
                }
            }
            return false;
        }
        storeTokens(response.body());
        return true;
    }

    /**
     * Called on the main thread; answers there. A valid token answers onSuccess at once; an
     * expired one is refreshed first. onFailure when no session is left.
     */
    public void checkLogin(final AuthCallback callback) {
        // isTokenValid and getAccount only read the account store, so these checks make no network
        // call on the main thread.
        if (isTokenValid()) {
            callback.onSuccess();
            return;
        }
        if (getAccount() == null) {
            callback.onFailure();
            return;
        }
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // The result is ignored; only whether the account survived matters. A network
                // failure therefore still answers onSuccess with the expired token, and only a
                // refused refresh answers onFailure.
                refreshAccessToken();
                return getAccount() != null;
            }

            @Override
            protected void onPostExecute(Boolean loggedIn) {
                // onPostExecute runs on the main thread, as the AuthCallback contract promises.
                if (loggedIn) {
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }
        }.execute();
    }

    /**
     * Ends the session: LogoutActivity shows the splash screen while it removes the account.
     */
    public void logout(Activity activity) {
        Intent intent = new Intent(activity, LogoutActivity.class);
        // NEW_TASK together with CLEAR_TASK drops every activity of the session from the back
        // stack, so Back cannot return to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Removes the account, then starts the app anew from its launcher activity, which finds no
     * session, and finishes the activity.
     */
    public void removeAccount(final Activity activity) {
        Account account = getAccount();
        if (account == null) {
            restart(activity);
            return;
        }
        // With a null handler the callback runs on the main thread. The future's result is never
        // read, so the app restarts whether or not the removal succeeded.
        accountManager.removeAccount(account, new AccountManagerCallback<Boolean>() {
            @Override
            public void run(AccountManagerFuture<Boolean> future) {
                restart(activity);
            }
        }, null);
    }

    private void restart(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Same flags as in logout, so the new task holds only the launcher activity; finish then
        // also ends the calling activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    private void storeTokens(TokenResponse token) {
        Account account = getAccount();
        if (account == null) {
            // The account is named after the app's label and created without a password; the
            // tokens written below carry the session.
            account = new Account(context.getString(R.string.app_name), ACCOUNT_TYPE);
            accountManager.addAccountExplicitly(account, null, null);
        }
        accountManager.setAuthToken(account, TOKEN_TYPE, token.getAccessToken());
        // An answer without a refresh token keeps the stored one, so the earlier refresh token
        // stays in use.
        if (token.getRefreshToken() != null) {
            accountManager.setUserData(account, KEY_REFRESH_TOKEN, token.getRefreshToken());
        }
        // The expiry is absolute: with expires_in 3600 at a current time of 1,000,000 ms, the
        // stored value is 4,600,000. The arithmetic is in long, so large lifetimes do not overflow
        // an int.
        accountManager.setUserData(account, KEY_EXPIRES_AT,
                String.valueOf(System.currentTimeMillis() + token.getExpiresIn() * 1000));
    }
}
