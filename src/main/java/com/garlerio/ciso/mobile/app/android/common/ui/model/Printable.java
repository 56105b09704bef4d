/*
 * Contract for something that can be printed: a title that can be changed and the file behind it.
 */
package com.garlerio.ciso.mobile.app.android.common.ui.model;

import java.io.File;

public interface Printable {
    String getPrintTitle();
    void setPrintTitle(String title);
    File getFile();
}
