package com.garlerio.ciso.mobile.app.android.main.ui;

import android.content.Context;
import android.view.View;

import com.garlerio.ciso.mobile.app.android.common.ui.Snackbars;
import com.garlerio.ciso.mobile.app.android.common.ui.model.OperationResult;

public class SnackbarHandler
{
    /**
     * Holds at most one pending message. A second setMessage before showMessage replaces the
     * first.
     */
    private OperationResult message = null;

    /**
     * Sets the message to display on the next call to showMessage.
     *
     * @param newMessage the OperationResult containing a Message and its result
     */
    public void setMessage(OperationResult newMessage)
    {
        message = newMessage;
    }

    /**
     * Resets the currently set notification message to null.
     */
    private void clearMessage()
    {
        message = null;
    }

    /**
     * Shows a snackbar displaying the message that has been set before calling the method.
     * Will do nothing if no message has been set before calling the method.
     *
     * @param applicationContext context to display in
     * @param contextView        the snackbar parent view
     */
    public void showMessage(Context applicationContext, View contextView)
    {
        // With a null context the message is kept, so a later call can still show it.
        if (applicationContext == null)
        {
            return;
        }
        if (message == null)
        {
            return;
        }
        Snackbars.create()
        .setAnchorView(contextView)
        .setContext(applicationContext)
        .setStatus(message.getStatus())
        .setMessage(message.getMessage())
        .setShortDuration().show();
        // Cleared only after showing, so each message is displayed once.
        clearMessage();
    }
}
