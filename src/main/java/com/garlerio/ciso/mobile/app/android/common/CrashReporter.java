/*
 * Pushes app state and the current customer's identity into Crashlytics. register() sets the user
 * once and then subscribes to CustomerStore, so each onStoreChanged runs updateCrashUser again.
 * Crashlytics writes in setState and updateCrashUser only happen after a preference flag read
 * through PrefsHelper is true; a missing flag counts as false and the call returns without
 * touching Crashlytics. Any exception from loading the customer is swallowed and handled as if no
 * customer exists.
 */
package com.garlerio.ciso.mobile.app.android.common;

import android.app.Activity;
import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.utils.PrefsHelper;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;
import com.garlerio.ciso.mobile.app.android.customer.model.Customer;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to send state information to the crashreporting engine.
 *
 */
public class CrashReporter implements StoreListener {

    /**
     * Used only to read the Crashlytics-ready flag from preferences.
     */
    private final Context context;
    /**
     * Supplies the customer whose hash and market are reported, and also emits the change events
     * this class listens for.
     */
    private final CustomerStore customerRepository;

    public CrashReporter(Context context, CustomerStore customerRepository) {
        this.context = context;
        this.customerRepository = customerRepository;
    }

    /**
     * The user is set before the listener is added, so reports carry the current customer even if
     * no store change ever follows.
     */
    public void register() {
        updateCrashUser();
        customerRepository.addListener(this);
    }


    //////////////////////////////////////////////////////////////////////
    // STATE

    /**
     * Sets the state of the app in Crashlytics, if Crashlytics has been initialized.
     */
    public void setState(String name, Map<String, Object> params) {
        // Leaves setState without effect until the ready flag is set.
        if(!isCrashlyticsReady()) {
           return;
        }

        // One fixed key is used, so each call replaces the previously recorded state name.
        Crashlytics.setString("state", name);

        if (!isEnabled()) {
            return;
        }

    }

    private boolean isCrashlyticsReady(){
    	// Reads "flag_crashframework_initialized" from the "crash_dialog" preferences, with false
    	// as the default when the flag has never been written.
    	return PrefsHelper.getBooleanObject(context, "crash_dialog", "flag_crashframework_initialized", Boolean.valueOf(false));
    }

    /**
     * Passes null params, so callers that only have a state name use the same path.
     */
    public void setState(String name) {
        setState(name, null);
    }

    //////////////////////////////////////////////////////////////////////
    // EVENTS

    /**
     * Currently does nothing with the event.
     */
    public void logEvent(String name, Map<String, Object> params) {

        if (!isEnabled()) {
            return;
        }

    }

    public void logEvent(String name) {
        logEvent(name, null);
    }

    //////////////////////////////////////////////////////////////////////
    // LIFECYCLE

    public void onResume() {
        if (!isEnabled()) {
            return;
        }

    }

    public void onActivityStarted(Activity activity) {
        if (!isEnabled()) {
            return;
        }

        Map<String, Object> params = new HashMap<>();

        Customer customer = null;
        try {
            // A failed load is treated like a missing customer.
            customer = customerRepository.loadCustomer();
        } catch (Exception e) {
            // intentionally empty
        }

        // The market is only added when a customer could be loaded.
        if (customer != null) {
            params.put("market", customer.getMarket());
        }

    }

    public void updateCrashUser() {
    	if(!isCrashlyticsReady()){
    		return;
    	}

        // A load failure falls through to the null branch below.
        Customer customer = null;
        try {
            customer = customerRepository.loadCustomer();
        } catch (Exception e) {
            // intentionally empty
        }

        // With no customer or no hash, the user identifier is cleared and market is set to -1
        // instead of a customer's value.
        if (customer == null || customer.getCustomerHash() == null) {
            Crashlytics.setUserIdentifier(null);
            Crashlytics.setInt("market", -1);
            return;
        }
        // The customer hash, not a name, becomes the Crashlytics user identifier.
        Crashlytics.setUserIdentifier(customer.getCustomerHash());
        Crashlytics.setInt("market", customer.getMarket());
    }

    //////////////////////////////////////////////////////////////////////
    // HANDLES RE-LOADED STORE


    @Override
    public void onStoreLoading(Store store) {
        //intentionally empty
    }

    @Override
    public void onStoreChanged(Store store, StoreResult result) {
        // Any change in the customer store reloads the customer and overwrites the identifier and
        // market.
        updateCrashUser();
    }

    private boolean isEnabled() {
        return true;

    }
}
