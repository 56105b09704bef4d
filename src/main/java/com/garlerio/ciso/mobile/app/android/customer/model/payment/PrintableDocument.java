/*
 * Holds a file and its print title to meet the Printable contract; both values are stored as
 * given, with no checks, so either may be null.
 */
package com.garlerio.ciso.mobile.app.android.customer.model.payment;

import java.io.File;

import com.garlerio.ciso.mobile.app.android.common.ui.model.Printable;

public class PrintableDocument implements Printable {
	private File file;
	private String printTitle;

	@Override
	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	@Override
	public String getPrintTitle() {
		return printTitle;
	}

	@Override
	public void setPrintTitle(String printTitle) {
		this.printTitle = printTitle;
	}
}
