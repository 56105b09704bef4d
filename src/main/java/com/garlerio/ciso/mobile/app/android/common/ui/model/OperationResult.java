/*
 * Pairs a message with a SUCCESS or ERROR status, so an operation can report its outcome and its
 * text together. Both values are fixed at construction.
 */
package com.garlerio.ciso.mobile.app.android.common.ui.model;

public class OperationResult {

    public enum Status {SUCCESS, ERROR};

    private String message;
    private Status status;

    public OperationResult(String message, Status resultCode) {
        this.message = message;
        this.status = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public Status getStatus() {
        return status;
    }
}
