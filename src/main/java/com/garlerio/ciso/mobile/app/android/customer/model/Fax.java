/*
 * Holds a customer's fax number split into country code, area code and number, stored as a row
 * linked to its customer by number. toString joins the parts that are present for display.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Fax extends CustomerNumberModel {
    /**
     * Set by Customer.save from the owning customer's number before that customer is written.
     */
    private long customerNumber;
    private String countryCode;
    private String areaCode;
    private String number;

    public long getCustomerNumber() {
        return customerNumber;
    }

    @Override
    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    @Override public String toString() {
        // Null parts are skipped: "+49", "30" and "123" give "+49 30 123". A missing number leaves
        // a trailing space, as in "+49 30 ", and all parts null give an empty string, not null.
        StringBuilder builder = new StringBuilder();
        if (countryCode != null) builder.append(countryCode).append(" ");
        if (areaCode != null) builder.append(areaCode).append(" ");
        if (number != null) builder.append(number);
        return builder.toString();
    }
}
