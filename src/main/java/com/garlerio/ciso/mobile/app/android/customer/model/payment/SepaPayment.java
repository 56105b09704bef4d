/*
 * SEPA payment model with an IBAN, a BIC and a list of mandate references. The list is filled
 * either from JSON under the mandates key, through setMandateIds, or lazily from the database on
 * first read, where mandates are matched by this payment's customer number. Saving writes the
 * payment first, then attaches and saves each mandate in the list.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.db.model.CustomerNumberModel;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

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
	 * Null means the list has not yet been loaded or set, and the getter treats null as the cue to
	 * query.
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
			// Selects all columns of the mandates whose payment column equals this customer
			// number. The returned list is kept, so an empty result is not queried again and later
			// database changes are not seen.
			mandates = SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0]).from(SepaMandateId.class).where(SepaMandateIdAdapter.SEPA_PAYMENT_CUSTOMER_NUMBER.eq(customerNumber)).queryList();
		}
		return mandates;
	}

	public void setMandateIds(List<SepaMandateId> mandates) {
		this.mandates = mandates;
	}

	@Override
	public boolean save(DatabaseWrapper iDatabase) {
		// The result reflects only the payment's own save; the results of the mandate saves are
		// ignored.
		boolean succeed = super.save(iDatabase);
		// A list that was never loaded or set is skipped, so no mandates are written.
		if(mandates != null) {
			for(SepaMandateId id : mandates) {
				// Attaching before saving writes each mandate with its link to this payment.
				id.attachPayment(this);
				id.save(iDatabase);
			}
		}
		return succeed;
	}

	@Override
	public boolean save() {
		// Same flow as the overload above, but using the default database.
		boolean succeed = super.save();
		if(mandates != null) {
			for(SepaMandateId id : mandates) {
				id.attachPayment(this);
				id.save();
			}
		}
		return succeed;
	}
}
