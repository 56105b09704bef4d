/*
 * States of a project's check as parsed from JSON. Jackson calls forString, which matches names
 * exactly and case-sensitively.
 */
package com.garlerio.ciso.mobile.app.android.dsi.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

public enum CheckState {
    NEW,
    RUNNING,
    FINISHED,
    INVALID,
    ERROR;

    @JsonCreator
    @ModelMarker
    public static CheckState forString(String value) {
        for (CheckState state : CheckState.values()) {
            if (state.name().equals(value)) {
                return state;
            }
        }
        // Null or unknown strings fall back to NEW.
        return NEW;
    }
}
