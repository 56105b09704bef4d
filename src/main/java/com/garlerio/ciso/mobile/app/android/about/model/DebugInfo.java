/*
 * Read-only pair of description and value strings that DebugAdapter shows as one row.
 */
package com.garlerio.ciso.mobile.app.android.about.model;

public class DebugInfo {

    private String description;

    private String value;

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
