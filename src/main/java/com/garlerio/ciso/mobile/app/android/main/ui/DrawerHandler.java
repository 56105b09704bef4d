/*
 * Drives the right-edge navigation drawer. It builds the menu from menu resources plus product
 * entries read from the injected stores. A tap either launches the browser at once or changes
 * screen later, once the drawer settles. The constructor injects dependencies and binds views, and
 * every other method relies on both; after unbind() the view fields are null. A tap on a resource
 * item stores a Runnable in pendingAction, and the drawer listener runs it when the layout reports
 * STATE_IDLE.
 */
package com.garlerio.ciso.mobile.app.android.main.ui;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;
import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;
import com.garlerio.ciso.mobile.app.android.products.ProductStore;
import com.garlerio.ciso.mobile.app.android.products.model.Product;

/**
 * Handles the drawer and related actions.
 */
@SuppressLint ("RtlHardcoded")
public class DrawerHandler
{

    // Filled by injectDrawerHandler in the constructor; supplies the privacy and imprint URLs in
    // scheduleNavigation.
    @Inject
    ConfigManager configManager;
    // Read by refreshMenu for the contract-details entry.
    @Inject
    ProductStore productRepository;
    // Source of the entries in the products submenu.
    @Inject
    NavigationProductStore navigationRepository;

    // Set by ButterKnife.bind in the constructor and nulled again by unbind(), like
    // navigationView.
    @BindView (R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView (R.id.drawer)
    NavigationView navigationView;

    private MainActivity activity;
    private Unbinder unbinder;
    // Navigation stored by scheduleNavigation, then run and cleared by the drawer listener once
    // the drawer is idle; a newer selection made before that replaces it.
    private Runnable pendingAction;
    // Set by lockDrawer so toggleDrawer does nothing; the lock mode alone only blocks gestures,
    // and openDrawer would still open the drawer.
    private boolean drawerLocked = false;

    /**
     * Creates a new DrawerHandler. Also performs the initialization.
     *
     * @param activity the parent activity
     * @param view     the view to associate with
     */
    public DrawerHandler(MainActivity activity, View view)
    {
        this.activity = activity;
        // Injection runs first so configManager and both stores are set before any listener can
        // use them.
        HostingApplication.getComponent(activity).injectDrawerHandler(this);

        // Binding must come before the listener setup below, which dereferences drawerLayout and
        // navigationView.
        unbinder = ButterKnife.bind(this, view);

        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener()
        {
            @Override
            public boolean onNavigationItemSelected(MenuItem item)
            {
                // Only records the target here; the screen change runs after closeDrawers has
                // finished. Product items added in code consume their own clicks and never reach
                // this method.
                scheduleNavigation(item);
                item.setChecked(true);
                drawerLayout.closeDrawers();
                return true;
            }
        });


        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener()
        {
            @Override
            public void onDrawerOpened(View drawerView)
            {
                super.onDrawerOpened(drawerView);
                // The keyboard is hidden and focus handling suspended for as long as the drawer is
                // open; onDrawerClosed resumes it, so the calls pair up on each open-close cycle.
                activity.keyboardHelper.hideKeyboard(activity);
                activity.focusHandler.suspend();
            }

            @Override
            public void onDrawerClosed(View drawerView)
            {
                super.onDrawerClosed(drawerView);
                activity.focusHandler.resume();
            }

            @Override
            public void onDrawerStateChanged(int newState)
            {
                super.onDrawerStateChanged(newState);
                // STATE_IDLE arrives once any drag or animation has settled, e.g. after
                // closeDrawers() in the item listener. The action runs once and is then cleared,
                // so later idle states do not repeat it.
                if (pendingAction != null && newState == DrawerLayout.STATE_IDLE)
                {
                    pendingAction.run();
                    pendingAction = null;
                }
            }
        });

        // The close button sits in the NavigationView's first header view; it only closes the
        // drawer, never opens it.
        navigationView.getHeaderView(0).findViewById(R.id.closeDrawer)
            .setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                    {
                        drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                }
            });
    }

    /**
     * Unbinds the injected views.
     */
    public void unbind()
    {
        // Nulls drawerLayout and navigationView; a second call throws IllegalStateException from
        // the binding.
        unbinder.unbind();
    }

    /**
     * Refreshes the drawer menu based on the currently available elements.
     */
    public void refreshMenu()
    {
        // After unbind() the view is null, so a late refresh returns without touching the menu.
        if (navigationView == null)
        {
            return;
        }
        Menu menu = navigationView.getMenu();

        // Clearing first lets refreshMenu run repeatedly without duplicate entries. Each call
        // rebuilds the menu in this sequence: resource items, contract details, products submenu,
        // service items.
        menu.clear();
        activity.getMenuInflater().inflate(R.menu.menu_drawer, menu);

        // When no contract-details product exists this is null and the entry is left out.
        Product product = productRepository.findByType(Product.ProductType.CONTRACT_DETAILS);

        if (product != null)
        {
            addProductItem(menu, product);
        }


        // The submenu header is added even when no navigation product is visible.
        SubMenu subMenu = menu.addSubMenu(activity.getString(R.string.drawer_products));
        for (NavigationProduct navigationProduct : navigationRepository.getVisibleProducts())
        {
            addNavigationItem(subMenu, navigationProduct);
        }
        activity.getMenuInflater().inflate(R.menu.menu_drawer_service, menu);
    }

    /**
     * Adds a product to the drawer menu.
     *
     * @param menu    the menu
     * @param product the product to add
     */
    private void addProductItem(Menu menu, final Product product)
    {
        if (product == null)
        {
            return;
        }

        // The id is looked up from a resource name built from the type, e.g. CONTRACT_DETAILS
        // gives DRAWER_P_CONTRACT_DETAILS; group and order are both 0.
        MenuItem item = menu.add(0, ResourceHelper.getIdByName("DRAWER_P_" +
                                                               product.getType().toString(), activity), 0,
                                 activity.getString(product.getTitle()));
        item.setIcon(product.getDrawerIcon());
        // Returning true consumes the click, so NavigationView's item-selected listener and its
        // deferred navigation are skipped. The browser launches at once and the drawer is closed
        // directly.
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                BrowserNavigationFactory.create()
                .withActivity(activity)
                .withProduct(product)
                .launch();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            }
        });
    }

    /**
     * Adds a NavigationProduct to the drawer menu.
     *
     * @param menu              the menu
     * @param navigationProduct the product to add
     */
    private void addNavigationItem(Menu menu, final NavigationProduct navigationProduct)
    {
        if (navigationProduct == null)
        {
            return;
        }

        // Same scheme as addProductItem with the DRAWER_NP_ prefix and the type name string; title
        // and icon come from the application context.
        MenuItem item = menu.add(0, ResourceHelper.getIdByName("DRAWER_NP_" +
                                                               navigationProduct.getTypeNameString(),
                                                               activity), 0,
                                 activity.getApplicationContext().getString(navigationProduct.getTextName()));
        item.setIcon(ResourceHelper
                     .getDrawable(navigationProduct.getDrawerVisual(), activity.getApplicationContext()));
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
                BrowserNavigationFactory.create()
                .withActivity(activity)
                .withNavigationProduct(navigationProduct)
                .launch();
                drawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            }
        });
    }

    /**
     * Toggles the drawer.
     */
    public void toggleDrawer()
    {
        if (drawerLocked)
        {
            return;
        }

        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
        {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        else
        {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * When the drawer is closed, the navigation action will be performed.
     *
     * @param item the selected drawer item
     */
    private void scheduleNavigation(MenuItem item)
    {
        final FragmentNavigator.Screen screen;

        // Any id without a case falls back to DASHBOARD.
        switch (item.getItemId())
        {
            case R.id.drawer_settings:
                screen = FragmentNavigator.Screen.SETTINGS;
                break;
            case R.id.drawer_home:
                screen = FragmentNavigator.Screen.DASHBOARD;
                break;
            case R.id.drawer_mydata:
                screen = FragmentNavigator.Screen.MY_DATA;
                break;
            // Privacy and imprint open their configured URL at once rather than after the drawer
            // closes, and leave screen null for the deferred navigateTo call.
            case R.id.drawer_privacy:
                IntentHelper.openUrl(configManager.getStringOrNull(ConfigKey.PRIVACY), activity);
                screen = null;
                break;
            case R.id.drawer_imprint:
                IntentHelper.openUrl(configManager.getStringOrNull(ConfigKey.IMPRINT), activity);
                screen = null;
                break;
            case R.id.drawer_invoices:
                screen = FragmentNavigator.Screen.INVOICE;
                break;
            default:
                screen = FragmentNavigator.Screen.DASHBOARD;
                break;
        }

        // Overwrites any earlier pending action, so only the last selection before the drawer
        // idles is performed.
        pendingAction = new Runnable()
        {
            @Override
            public void run()
            {
                activity.navigateTo(screen, null, null);
            }
        };
    }

    /**
     * Locks the drawer closed.
     */
    public void lockDrawer()
    {
        // Lock mode and flag change together so that both gestures and toggleDrawer are blocked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLocked = true;
    }

    /**
     * Unlocks the drawer.
     */
    public void unlockDrawer()
    {
        // LOCK_MODE_UNDEFINED drops the explicit lock and lets the layout's default apply, rather
        // than forcing the drawer unlocked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNDEFINED);
        drawerLocked = false;
    }

    /**
     * Closes the drawer if it is open.
     *
     * @return true if the drawer was open, otherwise false
     */
    public boolean closeDrawerIfOpen()
    {
        // The result tells the caller whether this call started a close.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
        {
            drawerLayout.closeDrawer(Gravity.RIGHT);
            return true;
        }
        return false;
    }
}
