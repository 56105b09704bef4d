/*
 * Payment method model that carries only the owning customer's number. Jackson maps it by its type
 * name and ignores unknown JSON fields, and its adapter stores it in a table keyed by that number.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("branktransfer")
@ModelMarker
@ComponentScope
public class BankTransferPayment extends CustomerNumberModel implements Payment {
	/**
	 * Primary key of this payment's table row, so there is at most one bank-transfer row per
	 * customer.
	 */
	private long customerNumber;

	public long getCustomerNumber() {
		return customerNumber;
	}

	@Override
	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

}
