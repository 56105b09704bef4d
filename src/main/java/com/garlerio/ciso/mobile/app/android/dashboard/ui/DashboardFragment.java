/*
 * Builds the dashboard screen. On view creation it injects its stores, binds views, creates the
 * alert, invoice and project sub-views, registers itself with five stores and asks each store to
 * load. The stores report back through onStoreLoading, which shows the refresh spinner, and
 * onStoreChanged, which hides it and, on success, pushes the new data into the matching view. Pull
 * to refresh makes all five stores load again, and it is enabled only while the scroll view sits
 * at the top. onDestroyView undoes the listener registrations and the bindings of the fragment and
 * its sub-views.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.components.ExpandableHeightGridView;
import com.garlerio.ciso.mobile.app.android.common.components.OnlyVerticalSwipeRefreshLayout;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.OnToggleListener;
import com.garlerio.ciso.mobile.app.android.common.utils.PrefsHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.common.utils.ViewAnimations;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;
import com.garlerio.ciso.mobile.app.android.dashboard.IncidentsStore;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.dsi.ui.DsiDashboardView;
import com.garlerio.ciso.mobile.app.android.invoices.InvoiceStore;
import com.garlerio.ciso.mobile.app.android.navigation.NavigationProductStore;

/**
 * onToggle lets whoever holds this listener enable or disable pull to refresh; the fragment is
 * handed to the project view as one of its constructor arguments.
 */
public class DashboardFragment extends BaseFragment implements StoreListener, OnToggleListener {
    @BindView(R.id.swipeToRefresh)
    OnlyVerticalSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.products)
    ExpandableHeightGridView productsLayout;

    @BindView(R.id.newDomain)
    EditText domainSearch;
    @BindView(R.id.searchDomainBtn)
    View domainSearchBtn;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.contact)
    View contact;

    @BindView(R.id.dsi_projects)
    View dsiArea;

    @BindView(R.id.alertBox)
    View alertBox;

    @BindView(R.id.firstRow)
    View firstRow;

    /**
     * The store and helper fields are set by the injection call at the top of onCreateView and
     * must not be used before it.
     */
    DsiProjectStore dsiStore;
    CustomerStore customerStore;
    NavigationProductStore navigationStore;
    InvoiceStore invoicesStore;
    IncidentsStore incidentsStore;
    UrlBuilder linkBuilder;
    ConfigManager appConfig;

    private DashboardProductsAdapter productsAdapter;

    private Unbinder unbinder;
    /**
     * Set to true on a creation without saved state and never reset in this class.
     */
    private boolean initialized;
    private DsiDashboardView dsiView;
    private InvoiceCardView invoiceCardView;
    private AlertView alertView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first, because the following lines read dsiStore and the other
        // stores.
        HostingApplication.getComponent(getContext()).injectDashboardFragment(this);

        final View view = inflater.inflate(R.layout.fragment_dashboard, container, false);
        unbinder = ButterKnife.bind(this, view);
        trackScreen("Dashboard");

        // The sub-views are created after binding because they take bound container views, such as
        // dsiArea and alertBox.
        dsiView = new DsiDashboardView(getContext(), dsiArea, this, dsiStore.getAllProjects(), getChildFragmentManager());

        alertView = new AlertView(getContext(), alertBox, getActivity());

        // Has to follow the creation of alertView, since the hint is drawn into that banner.
        showNotificationsHint();

        invoiceCardView = new InvoiceCardView(getContext(), firstRow, getActivity());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Every store is called with load(true) here, while the first loads at start-up
                // pass false.
                navigationStore.load(true);
                customerStore.load(true);
                incidentsStore.load(true);
                invoicesStore.load(true);
                dsiStore.load(true);
            }
        });

        // Each listener is registered before its load call, so a result reported during the load
        // is not missed.
        customerStore.addListener(this);
        customerStore.load(false);

        navigationStore.addListener(this);
        navigationStore.load(false);

        incidentsStore.addListener(this);
        incidentsStore.load(false);

        invoicesStore.addListener(this);
        invoicesStore.load(false);

        dsiStore.addListener(this);
        dsiStore.load(false);

        // The adapter starts with whatever products the store already holds, and onStoreChanged
        // swaps in the new list on success.
        productsAdapter = new DashboardProductsAdapter(getContext(), navigationStore.getVisibleProducts(), productsLayout);
        productsAdapter.notifyDataSetChanged();
        productsLayout.setAdapter(productsAdapter);

        // Consume move events so the grid itself never scrolls.
        productsLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for ACTION_MOVE consumes drags, so only the outer scroll view
                // moves; down, up and other actions return false, so taps on items still work.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });

        ViewAnimations.setMaxHeightFromWidth(contact, 200.0F, getContext());

        domainSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; other actions return false
                // and get their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchDomains();
                    return true;
                }
                return false;
            }
        });

        getMainActivity().setFocusTextView(domainSearch);
        domainSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Covers a focus change arriving after unbind has set the button field to null.
                if (domainSearchBtn == null) return;
                if (hasFocus)
                    domainSearchBtn.setVisibility(View.VISIBLE);
                else
                    domainSearchBtn.setVisibility(View.GONE);
            }
        });

        showMessageResource(R.string.titlebar_dashboard);
        clearToolbar();

        // Pull-to-refresh is only allowed while the content is scrolled to the top.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView == null) return;
                // A scroll position of 0 means the top; any downward offset, even 1 pixel,
                // disables the refresh gesture.
                if (scrollView.getScrollY() == 0) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        });

        // On a fresh creation the flag is set; when state is being restored, it keeps whatever
        // value this instance already had.
        if (savedInstanceState == null) {
            if (!initialized) {
                initialized = true;
            }
        }

        if (initialized) {
            // Applies the store's current projects again, the same list already passed to the
            // project view's constructor.
            dsiView.setProjects(dsiStore.getAllProjects());
        }

        return view;
    }

    private void showNotificationsHint() {
        // The hint is shown once: the flag is stored right after it is shown, and a missing value
        // counts as FALSE.
        if (!PrefsHelper.getBooleanObject(getContext(), "NOTIFICATIONS", "hintShowed", Boolean.FALSE)) {
            // Stops incident results that arrive later from replacing the hint in the banner.
            alertView.setVisible(false);
            alertView.showMessage(R.string.notifications_hint_title, R.string.notifications_hint_msg, FragmentNavigator.Screen.MANAGE_TOPICS);

            PrefsHelper.putBoolean(getContext(), "NOTIFICATIONS", "hintShowed", true);
        }
    }

    @OnClick(R.id.searchDomainBtn)
    void searchDomains() {
        getMainActivity().keyboardHelper.hideKeyboard(getMainActivity());

        // The text is read before the field is cleared, and an empty string is still passed to the
        // URL builder.
        String domain = domainSearch.getText().toString();
        domainSearch.setText("");

        // getActivity() must be a MainActivity, or this cast throws.
        BrowserNavigationFactory.create()
                .withActivity((MainActivity) getActivity())
                .asUseCase()
                .withUrl(linkBuilder.domainCheckUrl(domain, appConfig))
                .withTag("domainSearch")
                .launch();
    }

    @Override
    public void onStoreChanged(Store store, StoreResult result) {
        // Returns here when handleError returns true, except for OFFLINE, which still reaches the
        // spinner reset below but updates no view, because only SUCCESS updates views.
        if (handleError(result) && result != StoreResult.OFFLINE) return;

        setRefreshing(false);

        if (result == StoreResult.SUCCESS) {
            // The store's type picks the view to refresh; a success from CustomerStore only stops
            // the spinner.
            if (store instanceof NavigationProductStore) {
                productsAdapter.setProducts(navigationStore.getVisibleProducts());
                productsAdapter.notifyDataSetChanged();
            } else if (store instanceof IncidentsStore) {
                alertView.showIncidents(incidentsStore.getIncidents());
            } else if (store instanceof InvoiceStore) {
                invoiceCardView.update();
            } else if (store instanceof DsiProjectStore) {
                dsiView.setProjects(dsiStore.getAllProjects());
            }
        }
    }

    @Override
    public void onStoreLoading(Store store) {
        // Any store that starts loading shows the spinner, and the first store to report a result
        // hides it, even if other stores are still loading.
        setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before unbinding, so no store callback reaches views that are
        // about to be set to null.
        navigationStore.removeListener(this);
        customerStore.removeListener(this);
        navigationStore.removeListener(this);
        incidentsStore.removeListener(this);
        invoicesStore.removeListener(this);
        dsiStore.removeListener(this);

        // Sub-views are unbound before the fragment's own bindings; each unbind may run only once,
        // because a second call throws.
        alertView.unbind();
        invoiceCardView.unbind();
        dsiView.unbindViews();
        unbinder.unbind();

        super.onDestroyView();
    }

    @OnClick(R.id.contact)
    void openContactPage() {
        BrowserNavigationFactory.create()
                .withActivity(getMainActivity())
                .asUseCase()
                .withUrl(linkBuilder.contactUrl())
                .withTag("psa-contact")
                .withTitle(R.string.contact_title)
                .launch();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The field is null once the view has been destroyed.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onToggle(boolean on) {
        if (swipeRefreshLayout != null) {
            // The null check covers a toggle that arrives after the view has been destroyed.
            swipeRefreshLayout.setEnabled(on);
        }
    }

    private void setRefreshing(final boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMainActivity().snackbarHandler.showMessage(getContext(), swipeRefreshLayout);
    }

    @OnClick(R.id.expressLinks)
    void scrollToQuicklinks() {
        // Posted so that the scroll runs after pending layout, once the content height is known;
        // the null check covers a view destroyed in between.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView == null) return;
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }
}
