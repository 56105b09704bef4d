/*
 * Version-3 step from AppDatabase: adds the supportPin and creditCardPayment customer-number
 * columns to the Customer table.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CustomerSupportPinMigration extends AlterTableMigration<Customer> {

    public CustomerSupportPinMigration(Class<Customer> modelClass) {
        super(modelClass);
    }

    /**
     * The creditCardPayment column lands in Customer here, one version before the
     * CreditCardPayment table itself gains validUntil.
     */
    @Override
    public void onPreMigrate() {
        // Both columns go in one migration step; one that already exists is left as it is.
        addColumn(SQLiteType.INTEGER, "supportPin_customerNumber");
        addColumn(SQLiteType.INTEGER, "creditCardPayment_customerNumber");
    }

}
