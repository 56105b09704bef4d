/*
 * Shows the customer's account screen: a collapsing header with name and gravatar image above four
 * lists (main data, contact, access and payment) filled from CustomerStore. onCreateView binds
 * views, registers the fragment as a store listener, calls load(false) and draws whatever the
 * store already holds. After that, onStoreLoading and onStoreChanged drive the refresh spinner and
 * redraw the screen on SUCCESS. Pull-to-refresh and each "refreshData" broadcast call load(true),
 * while the gravatarLoaded and headerExpanded flags decide whether the header expands and whether
 * pull-to-refresh follows the app bar offset. A missing image locks the app bar, and the edit
 * buttons and support PIN link open the embedded browser.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.components.TitleFixedToolbar;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.model.ActionItem;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;
import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.garlerio.ciso.mobile.app.android.customer.model.LabeledItem;
import com.garlerio.ciso.mobile.app.android.customer.model.NonScrollableLayoutManager;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.Payment;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the My data screen
 */
public class MyDataFragment extends BaseFragment implements
    AppBarLayout.OnOffsetChangedListener,
    StoreListener {
    /**
     * Valid only between onCreateView and onDestroyView; unbind sets each of these to null.
     */
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollContainer;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.imageToolbarView)
    ImageView imageToolbarView;
    @BindView(R.id.toolbar)
    TitleFixedToolbar toolbar;
    @BindView(R.id.myDataParent)
    View myDataParent;
    @BindView(R.id.mainList)
    RecyclerView mainList;
    @BindView(R.id.contactList)
    RecyclerView contactList;
    @BindView(R.id.myDataContactHeadlineBar1)
    View contactHeadlineBar1;
    @BindView(R.id.myDataContactHeadlineBar2)
    View contactHeadlineBar2;
    @BindView(R.id.myDataContactHeadline)
    View contactHeadline;
    @BindView(R.id.accessList)
    RecyclerView accessList;
    @BindView(R.id.myDataAccessBar1)
    View accessHeadlineBar1;
    @BindView(R.id.myDataAccessBar2)
    View accessHeadlineBar2;
    @BindView(R.id.myDataAccessHeadline)
    View accessHeadline;
    @BindView(R.id.paymentList)
    RecyclerView paymentList;
    @BindView(R.id.paymentHeadlineBar1)
    View paymentHeadlineBar1;
    @BindView(R.id.paymentHeadlineBar2)
    View paymentHeadlineBar2;
    @BindView(R.id.paymentHeadline)
    View paymentHeadline;

    /**
     * Filled by the injection in onCreate, before onCreateView or the refresh receiver use them.
     */
    @Inject
    CustomerStore customerStore;

    @Inject
    UrlBuilder urlBuilder;

    @Inject
    AuthManager authManager;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Set once a gravatar load expands the header. Nothing resets it, so later successful loads,
     * even into a recreated view, leave the header as it is.
     */
    private boolean headerExpanded = false;
    /**
     * True only after the image has loaded. Until then onOffsetChanged leaves pull-to-refresh
     * alone.
     */
    private boolean gravatarLoaded = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is unregistered in onDestroy(). Each "refreshData" broadcast forces a store
        // refresh.
        registerReceiver(refreshReceiver, new IntentFilter("refreshData"));

        // Injection follows super.onCreate and comes before onCreateView, which uses customerStore
        // at once.
        HostingApplication.getComponent(getContext())
            .injectMyDataFragment(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        trackScreen("Account");

        View root = inflater.inflate(R.layout.fragment_mydata, container, false);
        // Binding must come first, since every bound field used below is null until it runs.
        unbinder = ButterKnife.bind(this, root);

        // Added each time the view is created. onDestroyView() removes it before unbinding, so store callbacks
        // don't reach cleared views.
        customerStore.addListener(this);
        collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(getContext(), R.color.white));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true, as the broadcast receiver does, whereas the initial
                // request below passes false.
                customerStore.load(true);
            }
        });

        // populateData then draws from loadCustomer right away. If that returns null, the screen
        // stays empty until a SUCCESS reaches onStoreChanged.
        customerStore.load(false);

        populateData();

        setToolbar(toolbar);

        return root;
    }


    /**
     * Stops the user from dragging the app bar and turns pull-to-refresh on; it runs when no
     * gravatar is shown. The null checks cover calls after unbind and an app bar without a
     * Behavior, in which case pull-to-refresh is left unchanged.
     */
    private void lockAppBar() {
        if(appBarLayout == null) return;

        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams)appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior)p.getBehavior();

        if(behavior == null) return;

        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout) {
                return false;
            }
        });

        // Enabled outright, since onOffsetChanged ignores offsets while gravatarLoaded is false.
        swipeRefreshLayout.setEnabled(true);
    }

    @OnClick(R.id.logoutBtn)
    public void logout() {
        authManager.logout(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();

        // Added on every resume and removed in onPause, so offset callbacks arrive only while the
        // fragment is resumed.
        appBarLayout.addOnOffsetChangedListener(this);

        getMainActivity().snackbarHandler.showMessage(getContext(), myDataParent);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Captures the fragment because this inside the Runnable would refer to the Runnable.
        final MyDataFragment fragment = this;

        // The removal runs later from the view's queue. By then onDestroyView may have nulled
        // appBarLayout, hence the check inside.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                if(appBarLayout != null) {
                    appBarLayout.removeOnOffsetChangedListener(fragment);
                }
            }
        });

        // Stops a running refresh indicator so it is not left spinning after the screen is left.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }


    @Override
    public void onDestroyView() {
        customerStore.removeListener(this);
        // Cancels a pending gravatar load so its callbacks don't touch views after unbind.
        Picasso.with(getContext()).cancelRequest(imageToolbarView);
        unbinder.unbind();

        super.onDestroyView();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver lives as long as the fragment,
        // across view recreations.
        unregisterReceiver(refreshReceiver);
    }


    /**
     * Field initializers run before onCreate(), so the receiver exists when it is registered.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's content is ignored: any matching broadcast forces a load, and its
            // result arrives through onStoreChanged only while a view is attached.
            customerStore.load(true);
        }
    };



    /**
     * Populates all UI views with the stored customer data
     */
    private void populateData() {
        // loadCustomer reads what the store holds. With no customer, nothing is redrawn and the
        // views keep their earlier content.
        Customer customer = customerStore.loadCustomer();
        if (customer == null) return;

        String name = customer.getFullName();
        // Company customers are titled by company1 instead of the full name; if company1 is null,
        // the titles stay unchanged.
        if (customer.isCompany()) name = customer.getCompany1();

        if (name != null) {
            toolbar.setTitle(name);
            collapsingToolbar.setTitle(name);
        }

        // The image is loaded only while the image view is bound.
        if (imageToolbarView != null) loadGravatar(customer);

        String nameAndCompany = customer.getFullNameAndCompany();
        List<LabeledItem> mainData = new ArrayList<>();
        mainData.add(new LabeledItem(getString(R.string.mydata_name), nameAndCompany));
        // The customer number appears again in the access list.
        mainData.add(new LabeledItem(getString(R.string.mydata_customer_number),
            String.valueOf(customer.getCustomerNumber())));

        // Each call builds a new layout manager and adapter, so a redraw replaces the list instead
        // of updating it.
        mainList.setLayoutManager(new NonScrollableLayoutManager(getContext()));
        CustomerInfoAdapter infoAdapter = new CustomerInfoAdapter(getContext(), mainData);
        infoAdapter.notifyDataSetChanged();
        mainList.setAdapter(infoAdapter);
        // Nested scrolling is off so the surrounding NestedScrollView scrolls the page rather than
        // the list.
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(mainList, false);

        // Each section sets its own headline visibility from its own data.
        populateContact(customer);
        populateAccess(customer);
        populatePayment(customer);
    }


    private void loadGravatar(Customer customer) {
        // A missing URL takes the same path as a failed download.
        if (customer.getGravatarUrl() == null) {
            onGravatarUnavailable();

            return;
        }

        Picasso
            .with(getContext())
            .load(customer.getGravatarUrl())
            .fit()
            .transform(new GradientScrimTransformation())
            .into(imageToolbarView, new Callback() {
                @Override
                public void onSuccess() {
                    // Lets onOffsetChanged start toggling pull-to-refresh with the app bar offset.
                    gravatarLoaded = true;

                    // The header is expanded only the first time; headerExpanded blocks later
                    // calls.
                    if (headerExpanded) return;

                    appBarLayout.setExpanded(true);
                    headerExpanded = true;
                }


                @Override
                public void onError() {
                    onGravatarUnavailable();
                }
            });
    }


    /**
     * Shared by the missing-URL and failed-load cases. Disabling nested scrolling on the container
     * stops content scrolls from being passed on to the app bar.
     */
    private void onGravatarUnavailable() {
        // Resetting the flag stops onOffsetChanged from toggling pull-to-refresh, for example
        // after an earlier load succeeded.
        gravatarLoaded = false;
        lockAppBar();

        if(nestedScrollContainer == null) return;

        androidx.core.view.ViewCompat.setNestedScrollingEnabled(nestedScrollContainer, false);
    }


    private void populatePayment(Customer customer) {
        // Without payment data the headline is hidden, and paymentList keeps whatever adapter an
        // earlier call gave it.
        if (customer.getPayment() == null) {
            paymentHeadlineBar1.setVisibility(View.GONE);
            paymentHeadlineBar2.setVisibility(View.GONE);
            paymentHeadline.setVisibility(View.GONE);

            return;
        }

        // Made visible again because a previous call may have hidden them.
        paymentHeadlineBar1.setVisibility(View.VISIBLE);
        paymentHeadlineBar2.setVisibility(View.VISIBLE);
        paymentHeadline.setVisibility(View.VISIBLE);

        Payment payment = customer.getPayment();
        List<LabeledItem> payData = new PaymentDetailsBuilder(payment, getMainActivity())
            .buildDetails();

        // An empty detail list hides the headline but still installs an empty adapter below.
        if (payData.isEmpty()) {
            paymentHeadlineBar1.setVisibility(View.GONE);
            paymentHeadlineBar2.setVisibility(View.GONE);
            paymentHeadline.setVisibility(View.GONE);
        }

        paymentList.setLayoutManager(new NonScrollableLayoutManager(getContext()));
        CustomerInfoAdapter paymentAdapter = new CustomerInfoAdapter(getContext(), payData);
        paymentAdapter.notifyDataSetChanged();
        paymentList.setAdapter(paymentAdapter);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(paymentList, false);
    }


    private void populateContact(Customer customer) {
        // isSet ends true exactly when contactData is non-empty. The headline is shown first and
        // hidden again if not: an empty address and email with null phone and fax give no rows and
        // a hidden headline.
        boolean isSet = false;
        contactHeadlineBar1.setVisibility(View.VISIBLE);
        contactHeadlineBar2.setVisibility(View.VISIBLE);
        contactHeadline.setVisibility(View.VISIBLE);

        List<LabeledItem> contactData = new ArrayList<>();
        if (customer.getAddressString() != null && !customer.getAddressString().isEmpty()) {
            contactData.add(new LabeledItem(getString(R.string.mydata_address),
                customer.getAddressString()));
            isSet = true;
        }

        if (customer.getEmail() != null && !customer.getEmail().isEmpty()) {
            contactData.add(new LabeledItem(getString(R.string.mydata_mail_address),
                customer.getEmail()));
            isSet = true;
        }

        // Phone and fax are objects rendered through toString(); null or empty text skips the row.
        if (customer.getPhone() != null && customer.getPhone().toString() != null &&
            !customer.getPhone().toString().isEmpty()) {
            contactData.add(new LabeledItem(getString(R.string.mydata_phone),
                customer.getPhone().toString()));
            isSet = true;
        }

        if (customer.getFax() != null && customer.getFax().toString() != null &&
            !customer.getFax().toString().isEmpty()) {
            contactData.add(new LabeledItem(getString(R.string.mydata_fax),
                customer.getFax().toString()));
            isSet = true;
        }

        if (!isSet) {
            contactHeadlineBar1.setVisibility(View.GONE);
            contactHeadlineBar2.setVisibility(View.GONE);
            contactHeadline.setVisibility(View.GONE);
        }

        contactList.setLayoutManager(new NonScrollableLayoutManager(getContext()));
        CustomerInfoAdapter contactAdapter = new CustomerInfoAdapter(getContext(), contactData);
        contactAdapter.notifyDataSetChanged();
        contactList.setAdapter(contactAdapter);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(contactList, false);
    }


    private void populateAccess(Customer customer) {
        // Always visible because the customer number row below is always added.
        accessHeadlineBar1.setVisibility(View.VISIBLE);
        accessHeadlineBar2.setVisibility(View.VISIBLE);
        accessHeadline.setVisibility(View.VISIBLE);

        List<LabeledItem> accessData = new ArrayList<>();
        // Only null skips the row; an empty string still adds one.
        if (customer.getLatestPasswordChangeString() != null) {
            accessData.add(new LabeledItem(getString(R.string.mydata_last_pass_change),
                customer.getLatestPasswordChangeString()));
        }

        accessData.add(new LabeledItem(getString(R.string.mydata_customer_number),
            String.valueOf(customer.getCustomerNumber())));

        // The support PIN row links to its page in the browser.
        if (customer.getSupportPin() != null) {
            // Through the adapter, tapping either the link or the row itself calls
            // supportPinClickListener.
            accessData.add(new LabeledItem(getString(R.string.mydata_support_pin_browser_title),
                customer.getSupportPin().getLatestChangeString(),
                new ActionItem(getString(R.string.mydata_view), supportPinClickListener)));
        }

        accessList.setLayoutManager(new NonScrollableLayoutManager(getContext()));
        CustomerInfoAdapter accessAdapter = new CustomerInfoAdapter(getContext(), accessData);
        accessAdapter.notifyDataSetChanged();
        accessList.setAdapter(accessAdapter);
        androidx.core.view.ViewCompat.setNestedScrollingEnabled(accessList, false);
    }


    /**
     * Allows pull-to-refresh only while the gravatar header is fully expanded
     */
    @Override
    public void onOffsetChanged(AppBarLayout _appBarLayout, int offset) {
        if(!gravatarLoaded) return;

        // Offsets are 0 when the app bar is fully expanded and negative while it collapses. An
        // offset of -120, for example, disables pull-to-refresh until the header is back at 0.
        swipeRefreshLayout.setEnabled(offset == 0);
    }


    /**
     * Called when the customer data was refreshed
     */
    @Override
    public void onStoreChanged(Store customerStore, StoreResult result) {
        // The spinner stops whatever the result.
        swipeRefreshLayout.setRefreshing(false);

        // When handleError reports true, the method stops without redrawing.
        if (handleError(result, R.string.mydata_service_error)) return;

        // Other results that are not errors only stop the spinner.
        if(result == StoreResult.SUCCESS) populateData();
    }


    @Override
    public void onStoreLoading(Store customerStore) {
        swipeRefreshLayout.setRefreshing(true);
    }

    @OnClick(R.id.mydataContactDataEdit)
    void editContactData() {
        // Each edit target passes its URL, a browser title resource and a tracking tag to
        // openBrowser.
        openBrowser(urlBuilder.addressUpdateUrl(), R.string.mydata_contact_browser_title,
            "updateAddress");
    }

    @OnClick(R.id.mydataAccessEdit)
    void changePass() {
        openBrowser(urlBuilder.userPasswordUrl(), R.string.mydata_access_browser_title,
            "updatePassword");
    }

    @OnClick(R.id.mydataPayEdit)
    void editPayment() {
        openBrowser(urlBuilder.paymentUrl(), R.string.mydata_payment_browser_title, "updatePayment");
    }

    /**
     * Opens the support pin page in the embedded browser
     */
    private View.OnClickListener supportPinClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openBrowser(urlBuilder.supportPinUrl(), R.string.mydata_support_pin_browser_title,
                "updateSupportPin");
        }
    };



    /**
     * The cast throws ClassCastException unless getActivity() returns a MainActivity. action is passed on as
     * the tracking action.
     */
    private void openBrowser(String url, int title, String action) {
        BrowserNavigationFactory.create()
            .withActivity((MainActivity) getActivity())
            .asUseCase()
            .withUrl(url)
            .withTag(action)
            .withCloseOnExit()
            .withTitle(title)
            .launch();
    }



}
