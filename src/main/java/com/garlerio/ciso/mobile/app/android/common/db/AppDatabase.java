/*
 * Defines the DBFlow database: its SQLite name and schema version, the schema steps that upgrade
 * an older file, and the adapters of every model table. Building it registers each adapter with
 * the given holder, which is how FlowManager later finds this database for a model class, as
 * BaseStore does. AppDatabaseHolder creates it once, after registering the type converters the
 * adapters need. A new model column needs a new migration keyed VERSION + 1, with VERSION raised
 * to match.
 */
package com.garlerio.ciso.mobile.app.android.common.db;

import com.garlerio.ciso.mobile.app.android.common.db.migration.CreditCardPaymentMigration;
import com.garlerio.ciso.mobile.app.android.common.db.migration.CustomerBankTransferMigration;
import com.garlerio.ciso.mobile.app.android.common.db.migration.CustomerPayPalMigration;
import com.garlerio.ciso.mobile.app.android.common.db.migration.CustomerSepaMigration;
import com.garlerio.ciso.mobile.app.android.common.db.migration.CustomerSupportPinMigration;
import com.garlerio.ciso.mobile.app.android.common.db.migration.DsiProjectExternalLinkMigration;
import com.garlerio.ciso.mobile.app.android.common.db.migration.DsiProjectMailMigration;
import com.garlerio.ciso.mobile.app.android.common.db.migration.DsiProjectWebsiteMigration;
import com.garlerio.ciso.mobile.app.android.common.db.migration.NavigationProductMigration;
import com.garlerio.ciso.mobile.app.android.customer.model.AddressProperties;
import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.garlerio.ciso.mobile.app.android.customer.model.CustomerTable;
import com.garlerio.ciso.mobile.app.android.customer.model.FaxAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.PhoneAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.SupportPinAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.BankTransferPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PayPalPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaMandateIdAdapter;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaPaymentAdapter;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProjectAdapter;
import com.garlerio.ciso.mobile.app.android.invoices.model.InvoiceTable;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProductAdapter;
import com.garlerio.ciso.mobile.app.android.products.model.ContractTable;
import com.garlerio.ciso.mobile.app.android.products.model.DomainTable;
import com.garlerio.ciso.mobile.app.android.products.model.ProductAdapter;
import com.garlerio.ciso.mobile.app.android.products.model.ProductContractAdapter;
import com.garlerio.ciso.mobile.app.android.projects.model.ServiceDomainTable;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicTable;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * The app's database, which the app looks up by its class key TypeConverters: its table adapters
 * and, by the version they upgrade to, its migrations. Each version above 1 added the columns of
 * its migration.
 */
public class AppDatabase extends DatabaseDefinition {

    /**
     * The SQLite file name; a different name opens a separate, empty database and leaves the old
     * file where it is.
     */
    public static final String NAME = "hosting";

    /**
     * On upgrade DBFlow runs, in ascending order, each migration keyed above the file's stored
     * version up to this value, so a file at 6 gets 7, 8, 9 and 10; a migration keyed above this
     * value never runs.
     */
    public static final int VERSION = 10;

    public AppDatabase(DatabaseHolder holder) {
        addMigration(2, new CustomerSepaMigration(Customer.class));
        addMigration(3, new CustomerSupportPinMigration(Customer.class));
        // This step alters the CreditCardPayment table, not Customer; the Customer column that
        // points to it came in at version 3.
        addMigration(4, new CreditCardPaymentMigration(CreditCardPayment.class));
        addMigration(5, new CustomerPayPalMigration(Customer.class));
        addMigration(6, new CustomerBankTransferMigration(Customer.class));
        addMigration(7, new NavigationProductMigration(NavigationProduct.class));
        addMigration(8, new DsiProjectMailMigration(DsiProject.class));
        addMigration(9, new DsiProjectWebsiteMigration(DsiProject.class));
        addMigration(10, new DsiProjectExternalLinkMigration(DsiProject.class));

        // Each adapter is bound to this database and, through the holder, registered under its
        // model class; a model with no adapter here has no table and cannot be looked up.
        addModelAdapter(new CustomerTable(this), holder);
        addModelAdapter(new AddressProperties(this), holder);
        addModelAdapter(new PhoneAdapter(this), holder);
        addModelAdapter(new FaxAdapter(this), holder);
        // This adapter and CreditCardPaymentAdapter also take the holder itself, so they can reach
        // the converters registered before this constructor ran.
        addModelAdapter(new SupportPinAdapter(holder, this), holder);
        addModelAdapter(new SepaPaymentAdapter(this), holder);
        addModelAdapter(new SepaMandateIdAdapter(this), holder);
        addModelAdapter(new CreditCardPaymentAdapter(holder, this), holder);
        addModelAdapter(new PayPalPaymentAdapter(this), holder);
        addModelAdapter(new BankTransferPaymentAdapter(this), holder);
        addModelAdapter(new CheckPaymentAdapter(this), holder);
        addModelAdapter(new InvoiceTable(this), holder);
        addModelAdapter(new ContractTable(this), holder);
        addModelAdapter(new DomainTable(this), holder);
        addModelAdapter(new ServiceDomainTable(this), holder);
        addModelAdapter(new DsiProjectAdapter(this), holder);
        addModelAdapter(new ProductAdapter(this), holder);
        addModelAdapter(new ProductContractAdapter(this), holder);
        addModelAdapter(new NavigationProductAdapter(this), holder);
        addModelAdapter(new TopicTable(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        // The key under which the holder files this database; lookups by TypeConverters.class
        // depend on it.
        return TypeConverters.class;
    }

    @Override
    public String getDatabaseName() {
        return NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return VERSION;
    }
}
