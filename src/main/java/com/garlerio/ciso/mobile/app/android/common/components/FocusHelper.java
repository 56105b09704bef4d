/*
 * Takes focus and the soft keyboard away from one view and later gives them back. suspend()
 * records whether the view was focused and hides the keyboard, and resume() refocuses and reopens
 * the keyboard only if it was. attachView() registers a keyboard listener that forgets the
 * recorded focus when the keyboard closes while not suspended, so resume() won't reopen a keyboard
 * the user closed.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import android.app.Activity;
import android.view.View;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class FocusHelper {
    private View view;
    private Activity activity;
    private KeyboardHelper keyboardHelper;
    private boolean hadFocus;
    private boolean suspended;

    public FocusHelper(View view, KeyboardHelper keyboardHelper, Activity activity) {
        hadFocus = false;
        suspended = false;
        this.view = view;
        this.keyboardHelper = keyboardHelper;
        this.activity = activity;
    }

    public void suspend() {
        // Remembers whether the view had focus, so resume() can restore it. The keyboard is hidden
        // even when the view had no focus.
        if (view == null) {
            return;
        }
        hadFocus = view.hasFocus();
        if (hadFocus) {
            view.clearFocus();
        }
        suspended = true;
        this.keyboardHelper.hideKeyboard(activity);
    }

    public void resume() {
        if (view == null) {
            return;
        }
        if (hadFocus) {
            view.requestFocus();
            this.keyboardHelper.showKeyboard();
        }
        suspended = false;
    }

    public void attachView(View view) {
        this.view = view;

        KeyboardVisibilityEvent.setEventListener(activity, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean keyboardOpen) {
                // While suspended, the keyboard is being closed by suspend() itself, and clearing
                // hadFocus then would stop resume() from restoring focus.
                if (keyboardOpen || suspended) {
                    return;
                }
                hadFocus = false;
            }
        });
    }
}
