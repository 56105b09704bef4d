/*
 * Maps a Customer's five per-type payment fields to a single Payment and back. getPayment reads
 * the fields in a fixed priority, setPayment writes only the field that matches the runtime type,
 * and clearPayments nulls all five. Because setPayment leaves the other fields untouched, call
 * clearPayments first so that getPayment returns the payment just set.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.garlerio.ciso.mobile.app.android.customer.model.Customer;

public class PaymentHelper {

	/**
	 * Return the payment type as instance
	 */
	public static Payment getPayment(Customer customer) {
		// Priority is SEPA, PayPal, check, bank transfer, then credit card, so a customer with
		// both SEPA and PayPal set yields SEPA. With none of the first four set, the credit card
		// field is returned, and it may be null.
		if (customer.getSepaPayment() != null) {
			return customer.getSepaPayment();
		} else if (customer.getPayPalPayment() != null) {
			return customer.getPayPalPayment();
		} else if (customer.getCheckPayment() != null) {
			return customer.getCheckPayment();
		} else if (customer.getBankTransferPayment() != null) {
			return customer.getBankTransferPayment();
		} else {
			return customer.getCreditCardPayment();
		}
	}

	/**
	 * Set the payment type in the appropriate instance field of the {@link com.garlerio.ciso.mobile.app.android.customer.model.Customer} object
	 */
	public static void setPayment(Customer customer, Payment payment) {
		if (payment instanceof SepaPayment) {
			customer.setSepaPayment((SepaPayment) payment);
		} else if (payment instanceof PayPalPayment) {
			customer.setPayPalPayment((PayPalPayment) payment);
		} else if (payment instanceof BankTransferPayment) {
			customer.setBankTransferPayment((BankTransferPayment) payment);
		} else if (payment instanceof CheckPayment) {
			customer.setCheckPayment((CheckPayment) payment);
		} else {
			// A null payment reaches this branch and clears only the credit card field. Any other
			// Payment type fails this cast with ClassCastException.
			customer.setCreditCardPayment((CreditCardPayment) payment);
		}
	}

	public static void clearPayments(Customer customer) {
		customer.setCreditCardPayment(null);
		customer.setPayPalPayment(null);
		customer.setSepaPayment(null);
		customer.setBankTransferPayment(null);
		customer.setCheckPayment(null);
	}
}
