package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.i;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("sepa")
@ModelMarker
@ComponentScope
public class SepaPayment extends CustomerNumberModel implements Payment {

	private long customerNumber;
	private String iban;
	private String bic;

	/**
	 * Filled from the JSON "mandates" array. Null means not loaded yet, and getMandateIds treats
	 * that as the cue to query.
	 */
	@JsonProperty("mandates")
	List<SepaMandateId> mandates;

	public long getCustomerNumber() {
		return customerNumber;
	}

	@Override
	public void setCustomerNumber(long customerNumber) {
		this.customerNumber = customerNumber;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}

	// Loads the mandates of this payment from the database on first access.
	public List<SepaMandateId> getMandateIds() {
		if(mandates == null) {
			// Selects the mandates whose SEPA_PAYMENT_CUSTOMER_NUMBER equals this customerNumber.
			// The list is kept in the field, so later database changes are not seen.
			mandates = r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0]).a(SepaMandateId.class).a(SepaMandateIdAdapter.SEPA_PAYMENT_CUSTOMER_NUMBER.a(customerNumber)).d();
		}
		return mandates;
	}

	public void setMandateIds(List<SepaMandateId> mandates) {
		this.mandates = mandates;
	}

	/**
	 * Each mandate gets this payment attached before its own call, so it carries the link back.
	 * The return value reflects only the superclass call. A null list skips the mandates.
	 */
	@Override
	public boolean a(i iDatabase) {
		boolean succeed = super.a(iDatabase);
		if(mandates != null) {
			for(SepaMandateId id : mandates) {
				id.attachPayment(this);
				id.a(iDatabase);
			}
		}
		return succeed;
	}

	/**
	 * Same order as the overload above: this row first, then each mandate with the payment
	 * attached.
	 */
	@Override
	public boolean a() {
		boolean succeed = super.a();
		if(mandates != null) {
			for(SepaMandateId id : mandates) {
				id.attachPayment(this);
				id.a();
			}
		}
		return succeed;
	}
}
