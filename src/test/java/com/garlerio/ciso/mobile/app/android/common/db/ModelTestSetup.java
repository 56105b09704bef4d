/*
 * Provides two helpers for model tests: a JUnit rule that opens the app's database before each
 * test and closes it afterwards, and an ObjectMapper set up for the API's JSON.
 */
package com.garlerio.ciso.mobile.app.android.common.db;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The database as HostingApplication opens it, for one test, and the JSON mapper as NetworkModule
 * builds it for the API.
 */
public final class ModelTestSetup {

    /**
     * A new rule is returned on every call; FlowManager.init in before and FlowManager.destroy in
     * after always come in pairs, so each test starts from a freshly opened database.
     */
    public static ExternalResource database() {
        return new ExternalResource() {
            @Override
            protected void before() {
                FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).addDatabaseHolder(AppDatabaseHolder.class).openDatabasesOnInit(true).build());
            }

            @Override
            protected void after() {
                FlowManager.destroy();
            }
        };
    }

    public static ObjectMapper mapper() {
        ObjectMapper objectMapper = new ObjectMapper();
        // JodaModule lets Jackson read and write the Joda-Time types used in the models.
        objectMapper.registerModule(new JodaModule());
        // An enum value the app does not know is read as null, so a new value from the server does
        // not make the whole response fail.
        objectMapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL, true);
        return objectMapper;
    }
}
