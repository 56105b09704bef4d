/*
 * Version-7 step from AppDatabase: adds the text typeName and targetUrl columns to the
 * NavigationProduct table.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class NavigationProductMigration extends AlterTableMigration<NavigationProduct> {

    public NavigationProductMigration(Class<NavigationProduct> modelClass) {
        super(modelClass);
    }

    /**
     * Queued in onPreMigrate so that migrate, which runs next, issues one ALTER TABLE per column.
     */
    @Override
    public void onPreMigrate() {
        // Both TEXT columns start as NULL in existing rows, so readers of typeName and targetUrl
        // must accept null.
        addColumn(SQLiteType.TEXT, "typeName");
        addColumn(SQLiteType.TEXT, "targetUrl");
    }

}
