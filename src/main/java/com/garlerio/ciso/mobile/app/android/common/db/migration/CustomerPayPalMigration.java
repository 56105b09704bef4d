/*
 * Version-5 step from AppDatabase that adds the integer payPalPayment_customerNumber column to the
 * Customer table of older files.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CustomerPayPalMigration extends AlterTableMigration<Customer> {

    /**
     * AppDatabase passes Customer.class, which selects the table the column is added to.
     */
    public CustomerPayPalMigration(Class<Customer> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        // INTEGER holds the long customer number, and the name must match the Customer model's
        // column exactly.
        addColumn(SQLiteType.INTEGER, "payPalPayment_customerNumber");
    }

}
