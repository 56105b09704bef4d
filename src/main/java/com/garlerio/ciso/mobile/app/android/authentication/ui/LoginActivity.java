/*
 * Gates entry to the main screen until the user has a valid token and three parts have loaded:
 * products, navigation products and config. The stores report through onStoreChanged and config
 * reports through onResult. Each result updates that part's loaded, empty or failed, and attempt
 * fields, then proceedIfReady either launches MainActivity or hands off to checkLoadFailure, which
 * retries pending parts or shows the try-again state. Injected collaborators must be set before
 * onCreate registers listeners, and views bound there are cleared in onDestroy. Notification and
 * deeplink extras received on entry are passed on to MainActivity.
 */
package com.garlerio.ciso.mobile.app.android.authentication.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.Snackbars;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;

import java.io.IOException;

public class LoginActivity extends AppCompatActivity implements StoreListener, ConfigManager.ConfigCallback {

    /**
     * Filled by LoginActivityInjector during the injection call in onCreate; the field is
     * package-private so that helper can assign it.
     */
    ConfigManager configManager;

    SessionCleaner sessionCleaner;
    ProductStore productsStore;
    NavigationProductStore navigationStore;

    AuthManager authenticator;

    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.loginCoordinatorLayout)
    CoordinatorLayout rootContainer;
    @BindView(R.id.loadingData)
    TextView statusText;
    @BindView(R.id.tryAgainBtn)
    View tryAgainButton;

    /**
     * These counters rise both when loadData starts a load and when each result arrives. The
     * failure checks compare them with exactly 3.
     */
    private int productsAttempts = 0;
    private int navigationAttempts = 0;
    private int configAttempts = 0;

    /**
     * These flags are the only gate for launchMain in proceedIfReady. The update path sets the
     * products and navigation flags to true up front, so only config is awaited.
     */
    private boolean productsLoaded = false;
    private boolean navigationLoaded = false;
    private boolean configLoaded = false;

    /**
     * Set when a part's result leaves it unusable. retryPendingLoads reloads only the parts with
     * this flag set, clearing it first so the next result decides again.
     */
    private boolean productsEmpty = false;
    private boolean navigationEmpty = false;
    private boolean configFailed = false;

    private Unbinder unbinder;

    /**
     * launchMain passes these on to MainActivity. hasNotification needs both the id and the link.
     */
    private String notificationId;
    private String notificationLink;
    private boolean hasNotification = false;

    private String deeplink;
    private boolean hasDeeplink = false;

    /**
     * The update extra makes onCreate take the config-only path. NEW_TASK with CLEAR_TASK leaves
     * this activity alone in a fresh task.
     */
    public static Intent createLoginIntent(Activity source, boolean updated) {
        Intent loginIntent = new Intent(source, LoginActivity.class);
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (updated) {
            loginIntent.putExtra("update", true);
        }
        return loginIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.LoginTheme);
        super.onCreate(savedInstanceState);

        // Inject
        HostingApplication.getComponent(getApplicationContext()).injectLoginActivity(this);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_login);
        this.unbinder = ButterKnife.bind(this);

        // Listeners are added only after injection, because the stores arrive through it;
        // onDestroy removes them again.
        productsStore.addListener(this);
        navigationStore.addListener(this);

        final Intent intent = getIntent();
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            this.notificationId = extras.getString("notificationId", null);
            this.notificationLink = extras.getString("notificationLink", null);
            this.hasNotification = this.notificationId != null && this.notificationLink != null;
            this.deeplink = extras.getString("deeplink", null);
            this.hasDeeplink = this.deeplink != null;

            // On the update path only config is refreshed, and products and navigation already
            // count as loaded, so a config success alone reaches launchMain. Returning here skips
            // the auth callback handling and the token check below.
            final boolean isUpdate = extras.getBoolean("update", false);
            if (isUpdate) {
                loadData(true);
                statusText.setText(getString(R.string.app_updating));
                productsLoaded = true;
                navigationLoaded = true;
                productsEmpty = false;
                navigationEmpty = false;
                return;
            }
        }

        // login from intent before loading data
        if (intent.getAction() != null &&
                intent.getAction().equals("android.intent.action.VIEW")) {
            // A VIEW intent carries the auth callback data. handleAuthCallback may do network IO,
            // so it runs off the main thread, and an IOException counts as a failed login.
            class LoginTask extends AsyncTask<Void, Void, Boolean> {

                protected Boolean doInBackground(Void... params) {
                    try {
                        return authenticator.handleAuthCallback(intent.getData());
                    } catch (IOException e) {
                        return false;
                    }
                }

                protected void onPostExecute(Boolean result) {
                    onLoginFinished(result);
                }

                /**
                 * Whatever the result, loadData(false) starts the full data load if the token
                 * is now valid.
                 */
                protected void onLoginFinished(Boolean result) {
                    loadData(false);
                }
            }

            new LoginTask().execute();
        }
        // This runs whether or not a LoginTask was started, and an already valid token goes
        // straight to main without loading any data.
        if (authenticator.isTokenValid()) {
            launchMain();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        productsStore.removeListener(this);
        navigationStore.removeListener(this);

        // After unbind the view fields are null, which is why checkLoadFailure and updateButtons
        // check them first.
        this.unbinder.unbind();
    }

    @OnClick(R.id.tryAgainBtn)
    public void tryAgain() {
        // Resetting to 0 gives each part three more results before giving up: a failing part's
        // counter goes 1, 2, 3 through its results, and retrying stops at 3. updateButtons then
        // swaps from the try-again state back to the progress state.
        productsAttempts = 0;
        navigationAttempts = 0;
        configAttempts = 0;
        retryPendingLoads();
        updateButtons();
    }

    /**
     * When configOnly is true, only config is refreshed. When false, products and navigation also
     * load and the earlier user data is cleared. Nothing happens without a valid token.
     */
    public void loadData(boolean configOnly) {
        // Each counter is raised here and again on every result, so the first result already
        // brings it to 2 and one retry reaches 3. For example, if config fails twice, its counter
        // goes 1, 2, 3 and the error shows.
        if (authenticator.isTokenValid()) {
            // user is authenticated at this point...
            productsAttempts++;
            navigationAttempts++;
            configAttempts++;
            configManager.refresh(true, this);
            if (configOnly) {
                return;
            }

            productsStore.load(false);
            navigationStore.load(false);
            // clearUserData runs right after the loads are started, not after they finish.
            sessionCleaner.clearUserData();
        }
    }

    @Override
    public void onStoreLoading(Store store) {

    }

    @Override
    public void onStoreChanged(Store store, StoreResult result) {

        // A non-success result still counts as loaded when the store holds visible products. Only
        // a null or empty list marks navigation as empty.
        if (store instanceof NavigationProductStore) {
            navigationAttempts++;
            if (result == StoreResult.SUCCESS) {
                navigationLoaded = true;
                navigationEmpty = false;
                proceedIfReady();
                return;
            }

            NavigationProductStore navigationStore = (NavigationProductStore) store;
            if (navigationStore.getVisibleProducts() == null || navigationStore.getVisibleProducts().size() == 0) {
                navigationEmpty = true;
                checkLoadFailure();
            } else {
                navigationLoaded = true;
                navigationEmpty = false;
                proceedIfReady();
            }
        }

        // The same rule applies to products, with loadAll as the test for content.
        if (store instanceof ProductStore) {
            productsAttempts++;
            if (result == StoreResult.SUCCESS) {
                productsLoaded = true;
                productsEmpty = false;
                proceedIfReady();
                return;
            }

            ProductStore productStore = (ProductStore) store;
            if (productStore.loadAll() == null || productStore.loadAll().size() == 0) {
                productsEmpty = true;
                checkLoadFailure();
            } else {
                productsLoaded = true;
                productsEmpty = false;
                proceedIfReady();
            }
        }
    }

    /**
     * Once each part has loaded or its counter equals 3, the try-again state and an error are
     * shown. Otherwise whatever failed is reloaded.
     */
    private void checkLoadFailure() {
        // views may already be unbound
        if (rootContainer == null) {
            return;
        }

        // Each part must be finished, meaning loaded or at 3 results. For example, with products
        // and navigation loaded and config failed at 3 the error shows, while config at 2 goes to
        // retryPendingLoads instead.
        if ((productsLoaded || productsAttempts == 3)
                && (navigationLoaded || navigationAttempts == 3)
                && (configLoaded || configAttempts == 3)) {
            // Reached while the progress bar is showing, so this swaps to the try-again button.
            updateButtons();
            Snackbars.create()
                    .setAnchorView(rootContainer)
                    .setContext(getApplicationContext())
                    .setError()
                    .setMessage(this.getString(R.string.login_loading_data_error))
                    .setShortDuration()
                    .show();
        } else {
            retryPendingLoads();
        }
    }

    /**
     * A part is reloaded only if it failed and has not reached 3. Its counter rises when the new
     * result arrives, not here.
     */
    private void retryPendingLoads() {
        if (productsEmpty && productsAttempts != 3) {
            productsEmpty = false;
            productsStore.load(false);
        }

        if (navigationEmpty && navigationAttempts != 3) {
            navigationEmpty = false;
            navigationStore.load(false);
        }

        if (configFailed && configAttempts != 3) {
            configFailed = false;
            configManager.refresh(true, this);
        }
    }

    private void proceedIfReady() {
        // All three flags must be true. Each result callback calls this, so the last success
        // launches main, or reports a part that has already failed for good.
        if (productsLoaded && configLoaded && navigationLoaded) {
            launchMain();
        } else if (productsEmpty || navigationEmpty || configFailed) {
            checkLoadFailure();
        }
    }

    /**
     * A notification takes precedence: when both are present, only the notification extras are
     * passed on.
     */
    private void launchMain() {
        Intent i = new Intent(LoginActivity.this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (hasNotification) {
            i.putExtra("notificationId", notificationId);
            i.putExtra("notificationLink", notificationLink);
        }
        else if (hasDeeplink) {
            i.putExtra("deeplink", deeplink);
        }
        startActivity(i);
    }

    /**
     * Toggles between the two states based on the try-again button's current visibility. tryAgain
     * relies on try-again showing, and checkLoadFailure relies on progress showing.
     */
    public void updateButtons() {
        // views may already be unbound
        if (tryAgainButton == null) {
            return;
        }

        if (tryAgainButton.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            tryAgainButton.setVisibility(View.GONE);
            statusText.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
            tryAgainButton.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
        }
    }

    /**
     * Config has no content fallback, so any non-success result marks it failed.
     */
    @Override
    public void onResult(StoreResult result) {
        configAttempts++;
        if (result == StoreResult.SUCCESS) {
            configLoaded = true;
            configFailed = false;
            proceedIfReady();
            return;
        }
        configFailed = true;
        checkLoadFailure();
    }
}
