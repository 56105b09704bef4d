/*
 * Builds and shows styled Material snackbars through a step-by-step fluent API. Its interfaces
 * force the order anchor view, context, options, message, duration, then show. A single private
 * SnackbarBuilder implements every step and returns itself, so each call records a field and hands
 * back a narrower interface. show turns the recorded choices into the Snackbar: an error or
 * success colour, an okay action for indefinite ones, an optional translation reset and a higher
 * line limit.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.model.OperationResult;

public class Snackbars {

    /**
     * Each call returns a new builder, so separate chains share no state.
     */
    public static ViewStep create() {
        return new SnackbarBuilder();
    }

    public interface ViewStep {
        ContextStep setAnchorView(@NonNull View anchorView);
    }

    public interface ContextStep {
        OptionsStep setContext(@NonNull Context context);
    }

    /**
     * setTranslateOnDetach returns OptionsStep, so it can be called any number of times before the
     * step closes with setStatus or setError.
     */
    public interface OptionsStep {
        /**
         * Resets the anchor view's vertical translation once the snackbar is detached.
         *
         * @return the same OptionsStep instance for method chaining.
         */
        OptionsStep setTranslateOnDetach();

        TextStep setStatus(@NonNull OperationResult.Status status);

        TextStep setError();
    }

    public interface TextStep {
        DurationStep setMessage(@NonNull String message);
    }

    public interface DurationStep {
        SnackbarShower setShortDuration();

        SnackbarShower setIndefiniteDuration();
    }

    public interface SnackbarShower {
        void show();
    }

    private static class SnackbarBuilder implements ViewStep,
            ContextStep,
            OptionsStep,
            TextStep,
            DurationStep,
            SnackbarShower {

        private View anchorView;
        /**
         * Overwritten by the duration step, which the interfaces require before show can be
         * reached.
         */
        private int duration = Snackbar.LENGTH_SHORT;
        private boolean translateOnDetach;
        private String message;
        private Context context;
        private boolean isError;
        private boolean isSuccess;

        @Override
        public ContextStep setAnchorView(@NonNull View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        @Override
        public OptionsStep setContext(@NonNull Context context) {
            this.context = context;
            return this;
        }

        @Override
        public DurationStep setMessage(@NonNull String message) {
            this.message = message;

            return this;
        }

        /**
         * Resets the anchor view's vertical translation once the snackbar is detached.
         *
         * @return the same OptionsStep instance for method chaining.
         */
        @Override
        public OptionsStep setTranslateOnDetach() {
            this.translateOnDetach = true;
            return this;
        }

        /**
         * Use a specific status to determine the background color of the snackbar.
         *
         * @param status status of the operation
         * @return the same OptionsStep instance for method chaining.
         */
        @Override
        public TextStep setStatus(@NonNull OperationResult.Status status) {
            // Statuses other than SUCCESS and ERROR set neither flag, leaving the snackbar's
            // default background.
            if (status == OperationResult.Status.SUCCESS) {
                isSuccess = true;
            } else if (status == OperationResult.Status.ERROR) {
                isError = true;
            }

            return this;
        }

        @Override
        public TextStep setError() {
            isError = true;

            return this;
        }

        @Override
        public void show() {
            // Stays 0 unless a flag is set, and is passed to getColor only inside the isError or
            // isSuccess branch below.
            int backgroundColor = 0;
            Snackbar snackbar = Snackbar.make(anchorView, message, duration);
            // Indefinite snackbars never time out, so an okay action lets the user dismiss them.
            if (duration == Snackbar.LENGTH_INDEFINITE) {
                snackbar.setAction(context.getString(R.string.okay), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.garlerioLightBlue));
            }

            if (isError) {
                backgroundColor = R.color.garlerioRed;
            }
            if (isSuccess) {
                backgroundColor = R.color.garlerioGreen;
            }

            if (isError || isSuccess) {
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, backgroundColor));
                // Replaces the light blue action colour set above with white whenever a status
                // colour applies.
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.white));
            }

            if (translateOnDetach) {
                snackbar.getView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View view) {
                        // no-op
                    }

                    @Override
                    public void onViewDetachedFromWindow(View view) {
                        // Returns the anchor to its resting vertical position when the snackbar
                        // view leaves the window, whether it was dismissed or timed out.
                        anchorView.setTranslationY(0f);
                    }
                });
            }

            // Raises the message's line limit to 15 so long texts are not cut short; snackbar_text
            // is the Material library's id for the message view.
            TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
            tv.setMaxLines(15);

            snackbar.show();
        }

        @Override
        public SnackbarShower setShortDuration() {
            duration = Snackbar.LENGTH_SHORT;
            return this;
        }

        @Override
        public SnackbarShower setIndefiniteDuration() {
            duration = Snackbar.LENGTH_INDEFINITE;
            return this;
        }
    }

}
