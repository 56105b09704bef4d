/*
 * Wraps the list of incidents that AlertView receives, of which only the first entry is displayed.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.model;

import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.ArrayList;
import java.util.List;

@ModelMarker
@ComponentScope
public class IncidentsList {
	/**
	 * Starts empty rather than null, but setIncidents can store null, and showIncidents checks for
	 * that case.
	 */
	private List<Incident> incidents = new ArrayList<>();

	public List<Incident> getIncidents() {
		return incidents;
	}

	public void setIncidents(List<Incident> incidents) {
		this.incidents = incidents;
	}
}
