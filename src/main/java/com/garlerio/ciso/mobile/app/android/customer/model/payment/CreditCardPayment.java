/*
 * Card payment model holding the customer number plus the card type, card number and expiry date.
 * Jackson binds it by type name and skips unknown fields, and its adapter stores the expiry date
 * through a converter.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;

import java.text.SimpleDateFormat;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("creditcard")
@ModelMarker
@ComponentScope
public class CreditCardPayment extends CustomerNumberModel implements Payment {
	/**
	 * Primary key of this card's row in its table.
	 */
	private long customerNumber;
	private String type;
	private String number;
	private Date validUntil;

	public long getCustomerNumber() {
		return customerNumber;
	}

	@Override
	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public Date getValidUntil() {
		return validUntil;
	}

	public void setValidUntil(Date validUntil) {
		this.validUntil = validUntil;
	}

	/**
	 * Formats the expiry as a two-digit month, a slash and a two-digit year, in the default locale
	 * and time zone. validUntil must be set, because formatting null throws.
	 */
	public String getValidUntilString() {
		return new SimpleDateFormat("MM/yy").format(validUntil);
	}
}
