/*
 * Version-6 step from AppDatabase: adds two integer columns, for the bank transfer and check
 * payments, to the Customer table.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CustomerBankTransferMigration extends AlterTableMigration<Customer> {

    public CustomerBankTransferMigration(Class<Customer> modelClass) {
        super(modelClass);
    }

    /**
     * Runs before migrate, which issues one ALTER TABLE for each queued column.
     */
    @Override
    public void onPreMigrate() {
        // Both columns are added in one step; one that already exists is left as it is.
        addColumn(SQLiteType.INTEGER, "bankTransferPayment_customerNumber");
        addColumn(SQLiteType.INTEGER, "checkPayment_customerNumber");
    }

}
