/*
 * Wraps an injected InputMethodManager so that screens can hide or request the soft keyboard.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides and shows the soft keyboard through the input method manager.
 */
public class KeyboardHelper {
    private final InputMethodManager inputMethodManager;

    public KeyboardHelper(InputMethodManager inputMethodManager) {
        this.inputMethodManager = inputMethodManager;
    }

    /**
     * Hides the keyboard from the activity's window, whichever of its views has the focus.
     */
    public void hideKeyboard(Activity activity) {
        // The decor view carries the window's token, so no focused view has to be looked up. Flag
        // 0 hides even a keyboard the user opened explicitly.
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows the keyboard for the view that holds the focus.
     */
    public void showKeyboard() {
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
