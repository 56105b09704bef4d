/*
 * Version-10 step, the last that AppDatabase registers: adds externalWebsiteBuilderLink to the
 * DsiProject table.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class DsiProjectExternalLinkMigration extends AlterTableMigration<DsiProject> {

    public DsiProjectExternalLinkMigration(Class<DsiProject> modelClass) {
        super(modelClass);
    }

    /**
     * Queued before migrate runs; after it the table matches version 10 of AppDatabase.
     */
    @Override
    public void onPreMigrate() {
        // A single TEXT column; existing DsiProject rows hold NULL in it after the migration.
        addColumn(SQLiteType.TEXT, "externalWebsiteBuilderLink");
    }

}
