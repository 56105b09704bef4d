/*
 * Builds the app's web URLs for login, logout, shop and control-panel pages, and decides whether a
 * URL's host belongs to an accepted set of domains. Base addresses come from ConfigManager keys or
 * string resources, and paths and query strings are joined by plain string concatenation. Only the
 * redirect targets and the domain name are URL-encoded. Shop links go through buildShopUrl, which
 * can swap the resource base for a configured one. Control-panel links go through controlPanelUrl,
 * whose base comes only from configuration, and isTrustedUrl checks scheme and host through
 * hostEndsWith.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.content.Context;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.config.ConfigManager;
import com.garlerio.ciso.mobile.app.android.config.model.ConfigKey;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

public class UrlBuilder {

    private final Context context;
    private final ConfigManager configManager;

    public UrlBuilder(Context context, ConfigManager configManager) {
        this.context = context;
        this.configManager = configManager;
    }

    /**
     * Passes straight through to ConfigManager.getString, so each lookup can start a background
     * config refresh while returning the value currently loaded.
     */
    private String resolveConfigValue(ConfigKey configKey, String defaultValue) {
        return configManager.getString(configKey, defaultValue);
    }

    public String loginUrl(String redirectUrl, String contractNumber) {
        try {
            String encodedRedirectUrl = URLEncoder.encode(redirectUrl, "UTF-8");
            String contractSelection =
                    contractNumber != null ? "&contractnumber=" + contractNumber : "";

            return resolveConfigValue(ConfigKey.CENTRAL_LOGIN, null)
                    + "mobile?redirect_url="
                    + encodedRedirectUrl
                    + contractSelection;
        } catch (UnsupportedEncodingException e) {
            // On an encoding failure the exception is reported through CrashLogger and callers
            // receive null instead of a URL.
            CrashLogger.logException(context, e);
            return null;
        }
    }

    /**
     * Static, so it needs no configuration: the logout host is fixed in code. If encoding throws,
     * the raw redirect value is appended as given.
     */
    public static String logoutUrl(String redirectUrl) {
        try {
            redirectUrl = URLEncoder.encode(redirectUrl, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        return "https://login.provider-de.example/logout?redirect_url=" + redirectUrl;
    }

    /**
     * Reads the action code from the ConfigManager passed in, not the field. It passes useConfig
     * true, so a configured NK_SHOP base replaces the resource base.
     */
    public String newContractUrl(ConfigManager configManager) {
        return buildShopUrl(
                "?ac=" + configManager.getStringOrNull(ConfigKey.NEW_CONTRACT_AC),
                true
        );
    }

    /**
     * Takes its action code from a string resource and passes useConfig false, so it always uses
     * the built-in shop base, even when NK_SHOP is configured.
     */
    public String welcomeUrl() {
        return buildShopUrl("?ac=" + context.getString(R.string.nk_shop_ac_welcome), false);
    }

    /**
     * The domain is form-encoded, so "my site.de" becomes "my+site.de". The TLD list falls back to
     * "de" when DOMAIN_CHECK_TLD is unset.
     */
    public String domainCheckUrl(String domainName, ConfigManager configManager) {
        try {
            domainName = URLEncoder.encode(domainName, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        return buildShopUrl(
                "mobile-domaincheckresult?__sendingdata=1&multicheck.Tlds=" +
                        resolveConfigValue(ConfigKey.DOMAIN_CHECK_TLD, "de") +
                        "&__pageflow=mobile-domain-order&__CMD[mobile-domaincheckresult-template]:SELWRP=multicheck&" +
                        "__CMD[mobile-domaincheckresult-template]:SELWRP=productarea&multicheck.Domain=" +
                        domainName +
                        "&ac=" + configManager.getStringOrNull(ConfigKey.DOMAIN_SLOT_AC),
                true
        );
    }

    public String buildShopUrl(String shopUrl, boolean useConfig) {
        if (shopUrl == null) {
            shopUrl = "";
        }

        String baseShopUrl = context.getString(R.string.nk_shop_url);

        if (useConfig) {
            String overridenUrl = resolveConfigValue(ConfigKey.NK_SHOP, null);
            if (overridenUrl != null) {
                baseShopUrl = overridenUrl;
            }
        }

        return baseShopUrl + shopUrl;
    }

    /**
     * Unlike buildShopUrl, there is no resource fallback here: the base is whatever CONTROLPANEL
     * resolves to, with a null default.
     */
    private String controlPanelUrl(String controlPanelUrl) {
        if (controlPanelUrl == null) {
            controlPanelUrl = "";
        }

        String baseUrl = resolveConfigValue(ConfigKey.CONTROLPANEL, null);

        return baseUrl + controlPanelUrl;
    }

    public String contactUrl() {
        return controlPanelUrl("contact?skipIntcpts=true");
    }

    public String addressUpdateUrl() {
        return controlPanelUrl("address-update?skipIntcpts=true");
    }

    /**
     * The four action codes are read from configuration on each call and appended without
     * encoding.
     */
    public String addProductUrl() {
        return controlPanelUrl(
            "add-product?skipIntcpts=true&new-contract-ac=" + configManager.getStringOrNull(ConfigKey.AP_NEW_CONTRACT_AC)
            + "&add-to-contract-ac=" + configManager.getStringOrNull(ConfigKey.AP_ADD_TO_CONTRACT_AC)
            + "&domain-nk-ac=" + configManager.getStringOrNull(ConfigKey.AP_DOMAIN_NK_AC)
            + "&domain-bk-ac=" + configManager.getStringOrNull(ConfigKey.AP_DOMAIN_BK_AC)
        );
    }

    public String userPasswordUrl() {
        return controlPanelUrl("Userpass?skipIntcpts=true");
    }

    public String paymentUrl() {
        return controlPanelUrl("payment?skipIntcpts=true");
    }

    public String supportPinUrl() {
        return controlPanelUrl("support-pin?skipIntcpts=true");
    }

    public String projectDetailsUrl() {
        return controlPanelUrl("mywebsite-project-details?skipIntcpts=true");
    }

    /**
     * Returns false for null input, for text that java.net.URI cannot parse, and for URIs without
     * a host, such as "mailto:x".
     */
    public boolean isTrustedUrl(String url) {
        if (url == null) {
            return false;
        }

        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            return false;
        }

        if (uri.getHost() == null) {
            return false;
        }
        if (!"https".equals(uri.getScheme())) {
            if (!hostEndsWith(uri.getHost(), "website-editor.net")) {
                return false;
            }
        }

        return hostEndsWith(uri.getHost(), "provider-de.example") ||
                hostEndsWith(uri.getHost(), "provider-com.example") ||
                hostEndsWith(uri.getHost(), "provider-ca.example") ||
                hostEndsWith(uri.getHost(), "provider-es.example") ||
                hostEndsWith(uri.getHost(), "provider-fr.example") ||
                hostEndsWith(uri.getHost(), "provider-it.example") ||
                hostEndsWith(uri.getHost(), "provider-mx.example") ||
                hostEndsWith(uri.getHost(), "provider-uk.example") ||
                hostEndsWith(uri.getHost(), "legacy-provider-de.example") ||
                hostEndsWith(uri.getHost(), "legacy-provider-com.example") ||
                hostEndsWith(uri.getHost(), "legacy-provider-ca.example") ||
                hostEndsWith(uri.getHost(), "legacy-provider-es.example") ||
                hostEndsWith(uri.getHost(), "legacy-provider-fr.example") ||
                hostEndsWith(uri.getHost(), "legacy-provider-it.example") ||
                hostEndsWith(uri.getHost(), "legacy-provider-mx.example") ||
                hostEndsWith(uri.getHost(), "legacy-provider-uk.example") ||
                hostEndsWith(uri.getHost(), "provider-status-de.example") ||
                hostEndsWith(uri.getHost(), "provider-status-com.example") ||
                hostEndsWith(uri.getHost(), "provider-status-ca.example") ||
                hostEndsWith(uri.getHost(), "provider-status-uk.example") ||
                hostEndsWith(uri.getHost(), "provider-status-fr.example") ||
                hostEndsWith(uri.getHost(), "provider-status-it.example") ||
                hostEndsWith(uri.getHost(), "provider-status-mx.example") ||
                hostEndsWith(uri.getHost(), "provider-status-es.example") ||
                hostEndsWith(uri.getHost(), ".internal-server.example") ||
                hostEndsWith(uri.getHost(), "website-editor.net");
    }

    // Matches the domain itself or any of its subdomains
    private boolean hostEndsWith(String host, String domain) {
        // Compares exactly, including letter case, as the host text appears in the URI.
        if (host.equals(domain)) {
            return true;
        }
        // A domain given with a leading dot is used as the suffix unchanged and can never equal a
        // real host. So ".internal-server.example" matches "a.internal-server.example" but not
        // "internal-server.example" itself.
        String suffix = domain.startsWith(".") ? domain : "." + domain;
        return host.endsWith(suffix);
    }

}
