/*
 * Stand-in for DBFlow 4.x (an ORM on Android's SQLite that no registry here serves): a small
 * working replacement with only the types and members the app calls. FlowManager loads the
 * database holders named in the FlowConfig and looks up databases and table adapters.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlowManager {

    private static FlowConfig config;

    private static final List<DatabaseHolder> holders = new ArrayList<>();

    private static final List<Class<? extends DatabaseHolder>> loadedModules = new ArrayList<>();

    /**
     * Loads each holder of the config once, then opens its databases when the config asks for it.
     * An open that fails (e.g. a migration) throws here; a later init retries the open.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        // Only the config's holders load here; DBFlow first tries to load its generated default
        // holder by class name.
        for (Class<? extends DatabaseHolder> holderClass : flowConfig.databaseHolders()) {
            if (!loadedModules.contains(holderClass)) {
                try {
                    holders.add(holderClass.newInstance());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot load " + holderClass, e);
                }
                loadedModules.add(holderClass);
            }
        }
        if (flowConfig.openDatabasesOnInit()) {
            for (DatabaseHolder holder : holders) {
                for (DatabaseDefinition database : holder.getDatabaseDefinitions()) {
                    database.getWritableDatabase();
                }
            }
        }
    }

    /**
     * Closes the databases and forgets the loaded holders, so that a next init starts afresh.
     */
    public static synchronized void destroy() {
        for (DatabaseHolder holder : holders) {
            for (DatabaseDefinition database : holder.getDatabaseDefinitions()) {
                database.destroy();
            }
        }
        holders.clear();
        loadedModules.clear();
        config = null;
    }

    public static Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return config.getContext();
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        // The first holder that knows the class wins here; DBFlow merges all holders into one map,
        // where a later holder's entry replaces an earlier one.
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition database = holder.getDatabase(databaseClass);
            if (database != null) {
                return database;
            }
        }
        // DBFlow throws its InvalidDBConfiguration here and in getDatabaseForTable; this stub
        // throws IllegalArgumentException, so code that catches the former misses it.
        throw new IllegalArgumentException("No database for " + databaseClass + "; is its holder in the FlowConfig?");
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition database = holder.getDatabaseForTable(table);
            if (database != null) {
                return database;
            }
        }
        throw new IllegalArgumentException("No table adapter for " + table + "; is its holder in the FlowConfig?");
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        return getDatabaseForTable(modelClass).getModelAdapterForTable(modelClass);
    }

    /**
     * The adapter that makes and fills instances of the class; here always its ModelAdapter.
     */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> modelClass) {
        return getModelAdapter(modelClass);
    }

    /**
     * The quoted table name, as it goes into SQL.
     */
    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }
}
