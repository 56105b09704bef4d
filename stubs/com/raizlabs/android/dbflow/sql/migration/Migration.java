/*
 * Stand-in for DBFlow 4.x's migration (see com.raizlabs.android.dbflow.config.DatabaseDefinition):
 * one step of a database upgrade, run for the version it is registered with.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface Migration {

    void onPreMigrate();

    void migrate(DatabaseWrapper database);

    void onPostMigrate();
}
