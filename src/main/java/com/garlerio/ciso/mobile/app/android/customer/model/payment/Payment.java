package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * This interface is the common type of all available payment types.
 * Jackson picks the concrete type from the "paymentType" property.
 */
@JsonTypeInfo( use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, defaultImpl = Void.class, property = "paymentType" )
@JsonSubTypes({
		// The names here must match the "paymentType" values in the JSON. A missing or unknown
		// value gives null, because defaultImpl is Void.
		@JsonSubTypes.Type( value = SepaPayment.class, name = "sepa" ),
		@JsonSubTypes.Type( value = CreditCardPayment.class, name = "creditcard" ),
		@JsonSubTypes.Type( value = PayPalPayment.class, name = "paypal" ),
		@JsonSubTypes.Type( value = BankTransferPayment.class, name = "branktransfer"),
		@JsonSubTypes.Type( value = CheckPayment.class, name = "check" )
})
public interface Payment {
}
