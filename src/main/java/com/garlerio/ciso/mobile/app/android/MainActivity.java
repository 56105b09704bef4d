/*
 * Hosts the main screen: it injects its stores and managers from the application component, binds
 * the drawer, toolbar and tab views, and swaps fragments in the frame through a FragmentNavigator.
 * At startup it chooses between a crash-reporting consent dialog and a rating prompt, loads push
 * topics, and opens the dashboard or a screen resolved from a notification or a deeplink. Store
 * changes refresh the drawer menu. Account changes while resumed send the user to login. A remote
 * config flag can redirect to a shutdown screen at start and on each back press. Fragments plug
 * into back, permission and keyboard handling through setter methods.
 */
package com.garlerio.ciso.mobile.app.android;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.FirebaseApp;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.components.FocusHelper;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivity;
import com.garlerio.ciso.mobile.app.android.common.ui.BooleanProvider;
import com.garlerio.ciso.mobile.app.android.common.ui.CrashAllowDialog;
import com.garlerio.ciso.mobile.app.android.common.ui.OnLinkClickListener;
import com.garlerio.ciso.mobile.app.android.common.ui.RatingDialog;
import com.garlerio.ciso.mobile.app.android.common.ui.model.DeeplinkResult;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;
import com.garlerio.ciso.mobile.app.android.common.utils.Deeplinker;
import com.garlerio.ciso.mobile.app.android.common.utils.PrefsHelper;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;
import com.garlerio.ciso.mobile.app.android.main.ui.DrawerHandler;
import com.garlerio.ciso.mobile.app.android.main.ui.SnackbarHandler;
import com.garlerio.ciso.mobile.app.android.main.ui.ToolbarHandler;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStore;
import com.garlerio.ciso.mobile.app.android.shutdown.ShutdownActivity;

public class MainActivity extends BaseActivity implements OnAccountsUpdateListener, FragmentNavigator.NavigationListener, StoreListener {
    /**
     * UI helpers created in onCreate after the views are bound; they are null before that, and
     * onDestroy unbinds the toolbar and drawer ones.
     */
    public ToolbarHandler toolbarHandler;
    public DrawerHandler drawerHandler;
    public SnackbarHandler snackbarHandler;
    public FocusHelper focusHandler;

    @BindView(R.id.frame)
    View frame;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @BindView(R.id.drawer)
    NavigationView navigationView;

    @BindView(R.id.mainContent)
    CoordinatorLayout mainContent;

    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Injected from the application component in onCreate; they are package-private so injection
     * code in this package can assign them.
     */
    ProductStore productsManager;
    AuthManager authManager;
    NavigationProductStore navigationManager;
    TopicStore pushNotificationManager;

    public ConfigManager configManager;

    private FragmentNavigator fragmentNavigator;
    private Unbinder unbinder;
    /**
     * Optional hooks supplied by fragments; each setter replaces the previous one, and null turns
     * the behaviour off.
     */
    private BooleanProvider backPressListener;
    private OnLinkClickListener permissionListener;

    //region LIFECYCLE


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is created with it.
        this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        HostingApplication.getInstance(getApplicationContext()).getAppComponent().injectMainActivity(this);
        FirebaseApp.initializeApp(this.getApplicationContext());

        // Listeners are added before load so that onStoreChanged sees the results; onDestroy
        // removes them again.
        productsManager.addListener(this);
        productsManager.load(false);

        navigationManager.addListener(this);
        navigationManager.load(false);

        HostingApplication.getInstance(this).getAppComponent().injectMainActivity(this);

        // Views must be bound before the handlers below, which receive drawerLayout and
        // keyboardHelper.
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        fragmentNavigator = new FragmentNavigator(getSupportFragmentManager(), this);

        drawerHandler = new DrawerHandler(this, drawerLayout);
        toolbarHandler = new ToolbarHandler(this, keyboardHelper, drawerLayout);
        snackbarHandler = new SnackbarHandler();
        focusHandler = new FocusHelper(null, keyboardHelper, this);

        drawerHandler.refreshMenu();
        toolbarHandler.restoreToolbar();
        // Runs before any dialog is shown. When the shutdown flag is on, ShutdownActivity starts
        // in a cleared task, but the rest of onCreate still runs.
        checkShutdown();
        // crash_detected was reset by HostingApplication and is set again only when Crashlytics
        // found a crash in the previous run. Nothing in this class clears the RATING block flag,
        // so once set it raises the rating delay from 2 days to 7.
        boolean crashDetected = PrefsHelper.getBoolean(getApplicationContext(), "CRASH", "crash_detected", false);

        if (crashDetected) {
            PrefsHelper.putBoolean(getApplicationContext(), "RATING", "block", true);
        }

        boolean ratingNotAllowed = PrefsHelper.getBoolean(getApplicationContext(), "RATING", "block", false);
        int daysUntilPrompt = 2;
        if (ratingNotAllowed) {
            daysUntilPrompt = 7;
        }

        // Minimum launch counts come from remote config, with defaults of 5 starts for the crash
        // consent dialog and 10 for the rating prompt.
        CrashAllowDialog crashDialog = new CrashAllowDialog.Builder(this)
                .setTitle(getString(R.string.privacy_dialog_title))
                .setMinLaunchCount(configManager.getInteger(ConfigKey.CRASH_MIN_STARTS, 5))
                .setPrivacyUrl(configManager.getStringOrNull(ConfigKey.PRIVACY))
                .setMessage(getString(R.string.privacy_dialog_desc))
                .setPositiveText(getString(R.string.privacy_dialog_yes))
                .setNegativeText(getString(R.string.privacy_dialog_no))
                .setReporter(lifecycleListener)
                .build();

        // At most one prompt is tried per launch. The rating dialog is built only when
        // crashDialog.show() returns false. With ApiConfig.useAlternateEndpoint set, the
        // short-circuit skips show() and the inner check skips the rating dialog, so neither runs.
        if (ApiConfig.useAlternateEndpoint || !crashDialog.show()) {
            if (!ApiConfig.useAlternateEndpoint) {
                RatingDialog ratingDialog = new RatingDialog.Builder(this)
                        .setTitle(getString(R.string.rating_dialog_title))
                        .setLaunchesUntilPrompt(configManager.getInteger(ConfigKey.REVIEW_MIN_STARTS, 10))
                        .setDaysUntilPrompt(daysUntilPrompt)
                        .setMessage(getString(R.string.rating_dialog_desc))
                        .setPositiveText(getString(R.string.rating_dialog_yes))
                        .setNegativeText(getString(R.string.rating_dialog_no))
                        .setAnalytics(lifecycleListener)
                        .build();

                ratingDialog.showIfNeeded();
            }
        }
        // Topics load on every start; onNotificationsEnabled is called only when the system
        // reports that notifications are enabled for the app.
        pushNotificationManager.load(true);

        if (NotificationManagerCompat.from(this.getApplicationContext()).areNotificationsEnabled()) {
            pushNotificationManager.onNotificationsEnabled();
        }

        // The dashboard opens only on a fresh start, because after recreation the fragment manager
        // restores the previous screen; a resolved deeplink below is navigated to after it, on top
        // of it.
        if (savedInstanceState == null) {
            navigateTo(FragmentNavigator.Screen.DASHBOARD, null, null);
        }
        Intent intent = getIntent();

        Bundle extras = intent.getExtras();
        // A notificationId takes priority over a deeplink: the notification open is reported
        // first, and its target comes from the notificationLink extra rather than from deeplink. A
        // null DeeplinkResult leaves the current screen as it is. This block runs on every
        // onCreate, including recreation with the same intent.
        if (extras != null) {
            String notificationIdString = extras.getString("notificationId", null);
            String deeplinkString = extras.getString("deeplink", null);

            if (notificationIdString != null && !notificationIdString.isEmpty()) {
                pushNotificationManager.onNotificationOpened(notificationIdString);

                String deepLink = extras.getString("notificationLink");
                final DeeplinkResult deeplinkResult = Deeplinker.resolve(deepLink);
                if (deeplinkResult != null) {
                    navigateTo(deeplinkResult.getFragmentType(), deeplinkResult.getData(), null);
                }
            } else if (deeplinkString != null && !deeplinkString.isEmpty()) {
                final DeeplinkResult deeplinkResult = Deeplinker.resolve(deeplinkString);
                if (deeplinkResult != null) {
                    navigateTo(deeplinkResult.getFragmentType(), deeplinkResult.getData(), null);
                }
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the shutdown screen replace the whole task,
     * including this activity; a null configManager or a false flag means no shutdown.
     */
    private void checkShutdown() {
        if(configManager!= null && configManager.getBoolean(ConfigKey.RB_ACTIVE, false)){
            Intent myIntent = new Intent(this, ShutdownActivity.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(myIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only while in front: a logout starts LogoutActivity over this screen before the account goes.
        AccountManager.get(this).addOnAccountsUpdatedListener(this, null, false);
    }

    @Override
    protected void onPause() {
        // Unregisters before super.onPause, mirroring the registration in onResume.
        AccountManager.get(this).removeOnAccountsUpdatedListener(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the listener registration in onCreate; unbinder.unbind() then sets the
        // ButterKnife view fields to null.
        productsManager.removeListener(this);
        navigationManager.removeListener(this);
        toolbarHandler.unbind();
        drawerHandler.unbind();
        unbinder.unbind();
    }
    //endregion

    //region MENU LOGIC

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The handler keeps a reference to the inflated menu, and updateMenuItems applies its
        // current state to it; this happens each time the menu is created.
        toolbarHandler.setMenu(menu);
        toolbarHandler.updateMenuItems();

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The drawer item toggles the drawer, and every other non-null item goes to the toolbar
        // handler; the return value always comes from super.
        if (item != null && item.getItemId() == R.id.drawer) {
            drawerHandler.toggleDrawer();
        } else {
            if (item != null) {
                toolbarHandler.onMenuItemSelected(item);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Pass result to the current fragment
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame);
        // Only the fragment currently in R.id.frame gets the forwarded result; if no fragment is
        // there, the result is dropped.
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setFocusTextView(View editfield) {
        focusHandler.attachView(editfield);
        // Each call registers a new keyboard listener; when the keyboard closes, focus moves to
        // mainContent so the edit field loses it.
        KeyboardVisibilityEvent.setEventListener(MainActivity.this /* activity */, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (!isOpen) {
                    mainContent.requestFocus();
                }
            }
        });
    }

    public void setPermissionListener(OnLinkClickListener linkClickListener) {
        this.permissionListener = linkClickListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry is checked: if it was granted, the listener receives that
        // permission's name. A denial, empty results (as from a cancelled request) or a missing
        // listener do nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (this.permissionListener != null) {
                this.permissionListener.onLinkClicked(permissions[0]);
            }
        }
    }

    public void setBackPressListener(BooleanProvider backPressListener) {
        this.backPressListener = backPressListener;
    }

    @SuppressLint("RtlHardcoded")
    @Override
    public void onBackPressed() {
        // The order matters. The shutdown check runs first. Then an open drawer consumes the
        // press, then a fragment hook whose isActionEnabled returns true consumes it. Only
        // otherwise are the toolbar reset, the orientation unlocked and the default back handling
        // run.
        checkShutdown();
        if (drawerHandler.closeDrawerIfOpen()) {
            return;
        }

        if(backPressListener != null && backPressListener.isActionEnabled()){
            return;
        }

        toolbarHandler.resetMenuState(false);
        toolbarHandler.restoreToolbar();
        clearOrientationLock();
        super.onPostResume();
        super.onBackPressed();
    }
    //endregion

    //region NAVIGATION

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // Every account change while resumed is checked, but login starts only when AuthManager no
        // longer has an account.
        if (authManager.getAccount() == null) {
            authManager.startLogin(this);
        }
    }

    @Override
    public void onStoreChanged(Store store, StoreResult result) {

        // Both store types trigger the same drawer refresh; the StoreResult is not inspected.
        if (store instanceof ProductStore) {
            drawerHandler.refreshMenu();
        }

        if (store instanceof NavigationProductStore) {
            drawerHandler.refreshMenu();
        }
    }

    @Override
    public void onBeforeNavigate() {
        // NavigationListener callback; it resets the toolbar menu state with true, whereas
        // onBackPressed passes false.
        toolbarHandler.resetMenuState(true);
    }
    //endregion

    public TabLayout getTabs() {
        return tabs;
    }


    /**
     * The orientation lock is cleared before every navigation, including the dashboard and
     * deeplink navigations from onCreate; tagSuffix is passed through unchanged.
     */
    public void navigateTo(FragmentNavigator.Screen screen, Bundle extras, String tagSuffix) {
        clearOrientationLock();
        super.onPostResume();
        fragmentNavigator.navigateTo(screen, extras, tagSuffix);
    }

    @Override
    public void onStoreLoading(Store store) {

    }


    public View getMainContent() {
        return mainContent;

    }

    public void loadOrientationUnlock() {
    }

    @Override
    public void setOrientationUnlocked(boolean unlocked) {
        super.setOrientationUnlocked(unlocked);
    }

    @Override
    public void clearOrientationLock() {
        super.clearOrientationLock();
    }

}
