/*
 * PayPal payment model holding the customer number and a PayPal mail address. Jackson binds it by
 * type name and ignores unknown fields, and its adapter stores both values in a table keyed by the
 * customer number.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("paypal")
@ModelMarker
@ComponentScope
public class PayPalPayment extends CustomerNumberModel implements Payment {
	/**
	 * Primary key of the stored row.
	 */
	private long customerNumber;
	/**
	 * Stored as TEXT; a null value binds as SQL NULL.
	 */
	private String paypalMail;

	public long getCustomerNumber() {
		return customerNumber;
	}

	@Override
	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getPaypalMail() {
		return paypalMail;
	}

	public void setPaypalMail(String paypalMail) {
		this.paypalMail = paypalMail;
	}
}
