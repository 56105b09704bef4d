/*
 * Resolves a name to a File under the app's cache directory; nothing is created or checked, so the
 * file may not exist yet.
 */
package com.garlerio.ciso.mobile.app.android.common.context;

import android.content.Context;

import java.io.File;

/**
 * Names the files the app caches (downloaded PDFs and their rendered pages) in its cache folder.
 */
public class ContextUtils {

    private final Context context;

    public ContextUtils(Context context) {
        this.context = context;
    }

    public File getFile(String name) {
        return new File(context.getCacheDir(), name);
    }
}
