/*
 * Builds a product with two contracts and their domains, saves it with DBFlow, and reads it back
 * by type. It then checks the priority, the contract info, the joined domains and searches over
 * several fields. A second test maps products JSON and drops the entry whose type is unknown.
 */
package com.garlerio.ciso.mobile.app.android.products.model;

import com.garlerio.ciso.mobile.app.android.common.db.ModelTestSetup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * A product with its contracts and their domains, saved and read back as ProductStore does, and
 * read from the API's JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    @Rule
    public final ExternalResource database = ModelTestSetup.database();

    /**
     * Builds an unsaved Contract and turns each domain string into a Domain; passing no domains
     * gives an empty list.
     */
    private static Contract contract(String number, String title, String alias, String... domains) {
        Contract contract = new Contract();
        contract.setContractNumber(number);
        contract.setOfferTitle(title);
        contract.setContractAlias(alias);
        List<Domain> list = new ArrayList<>();
        for (String domain : domains) {
            list.add(new Domain(domain));
        }
        contract.setDomains(list);
        return contract;
    }

    /**
     * Joins contract numbers with spaces so the test can assert them in one line. trim drops the
     * trailing space, and an empty list gives "".
     */
    private static String numbers(List<Contract> contracts) {
        StringBuilder numbers = new StringBuilder();
        for (Contract contract : contracts) {
            numbers.append(contract.getContractNumber()).append(' ');
        }
        return numbers.toString().trim();
    }

    @Test
    public void productWithContractsIsSavedReadBackAndSearched() {
        Product product = new Product();
        product.setType(Product.ProductType.CONTRACT_DETAILS);
        product.setContracts(Arrays.asList(contract("C-100", "Hosting Pro", "Shop", "shop.example", "www.shop.example"),
                contract("C-200", "Mail Basic", "Office", "office.example")));
        // This single save is all the test does before reading the contracts and domains back.
        product.save();

        Product loaded = SQLite.select().from(Product.class).where(ProductAdapter.typeProperty.eq(Product.ProductType.CONTRACT_DETAILS)).querySingle();
        // The test never sets a priority, so the 3000 comes from the saved model for this product.
        assertEquals(3000, loaded.getPrio());
        List<Contract> contracts = loaded.getContracts();
        assertEquals("C-100 C-200", numbers(contracts));
        // Contract info is the alias, " - " and the number, so "Shop" and "C-100" give "Shop -
        // C-100".
        assertEquals("Shop - C-100", contracts.get(0).getContractInfo());
        assertEquals("shop.example, www.shop.example", contracts.get(0).getDomainsString());

        assertEquals("C-200", numbers(loaded.searchContracts("200")));
        assertEquals("C-100", numbers(loaded.searchContracts("Pro")));
        assertEquals("C-200", numbers(loaded.searchContracts("Offi")));
        assertEquals("C-100", numbers(loaded.searchContracts("www.shop")));
        assertEquals("", numbers(loaded.searchContracts("nothing")));
    }

    @Test
    public void productsFromJsonDropTypelessOnesAndSaveTheirDomains() throws Exception {
        // The unknown field "extra" is ignored, and "NEW_KIND" is not a known type, so that
        // product is dropped and only one remains.
        Products products = ModelTestSetup.mapper().readValue("{\"applications\":[{\"type\":\"CONTRACT_DETAILS\",\"extra\":1,"
                + "\"contracts\":[{\"contractNumber\":\"C-1\",\"offerTitle\":\"Hosting\",\"contractAlias\":\"Shop\",\"domains\":[\"a.example\",\"b.example\"]}]},"
                + "{\"type\":\"NEW_KIND\"}]}", Products.class);
        assertEquals(1, products.getProducts().size());
        Product product = products.getProducts().get(0);
        product.save();
        // Domains given as plain JSON strings come back joined with ", ".
        assertEquals("a.example, b.example", product.getContracts().get(0).getDomainsString());
    }
}
