/*
 * Plain data model for one service domain. Jackson fills it from the API response and ignores
 * unknown JSON properties, while DBFlow fills and stores it through ServiceDomainTable. generic
 * splits domains into the two groups used for sorting and list headers. A non-null subdomain makes
 * the entry display indented.
 */
package com.garlerio.ciso.mobile.app.android.projects.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.raizlabs.android.dbflow.structure.BaseModel;

@ModelMarker
@ComponentScope
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceDomain extends BaseModel {
    /**
     * Primary key of the table; while it is 0 or below, ServiceDomainTable.exists() treats the
     * model as not yet stored.
     */
    private long id;

    private String name;

    private String domain;

    private String subdomain;

    private boolean generic;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getSubdomain() {
        return subdomain;
    }

    public void setSubdomain(String subdomain) {
        this.subdomain = subdomain;
    }

    public boolean isGeneric() {
        return generic;
    }

    public void setGeneric(boolean generic) {
        this.generic = generic;
    }
}
