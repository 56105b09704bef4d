package com.garlerio.ciso.mobile.app.android.customer.model;

import com.garlerio.ciso.mobile.app.android.common.db.DateTimeConverter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.BankTransferPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.BankTransferPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PayPalPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PayPalPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaPaymentAdapter;
import com.raizlabs.android.dbflow.b.g;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.a.o;
import com.raizlabs.android.dbflow.f.a.q;
import com.raizlabs.android.dbflow.f.a.r;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;

public final class CustomerTable extends com.raizlabs.android.dbflow.structure.e_2 {

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> customerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Integer> market
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "market");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> customerHash
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "customerHash");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> firstName
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "firstName");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> lastName
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "lastName");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> company1
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "company1");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> company2
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "company2");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> company3
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "company3");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<String> email
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "email");

    /**
     * The converter is reached through the CustomerTable obtained for the table, so that cast must
     * hold. Conditions on this column then use the same DateTimeConverter as binding and loading.
     */
    public static final com.raizlabs.android.dbflow.f.a.a.c_2<String, org.joda.time.c_2> latestPasswordChange
            = new com.raizlabs.android.dbflow.f.a.a.c_2<>(Customer.class, "latestPasswordChange", true, new com.raizlabs.android.dbflow.f.a.a.c_2.a_2() {
        @Override
        public g a(Class<?> table) {
            return ((CustomerTable) FlowManager.g(table)).dateConverter;
        }
    });

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> phoneCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "phone_customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> faxCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "fax_customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> addressCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "address_customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> sepaPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "sepaPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> creditCardPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "creditCardPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> payPalPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "payPalPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> bankTransferPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "bankTransferPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> checkPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "checkPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.f.a.a.b_2<Long> supportPinCustomerNumber
            = new com.raizlabs.android.dbflow.f.a.a.b_2<>(Customer.class, "supportPin_customerNumber");

    /**
     * This order matches the CREATE and INSERT column lists and the binder slots. A column added
     * or moved must change all of them together, including the placeholder count.
     */
    public static final com.raizlabs.android.dbflow.f.a.a.a_2[] allColumns = new com.raizlabs.android.dbflow.f.a.a.a_2[]{customerNumber, market, customerHash, firstName, lastName, company1, company2, company3, email, latestPasswordChange, phoneCustomerNumber, faxCustomerNumber, addressCustomerNumber, sepaPaymentCustomerNumber, creditCardPaymentCustomerNumber, payPalPaymentCustomerNumber, bankTransferPaymentCustomerNumber, checkPaymentCustomerNumber, supportPinCustomerNumber};

    private final DateTimeConverter dateConverter;

    // Untyped entry points of the base adapter, forwarding to the typed methods below.
    @Override
    public o a(Object model) {
        // Passing anything other than a Customer here, or to any of the forwards below, throws
        // ClassCastException.
        return getPrimaryKeyCondition((Customer) model);
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.b.g statement, Object model) {
        bindDeleteValues(statement, (Customer) model);
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.b.g statement, Object model, int start) {
        bindInsertValues(statement, (Customer) model, start);
    }

    @Override
    public void a(j cursor, Object model) {
        loadFromCursor(cursor, (Customer) model);
    }

    @Override
    public boolean a(Object model, i wrapper) {
        return exists((Customer) model, wrapper);
    }

    @Override
    public void b(com.raizlabs.android.dbflow.structure.b.g statement, Object model) {
        bindUpdateValues(statement, (Customer) model);
    }

    @Override
    public Object h() {
        return newCustomer();
    }

    public CustomerTable(com.raizlabs.android.dbflow.config.c_2 database) {
        super(database);
        // Each adapter instance has its own converter. Binding, loading and the
        // latestPasswordChange property all use this one.
        this.dateConverter = new DateTimeConverter();
    }

    @Override
    public final Class<Customer> a() {
        return Customer.class;
    }

    public final Customer newCustomer() {
        return new Customer();
    }

    /**
     * Slots are offset by i so the values can follow earlier parameters; slot i+k takes the k-th
     * column of the INSERT list in d(). With i=0 customerNumber lands in slot 1 and
     * supportPin_customerNumber in 19; with i=5 they land in 6 and 24.
     */
    public final void bindInsertValues(com.raizlabs.android.dbflow.structure.b.g wrapper, Customer model, int i) {
        wrapper.a(i + 1, model.getCustomerNumber());
        wrapper.a(i + 2, model.getMarket());
        wrapper.b(i + 3, model.getCustomerHash());
        wrapper.b(i + 4, model.getFirstName());
        wrapper.b(i + 5, model.getLastName());
        wrapper.b(i + 6, model.getCompany1());
        wrapper.b(i + 7, model.getCompany2());
        wrapper.b(i + 8, model.getCompany3());
        wrapper.b(i + 9, model.getEmail());
        // On the write side, a null date is bound as null without calling the converter; only a
        // non-null value goes through toDbValue.
        wrapper.b(i + 10, model.getLatestPasswordChange() != null ? dateConverter.toDbValue(model.getLatestPasswordChange()) : null);
        // Only the related object's customerNumber is written; the related object itself is not
        // saved from here. When it is absent, the one-argument call takes the same slot, so each
        // of slots i+11 to i+19 is addressed on every insert.
        if (model.getPhone() != null)
            wrapper.a(i + 11, model.getPhone().getCustomerNumber());
        else {
            wrapper.a(i + 11);
        }
        if (model.getFax() != null)
            wrapper.a(i + 12, model.getFax().getCustomerNumber());
        else {
            wrapper.a(i + 12);
        }
        if (model.getAddress() != null)
            wrapper.a(i + 13, model.getAddress().getCustomerNumber());
        else {
            wrapper.a(i + 13);
        }
        if (model.getSepaPayment() != null)
            wrapper.a(i + 14, model.getSepaPayment().getCustomerNumber());
        else {
            wrapper.a(i + 14);
        }
        if (model.getCreditCardPayment() != null)
            wrapper.a(i + 15, model.getCreditCardPayment().getCustomerNumber());
        else {
            wrapper.a(i + 15);
        }
        if (model.getPayPalPayment() != null)
            wrapper.a(i + 16, model.getPayPalPayment().getCustomerNumber());
        else {
            wrapper.a(i + 16);
        }
        if (model.getBankTransferPayment() != null)
            wrapper.a(i + 17, model.getBankTransferPayment().getCustomerNumber());
        else {
            wrapper.a(i + 17);
        }
        if (model.getCheckPayment() != null)
            wrapper.a(i + 18, model.getCheckPayment().getCustomerNumber());
        else {
            wrapper.a(i + 18);
        }
        if (model.getSupportPin() != null)
            wrapper.a(i + 19, model.getSupportPin().getCustomerNumber());
        else {
            wrapper.a(i + 19);
        }
    }

    /**
     * Unlike the insert binder there is no offset here. Slots 1 to 19 follow the SET list of e()
     * and slot 20 is its WHERE placeholder, so the count is 20, not 19.
     */
    public final void bindUpdateValues(com.raizlabs.android.dbflow.structure.b.g wrapper, Customer model) {
        wrapper.a(1, model.getCustomerNumber());
        wrapper.a(2, model.getMarket());
        wrapper.b(3, model.getCustomerHash());
        wrapper.b(4, model.getFirstName());
        wrapper.b(5, model.getLastName());
        wrapper.b(6, model.getCompany1());
        wrapper.b(7, model.getCompany2());
        wrapper.b(8, model.getCompany3());
        wrapper.b(9, model.getEmail());
        wrapper.b(10, model.getLatestPasswordChange() != null ? dateConverter.toDbValue(model.getLatestPasswordChange()) : null);
        // This follows the same pattern as the insert binder. Both branches address the same slot,
        // so positions 11 to 19 stay aligned with the SET list.
        if (model.getPhone() != null)
            wrapper.a(11, model.getPhone().getCustomerNumber());
        else {
            wrapper.a(11);
        }
        if (model.getFax() != null)
            wrapper.a(12, model.getFax().getCustomerNumber());
        else {
            wrapper.a(12);
        }
        if (model.getAddress() != null)
            wrapper.a(13, model.getAddress().getCustomerNumber());
        else {
            wrapper.a(13);
        }
        if (model.getSepaPayment() != null)
            wrapper.a(14, model.getSepaPayment().getCustomerNumber());
        else {
            wrapper.a(14);
        }
        if (model.getCreditCardPayment() != null)
            wrapper.a(15, model.getCreditCardPayment().getCustomerNumber());
        else {
            wrapper.a(15);
        }
        if (model.getPayPalPayment() != null)
            wrapper.a(16, model.getPayPalPayment().getCustomerNumber());
        else {
            wrapper.a(16);
        }
        if (model.getBankTransferPayment() != null)
            wrapper.a(17, model.getBankTransferPayment().getCustomerNumber());
        else {
            wrapper.a(17);
        }
        if (model.getCheckPayment() != null)
            wrapper.a(18, model.getCheckPayment().getCustomerNumber());
        else {
            wrapper.a(18);
        }
        if (model.getSupportPin() != null)
            wrapper.a(19, model.getSupportPin().getCustomerNumber());
        else {
            wrapper.a(19);
        }
        // The key is bound twice from the same getter: slot 1 sets customerNumber and slot 20
        // fills the WHERE placeholder, so an update never moves a row to another key. For customer
        // 4711 the statement runs as SET customerNumber=4711 … WHERE customerNumber=4711.
        wrapper.a(20, model.getCustomerNumber());
    }

    /**
     * Only the key is bound, matching the single placeholder in f().
     */
    public final void bindDeleteValues(com.raizlabs.android.dbflow.structure.b.g wrapper, Customer model) {
        wrapper.a(1, model.getCustomerNumber());
    }

    @Override
    public final String g() {
        // Every relation column is a foreign key to the related table's customerNumber with NO
        // ACTION on update and delete, so nothing cascades between Customer and those tables.
        // latestPasswordChange is stored as TEXT.
        return "CREATE TABLE IF NOT EXISTS `Customer`(`customerNumber` INTEGER, `market` INTEGER, `customerHash` TEXT, `firstName` TEXT, `lastName` TEXT, `company1` TEXT, `company2` TEXT, `company3` TEXT, `email` TEXT, `latestPasswordChange` TEXT, `phone_customerNumber` INTEGER, `fax_customerNumber` INTEGER, `address_customerNumber` INTEGER, `sepaPayment_customerNumber` INTEGER, `creditCardPayment_customerNumber` INTEGER, `payPalPayment_customerNumber` INTEGER, `bankTransferPayment_customerNumber` INTEGER, `checkPayment_customerNumber` INTEGER, `supportPin_customerNumber` INTEGER, PRIMARY KEY(`customerNumber`), FOREIGN KEY(`phone_customerNumber`) REFERENCES " + FlowManager.a(Phone.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`fax_customerNumber`) REFERENCES " + FlowManager.a(Fax.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`address_customerNumber`) REFERENCES " + FlowManager.a(Address.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`sepaPayment_customerNumber`) REFERENCES " + FlowManager.a(SepaPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`creditCardPayment_customerNumber`) REFERENCES " + FlowManager.a(CreditCardPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`payPalPayment_customerNumber`) REFERENCES " + FlowManager.a(PayPalPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`bankTransferPayment_customerNumber`) REFERENCES " + FlowManager.a(BankTransferPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`checkPayment_customerNumber`) REFERENCES " + FlowManager.a(CheckPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`supportPin_customerNumber`) REFERENCES " + FlowManager.a(SupportPin.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final void loadFromCursor(j cursor, Customer model) {
        model.setCustomerNumber(cursor.c("customerNumber"));
        model.setMarket(cursor.b("market"));
        model.setCustomerHash(cursor.a("customerHash"));
        model.setFirstName(cursor.a("firstName"));
        model.setLastName(cursor.a("lastName"));
        model.setCompany1(cursor.a("company1"));
        model.setCompany2(cursor.a("company2"));
        model.setCompany3(cursor.a("company3"));
        model.setEmail(cursor.a("email"));
        int index_latestPasswordChange = cursor.getColumnIndex("latestPasswordChange");
        // A column missing from the cursor (index -1) and a NULL value take the same branch.
        if (index_latestPasswordChange != -1 && !cursor.isNull(index_latestPasswordChange)) {
            model.setLatestPasswordChange(dateConverter.toDateTime(cursor.getString(index_latestPasswordChange)));
        } else {
            // An absent date still goes through the converter rather than being set to null
            // directly. The model therefore holds whatever toDateTime returns for null.
            model.setLatestPasswordChange(dateConverter.toDateTime((String) null));
        }
        int index_phoneCustomerNumber = cursor.getColumnIndex("phone_customerNumber");
        // A non-null key is resolved by matching it against the related type's customerNumber
        // property, and the model receives the result of that lookup rather than the bare key. A
        // row carrying all nine keys causes nine such lookups while loading. A missing column or a
        // NULL leaves the reference null.
        if (index_phoneCustomerNumber != -1 && !cursor.isNull(index_phoneCustomerNumber)) {
            model.setPhone(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(Phone.class)
                    .a(new q[0])
                    .a(PhoneAdapter.customerNumber.a(Long.valueOf(cursor.getLong(index_phoneCustomerNumber))))
                    .e());
        } else {
            model.setPhone(null);
        }
        int index_faxCustomerNumber = cursor.getColumnIndex("fax_customerNumber");
        if (index_faxCustomerNumber != -1 && !cursor.isNull(index_faxCustomerNumber)) {
            model.setFax(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(Fax.class)
                    .a(new q[0])
                    .a(FaxAdapter.customerNumber.a(Long.valueOf(cursor.getLong(index_faxCustomerNumber))))
                    .e());
        } else {
            model.setFax(null);
        }
        int index_addressCustomerNumber = cursor.getColumnIndex("address_customerNumber");
        if (index_addressCustomerNumber != -1 && !cursor.isNull(index_addressCustomerNumber)) {
            model.setAddress(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(Address.class)
                    .a(new q[0])
                    .a(AddressProperties.customerNumber.a(Long.valueOf(cursor.getLong(index_addressCustomerNumber))))
                    .e());
        } else {
            model.setAddress(null);
        }
        int index_sepaPaymentCustomerNumber = cursor.getColumnIndex("sepaPayment_customerNumber");
        if (index_sepaPaymentCustomerNumber != -1 && !cursor.isNull(index_sepaPaymentCustomerNumber)) {
            model.setSepaPayment(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(SepaPayment.class)
                    .a(new q[0])
                    .a(SepaPaymentAdapter.CUSTOMER_NUMBER.a(Long.valueOf(cursor.getLong(index_sepaPaymentCustomerNumber))))
                    .e());
        } else {
            model.setSepaPayment(null);
        }
        int index_creditCardPaymentCustomerNumber = cursor.getColumnIndex("creditCardPayment_customerNumber");
        if (index_creditCardPaymentCustomerNumber != -1 && !cursor.isNull(index_creditCardPaymentCustomerNumber)) {
            model.setCreditCardPayment(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(CreditCardPayment.class)
                    .a(new q[0])
                    .a(CreditCardPaymentAdapter.customerNumber.a(Long.valueOf(cursor.getLong(index_creditCardPaymentCustomerNumber))))
                    .e());
        } else {
            model.setCreditCardPayment(null);
        }
        int index_payPalPaymentCustomerNumber = cursor.getColumnIndex("payPalPayment_customerNumber");
        if (index_payPalPaymentCustomerNumber != -1 && !cursor.isNull(index_payPalPaymentCustomerNumber)) {
            model.setPayPalPayment(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(PayPalPayment.class)
                    .a(new q[0])
                    .a(PayPalPaymentAdapter.customerNumber.a(Long.valueOf(cursor.getLong(index_payPalPaymentCustomerNumber))))
                    .e());
        } else {
            model.setPayPalPayment(null);
        }
        int index_bankTransferPaymentCustomerNumber = cursor.getColumnIndex("bankTransferPayment_customerNumber");
        if (index_bankTransferPaymentCustomerNumber != -1 && !cursor.isNull(index_bankTransferPaymentCustomerNumber)) {
            model.setBankTransferPayment(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(BankTransferPayment.class)
                    .a(new q[0])
                    .a(BankTransferPaymentAdapter.customerNumber.a(Long.valueOf(cursor.getLong(index_bankTransferPaymentCustomerNumber))))
                    .e());
        } else {
            model.setBankTransferPayment(null);
        }
        int index_checkPaymentCustomerNumber = cursor.getColumnIndex("checkPayment_customerNumber");
        if (index_checkPaymentCustomerNumber != -1 && !cursor.isNull(index_checkPaymentCustomerNumber)) {
            model.setCheckPayment(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(CheckPayment.class)
                    .a(new q[0])
                    .a(CheckPaymentAdapter.customerNumber.a(Long.valueOf(cursor.getLong(index_checkPaymentCustomerNumber))))
                    .e());
        } else {
            model.setCheckPayment(null);
        }
        int index_supportPinCustomerNumber = cursor.getColumnIndex("supportPin_customerNumber");
        if (index_supportPinCustomerNumber != -1 && !cursor.isNull(index_supportPinCustomerNumber)) {
            model.setSupportPin(r.a(new com.raizlabs.android.dbflow.f.a.a.a_2[0])
                    .a(SupportPin.class)
                    .a(new q[0])
                    .a(SupportPinAdapter.customerNumber.a(Long.valueOf(cursor.getLong(index_supportPinCustomerNumber))))
                    .e());
        } else {
            model.setSupportPin(null);
        }
    }

    /**
     * Checks for a row with the model's customerNumber, using the same condition as
     * getPrimaryKeyCondition.
     */
    public final boolean exists(Customer model, i wrapper) {
        return r.b()
                .a(Customer.class)
                .a(new q[]{getPrimaryKeyCondition(model)})
                .c(wrapper);
    }

    public final o getPrimaryKeyCondition(Customer model) {
        o clause = o.h();
        // customerNumber is the primary key in the CREATE statement, so this single condition
        // matches at most one row; exists relies on that.
        clause.b(customerNumber.a(Long.valueOf(model.getCustomerNumber())));
        return clause;
    }

    @Override
    public final String b() {
        return "`Customer`";
    }

    @Override
    public final String d() {
        return "INSERT INTO `Customer`(`customerNumber`,`market`,`customerHash`,`firstName`,`lastName`,`company1`,`company2`,`company3`,`email`,`latestPasswordChange`,`phone_customerNumber`,`fax_customerNumber`,`address_customerNumber`,`sepaPayment_customerNumber`,`creditCardPayment_customerNumber`,`payPalPayment_customerNumber`,`bankTransferPayment_customerNumber`,`checkPayment_customerNumber`,`supportPin_customerNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String e() {
        return "UPDATE `Customer` SET `customerNumber`=?,`market`=?,`customerHash`=?,`firstName`=?,`lastName`=?,`company1`=?,`company2`=?,`company3`=?,`email`=?,`latestPasswordChange`=?,`phone_customerNumber`=?,`fax_customerNumber`=?,`address_customerNumber`=?,`sepaPayment_customerNumber`=?,`creditCardPayment_customerNumber`=?,`payPalPayment_customerNumber`=?,`bankTransferPayment_customerNumber`=?,`checkPayment_customerNumber`=?,`supportPin_customerNumber`=? WHERE `customerNumber`=?";
    }

    @Override
    public final String f() {
        return "DELETE FROM `Customer` WHERE `customerNumber`=?";
    }
}
