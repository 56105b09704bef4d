/*
 * Turns a Payment into an ordered list of label/value rows for the payment section of the customer
 * data screen. buildDetails picks a builder by the payment's runtime type. Every builder starts
 * with a "payment method" row and then adds one row for each non-null detail. For SEPA payments,
 * each mandate row carries a "view" action that opens the mandate screen through the activity.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import android.os.Bundle;
import android.view.View;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.ui.model.ActionItem;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.customer.model.LabeledItem;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.BankTransferPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PayPalPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.Payment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaMandateId;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaPayment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The payment and activity are fixed at construction. The activity supplies every localized
 * string, so it must be usable whenever a build method runs.
 */
public class PaymentDetailsBuilder {

    private Payment payment;
    private MainActivity activity;

    public PaymentDetailsBuilder(Payment payment, MainActivity activity) {
        this.payment = payment;
        this.activity = activity;
    }

    /**
     * A null payment fails every instanceof test and falls through to the empty result.
     */
    public List<LabeledItem> buildDetails() {
        if (payment instanceof SepaPayment) {
            return buildSepaDetails();
        } else if (payment instanceof CreditCardPayment) {
            return buildCreditCardDetails();
        } else if (payment instanceof PayPalPayment) {
            return buildPayPalDetails();
        } else if (payment instanceof BankTransferPayment) {
            return buildMethodDetails(R.string.mydata_banktransfer);
        } else if (payment instanceof CheckPayment) {
            return buildMethodDetails(R.string.mydata_check);
        }
        // An unrecognised payment type or a null payment gives an immutable empty list, so callers
        // must not add rows to it.
        return Collections.emptyList();
    }

    /**
     * Bank transfer and check payments carry no extra fields, so they get only the single method
     * row, which names the method passed in as a string resource id.
     */
    private List<LabeledItem> buildMethodDetails(int methodName) {
        List<LabeledItem> details = new ArrayList<>();
        details.add(new LabeledItem(activity.getString(R.string.mydata_pay_method), activity.getString(methodName)));
        return details;
    }

    private List<LabeledItem> buildPayPalDetails() {
        List<LabeledItem> details = new ArrayList<>();
        PayPalPayment paypal = ((PayPalPayment) payment);
        details.add(new LabeledItem(activity.getString(R.string.mydata_pay_method), activity.getString(R.string.mydata_paypal)));
        // The e-mail row is added only when the address is present, so a PayPal list has either
        // one row or two.
        if (paypal.getPaypalMail() != null) {
            details.add(new LabeledItem(activity.getString(R.string.mydata_paypal_mail), paypal.getPaypalMail()));
        }
        return details;
    }

    private List<LabeledItem> buildCreditCardDetails() {
        List<LabeledItem> details = new ArrayList<>();
        CreditCardPayment card = ((CreditCardPayment) payment);
        details.add(new LabeledItem(activity.getString(R.string.mydata_pay_method), activity.getString(R.string.mydata_creditcard)));
        // The type value is appended to a resource name, so a type of X is looked up as the string
        // resource mydata_creditcard_type_X.
        if (card.getType() != null) {
            details.add(new LabeledItem(activity.getString(R.string.mydata_creditcard_type),
                    ResourceHelper.getStringByName("mydata_creditcard_type_" + card.getType(), activity)));
        }
        if (card.getNumber() != null) {
            details.add(new LabeledItem(activity.getString(R.string.mydata_creditcard_number),
                    card.getNumber()));
        }
        // The null check is on the raw validity date, but the row shows the formatted text from
        // getValidUntilString.
        if (card.getValidUntil() != null) {
            details.add(new LabeledItem(activity.getString(R.string.mydata_creditcard_valid_until),
                    card.getValidUntilString()));
        }
        return details;
    }

    private List<LabeledItem> buildSepaDetails() {
        List<LabeledItem> details = new ArrayList<>();
        SepaPayment sepa = ((SepaPayment) payment);
        details.add(new LabeledItem(activity.getString(R.string.mydata_pay_method), activity.getString(R.string.mydata_sepa)));
        if (sepa.getIban() != null) {
            details.add(new LabeledItem(activity.getString(R.string.mydata_iban),
                    sepa.getIban()));
        }
        if (sepa.getBic() != null) {
            details.add(new LabeledItem(activity.getString(R.string.mydata_bic),
                    sepa.getBic()));
        }

        // Each mandate becomes its own row, in list order. A null mandate list adds no rows.
        if (sepa.getMandateIds() != null) {
            int i = 0;
            for (final SepaMandateId mandateId : sepa.getMandateIds()) {
                // The counter is pre-incremented, so mandates are numbered from 1. The value is
                // copied into a final local because the click listener cannot capture the changing
                // counter.
                final int mandateNumber = ++i;
                // By the time the title is formatted, i already holds the same value as
                // mandateNumber. For example, the second mandate is titled with 2.
                details.add(new LabeledItem(activity.getString(R.string.mydata_sepa_mandate),
                        String.format(activity.getString(R.string.mydata_sepa_mandate_title), i),
                        new ActionItem(activity.getString(R.string.mydata_view), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // createArguments returns null for a null reference. Navigation is skipped
                        // in that case, and also when no activity is set.
                        Bundle args = SepaMandateFragment.createArguments(mandateId.toString(), mandateNumber);
                        if (args != null && activity != null) {
                            activity.navigateTo(FragmentNavigator.Screen.SEPA_MANDATE, args, null);
                        }
                    }
                })));
            }
        }
        return details;
    }
}
