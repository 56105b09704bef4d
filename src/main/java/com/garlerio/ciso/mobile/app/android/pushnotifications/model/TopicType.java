/*
 * Lists the notification topic types, each tied to a title string resource and a description
 * string resource.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

/**
 * Topic type enum.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public enum TopicType {


    /**
     * TopicTable persists the constant names as text and reads them back with valueOf, so renaming
     * a constant makes existing rows load with a null topic.
     */
    BILLING_CONTRACT(R.string.topic_billing_contract, R.string.topic_desc_billing_contract),
    PRODUCTS(R.string.topic_products, R.string.topic_desc_products),
    WEBSITES(R.string.topic_websites, R.string.topic_desc_websites),
    OFFERINGS(R.string.topic_offerings, R.string.topic_desc_offerings),
    INCIDENTS(R.string.topic_incidents, R.string.topic_desc_incidents);

    private final int titleRes;
    private final int descriptionRes;

    TopicType(int titleRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
    }

    /**
     * Returns a string resource id, not text; a Context is needed to resolve it.
     */
    public int getTitle() {
        return titleRes;
    }

    public int getDescription() {
        return descriptionRes;
    }
}
