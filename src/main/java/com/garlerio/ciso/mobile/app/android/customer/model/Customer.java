/*
 * Models the signed-in customer as parsed from JSON and stored locally, with nested phone, fax,
 * address, support PIN and payment models. Payment is kept as one slot per payment kind plus a
 * generic payment field. Each typed setter given a non-null value first calls
 * PaymentHelper.clearPayments and then fills its own slot and the generic field. Saving stamps the
 * customer number into each nested model before the row is written. The remaining methods build
 * display text: name, name with company, address block, Gravatar link and relative password age.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.utils.CustomerNumbers;
import com.garlerio.ciso.mobile.app.android.common.utils.DateTimeDeserializer;
import com.garlerio.ciso.mobile.app.android.common.utils.Digests;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.BankTransferPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PayPalPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.Payment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PaymentHelper;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaPayment;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import org.joda.time.DateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Customer extends BaseModel {

    /**
     * Key shared with all nested models; save copies it into each of them before writing.
     */
    private long customerNumber;
    private int market;
    private String customerHash;
    private String firstName;
    private String lastName;
    private String company1;
    private String company2;
    private String company3;
    private String email;

    /**
     * Read from the JSON property latestPasswordChangeUnixTs through DateTimeDeserializer, as
     * declared on the getter.
     */
    private DateTime latestPasswordChange;

    private Phone phone;
    private Fax fax;
    private Address address;

    /**
     * Generic view of the current payment. Each typed setter writes it together with its own slot,
     * but getPayment and setPayment go through PaymentHelper instead of using this field directly.
     */
    private Payment payment;
    /**
     * Typed payment slots. All five kinds are stamped in both save overrides and cleared in
     * CustomerStore.clearTables.
     */
    private SepaPayment sepaPayment;
    private CreditCardPayment creditCardPayment;
    private PayPalPayment payPalPayment;
    private BankTransferPayment bankTransferPayment;
    private CheckPayment checkPayment;

    private SupportPin supportPin;

    public long getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(long customerNumber) {
        this.customerNumber = customerNumber;
    }

    public int getMarket() {
        return market;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public String getCustomerHash() {
        return customerHash;
    }

    public void setCustomerHash(String customerHash) {
        this.customerHash = customerHash;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompany1() {
        return company1;
    }

    public void setCompany1(String company1) {
        this.company1 = company1;
    }

    public String getCompany2() {
        return company2;
    }

    public void setCompany2(String company2) {
        this.company2 = company2;
    }

    public String getCompany3() {
        return company3;
    }

    public void setCompany3(String company3) {
        this.company3 = company3;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("latestPasswordChangeUnixTs")
    @JsonDeserialize(using = DateTimeDeserializer.class)
    public DateTime getLatestPasswordChange() {
        return latestPasswordChange;
    }

    public void setLatestPasswordChange(DateTime latestPasswordChange) {
        this.latestPasswordChange = latestPasswordChange;
    }

    public Phone getPhone() {
        return phone;
    }

    public void setPhone(Phone phone) {
        this.phone = phone;
    }

    public Fax getFax() {
        return fax;
    }

    public void setFax(Fax fax) {
        this.fax = fax;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public Payment getPayment() {
        // Resolved by PaymentHelper from this customer rather than returned from the payment field
        // as stored.
        return PaymentHelper.getPayment(this);
    }

    public void setPayment(Payment payment) {
        PaymentHelper.setPayment(this, payment);
    }

    public SepaPayment getSepaPayment() {
        return sepaPayment;
    }

    public void setSepaPayment(SepaPayment sepaPayment) {
        // A non-null value first lets PaymentHelper clear the payment state, then fills the SEPA
        // slot and the generic field. A null value clears nothing else but still sets the generic
        // field to null. For example, setSepaPayment(null) after setPayPalPayment(p) leaves
        // payPalPayment set and payment null.
        if (sepaPayment != null) PaymentHelper.clearPayments(this);
        this.sepaPayment = sepaPayment;
        this.payment = sepaPayment;
    }

    public CreditCardPayment getCreditCardPayment() {
        return creditCardPayment;
    }

    public void setCreditCardPayment(CreditCardPayment creditCardPayment) {
        // Same order as setSepaPayment, for the credit card slot.
        if (creditCardPayment != null) PaymentHelper.clearPayments(this);
        this.creditCardPayment = creditCardPayment;
        this.payment = creditCardPayment;
    }

    public PayPalPayment getPayPalPayment() {
        return payPalPayment;
    }

    public void setPayPalPayment(PayPalPayment payPalPayment) {
        // Same order as setSepaPayment, for the PayPal slot.
        if (payPalPayment != null) PaymentHelper.clearPayments(this);
        this.payPalPayment = payPalPayment;
        this.payment = payPalPayment;
    }

    public BankTransferPayment getBankTransferPayment() {
        return bankTransferPayment;
    }

    public void setBankTransferPayment(BankTransferPayment bankTransferPayment) {
        // Same order as setSepaPayment, for the bank transfer slot.
        if (bankTransferPayment != null) PaymentHelper.clearPayments(this);
        this.bankTransferPayment = bankTransferPayment;
        this.payment = bankTransferPayment;
    }

    public CheckPayment getCheckPayment() {
        return checkPayment;
    }

    public void setCheckPayment(CheckPayment checkPayment) {
        // Same order as setSepaPayment, for the check slot.
        if (checkPayment != null) PaymentHelper.clearPayments(this);
        this.checkPayment = checkPayment;
        this.payment = checkPayment;
    }

    public SupportPin getSupportPin() {
        return supportPin;
    }

    public void setSupportPin(SupportPin supportPin) {
        this.supportPin = supportPin;
    }

    public boolean isCompany() {
        // Only company1 decides. An empty company1 with a value in company2 still counts as not a
        // company.
        return getCompany1() != null && !getCompany1().isEmpty();
    }

    /**
     * Both save overrides pass every nested model, null or not, with this customer's number to
     * CustomerNumbers.applyCustomerNumber before super.save(). A new nested model must be added to
     * both lists.
     */
    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // The wrapper is passed along so CustomerNumbers works with the same database wrapper that
        // super.save receives.
        CustomerNumbers.applyCustomerNumber(getAddress(), getCustomerNumber(), wrapper);
        CustomerNumbers.applyCustomerNumber(getSepaPayment(), getCustomerNumber(), wrapper);
        CustomerNumbers.applyCustomerNumber(getCreditCardPayment(), getCustomerNumber(), wrapper);
        CustomerNumbers.applyCustomerNumber(getPayPalPayment(), getCustomerNumber(), wrapper);
        CustomerNumbers.applyCustomerNumber(getBankTransferPayment(), getCustomerNumber(), wrapper);
        CustomerNumbers.applyCustomerNumber(getCheckPayment(), getCustomerNumber(), wrapper);
        CustomerNumbers.applyCustomerNumber(getPhone(), getCustomerNumber(), wrapper);
        CustomerNumbers.applyCustomerNumber(getFax(), getCustomerNumber(), wrapper);
        CustomerNumbers.applyCustomerNumber(getSupportPin(), getCustomerNumber(), wrapper);
        // The customer row is written only after all nine nested models have their number set.
        return super.save(wrapper);
    }

    @Override
    public boolean save() {
        // Same nine calls, using the applyCustomerNumber overload without a wrapper.
        CustomerNumbers.applyCustomerNumber(getAddress(), getCustomerNumber());
        CustomerNumbers.applyCustomerNumber(getSepaPayment(), getCustomerNumber());
        CustomerNumbers.applyCustomerNumber(getCreditCardPayment(), getCustomerNumber());
        CustomerNumbers.applyCustomerNumber(getPayPalPayment(), getCustomerNumber());
        CustomerNumbers.applyCustomerNumber(getBankTransferPayment(), getCustomerNumber());
        CustomerNumbers.applyCustomerNumber(getCheckPayment(), getCustomerNumber());
        CustomerNumbers.applyCustomerNumber(getPhone(), getCustomerNumber());
        CustomerNumbers.applyCustomerNumber(getFax(), getCustomerNumber());
        CustomerNumbers.applyCustomerNumber(getSupportPin(), getCustomerNumber());
        return super.save();
    }

    public String getFullName() {
        StringBuilder builder = new StringBuilder();
        // The non-short-circuit & evaluates both plain null checks. Null is returned only when
        // both names are missing.
        if (getFirstName() == null & getLastName() == null) return null;

        // firstName "A" and lastName "B" give "A B". "A" alone gives "A " with a trailing space,
        // and "B" alone gives "B".
        if (getFirstName() != null) builder.append(getFirstName()).append(" ");
        if (getLastName() != null) builder.append(getLastName());

        return builder.toString();
    }

    public String getFullNameAndCompany() {
        StringBuilder builder = new StringBuilder();
        // Non-company customers get getFullName unchanged, which may be null.
        if (!isCompany()) return getFullName();

        // The company line comes first, followed by a newline and the person's name, for example
        // "Shop Ltd\nA B".
        if (getCompany1() != null) builder.append(getCompany1()).append("\n");
        builder.append(getFullName());

        return builder.toString();
    }

    public String getAddressString() {
        StringBuilder builder = new StringBuilder();
        Address address = getAddress();
        // No address gives null. Otherwise each non-null street line ends with a newline, and zip
        // and city follow on the last line.
        if (address == null) return null;

        if (address.getStreet1() != null) builder.append(address.getStreet1()).append("\n");
        if (address.getStreet2() != null) builder.append(address.getStreet2()).append("\n");
        if (address.getStreet3() != null) builder.append(address.getStreet3()).append("\n");
        if (address.getZip() != null) builder.append(address.getZip());
        // The city always gets a leading space, so a missing zip with city "Berlin" ends the text
        // with " Berlin".
        if (address.getCity() != null) builder.append(" ").append(address.getCity());

        return builder.toString();
    }

    public String getGravatarUrl() {
        // A null hash from Digests.md5 means no link is built.
        String hash = Digests.md5(getEmail());
        if (hash == null) return null;

        // s=400 asks Gravatar for a 400-pixel image. d=404 makes it answer 404 instead of a
        // default picture when no avatar exists.
        return "https://www.gravatar.com/avatar/" + hash + "?s=400&d=404";
    }

    /**
     * A null value or a zero time counts as no change and yields null. Otherwise the text comes
     * from a new org.ocpsoft.prettytime.PrettyTime built on each call.
     */
    public String getLatestPasswordChangeString() {
        if (latestPasswordChange == null || latestPasswordChange.getMillis() == 0) return null;

        return new org.ocpsoft.prettytime.PrettyTime().format(latestPasswordChange.toDate());
    }
}
