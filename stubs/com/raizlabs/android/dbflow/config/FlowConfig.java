/*
 * Stand-in for DBFlow 4.x's configuration (see FlowManager).
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class FlowConfig {

    private final Context context;

    private final List<Class<? extends DatabaseHolder>> databaseHolders;

    private final boolean openDatabasesOnInit;

    FlowConfig(Builder builder) {
        context = builder.context;
        databaseHolders = builder.databaseHolders;
        openDatabasesOnInit = builder.openDatabasesOnInit;
    }

    public Context getContext() {
        return context;
    }

    public List<Class<? extends DatabaseHolder>> databaseHolders() {
        return databaseHolders;
    }

    public boolean openDatabasesOnInit() {
        return openDatabasesOnInit;
    }

    public static class Builder {

        final Context context;

        /**
         * A list here, where DBFlow keeps a set; a holder added twice is listed twice, and
         * FlowManager.init still loads it once.
         */
        final List<Class<? extends DatabaseHolder>> databaseHolders = new ArrayList<>();

        boolean openDatabasesOnInit;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder addDatabaseHolder(Class<? extends DatabaseHolder> databaseHolderClass) {
            databaseHolders.add(databaseHolderClass);
            return this;
        }

        public Builder openDatabasesOnInit(boolean openDatabasesOnInit) {
            this.openDatabasesOnInit = openDatabasesOnInit;
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}
