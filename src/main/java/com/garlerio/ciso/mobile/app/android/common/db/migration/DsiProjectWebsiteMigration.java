/*
 * Version-9 step from AppDatabase: adds cms, websiteBuilderContractId and websiteBuilderLink as
 * text columns of the DsiProject table.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class DsiProjectWebsiteMigration extends AlterTableMigration<DsiProject> {

    public DsiProjectWebsiteMigration(Class<DsiProject> modelClass) {
        super(modelClass);
    }

    /**
     * Each addColumn becomes its own ALTER TABLE, since SQLite adds one column per statement.
     */
    @Override
    public void onPreMigrate() {
        // Three TEXT columns are added in order. Existing rows hold NULL in each, since none has a
        // default.
        addColumn(SQLiteType.TEXT, "cms");
        addColumn(SQLiteType.TEXT, "websiteBuilderContractId");
        addColumn(SQLiteType.TEXT, "websiteBuilderLink");
    }

}
