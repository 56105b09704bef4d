/*
 * Maps Customer objects to rows of the `Customer` SQLite table through DBFlow, in both directions.
 * The Property constants are typed column references for building queries, and allColumns lists
 * them in table order. On the write side, the base adapter's untyped methods cast and forward to
 * typed binders, which fill the placeholders of the INSERT, UPDATE and DELETE strings returned
 * further down, so slot order must match column order in those strings. On the read side,
 * loadFromCursor copies scalar columns and resolves each of the nine related objects with its own
 * single-row query on the related table. One DateTimeConverter per adapter serves the binders, the
 * loader and the latestPasswordChange property.
 */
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
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * The raw ModelAdapter hands models in as Object, so each untyped override casts to Customer, and
 * passing a model of any other type throws ClassCastException.
 */
public final class CustomerTable extends com.raizlabs.android.dbflow.structure.ModelAdapter {

    /**
     * Primary-key column: getPrimaryKeyCondition builds on it, and it is also the WHERE key of the
     * UPDATE and DELETE strings.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> customerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Integer> market
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "market");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> customerHash
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "customerHash");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> firstName
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "firstName");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> lastName
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "lastName");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> company1
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "company1");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> company2
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "company2");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> company3
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "company3");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<String> email
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "email");

    /**
     * The column is TEXT in the table and DateTime in the model, so queries on it need the
     * converter that the getter below supplies.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<String, org.joda.time.DateTime> latestPasswordChange
            = new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty<>(Customer.class, "latestPasswordChange", true, new com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> table) {
            // The converter is found lazily, when a query needs it, by asking FlowManager for the
            // adapter registered for the table and casting it to CustomerTable to reach its
            // private dateConverter. This only works once this adapter is registered for Customer.
            return ((CustomerTable) FlowManager.getInstanceAdapter(table)).dateConverter;
        }
    });

    /**
     * Each of these foreign-key columns holds the customerNumber of the related row. Both binders
     * write that number and loadFromCursor reads it back to fetch the related object.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> phoneCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "phone_customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> faxCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "fax_customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> addressCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "address_customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> sepaPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "sepaPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> creditCardPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "creditCardPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> payPalPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "payPalPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> bankTransferPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "bankTransferPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> checkPaymentCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "checkPayment_customerNumber");

    public static final com.raizlabs.android.dbflow.sql.language.property.Property<Long> supportPinCustomerNumber
            = new com.raizlabs.android.dbflow.sql.language.property.Property<>(Customer.class, "supportPin_customerNumber");

    /**
     * The 19 entries follow the column order of the CREATE TABLE and INSERT strings. A new column
     * must be added here, to those strings, to the UPDATE string, to both binders and to the
     * loader together, or slot numbers shift.
     */
    public static final com.raizlabs.android.dbflow.sql.language.property.IProperty[] allColumns = new com.raizlabs.android.dbflow.sql.language.property.IProperty[]{customerNumber, market, customerHash, firstName, lastName, company1, company2, company3, email, latestPasswordChange, phoneCustomerNumber, faxCustomerNumber, addressCustomerNumber, sepaPaymentCustomerNumber, creditCardPaymentCustomerNumber, payPalPaymentCustomerNumber, bankTransferPaymentCustomerNumber, checkPaymentCustomerNumber, supportPinCustomerNumber};

    /**
     * Created once in the constructor and shared by bindInsertValues, bindUpdateValues,
     * loadFromCursor and the latestPasswordChange property's converter lookup.
     */
    private final DateTimeConverter dateConverter;

    // Untyped entry points of the base adapter, forwarding to the typed methods below.
    @Override
    public OperatorGroup getPrimaryConditionClause(Object model) {
        // Supplies the key condition that exists() also uses, so every key lookup goes through one
        // place.
        return getPrimaryKeyCondition((Customer) model);
    }

    @Override
    public void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model) {
        bindDeleteValues(statement, (Customer) model);
    }

    @Override
    public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model, int start) {
        // The base adapter's start value becomes the binder's offset i unchanged.
        bindInsertValues(statement, (Customer) model, start);
    }

    @Override
    public void loadFromCursor(FlowCursor cursor, Object model) {
        // The cast selects the typed overload loadFromCursor(FlowCursor, Customer), so this
        // forwards to it rather than calling itself.
        loadFromCursor(cursor, (Customer) model);
    }

    @Override
    public boolean exists(Object model, DatabaseWrapper wrapper) {
        // As above, the cast picks the typed exists overload instead of recursing.
        return exists((Customer) model, wrapper);
    }

    @Override
    public void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Object model) {
        bindUpdateValues(statement, (Customer) model);
    }

    @Override
    public Object newInstance() {
        // Returns an empty Customer from newCustomer(), with every field left at its constructor
        // default until loadFromCursor fills it.
        return newCustomer();
    }

    /**
     * Each adapter instance gets its own converter. Both binders dereference it whenever a date is
     * set, and the loader dereferences it on every row.
     */
    public CustomerTable(com.raizlabs.android.dbflow.config.DatabaseDefinition database) {
        super(database);
        this.dateConverter = new DateTimeConverter();
    }

    @Override
    public final Class<Customer> getModelClass() {
        // Ties this adapter to the Customer model for the base class and for lookups by model
        // type.
        return Customer.class;
    }

    public final Customer newCustomer() {
        return new Customer();
    }

    /**
     * Slots are offset by i so the values can follow earlier parameters; slot i+k takes the k-th
     * column of the INSERT list in getCompiledStatementQuery(). With i=0 customerNumber lands in
     * slot 1 and supportPin_customerNumber in 19; with i=5 they land in 6 and 24.
     */
    public final void bindInsertValues(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Customer model, int i) {
        // market is bound with bindLong like the key, but loadFromCursor reads it back with
        // getIntOrDefault.
        wrapper.bindLong(i + 1, model.getCustomerNumber());
        wrapper.bindLong(i + 2, model.getMarket());
        // bindStringOrNull writes SQL NULL for a null string, so any of these text fields may be
        // absent on the model.
        wrapper.bindStringOrNull(i + 3, model.getCustomerHash());
        wrapper.bindStringOrNull(i + 4, model.getFirstName());
        wrapper.bindStringOrNull(i + 5, model.getLastName());
        wrapper.bindStringOrNull(i + 6, model.getCompany1());
        wrapper.bindStringOrNull(i + 7, model.getCompany2());
        wrapper.bindStringOrNull(i + 8, model.getCompany3());
        wrapper.bindStringOrNull(i + 9, model.getEmail());
        // On the write side, a null date is bound as null without calling the converter; only a
        // non-null value goes through getDBValue.
        wrapper.bindStringOrNull(i + 10, model.getLatestPasswordChange() != null ? dateConverter.getDBValue(model.getLatestPasswordChange()) : null);
        // Only the related object's customerNumber is written here, never the related object
        // itself. A null relation becomes NULL, which loadFromCursor later turns back into a null
        // field.
        if (model.getPhone() != null)
            wrapper.bindLong(i + 11, model.getPhone().getCustomerNumber());
        else {
            wrapper.bindNull(i + 11);
        }
        if (model.getFax() != null)
            wrapper.bindLong(i + 12, model.getFax().getCustomerNumber());
        else {
            wrapper.bindNull(i + 12);
        }
        if (model.getAddress() != null)
            wrapper.bindLong(i + 13, model.getAddress().getCustomerNumber());
        else {
            wrapper.bindNull(i + 13);
        }
        if (model.getSepaPayment() != null)
            wrapper.bindLong(i + 14, model.getSepaPayment().getCustomerNumber());
        else {
            wrapper.bindNull(i + 14);
        }
        if (model.getCreditCardPayment() != null)
            wrapper.bindLong(i + 15, model.getCreditCardPayment().getCustomerNumber());
        else {
            wrapper.bindNull(i + 15);
        }
        if (model.getPayPalPayment() != null)
            wrapper.bindLong(i + 16, model.getPayPalPayment().getCustomerNumber());
        else {
            wrapper.bindNull(i + 16);
        }
        if (model.getBankTransferPayment() != null)
            wrapper.bindLong(i + 17, model.getBankTransferPayment().getCustomerNumber());
        else {
            wrapper.bindNull(i + 17);
        }
        if (model.getCheckPayment() != null)
            wrapper.bindLong(i + 18, model.getCheckPayment().getCustomerNumber());
        else {
            wrapper.bindNull(i + 18);
        }
        if (model.getSupportPin() != null)
            wrapper.bindLong(i + 19, model.getSupportPin().getCustomerNumber());
        else {
            wrapper.bindNull(i + 19);
        }
    }

    /**
     * Unlike the insert binder there is no offset here. Slots 1 to 19 follow the UPDATE's SET list
     * and slot 20 is its WHERE placeholder, so the count is 20, not 19.
     */
    public final void bindUpdateValues(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Customer model) {
        // Slots 1 to 19 use the same column order as the insert binder. Keep both binders and
        // getUpdateStatementQuery in step.
        wrapper.bindLong(1, model.getCustomerNumber());
        wrapper.bindLong(2, model.getMarket());
        wrapper.bindStringOrNull(3, model.getCustomerHash());
        wrapper.bindStringOrNull(4, model.getFirstName());
        wrapper.bindStringOrNull(5, model.getLastName());
        wrapper.bindStringOrNull(6, model.getCompany1());
        wrapper.bindStringOrNull(7, model.getCompany2());
        wrapper.bindStringOrNull(8, model.getCompany3());
        wrapper.bindStringOrNull(9, model.getEmail());
        wrapper.bindStringOrNull(10, model.getLatestPasswordChange() != null ? dateConverter.getDBValue(model.getLatestPasswordChange()) : null);
        if (model.getPhone() != null)
            wrapper.bindLong(11, model.getPhone().getCustomerNumber());
        else {
            wrapper.bindNull(11);
        }
        if (model.getFax() != null)
            wrapper.bindLong(12, model.getFax().getCustomerNumber());
        else {
            wrapper.bindNull(12);
        }
        if (model.getAddress() != null)
            wrapper.bindLong(13, model.getAddress().getCustomerNumber());
        else {
            wrapper.bindNull(13);
        }
        if (model.getSepaPayment() != null)
            wrapper.bindLong(14, model.getSepaPayment().getCustomerNumber());
        else {
            wrapper.bindNull(14);
        }
        if (model.getCreditCardPayment() != null)
            wrapper.bindLong(15, model.getCreditCardPayment().getCustomerNumber());
        else {
            wrapper.bindNull(15);
        }
        if (model.getPayPalPayment() != null)
            wrapper.bindLong(16, model.getPayPalPayment().getCustomerNumber());
        else {
            wrapper.bindNull(16);
        }
        if (model.getBankTransferPayment() != null)
            wrapper.bindLong(17, model.getBankTransferPayment().getCustomerNumber());
        else {
            wrapper.bindNull(17);
        }
        if (model.getCheckPayment() != null)
            wrapper.bindLong(18, model.getCheckPayment().getCustomerNumber());
        else {
            wrapper.bindNull(18);
        }
        if (model.getSupportPin() != null)
            wrapper.bindLong(19, model.getSupportPin().getCustomerNumber());
        else {
            wrapper.bindNull(19);
        }
        // The WHERE key is the model's current customerNumber, the same value written to slot 1.
        // With customerNumber 42 the statement becomes SET customerNumber=42 ... WHERE
        // customerNumber=42, so an update rewrites the row that already has this key and cannot
        // move a row to a new key.
        wrapper.bindLong(20, model.getCustomerNumber());
    }

    /**
     * Only the key is bound, matching the single placeholder of the DELETE.
     */
    public final void bindDeleteValues(com.raizlabs.android.dbflow.structure.database.DatabaseStatement wrapper, Customer model) {
        // Rows are matched by key alone, so a model whose key is not in the table deletes nothing.
        wrapper.bindLong(1, model.getCustomerNumber());
    }

    @Override
    public final String getCreationQuery() {
        // The referenced table names come from FlowManager at call time, so Phone, Fax, Address,
        // SupportPin and the five payment classes must all be registered when the table is
        // created. With ON DELETE NO ACTION, deleting for example a Phone row leaves
        // phone_customerNumber pointing at a missing row, which loadFromCursor then resolves to
        // null.
        return "CREATE TABLE IF NOT EXISTS `Customer`(`customerNumber` INTEGER, `market` INTEGER, `customerHash` TEXT, `firstName` TEXT, `lastName` TEXT, `company1` TEXT, `company2` TEXT, `company3` TEXT, `email` TEXT, `latestPasswordChange` TEXT, `phone_customerNumber` INTEGER, `fax_customerNumber` INTEGER, `address_customerNumber` INTEGER, `sepaPayment_customerNumber` INTEGER, `creditCardPayment_customerNumber` INTEGER, `payPalPayment_customerNumber` INTEGER, `bankTransferPayment_customerNumber` INTEGER, `checkPayment_customerNumber` INTEGER, `supportPin_customerNumber` INTEGER, PRIMARY KEY(`customerNumber`), FOREIGN KEY(`phone_customerNumber`) REFERENCES " + FlowManager.getTableName(Phone.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`fax_customerNumber`) REFERENCES " + FlowManager.getTableName(Fax.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`address_customerNumber`) REFERENCES " + FlowManager.getTableName(Address.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`sepaPayment_customerNumber`) REFERENCES " + FlowManager.getTableName(SepaPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`creditCardPayment_customerNumber`) REFERENCES " + FlowManager.getTableName(CreditCardPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`payPalPayment_customerNumber`) REFERENCES " + FlowManager.getTableName(PayPalPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`bankTransferPayment_customerNumber`) REFERENCES " + FlowManager.getTableName(BankTransferPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`checkPayment_customerNumber`) REFERENCES " + FlowManager.getTableName(CheckPayment.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION, FOREIGN KEY(`supportPin_customerNumber`) REFERENCES " + FlowManager.getTableName(SupportPin.class) + "(`customerNumber`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
    }

    public final void loadFromCursor(FlowCursor cursor, Customer model) {
        // The OrDefault readers give the type default when the column is missing from the cursor
        // or NULL: 0 for the numbers and null for strings. A row with a NULL key therefore loads
        // as customerNumber 0.
        model.setCustomerNumber(cursor.getLongOrDefault("customerNumber"));
        model.setMarket(cursor.getIntOrDefault("market"));
        model.setCustomerHash(cursor.getStringOrDefault("customerHash"));
        model.setFirstName(cursor.getStringOrDefault("firstName"));
        model.setLastName(cursor.getStringOrDefault("lastName"));
        model.setCompany1(cursor.getStringOrDefault("company1"));
        model.setCompany2(cursor.getStringOrDefault("company2"));
        model.setCompany3(cursor.getStringOrDefault("company3"));
        model.setEmail(cursor.getStringOrDefault("email"));
        // The date is read by index because it must pass through the converter. An index of -1
        // means the cursor's projection left the column out.
        int index_latestPasswordChange = cursor.getColumnIndex("latestPasswordChange");
        if (index_latestPasswordChange != -1 && !cursor.isNull(index_latestPasswordChange)) {
            model.setLatestPasswordChange(dateConverter.getModelValue(cursor.getString(index_latestPasswordChange)));
        } else {
            // An absent date still goes through the converter rather than being set to null
            // directly. The model therefore holds whatever getModelValue returns for null.
            model.setLatestPasswordChange(dateConverter.getModelValue((String) null));
        }
        // Each non-null key costs one extra SELECT, so one customer can trigger up to nine more
        // queries, and loading 10 customers up to 90. For example, a row with only phone and
        // address keys set causes two extra queries.
        int index_phoneCustomerNumber = cursor.getColumnIndex("phone_customerNumber");
        if (index_phoneCustomerNumber != -1 && !cursor.isNull(index_phoneCustomerNumber)) {
            // An empty property array selects all columns, and the empty where() is then narrowed
            // by and() to the key match. querySingle yields the first matching row, or null when
            // none exists, so a dangling key loads as a null phone.
            model.setPhone(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(Phone.class)
                    .where(new SQLOperator[0])
                    .and(PhoneAdapter.customerNumber.eq(Long.valueOf(cursor.getLong(index_phoneCustomerNumber))))
                    .querySingle());
        } else {
            // An absent column or NULL key clears the field explicitly, so a model reused for
            // several rows does not keep an earlier row's phone.
            model.setPhone(null);
        }
        int index_faxCustomerNumber = cursor.getColumnIndex("fax_customerNumber");
        if (index_faxCustomerNumber != -1 && !cursor.isNull(index_faxCustomerNumber)) {
            model.setFax(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(Fax.class)
                    .where(new SQLOperator[0])
                    .and(FaxAdapter.customerNumber.eq(Long.valueOf(cursor.getLong(index_faxCustomerNumber))))
                    .querySingle());
        } else {
            // Same rule as the phone branch: no fax key means an explicit null.
            model.setFax(null);
        }
        int index_addressCustomerNumber = cursor.getColumnIndex("address_customerNumber");
        if (index_addressCustomerNumber != -1 && !cursor.isNull(index_addressCustomerNumber)) {
            model.setAddress(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(Address.class)
                    .where(new SQLOperator[0])
                    .and(AddressProperties.customerNumber.eq(Long.valueOf(cursor.getLong(index_addressCustomerNumber))))
                    .querySingle());
        } else {
            // Same rule: no address key clears the address field.
            model.setAddress(null);
        }
        int index_sepaPaymentCustomerNumber = cursor.getColumnIndex("sepaPayment_customerNumber");
        if (index_sepaPaymentCustomerNumber != -1 && !cursor.isNull(index_sepaPaymentCustomerNumber)) {
            model.setSepaPayment(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(SepaPayment.class)
                    .where(new SQLOperator[0])
                    .and(SepaPaymentAdapter.CUSTOMER_NUMBER.eq(Long.valueOf(cursor.getLong(index_sepaPaymentCustomerNumber))))
                    .querySingle());
        } else {
            // Same rule: the SEPA payment field is cleared.
            model.setSepaPayment(null);
        }
        int index_creditCardPaymentCustomerNumber = cursor.getColumnIndex("creditCardPayment_customerNumber");
        if (index_creditCardPaymentCustomerNumber != -1 && !cursor.isNull(index_creditCardPaymentCustomerNumber)) {
            model.setCreditCardPayment(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(CreditCardPayment.class)
                    .where(new SQLOperator[0])
                    .and(CreditCardPaymentAdapter.customerNumber.eq(Long.valueOf(cursor.getLong(index_creditCardPaymentCustomerNumber))))
                    .querySingle());
        } else {
            // Same rule: the credit card payment field is cleared.
            model.setCreditCardPayment(null);
        }
        int index_payPalPaymentCustomerNumber = cursor.getColumnIndex("payPalPayment_customerNumber");
        if (index_payPalPaymentCustomerNumber != -1 && !cursor.isNull(index_payPalPaymentCustomerNumber)) {
            model.setPayPalPayment(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(PayPalPayment.class)
                    .where(new SQLOperator[0])
                    .and(PayPalPaymentAdapter.customerNumber.eq(Long.valueOf(cursor.getLong(index_payPalPaymentCustomerNumber))))
                    .querySingle());
        } else {
            // Same rule: the PayPal payment field is cleared.
            model.setPayPalPayment(null);
        }
        int index_bankTransferPaymentCustomerNumber = cursor.getColumnIndex("bankTransferPayment_customerNumber");
        if (index_bankTransferPaymentCustomerNumber != -1 && !cursor.isNull(index_bankTransferPaymentCustomerNumber)) {
            model.setBankTransferPayment(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(BankTransferPayment.class)
                    .where(new SQLOperator[0])
                    .and(BankTransferPaymentAdapter.customerNumber.eq(Long.valueOf(cursor.getLong(index_bankTransferPaymentCustomerNumber))))
                    .querySingle());
        } else {
            // Same rule: the bank transfer payment field is cleared.
            model.setBankTransferPayment(null);
        }
        int index_checkPaymentCustomerNumber = cursor.getColumnIndex("checkPayment_customerNumber");
        if (index_checkPaymentCustomerNumber != -1 && !cursor.isNull(index_checkPaymentCustomerNumber)) {
            model.setCheckPayment(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(CheckPayment.class)
                    .where(new SQLOperator[0])
                    .and(CheckPaymentAdapter.customerNumber.eq(Long.valueOf(cursor.getLong(index_checkPaymentCustomerNumber))))
                    .querySingle());
        } else {
            // Same rule: the check payment field is cleared.
            model.setCheckPayment(null);
        }
        int index_supportPinCustomerNumber = cursor.getColumnIndex("supportPin_customerNumber");
        if (index_supportPinCustomerNumber != -1 && !cursor.isNull(index_supportPinCustomerNumber)) {
            // This is the last related lookup. It follows the phone pattern, keyed on
            // supportPin_customerNumber.
            model.setSupportPin(SQLite.select(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])
                    .from(SupportPin.class)
                    .where(new SQLOperator[0])
                    .and(SupportPinAdapter.customerNumber.eq(Long.valueOf(cursor.getLong(index_supportPinCustomerNumber))))
                    .querySingle());
        } else {
            // Same rule: the support PIN field is cleared.
            model.setSupportPin(null);
        }
    }

    public final boolean exists(Customer model, DatabaseWrapper wrapper) {
        // Counts rows with the model's key on the given wrapper rather than the default database.
        // hasData reports whether that count is non-zero, so a model whose key was never saved
        // returns false.
        return SQLite.selectCountOf()
                .from(Customer.class)
                .where(new SQLOperator[]{getPrimaryKeyCondition(model)})
                .hasData(wrapper);
    }

    public final OperatorGroup getPrimaryKeyCondition(Customer model) {
        // A fresh group is built on each call, so callers may add to the returned clause without
        // affecting later lookups.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(customerNumber.eq(Long.valueOf(model.getCustomerNumber())));
        return clause;
    }

    @Override
    public final String getTableName() {
        // The name is returned with backticks, as in the hard-coded CREATE, INSERT, UPDATE and
        // DELETE strings. Renaming the table means changing all of them.
        return "`Customer`";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // There are 19 placeholders, filled by bindInsertValues in slots i+1 to i+19 in this
        // column order.
        return "INSERT INTO `Customer`(`customerNumber`,`market`,`customerHash`,`firstName`,`lastName`,`company1`,`company2`,`company3`,`email`,`latestPasswordChange`,`phone_customerNumber`,`fax_customerNumber`,`address_customerNumber`,`sepaPayment_customerNumber`,`creditCardPayment_customerNumber`,`payPalPayment_customerNumber`,`bankTransferPayment_customerNumber`,`checkPayment_customerNumber`,`supportPin_customerNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // There are 20 placeholders: 19 in SET plus the WHERE key, matching bindUpdateValues.
        return "UPDATE `Customer` SET `customerNumber`=?,`market`=?,`customerHash`=?,`firstName`=?,`lastName`=?,`company1`=?,`company2`=?,`company3`=?,`email`=?,`latestPasswordChange`=?,`phone_customerNumber`=?,`fax_customerNumber`=?,`address_customerNumber`=?,`sepaPayment_customerNumber`=?,`creditCardPayment_customerNumber`=?,`payPalPayment_customerNumber`=?,`bankTransferPayment_customerNumber`=?,`checkPayment_customerNumber`=?,`supportPin_customerNumber`=? WHERE `customerNumber`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        // The single placeholder is filled by bindDeleteValues with the model's customerNumber.
        return "DELETE FROM `Customer` WHERE `customerNumber`=?";
    }
}
