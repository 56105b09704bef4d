/*
 * Holds a customer's postal address as three street lines, city, zip and country. It is filled
 * from JSON and stored as a row tied to its owner through the customer number.
 * Customer.getAddressString joins these fields into display text.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Address extends CustomerNumberModel {
    /**
     * Links the row to its Customer. Unless the JSON carries it, it stays 0 until the owning
     * customer's save stamps its number here.
     */
    private long customerNumber;
    /**
     * Each street line is optional. getAddressString skips null lines but prints an empty string
     * as a blank line.
     */
    private String street1;
    private String street2;
    private String street3;
    private String city;
    private String zip;
    private String country;

    public long getCustomerNumber() {
        return customerNumber;
    }

    /**
     * Customer passes this model, together with its own number, to
     * CustomerNumbers.applyCustomerNumber before each super.save() call.
     */
    @Override
    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getStreet3() {
        return street3;
    }

    public void setStreet3(String street3) {
        this.street3 = street3;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
