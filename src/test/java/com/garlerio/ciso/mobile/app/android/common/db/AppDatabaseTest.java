/*
 * Opens the app's DBFlow database the way the application does, to check two things. First, an
 * upgrade from an older schema version adds the newer columns while keeping the existing rows.
 * Second, the custom converters return dates and amounts unchanged after a round trip. The
 * database test rebuilds the file by hand with raw SQLite, marks it as version 5 and lets
 * FlowManager.init run the migrations.
 */
package com.garlerio.ciso.mobile.app.android.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.garlerio.ciso.mobile.app.android.customer.model.Customer;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPayment;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's database as HostingApplication opens it: upgrades and the converters.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @After
    public void tearDown() {
        // Each test leaves FlowManager initialised, and destroy closes the database so that the
        // next test, or the application, can open it again.
        FlowManager.destroy();
    }

    @Test
    public void upgradeAddsTheMigrationsColumnsToATableMadeWithoutThem() {
        Context context = RuntimeEnvironment.getApplication();
        // The app opened its database at start: close it and start over from an older version.
        FlowManager.destroy();
        // The file must be deleted while FlowManager holds no connection; otherwise the older
        // table below could not take its place.
        context.deleteDatabase(AppDatabase.NAME + ".db");
        File file = context.getDatabasePath(AppDatabase.NAME + ".db");
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The Customer table holds only the older columns and no column for the check payment,
        // which the migrations have to add.
        old.execSQL("CREATE TABLE `Customer`(`customerNumber` INTEGER, `market` INTEGER, `customerHash` TEXT, `firstName` TEXT, `lastName` TEXT, `company1` TEXT, `company2` TEXT, `company3` TEXT, `email` TEXT, `latestPasswordChange` TEXT, `phone_customerNumber` INTEGER, `fax_customerNumber` INTEGER, `address_customerNumber` INTEGER, `sepaPayment_customerNumber` INTEGER, `creditCardPayment_customerNumber` INTEGER, `payPalPayment_customerNumber` INTEGER, `supportPin_customerNumber` INTEGER, PRIMARY KEY(`customerNumber`))");
        old.execSQL("INSERT INTO `Customer`(`customerNumber`, `firstName`) VALUES (7, 'Old')");
        // Version 5 makes FlowManager treat the file as older than the app's database version, so
        // opening it runs every migration after 5.
        old.setVersion(5);
        old.close();

        FlowManager.init(new FlowConfig.Builder(context).addDatabaseHolder(AppDatabaseHolder.class).openDatabasesOnInit(true).build());

        // The row inserted before the upgrade is still there, so the migrations altered the table
        // instead of dropping and recreating it.
        Customer customer = SQLite.select().from(Customer.class).querySingle();
        assertEquals("Old", customer.getFirstName());
        // Saving and reading back a CheckPayment works only if the upgrade added the columns that
        // hold it.
        customer.setCheckPayment(new CheckPayment());
        customer.save();
        assertTrue(SQLite.select().from(Customer.class).querySingle().getPayment() instanceof CheckPayment);
    }

    @Test
    public void dateAndAmountSurviveTheirConverters() {
        DateTimeConverter dates = new DateTimeConverter();
        DateTime date = new DateTime(2019, 12, 24, 18, 0);
        // The millisecond values are compared instead of the DateTime objects, because
        // DateTime.equals also compares the time zone and chronology, which the converter need not
        // keep.
        assertEquals(date.getMillis(), dates.getModelValue(dates.getDBValue(date)).getMillis());

        BigDecimalConverter amounts = new BigDecimalConverter();
        // BigDecimal.equals compares scale too, so this also checks that the trailing zero of
        // "1234.50" survives the converter.
        assertEquals(new BigDecimal("1234.50"), amounts.getModelValue(amounts.getDBValue(new BigDecimal("1234.50"))));
    }
}
