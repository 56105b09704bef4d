/*
 * Sends an existing file to the Android print framework without rendering anything itself.
 * onLayout reports a single document of type CONTENT_TYPE_DOCUMENT named after documentName and
 * marks the layout as changed, which makes the framework go on to request onWrite. onWrite copies
 * the file's bytes unchanged into the destination descriptor and reports all pages, whatever
 * ranges were asked for.
 */
package com.garlerio.ciso.mobile.app.android.common;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePrintAdapter extends PrintDocumentAdapter {

    /**
     * Its bytes are written as they are, so the file must already be in the PDF format the print
     * framework expects in the destination.
     */
    private File file;
    private String documentName;

    public FilePrintAdapter(File file, String documentName) {
        this.file = file;

        this.documentName = documentName;
    }

    @Override
    public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback writeResultCallback) {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(file);
            out = new FileOutputStream(destination.getFileDescriptor());

            // The file is copied in 1024-byte chunks; read returns -1 at end of file, and the loop
            // condition stops there.
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }

            // ALL_PAGES is reported regardless of the pageRanges requested.
            writeResultCallback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});

        } catch (Exception e) {
            // Any failure, such as a missing file, goes to the framework with the exception's
            // message, which may be null.
            writeResultCallback.onWriteFailed(e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLayout(PrintAttributes printAttributes, PrintAttributes printAttributes1, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        // Cancellation is only checked once, before the document info is built.
        if (cancellationSignal.isCanceled()) {
            layoutResultCallback.onLayoutCancelled();
            return;
        }

        PrintDocumentInfo printInfo = new PrintDocumentInfo
                .Builder(documentName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .build();

        // Passing true marks the layout as changed, so the framework asks for a fresh write.
        layoutResultCallback.onLayoutFinished(printInfo, true);
    }
}
