/*
 * Asks whether crash reports may be sent and stores the answer as the flag_send_crashes boolean in
 * the private crash_dialog preferences. Callers configure a Builder, call build, then call show.
 * show runs shouldShow, which counts launches and records the first launch time. The dialog opens
 * only when no answer is stored yet and both the minimum launch count and the waiting days are
 * reached. Once shown, it binds its custom view, opens the privacy URL on a link tap, records the
 * button choice and unbinds when dismissed.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.CrashReporter;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;

public class CrashAllowDialog implements View.OnClickListener, MaterialDialog.SingleButtonCallback, DialogInterface.OnDismissListener {


	/**
	 * Bound from the dialog's custom view in show and cleared again in onDismiss.
	 */
	@BindView(R.id.dialog_privacy_link)
	TextView privacyLink;

	@BindView(R.id.dialog_content)
	TextView dialogContent;

	private Unbinder unbinder;

	private Activity activity;
	private Builder builder;

	/**
	 * Only Builder.build creates instances, and builder holds every setting read later.
	 */
	private CrashAllowDialog( Activity activity, Builder builder ) {

		this.activity = activity;
		this.builder = builder;
	}

	@Override
	public void onClick( View v ) {

		// Only the privacy link opens the URL; clicks from any other view are ignored.
		if( v.getId() == R.id.dialog_privacy_link ) {
			IntentHelper.openUrl( builder.privacyUrl, activity );
		}
	}

	@Override
	public void onClick( MaterialDialog dialog, DialogAction which ) {

		SharedPreferences.Editor ed = activity.getSharedPreferences( "crash_dialog", Context.MODE_PRIVATE ).edit();
		// Positive stores true and negative stores false. Any other action writes nothing, which
		// leaves the key absent so the prompt can return on a later launch.
		if( DialogAction.POSITIVE == which ){
			ed.putBoolean( "flag_send_crashes", true );
		} else if( DialogAction.NEGATIVE == which ){
			ed.putBoolean( "flag_send_crashes", false);
		}
		applyEditor(ed);
	}

	/**
	 * Unset ints default to 0, so without setMinLaunchCount or setDaysBeforePrompt the first check
	 * already shows the dialog.
	 */
	public static class Builder {

		private final Activity activity;
		private String title;
		private String message;
		private String privacyUrl;
		private String positiveText;
		private String negativeText;

		private CrashReporter reporter;
		private int minLaunchCount;
		private int daysBeforePrompt;

		public Builder( Activity activity ) {

			this.activity = activity;
		}

		public Builder setTitle( String title ) {

			this.title = title;
			return this;
		}

		public Builder setMessage( String msg ) {

			this.message = msg;
			return this;
		}

		public Builder setPrivacyUrl( String privacyUrl ) {

			this.privacyUrl = privacyUrl;
			return this;
		}

		public Builder setPositiveText( String positiveBtn ) {

			this.positiveText = positiveBtn;
			return this;
		}

		public Builder setNegativeText( String negativeBtn ) {

			this.negativeText = negativeBtn;
			return this;
		}

		public Builder setMinLaunchCount( int minLaunchCount ) {

			this.minLaunchCount = minLaunchCount;
			return this;
		}

		public Builder setDaysBeforePrompt( int daysBeforePrompt ) {

			this.daysBeforePrompt = daysBeforePrompt;
			return this;
		}

		public Builder setReporter( CrashReporter reporter ) {

			this.reporter = reporter;
			return this;
		}

		public CrashAllowDialog build() {


			return new CrashAllowDialog( activity, this );
		}
	}

	/**
	 * Returns true only when the dialog is showing with its custom view bound. It returns false
	 * when the prompt is not due or the custom view is missing.
	 */
	public boolean show() {

		if( shouldShow() ) {
			log( "CrashAllowDialog" );
			// Back presses and outside touches do not close it. Both buttons route to
			// onClick(MaterialDialog, DialogAction), and dismissal routes to onDismiss.
			MaterialDialog d = new MaterialDialog.Builder( activity )
					.title( builder.title )
					.icon( ResourceHelper.getDrawable( R.drawable.ic_bug_report_black, activity ) )
					.customView( R.layout.dialog_crash_allow, false )
					.positiveText( builder.positiveText )
					.negativeText( builder.negativeText )
					.onPositive( this )
					.onNegative( this )
					.dismissListener( this )
					.cancelable( false )
					.show();

			final View customView = d.getCustomView();
			if( customView != null ) {
				unbinder = ButterKnife.bind( this, customView );
				// OR-ing in the underline flag keeps the TextView's existing paint flags.
				privacyLink.setPaintFlags( privacyLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
				privacyLink.setOnClickListener( this );
				dialogContent.setText(builder.message);
			} else {
				//could not be shown
				d.dismiss();
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public void onDismiss( DialogInterface dialog ) {

		// Releases the two view references taken in show.
		unbinder.unbind();
	}


	/**
	 * Passes the message to the reporter as its state when one was set; without a reporter it does
	 * nothing.
	 */
	protected void log( String msg ) {

		if( builder.reporter == null ) {
			return;
		}
		builder.reporter.setState( msg, null );
	}

	private boolean shouldShow() {
		SharedPreferences prefs = activity.getSharedPreferences( "crash_dialog", Context.MODE_PRIVATE );
		SharedPreferences.Editor ed = prefs.edit();
		// Once any answer is stored, the prompt is never offered again and launch counting stops.
		if( prefs.contains( "flag_send_crashes" ) ) {
			return false;
		}
		// Each call counts as one launch; for example, a stored 2 becomes 3.
		long launch_count = prefs.getLong( "launch_count", 0 ) + 1;
		ed.putLong( "launch_count", launch_count );

		// Get date of first launch
		long date_firstLaunch = prefs.getLong( "first_launch_time", 0 );
		// Zero means no first launch has been recorded yet, so the current time is stored and the
		// waiting period starts now.
		if( date_firstLaunch == 0 ) {
			date_firstLaunch = System.currentTimeMillis();
			ed.putLong( "first_launch_time", date_firstLaunch );
		}

		// Counts are saved before the decision, so they persist even when the prompt is not due.
		applyEditor( ed );

		// Check if it is the right time to show the dialog
		if( launch_count >= builder.minLaunchCount ) {
			// Days become milliseconds in long arithmetic: 3 days adds 3 × 86,400,000 =
			// 259,200,000 ms, and the 24L keeps the product from overflowing int.
			if( System.currentTimeMillis() >= date_firstLaunch + ( builder.daysBeforePrompt * 24L * 60 * 60 * 1000 ) ) {
				return true;
			}
		}
		return false;
	}

	private static void applyEditor( SharedPreferences.Editor editor ) {

		// Ignores a null editor; apply writes the changes asynchronously.
		if( editor != null ) {
			editor.apply();
		}
	}
}
