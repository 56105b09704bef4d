/*
 * Version-2 step, the first that AppDatabase runs: adds sepaPayment_customerNumber as an integer
 * column of the Customer table.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CustomerSepaMigration extends AlterTableMigration<Customer> {

    public CustomerSepaMigration(Class<Customer> modelClass) {
        super(modelClass);
    }

    /**
     * Columns must be queued here, before migrate runs the ALTER TABLE statements.
     */
    @Override
    public void onPreMigrate() {
        // INTEGER holds the long customer number. Existing Customer rows get NULL in this new
        // column.
        addColumn(SQLiteType.INTEGER, "sepaPayment_customerNumber");
    }

}
