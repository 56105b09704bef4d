/*
 * Shows a PDF in a WebView by turning its pages into bitmaps and feeding them to a bundled HTML
 * viewer. loadPdf starts a background task that renders every page with the platform PdfRenderer
 * or with PdfBox, reusing PNG copies cached through ContextUtils when all of them are fresh. On
 * success the viewer page is loaded with the page count, onPageFinished passes it the file name,
 * and its image requests for ".../pdfFile/<page>" are answered from the page list. The viewer
 * reports back through the "Android" script interface, and the callback then runs on the main
 * thread. The render methods and the request handler share the view's lock around the page list.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PdfView extends WebView {
    private PdfLoadCallback callback;
    /**
     * The index is the page number; each render replaces the list, and the WebView's request
     * thread reads it under the view's lock.
     */
    private List<Bitmap> pageBitmaps;
    private ContextUtils cacheStorage;
    private File pdfFile;
    /**
     * Set by the render that ran last and put into the viewer URL by onPostExecute.
     */
    private int pageCount = 0;
    /**
     * Read on the background thread when the render starts, so it has to be set before loadPdf.
     */
    private boolean useLibrary;

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public void setUseLibrary(boolean load) {
        useLibrary = load;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        setPadding(0,0,0,0);
        setInitialScale(1);
        // The viewer page's script calls finishedAction and errorAction through the name
        // "Android".
        addJavascriptInterface(new BrowserInterface(), "Android");
        getSettings().setJavaScriptEnabled(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);
        // Lets the viewer page, itself loaded from a file URL, reach other file URLs from script.
        getSettings().setAllowFileAccessFromFileURLs(true);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setScrollbarFadingEnabled(false);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (pdfFile != null) {
                    // JSONObject.quote turns the name into a valid script string literal, so
                    // quotes or backslashes in a file name can't break the call.
                    evaluateJavascript("loadPDF("+ JSONObject.quote(pdfFile.getName()) +");", null);
                }
            }

            // Serves the rendered page bitmaps to the viewer page, requested as ".../pdfFile/<page>".
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (pdfFile == null) {
                    return null;
                }

                if (!url.contains("pdfFile/")) {
                    return null;
                }

                // The last path segment must be a plain page index, e.g. ".../pdfFile/3" for the
                // fourth page. A non-number makes parseInt throw. An index the current pages lack,
                // asked for by the viewer of an earlier document, is left to the WebView.
                String[] fileNameArray = url.split("/");
                int pageNumber = Integer.parseInt(fileNameArray[fileNameArray.length-1]);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                // The quality value is ignored for PNG. Each request encodes the bitmap again. The
                // lock waits for a render that is replacing the pages.
                synchronized (PdfView.this) {
                    if (pageNumber >= pageBitmaps.size()) {
                        return null;
                    }
                    pageBitmaps.get(pageNumber).compress(Bitmap.CompressFormat.PNG, 0, outputStream);
                }
                byte[] byteArray = outputStream.toByteArray();
                // The bytes are copied out under the lock, so the WebView reads the stream without
                // holding the view's lock.
                ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArray);

                return new WebResourceResponse("image/png", "UTF-8", inputStream);
            }
        });
    }

    public void loadPdf(File pdf, ContextUtils cacheStore) throws FileNotFoundException {
        if (pdf == null || !pdf.exists()) {
            throw new FileNotFoundException();
        }

        // pdfFile changes at once, while the old pages stay until the new render replaces them.
        cacheStorage = cacheStore;
        pdfFile = pdf;
        // Runs off the main thread; the result arrives in onPostExecute.
        new RenderTask().execute("");
    }

    public void setCallback(PdfLoadCallback callback) {
        this.callback = callback;
    }

    /**
     * Holds the view's lock for the whole render, so image requests and a second render wait until
     * it ends.
     */
    private synchronized boolean renderWithPlatform() throws IOException {
        ParcelFileDescriptor filedes = ParcelFileDescriptor.open(
                pdfFile,
                ParcelFileDescriptor.MODE_READ_ONLY
        );

        if (filedes == null) {
            return false;
        }

        PdfRenderer renderer = null;
        try {
            renderer = new PdfRenderer(filedes);
            // pageCount and an empty list must be set before the cache lookup, which loops over
            // pageCount and fills the list.
            pageCount = renderer.getPageCount();
            pageBitmaps = new ArrayList<>();

            // On a cache hit the finally block still closes the renderer and the descriptor.
            if (loadCachedPages(pdfFile)) {
                return true;
            }

            for (int current = 0; current < pageCount; current++) {
                PdfRenderer.Page page = renderer.openPage(current);
                try {
                    // Page sizes are in points, 72 per inch, and the integer division truncates
                    // the scale, so at 420 dpi the scale is 5 and a 612 by 792 page becomes 3060
                    // by 3960 pixels.
                    int height = page.getHeight() * (getResources().getDisplayMetrics().densityDpi / 72);
                    int width = page.getWidth()  * (getResources().getDisplayMetrics().densityDpi / 72);

                    Bitmap bitmap = Bitmap.createBitmap(
                            getResources().getDisplayMetrics(),
                            width,
                            height,
                            Bitmap.Config.ARGB_8888
                    );

                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    // An IOException here ends the whole render, and RenderTask turns it into
                    // onError.
                    saveBitmap(bitmap, pdfFile, current);
                    pageBitmaps.add(bitmap);
                } finally {
                    // PdfRenderer allows only one open page at a time, so the page is closed
                    // inside the loop before the next one opens, and before the renderer closes.
                    page.close();
                }
            }

            return true;
        } finally {
            if (renderer != null) {
                renderer.close();
            }
            filedes.close();
        }
    }

    private synchronized boolean renderWithPdfBox() throws IOException {
        // PdfBox-Android needs its resources initialized before a document is loaded.
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(getContext().getApplicationContext());

        com.tom_roush.pdfbox.pdmodel.PDDocument pdDocument = com.tom_roush.pdfbox.pdmodel.PDDocument.load(pdfFile);
        try {
            com.tom_roush.pdfbox.rendering.PDFRenderer renderer = new com.tom_roush.pdfbox.rendering.PDFRenderer(pdDocument);
            pageCount = pdDocument.getNumberOfPages();
            pageBitmaps = new ArrayList<>();

            if (loadCachedPages(pdfFile)) {
                return true;
            }

            for (int current = 0; current < pageCount; current++) {
                // Unlike the platform path, the density is not truncated: at 420 dpi a 612 by 792
                // point page gives 3570 by 4620 pixels.
                Bitmap bitmap = renderer.renderImageWithDPI(current, getResources().getDisplayMetrics().densityDpi);
                saveBitmap(bitmap, pdfFile, current);
                pageBitmaps.add(bitmap);
            }

            return true;
        } finally {
            pdDocument.close();
        }
    }

    /**
     * All or nothing. If any page file is missing or older than the PDF file, the list is cleared
     * and false is returned, so a partial or stale cache is rendered again in full. With pageCount
     * 0 it returns true with an empty list.
     */
    private boolean loadCachedPages(File file) {
        if (pageBitmaps == null) {
            pageBitmaps = new ArrayList<>();
        }

        for (int current = 0; current < pageCount; current++) {
            File pageFile = cacheStorage.getFile(pageFileName(file, current));
            if (!pageFile.exists() || pageFile.lastModified() < file.lastModified()) {
                pageBitmaps.clear();
                return false;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(pageFile.getAbsolutePath());
            pageBitmaps.add(bitmap);
        }

        return true;
    }

    @SuppressLint("WrongThread")
    private void saveBitmap(Bitmap bitmap, File file, int pageNumber) throws IOException {
        // An existing page file is overwritten, and its new modification time is what
        // loadCachedPages compares with the PDF's.
        File pageFile = cacheStorage.getFile(pageFileName(file, pageNumber));
        FileOutputStream fos = new FileOutputStream(pageFile);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        fos.flush();
        fos.close();
    }

    private String pageFileName(File file, int pageNumber) {
        // Every ".pdf" in the name is removed, not just the suffix, and the PDF's folder plays no
        // part: "report.pdf" page 2 becomes "report-2.png", so a PDF named "report" would use the
        // same cache files.
        String pdfName = file.getName().replace(".pdf", "");

        return pdfName +"-"+ String.valueOf(pageNumber) +".png";
    }

    @ModelMarker
    @ComponentScope
    private class BrowserInterface {
        @JavascriptInterface
        @ModelMarker
        public void finishedAction() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFinished();
                    }
                }
            });
        }

        @JavascriptInterface
        @ModelMarker
        public void errorAction() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError();
                    }
                }
            });
        }
    }

    private class RenderTask extends AsyncTask<String, Integer, Boolean> {
        @SuppressLint("WrongThread")
        @Override
        protected Boolean doInBackground(String... cacheDir) {
            try {
                // PdfRenderer exists only from Lollipop on, so older devices always use PdfBox.
                if (useLibrary || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    return renderWithPdfBox();
                } else {
                    return renderWithPlatform();
                }
            } catch (IOException e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A failed render is reported here, on the main thread, and loads no viewer.
            if (!result) {
                if (callback != null) {
                    callback.onError();
                }
                return;
            }
            // Loading this page triggers onPageFinished, which then hands the file name to the
            // viewer.
            loadUrl("file:///android_asset/pdf/index.html?pageCount="+ pageCount);
        }
    }

    /**
     * onFinished comes only from the viewer's script, while onError comes from the script or from
     * a failed render; both run on the main thread.
     */
    public interface PdfLoadCallback {
        void onFinished();
        void onError();
    }
}
