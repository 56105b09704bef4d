/*
 * Holds one incident as a plain bean of title, severity and date, filled from JSON by Jackson,
 * which skips unknown fields instead of failing; AlertView reads the title and severity of the
 * first incident in a list.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.Date;

@ModelMarker
@ComponentScope
@JsonIgnoreProperties(ignoreUnknown = true)
public class Incident {
    private String title;
    /**
     * AlertView compares this value with "WARNING" exactly, so any other value, including
     * "warning", is drawn as an error.
     */
    private String severity;
    private Date date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
