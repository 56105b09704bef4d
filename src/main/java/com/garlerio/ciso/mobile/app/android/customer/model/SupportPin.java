/*
 * Holds the state of a customer's support PIN: whether one was generated, when it last changed,
 * and a state string. It is read from JSON and stored as a row tied to the customer by number.
 * getLatestChangeString turns the change time into relative text for display.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;
import com.garlerio.ciso.mobile.app.android.common.utils.DateTimeDeserializer;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class SupportPin extends CustomerNumberModel {
    /**
     * Filled from the owning customer's number during Customer.save.
     */
    private long customerNumber;
    private boolean generated;
    private DateTime lastChange;
    /**
     * Kept as raw text; no values are checked here.
     */
    private String state;

    public long getCustomerNumber() {
        return customerNumber;
    }

    @Override
    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public boolean isGenerated() {
        return generated;
    }

    public void setGenerated(boolean generated) {
        this.generated = generated;
    }

    /**
     * Jackson applies this annotation on the getter to the whole lastChange property, including
     * when it sets the value from JSON.
     */
    @JsonDeserialize(using = DateTimeDeserializer.class)
    public DateTime getLastChange() {
        return lastChange;
    }

    public void setLastChange(DateTime lastChange) {
        this.lastChange = lastChange;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Same rule as Customer.getLatestPasswordChangeString: null or a zero time yields null, and
     * otherwise the text comes from a new org.ocpsoft.prettytime.PrettyTime built on each call.
     */
    public String getLatestChangeString() {
        if (lastChange == null || lastChange.getMillis() == 0) return null;

        return new org.ocpsoft.prettytime.PrettyTime().format(lastChange.toDate());
    }
}
