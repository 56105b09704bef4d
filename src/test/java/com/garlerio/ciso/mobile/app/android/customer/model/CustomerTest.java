/*
 * Checks that a Customer with its address, phone, fax, support PIN and one payment kind is saved
 * with DBFlow and loads back with the same values. It also checks that saving again replaces the
 * rows rather than adding them. A rule gives each test an empty database, and load() reads the
 * single customer row. The last test reads customers from JSON with the shared mapper and checks
 * which payment subclass each paymentType value yields.
 */
package com.garlerio.ciso.mobile.app.android.customer.model;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.BankTransferPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CheckPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.CreditCardPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.PayPalPayment;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaMandateId;
import com.garlerio.ciso.mobile.app.android.customer.model.payment.SepaPayment;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The customer and its nested models saved to the database and loaded back, as CustomerStore does,
 * and read from the API's JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    /**
     * A fresh database for every test, so row counts start from zero.
     */
    @Rule
    public final ExternalResource database = ModelTestSetup.database();

    private static Customer load() {
        // querySingle returns the first customer row. Each test has only one customer, so that row
        // is the one saved.
        return SQLite.select().from(Customer.class).querySingle();
    }

    @Test
    public void customerIsSavedAndLoadedWholeAndSavingAgainReplacesTheRows() {
        Customer customer = new Customer();
        customer.setCustomerNumber(4711);
        customer.setMarket(2);
        customer.setFirstName("Anna");
        customer.setLastName("Berg");
        customer.setCompany1("Berg GmbH");
        // Read back below as milliseconds, so the stored value keeps the full time of day.
        customer.setLatestPasswordChange(new DateTime(2020, 5, 1, 10, 30));
        Address address = new Address();
        address.setStreet1("Hauptstr. 1");
        address.setZip("10115");
        address.setCity("Berlin");
        customer.setAddress(address);
        Phone phone = new Phone();
        phone.setCountryCode("+49");
        phone.setAreaCode("30");
        phone.setNumber("12345");
        customer.setPhone(phone);
        Fax fax = new Fax();
        fax.setNumber("999");
        customer.setFax(fax);
        SupportPin pin = new SupportPin();
        pin.setGenerated(true);
        pin.setLastChange(new DateTime(2021, 1, 2, 3, 4));
        pin.setState("ACTIVE");
        customer.setSupportPin(pin);
        SepaPayment sepa = new SepaPayment();
        sepa.setIban("DE02120300000000202051");
        sepa.setBic("BYLADEM1001");
        // Two mandate ids, so the later row count and list order can show both are kept.
        sepa.setMandateIds(Arrays.asList(new SepaMandateId("M-1"), new SepaMandateId("M-2")));
        customer.setSepaPayment(sepa);

        assertTrue(customer.save());
        // The second save of the same customer must not duplicate any nested rows; the counts at
        // the end check that.
        assertTrue(customer.save());

        Customer loaded = load();
        // The company comes first, then a newline, then first and last name.
        assertEquals("Berg GmbH\nAnna Berg", loaded.getFullNameAndCompany());
        assertEquals(2, loaded.getMarket());
        assertEquals(new DateTime(2020, 5, 1, 10, 30).getMillis(), loaded.getLatestPasswordChange().getMillis());
        // The street, a newline, then zip and city joined by a space.
        assertEquals("Hauptstr. 1\n10115 Berlin", loaded.getAddressString());
        // Country code, area code and number joined by single spaces.
        assertEquals("+49 30 12345", loaded.getPhone().toString());
        assertEquals("999", loaded.getFax().getNumber());
        assertTrue(loaded.getSupportPin().isGenerated());
        assertEquals("ACTIVE", loaded.getSupportPin().getState());
        assertEquals(new DateTime(2021, 1, 2, 3, 4).getMillis(), loaded.getSupportPin().getLastChange().getMillis());
        SepaPayment loadedSepa = (SepaPayment) loaded.getPayment();
        assertEquals("BYLADEM1001", loadedSepa.getBic());
        // The mandates load back in the order they were saved.
        assertEquals("[M-1, M-2]", loadedSepa.getMandateIds().toString());

        // One customer, one phone and two mandates after two saves: the second save replaced the
        // nested rows.
        assertEquals(1, SQLite.select().from(Customer.class).queryList().size());
        assertEquals(1, SQLite.select().from(Phone.class).queryList().size());
        assertEquals(2, SQLite.select().from(SepaMandateId.class).queryList().size());
    }

    @Test
    public void eachPaymentKindReplacesThePreviousOneAndLoadsBack() {
        Customer customer = new Customer();
        customer.setCustomerNumber(42);
        CreditCardPayment card = new CreditCardPayment();
        card.setType("VISA");
        card.setNumber("************1111");
        // A fixed millisecond value, compared after loading for exact equality.
        card.setValidUntil(new Date(1893456000000L));
        PayPalPayment payPal = new PayPalPayment();
        payPal.setPaypalMail("anna@example.org");

        customer.setCreditCardPayment(card);
        // Each save must leave only the newest payment, and getPayment returns that one.
        customer.save();
        CreditCardPayment loadedCard = (CreditCardPayment) load().getPayment();
        assertEquals("VISA", loadedCard.getType());
        assertEquals(new Date(1893456000000L), loadedCard.getValidUntil());

        customer.setPayPalPayment(payPal);
        customer.save();
        Customer loaded = load();
        // After the PayPal save the card is no longer loaded, so setting a new kind drops the old
        // one.
        assertNull(loaded.getCreditCardPayment());
        assertEquals("anna@example.org", ((PayPalPayment) loaded.getPayment()).getPaypalMail());

        customer.setBankTransferPayment(new BankTransferPayment());
        customer.save();
        // Bank transfer and cheque have no fields of their own, so only the loaded class is
        // checked.
        assertTrue(load().getPayment() instanceof BankTransferPayment);

        customer.setCheckPayment(new CheckPayment());
        customer.save();
        assertTrue(load().getPayment() instanceof CheckPayment);
    }

    @Test
    public void customerWithEachPaymentKindIsReadFromJson() throws Exception {
        // The unknown field is ignored. The timestamps are given in seconds.
        Customer customer = ModelTestSetup.mapper().readValue("{\"customerNumber\":4711,\"firstName\":\"Anna\",\"unknown\":1,"
                + "\"latestPasswordChangeUnixTs\":1588320000,\"phone\":{\"countryCode\":\"+49\",\"areaCode\":\"30\",\"number\":\"1\"},"
                + "\"address\":{\"city\":\"Berlin\"},\"supportPin\":{\"generated\":true,\"lastChange\":1588320000,\"state\":\"ACTIVE\"},"
                + "\"payment\":{\"paymentType\":\"sepa\",\"iban\":\"DE02\",\"mandates\":[{\"mandateRefId\":\"M-1\"}]}}", Customer.class);
        // 1588320000 s × 1000 gives 1588320000000 ms.
        assertEquals(1588320000000L, customer.getLatestPasswordChange().getMillis());
        assertEquals("+49 30 1", customer.getPhone().toString());
        assertEquals("Berlin", customer.getAddress().getCity());
        assertEquals(1588320000000L, customer.getSupportPin().getLastChange().getMillis());
        // Each mandate's mandateRefId becomes one id.
        assertEquals("[M-1]", ((SepaPayment) customer.getPayment()).getMandateIds().toString());

        // Each paymentType value with the fields its kind needs. The values are written exactly as
        // the parser expects them.
        String[][] kinds = {{"creditcard", ",\"type\":\"VISA\",\"validUntil\":1893456000000"}, {"paypal", ",\"paypalMail\":\"a@example.org\""},
                {"branktransfer", ""}, {"check", ""}, {"unknown", ""}};
        // The classes line up with the kinds by index. An unrecognised kind must give a null
        // payment.
        Class<?>[] classes = {CreditCardPayment.class, PayPalPayment.class, BankTransferPayment.class, CheckPayment.class, null};
        for (int i = 0; i < kinds.length; i++) {
            Customer parsed = ModelTestSetup.mapper().readValue("{\"payment\":{\"paymentType\":\"" + kinds[i][0] + "\"" + kinds[i][1] + "}}", Customer.class);
            // The kind is the assertion message, so a failure names the paymentType that went
            // wrong.
            assertEquals(kinds[i][0], classes[i], parsed.getPayment() == null ? null : parsed.getPayment().getClass());
        }
    }
}
