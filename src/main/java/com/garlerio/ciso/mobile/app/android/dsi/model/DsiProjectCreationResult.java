/*
 * Jackson-bound reply to a project creation request, carrying the new project's id and a creation
 * state. DsiProjectStore.createProject reads only the state and treats OK as success. The nested
 * enum's forString maps every other input to ERROR rather than failing, so an unexpected state
 * value does not abort parsing.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class DsiProjectCreationResult {
    /**
     * Primitive, so it reads 0 when the reply omits it.
     */
    private int projectId;
    private CreationState projectCreationState;

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public CreationState getProjectCreationState() {
        return projectCreationState;
    }

    public void setProjectCreationState(CreationState projectCreationState) {
        this.projectCreationState = projectCreationState;
    }

    public static enum CreationState {
        OK,
        INVALID,
        ERROR,
        /**
         * Also a failure for createProject, which checks only for OK.
         */
        UNAUTHORIZED;

        /**
         * Matching is exact and case-sensitive. Any unmatched value, including null or "invalid",
         * becomes ERROR, which createProject treats as failure.
         */
        @JsonCreator
        @ModelMarker
        public static CreationState forString(String value) {
            for (CreationState state : CreationState.values()) {
                if (state.name().equals(value)) {
                    return state;
                }
            }
            return ERROR;
        }
    }
}
