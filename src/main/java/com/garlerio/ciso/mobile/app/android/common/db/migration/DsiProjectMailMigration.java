/*
 * Version-8 step from AppDatabase: adds the integer hasMailProject column to the DsiProject table.
 */
package com.garlerio.ciso.mobile.app.android.common.db.migration;

import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;

public class DsiProjectMailMigration extends AlterTableMigration<DsiProject> {

    public DsiProjectMailMigration(Class<DsiProject> modelClass) {
        super(modelClass);
    }

    /**
     * Runs before migrate, which issues the ALTER TABLE for the queued column.
     */
    @Override
    public void onPreMigrate() {
        // Existing rows get NULL in this new INTEGER column, because no default is given.
        addColumn(SQLiteType.INTEGER, "hasMailProject");
    }

}
