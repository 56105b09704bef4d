package com.garlerio.ciso.mobile.app.android.common.ui;

/**
 * Interface to determine if an action is available to be performed.
 */
public interface BooleanProvider {

    /**
     * Queried to decide whether the action can currently be performed.
     */
    boolean isActionEnabled();
}
