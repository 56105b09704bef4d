/*
 * Mandate reference record that can be linked to a SEPA payment; the payment sets that link just
 * before saving each mandate.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

@ModelMarker
@ComponentScope
public class SepaMandateId extends com.raizlabs.android.dbflow.structure.BaseModel {

	/**
	 * The no-argument constructor leaves both fields null.
	 */
	public SepaMandateId() {
	}

	@ModelMarker
	public SepaMandateId(String mandateRefId) {
		this.mandateRefId = mandateRefId;
	}

	/**
	 * Set by attachPayment before SepaPayment saves this mandate.
	 */
	private SepaPayment sepaPayment;
	private String mandateRefId;

	public String getMandateRefId() {
		return mandateRefId;
	}

	public void setMandateRefId(String mandateRefId) {
		this.mandateRefId = mandateRefId;
	}

	public SepaPayment getSepaPayment() {
		return sepaPayment;
	}

	public void setSepaPayment(SepaPayment sepaPayment) {
		this.sepaPayment = sepaPayment;
	}

	/**
	 * Has the same effect as setSepaPayment; SepaPayment.save calls it for each mandate in its
	 * list.
	 */
	public void attachPayment(SepaPayment sepaPayment) {
		setSepaPayment(sepaPayment);
	}

	@Override
	public String toString() {
		// Returns the bare reference, or null when none is set.
		return mandateRefId;
	}
}
