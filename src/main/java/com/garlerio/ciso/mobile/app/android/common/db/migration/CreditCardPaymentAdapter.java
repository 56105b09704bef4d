package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class CreditCardPaymentAdapter extends AlterTableMigration<CreditCardPayment> {

    public CreditCardPaymentAdapter(Class<CreditCardPayment> modelClass) {
        super(modelClass);
    }

    @Override
    public void onPreMigrate() {
        // The name must equal the model's column name. SQLite rejects adding a column that already
        // exists.
        addColumn(SQLiteType.TEXT, "validUntil");
    }

}
