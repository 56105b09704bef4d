/*
 * Tests UrlBuilder against a configuration file written to ConfigStorage before the builder is
 * made. The builder's ConfigManager reads the file from storage and gets no api. One test checks
 * which URLs count as trusted: HTTPS hosts from the list and their subdomains, with one listed
 * host allowed over HTTP. The other checks how the shop domain-check URL and the control-panel
 * add-product URL are put together from configured values.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;
import com.garlerio.ciso.mobile.app.android.common.storage.ConfigStorage;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UrlBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept as a field because domainCheckUrl takes the manager as an argument besides the one
     * given to the builder.
     */
    private ConfigManager configManager;

    private UrlBuilder urlBuilder() throws Exception {
        // The file is valid for one more day so the manager treats it as current. The keys hold
        // the base URLs and the AC codes the built URLs must carry.
        String config = "{\"validUntil\":" + DateTime.now().plusDays(1).getMillis() + ",\"appConfig\":{"
                + "\"NK_SHOP\":\"https://shop.provider-de.example/\",\"DOMAIN_SLOT_AC\":\"slot\","
                + "\"CONTROLPANEL\":\"https://cp.provider-de.example/\",\"AP_NEW_CONTRACT_AC\":\"nc\","
                + "\"AP_ADD_TO_CONTRACT_AC\":\"ac\",\"AP_DOMAIN_NK_AC\":\"nk\",\"AP_DOMAIN_BK_AC\":\"bk\"}}";
        ConfigStorage storage = new ConfigStorage(context);
        // Written before the ConfigManager is created, so its first read finds the file.
        Files.write(storage.getFile("config.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
        ObjectMapper mapper = new ObjectMapper();
        // The Joda module lets the mapper read validUntil, a millisecond number, as a date-time.
        mapper.registerModule(new JodaModule());
        // The api is null: this test relies on the stored configuration alone.
        configManager = new ConfigManager(context, null, storage, mapper);
        return new UrlBuilder(context, configManager);
    }

    @Test
    public void trustsHttpsHostsOfTheListAndTheirSubdomainsOnly() throws Exception {
        UrlBuilder urls = urlBuilder();
        // A listed host over HTTPS is trusted with any path.
        assertTrue(urls.isTrustedUrl("https://provider-de.example/x"));
        assertTrue(urls.isTrustedUrl("https://cp.legacy-provider-uk.example/"));
        // A subdomain of this entry passes while the bare host is refused below, so this entry
        // covers subdomains only.
        assertTrue(urls.isTrustedUrl("https://a.internal-server.example/"));
        // This one listed host is accepted over plain HTTP.
        assertTrue(urls.isTrustedUrl("http://site.website-editor.net/"));
        assertFalse(urls.isTrustedUrl("https://internal-server.example/"));
        // A host that only ends in a trusted name without a dot before it does not match.
        assertFalse(urls.isTrustedUrl("https://evilprovider-de.example/"));
        // The same trusted host over HTTP is refused: the scheme is checked as well as the host.
        assertFalse(urls.isTrustedUrl("http://provider-de.example/"));
        assertFalse(urls.isTrustedUrl("not a url"));
        // Scheme-relative, unparseable and null input are refused, not thrown.
        assertFalse(urls.isTrustedUrl("//provider-de.example/x"));
        assertFalse(urls.isTrustedUrl(null));
    }

    @Test
    public void buildsShopAndControlPanelUrlsFromTheConfiguration() throws Exception {
        UrlBuilder urls = urlBuilder();
        // No DOMAIN_CHECK_TLD configured: "de" is used.
        assertEquals("https://shop.provider-de.example/mobile-domaincheckresult?__sendingdata=1&multicheck.Tlds=de"
                        + "&__pageflow=mobile-domain-order&__CMD[mobile-domaincheckresult-template]:SELWRP=multicheck&"
                        + "__CMD[mobile-domaincheckresult-template]:SELWRP=productarea&multicheck.Domain=my+domain.de&ac=slot",
                urls.domainCheckUrl("my domain.de", configManager));
        // CONTROLPANEL gives the base, and the four AP_*_AC values fill new-contract-ac,
        // add-to-contract-ac, domain-nk-ac and domain-bk-ac in that order.
        assertEquals("https://cp.provider-de.example/add-product?skipIntcpts=true&new-contract-ac=nc"
                + "&add-to-contract-ac=ac&domain-nk-ac=nk&domain-bk-ac=bk", urls.addProductUrl());
    }
}
