/*
 * Jackson-bound envelope for the project list response. DsiProjectStore.fetch saves its projects
 * only when both the envelope and the list are non-null.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class DsiProjects {
    /**
     * Null when the key is missing.
     */
    private List<DsiProject> projects;

    public List<DsiProject> getProjects() {
        return projects;
    }

    public void setProjects(List<DsiProject> projects) {
        this.projects = projects;
    }
}
