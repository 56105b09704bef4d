/*
 * Binds a PDFViewerFragment to its layout. The constructor finds each required view by id in the
 * source view and stores it in the fragment's fields. It also attaches debounced click listeners
 * that call printPDF, sendPDF and viewPDF. The three clickable views are kept here so that unbind
 * can detach their listeners. unbind may run only once; it clears the fragment fields and
 * listeners so the binding no longer holds the views.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.PdfView;

public class PDFViewerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PDFViewerFragment target;

  private View printPDFView;

  private View viewPDFView;

  private View sendPDFView;

  @UiThread
  public PDFViewerFragment_ViewBinding(final PDFViewerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the description string when the id is
    // missing or the view has another type.
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PdfView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.pdfCoordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.shareMenu, "field 'floatingActionButton'", FloatingActionsMenu.class);
    View printPDFBtnView = Utils.findRequiredView(source, R.id.printPDF, "field 'printPDFBtn' and method 'printPDF'");
    target.printPDFBtn = printPDFBtnView;
    printPDFView = printPDFBtnView;
    printPDFBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.printPDF();
      }
    });
    target.noDataView = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noDataView'", ImageView.class);
    // The local variable is reused for the sendPDF button, which gets a listener but no fragment
    // field.
    printPDFBtnView = Utils.findRequiredView(source, R.id.sendPDF, "method 'sendPDF'");
    sendPDFView = printPDFBtnView;
    printPDFBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPDF();
      }
    });
    printPDFBtnView = Utils.findRequiredView(source, R.id.viewPDF, "method 'viewPDF'");
    viewPDFView = printPDFBtnView;
    printPDFBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewPDF();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.progressBar = null;
    target.coordinatorLayout = null;
    target.floatingActionButton = null;
    target.printPDFBtn = null;
    target.noDataView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // fragment through the anonymous listener classes.
    printPDFView.setOnClickListener(null);
    printPDFView = null;
    sendPDFView.setOnClickListener(null);
    sendPDFView = null;
    viewPDFView.setOnClickListener(null);
    viewPDFView = null;
  }
}
