/*
 * Describes one navigation entry as a product type plus a target URL. Jackson parses it from JSON,
 * and NavigationProductAdapter persists it as a DBFlow model. The ProductType enum carries the
 * drawable and string resource ids for each type, and the visual and text getters read them
 * straight from the current type. Type strings that match no constant become UNKNOWN instead of
 * failing the parse.
 */
package com.garlerio.ciso.mobile.app.android.navigation.model;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.raizlabs.android.dbflow.structure.BaseModel;

@com.fasterxml.jackson.annotation.JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class NavigationProduct extends BaseModel {

    /**
     * Doubles as the table's primary key; it is null when a stored name matched no constant.
     */
    private ProductType typeName;

    private String targetUrl;

    public ProductType getTypeName() {
        return typeName;
    }

    public void setTypeName(ProductType type) {
        this.typeName = type;
    }

    /**
     * This getter and the three below need a non-null typeName or they throw NullPointerException;
     * UNKNOWN yields 0, which Android never uses as a resource id.
     */
    public int getDrawerVisual() {
        return typeName.drawerVisual;
    }

    public int getDefaultVisual() {
        return typeName.defaultVisual;
    }

    public int getHighlightVisual() {
        return typeName.highlightVisual;
    }

    public int getTextName() {
        return typeName.textName;
    }

    /**
     * Falls back to "unknown" for a null type; otherwise returns the constant name, e.g.
     * "MAIL_AND_OFFICE", unchanged because no constant name contains a hyphen.
     */
    public String getTypeNameString() {
        if (typeName == null) {
            return "unknown";
        } else {
            return typeName.name().replace("-", "_");
        }
    }

    /**
     * Returns null when no URL is set; otherwise appends two new query parameters, so "path?a=1"
     * becomes "path?a=1&utm_source=…&skipIntcpts=true". Existing parameters with those names are
     * not replaced and would appear twice.
     */
    public String getEnrichedTargetUrl() {
        if (targetUrl == null) {
            return null;
        }
        return Uri.parse(targetUrl).buildUpon()
                .appendQueryParameter("utm_source", "ionos-app-android")
                .appendQueryParameter("skipIntcpts", "true")
                .toString();
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /**
     * Each constant passes four resource ids in this order: default drawable, highlighted
     * drawable, drawer drawable and label string.
     */
    public enum ProductType {

        DOMAIN_AND_SSL(R.drawable.nav_product_domain_and_ssl, R.drawable.nav_product_domain_and_ssl_highlight, R.drawable.drawer_prod_domain_and_ssl, R.string.nav_product_domain_and_ssl),
        MAIL_AND_OFFICE(R.drawable.nav_product_mail_and_office, R.drawable.nav_product_mail_and_office_highlight, R.drawable.drawer_prod_mail_and_office, R.string.nav_product_mail_and_office),
        MAIL(R.drawable.nav_product_mail, R.drawable.nav_product_mail_highlight, R.drawable.drawer_prod_mail, R.string.nav_product_mail),
        OFFICE(R.drawable.nav_product_office, R.drawable.nav_product_office_highlight, R.drawable.drawer_prod_office, R.string.nav_product_office),
        WEBSITE_AND_SHOP(R.drawable.nav_product_website_and_shop, R.drawable.nav_product_website_and_shop_highlight, R.drawable.drawer_prod_website_and_shop, R.string.nav_product_website_and_shop),
        HOSTING(R.drawable.nav_product_hosting, R.drawable.nav_product_hosting_highlight, R.drawable.drawer_prod_hosting, R.string.nav_product_hosting),
        SERVER(R.drawable.nav_product_server, R.drawable.nav_product_server_highlight, R.drawable.drawer_prod_server, R.string.nav_product_server),
        ONLINE_MARKETING(R.drawable.nav_product_online_marketing, R.drawable.nav_product_online_marketing_highlight, R.drawable.drawer_prod_online_marketing, R.string.nav_product_online_marketing),
        ONLINE_ACCOUNTING(R.drawable.nav_product_online_accounting, R.drawable.nav_product_online_accounting_highlight, R.drawable.drawer_prod_online_accounting, R.string.nav_product_online_accounting),
        SECURITY(R.drawable.nav_product_security, R.drawable.nav_product_security_highlight, R.drawable.drawer_prod_security, R.string.nav_product_security),
        BUSINESS_APPLICATIONS(R.drawable.nav_product_business_applications, R.drawable.nav_product_business_applications_highlight, R.drawable.drawer_prod_business_applications, R.string.nav_product_business_applications),
        PARTNER_PORTAL(R.drawable.nav_product_partner_portal, R.drawable.nav_product_partner_portal_highlight, R.drawable.drawer_prod_partner_portal, R.string.nav_product_partner_portal),
        ADD_PRODUCT(R.drawable.nav_product_add_product, R.drawable.nav_product_add_product_highlight, R.drawable.drawer_prod_add_product, R.string.nav_product_add_product),

        /**
         * Fallback for unrecognized names, with 0 for every resource id; the store leaves it out
         * of the visible list.
         */
        UNKNOWN(0, 0, 0, 0);

        int defaultVisual;

        int highlightVisual;

        int drawerVisual;

        int textName;

        ProductType(int defaultVisual, int highlightVisual, int drawerVisual, int textName) {
            this.defaultVisual = defaultVisual;
            this.highlightVisual = highlightVisual;
            this.drawerVisual = drawerVisual;
            this.textName = textName;
        }

        /**
         * Jackson uses this to turn the JSON type string into a constant. The match is exact and
         * case-sensitive, so "MAIL" gives MAIL, while "mail", null or any unlisted name gives
         * UNKNOWN.
         */
        @JsonCreator
        @ModelMarker
        public static ProductType forString(String aString) {
            for (ProductType type : ProductType.values()) {
                if (type.name().equals(aString)) {
                    return type;
                }
            }

            return UNKNOWN;
        }

    }

}
