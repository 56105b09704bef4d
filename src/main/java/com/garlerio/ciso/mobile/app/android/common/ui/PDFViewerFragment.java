/*
 * A host sets a ViewReadyListener, and once it is called back it passes a Printable to
 * showDocument; PdfView then reports through onFinished or onError. A missing file, a
 * FileNotFoundException and onError all lead to showLoadError, which posts an error to the main
 * activity's snackbar handler and pops the back stack. The isPaused and pendingError flags hold
 * that pop until onResume. The share, view and print actions all use the stored printable and do
 * nothing before a document has been accepted.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FilePrintAdapter;
import com.garlerio.ciso.mobile.app.android.common.components.PdfView;
import com.garlerio.ciso.mobile.app.android.common.context.ContextUtils;
import com.garlerio.ciso.mobile.app.android.common.ui.model.OperationResult;
import com.garlerio.ciso.mobile.app.android.common.ui.model.Printable;
import com.garlerio.ciso.mobile.app.android.customer.CustomerStore;

import java.io.FileNotFoundException;

import javax.inject.Inject;

/**
 * Shows a PDF from a Printable and offers share, view and print. Load errors that arrive while
 * paused are held until onResume() runs.
 */
public class PDFViewerFragment extends BaseFragment implements PdfView.PdfLoadCallback {

	/**
	 * These views are bound in onCreateView and nulled by onDestroyView, which is why onFinished
	 * checks two of them.
	 */
	@BindView(R.id.pdfView)
	PdfView pdfView;
	@BindView(R.id.shareMenu)
	FloatingActionsMenu floatingActionButton;
	@BindView(R.id.pdfCoordinatorLayout)
	CoordinatorLayout coordinatorLayout;
	@BindView(R.id.printPDF)
	View printPDFBtn;
	@BindView(R.id.noData)
	ImageView noDataView;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;


	@Inject
	CustomerStore customerStore;
	@Inject
	ContextUtils contextUtils;

	/**
	 * Set only after showDocument accepts an existing file; while it is null the three actions
	 * return early.
	 */
	private Printable printable;
	private Unbinder unbinder;

	public interface ViewReadyListener {
		void onViewReady();
	}

	private ViewReadyListener viewReadyListener;
	/**
	 * isPaused follows onPause and onResume, and pendingError records a load failure that arrived
	 * while paused.
	 */
	private boolean isPaused = false;
	private boolean pendingError = false;

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container,
				   Bundle savedInstanceState ) {


		trackScreen( "PDFViewDetail" );

		HostingApplication.getComponent( getContext() ).injectPDFViewerFragment( this );
		final View v = inflater.inflate( R.layout.fragment_pdf_viewer, container, false );
		unbinder = ButterKnife.bind( this, v );
		// Registered before any load starts, so onFinished and onError reach this fragment.
		pdfView.setCallback( this );

		updateLibraryUse();

		// Printing uses PrintManager, which needs KitKat; on older versions the print button keeps
		// its layout visibility.
		if( android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
			printPDFBtn.setVisibility( View.VISIBLE );
		}
		// The listener fires after views are bound, so it may call showDocument right away. It
		// must be set through setViewReadyListener before the view is created.
		if( viewReadyListener != null ) {
			viewReadyListener.onViewReady();
		}

		return v;
	}

	private void updateLibraryUse() {

		// Without a store or a stored customer, the PdfView setting stays as it is.
		if( customerStore == null || customerStore.loadCustomer() == null ) {
			return;
		}
		final int market = customerStore.loadCustomer().getMarket();
		// Only markets 22, 18 and 6 enable library mode; any other value leaves PdfView unchanged.
		if( market == 22 || market == 18
				|| market == 6 ) {
			pdfView.setUseLibrary( true );
		}
	}

	protected void setViewReadyListener( ViewReadyListener listener ) {

		this.viewReadyListener = listener;
	}

	protected void showDocument( Printable printable ) {

		// A null printable, a null file or a file that no longer exists counts as a load error,
		// and the previously stored printable is kept.
		if( printable == null || printable.getFile() == null || !printable.getFile().exists() ) {
			if( isPaused ) {
				pendingError = true;
			} else {
				showLoadError();
			}
			return;
		}
		floatingActionButton.setVisibility( View.VISIBLE );
		this.printable = printable;
		try {
			pdfView.loadPdf( this.printable.getFile(), contextUtils );
			// The progress bar appears only after loadPdf returns without throwing; onFinished
			// hides it again.
			progressBar.setVisibility( View.VISIBLE );
		} catch( FileNotFoundException e ) {
			// Same deferral as above: while paused, the error waits for onResume.
			if( isPaused ) {
				pendingError = true;
			} else {
				showLoadError();
			}
		}
	}


	@Override
	public void onDestroyView() {

		unbinder.unbind();
		super.onDestroyView();
	}

	@OnClick(R.id.sendPDF)
	void sendPDF() {

		if( printable == null ) {
			return;
		}

		// The authority is the package name plus .fileprovider and must match the app's declared
		// FileProvider. The read-grant flag added below lets the chosen app open the file.
		Uri uri =
				FileProvider.getUriForFile( getActivity(),
						getActivity().getApplicationContext().getPackageName() + ".fileprovider",
						printable.getFile() );

		// The subject is the share string formatted with the print title.
		Intent share = ShareCompat.IntentBuilder.from( getActivity() ).setType( "application/pdf" )
				.setSubject( String.format( getString( R.string.share ), printable.getPrintTitle() ) ).setStream( uri )
				.setChooserTitle( R.string.share_title ).createChooserIntent();

		share.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );

		startActivity( share );
	}

	@OnClick(R.id.viewPDF)
	void viewPDF() {

		if( printable == null ) {
			return;
		}
		final Uri uri = FileProvider.getUriForFile( getActivity(),
				getActivity().getApplicationContext().getPackageName() + ".fileprovider",
				printable.getFile() );

		final Intent intent = new Intent( Intent.ACTION_VIEW );
		intent.setDataAndType( uri, "application/pdf" );

		intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION );
		try {
			startActivity( intent );
		} catch( ActivityNotFoundException e ) {
			Snackbars.create()
					.setAnchorView( coordinatorLayout )
					.setContext( getActivity() ).setError()
					.setMessage( getString( R.string.error_no_pdf_viewer ) )
					.setShortDuration()
					.show();
		}
	}

	@OnClick(R.id.printPDF)
	void printPDF() {

		if( printable == null ) {
			return;
		}

		PrintManager printManager = (PrintManager) getActivity().getSystemService( Context.PRINT_SERVICE );

		// The print job name is the app name, a space, then the print title.
		String name = getActivity().getString( R.string.app_name ) + " " + printable.getPrintTitle();
		printManager.print( name,
				new FilePrintAdapter( printable.getFile(), name ), null );
	}


	@Override
	public void onPause() {

		super.onPause();
		isPaused = true;
	}

	@Override
	public void onResume() {

		super.onResume();
		// Clearing isPaused first means the deferred error runs as if unpaused, and resetting
		// pendingError afterwards shows each deferred failure once.
		isPaused = false;
		if( pendingError ) {
			showLoadError();
		}
		pendingError = false;
	}

	private void showLoadError() {

		// Without a host activity no error result is posted, but the same popBackStack() call still
		// runs.
		if( getMainActivity() == null ) {
			getActivity().getSupportFragmentManager().popBackStack();
			return;
		}

		// The error is posted to the snackbar handler before the fragment is popped.
		getMainActivity().snackbarHandler.setMessage( new OperationResult( getString( R.string.could_not_load_pdf ), OperationResult.Status.ERROR ) );
		getActivity().getSupportFragmentManager().popBackStack();


	}

	@Override
	public void onFinished() {
		// The views may already be unbound when loading finishes, hence the null checks.
		if(floatingActionButton != null){
			floatingActionButton.setVisibility( View.VISIBLE );
		}
		if(progressBar != null){
			progressBar.setVisibility( View.GONE );
		}
	}

	@Override
	public void onError() {
		// Failures reported by PdfView follow the same pause rule as showDocument.
		if( isPaused ) {
			pendingError = true;
		} else {
			showLoadError();
		}
	}
}
