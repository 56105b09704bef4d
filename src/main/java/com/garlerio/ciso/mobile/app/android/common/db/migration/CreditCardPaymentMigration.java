/*
 * Version-4 schema step from AppDatabase: adds a text validUntil column to the CreditCardPayment
 * table of older database files.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CreditCardPaymentMigration extends AlterTableMigration<CreditCardPayment> {

    public CreditCardPaymentMigration(Class<CreditCardPayment> modelClass) {
        super(modelClass);
    }

    /**
     * DBFlow calls onPreMigrate before migrate, which sends the columns queued here as ALTER TABLE
     * statements.
     */
    @Override
    public void onPreMigrate() {
        // The name must equal the model's column name. A table that already has the column keeps
        // it as it is.
        addColumn(SQLiteType.TEXT, "validUntil");
    }

}
