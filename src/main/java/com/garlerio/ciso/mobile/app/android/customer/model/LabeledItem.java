package com.garlerio.ciso.mobile.app.android.customer.model;

import com.garlerio.ciso.mobile.app.android.common.ui.model.ActionItem;

/**
 * Title and subtitle with an optional icon. There are no setters, so the values are fixed at
 * construction.
 */
public class LabeledItem {
	private String title;

	private String subtitle;

	private ActionItem icon;

	/**
	 * Leaves icon null, so getIcon can return null.
	 */
	public LabeledItem(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	public LabeledItem(String title, String subtitle, ActionItem icon) {
		this.title = title;
		this.subtitle = subtitle;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public ActionItem getIcon() {
		return icon;
	}

}
