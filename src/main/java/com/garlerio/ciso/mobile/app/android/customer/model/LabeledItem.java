package com.garlerio.ciso.mobile.app.android.customer.model;

import com.garlerio.ciso.mobile.app.android.common.ui.model.ActionItem;

/**
 * Title and subtitle with an optional action. There are no setters, so the values are fixed at
 * construction.
 */
public class LabeledItem {
	private String title;

	private String subtitle;

	private ActionItem action;

	/**
	 * Leaves action null, so getAction can return null.
	 */
	public LabeledItem(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	public LabeledItem(String title, String subtitle, ActionItem action) {
		this.title = title;
		this.subtitle = subtitle;
		this.action = action;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public ActionItem getAction() {
		return action;
	}

}
