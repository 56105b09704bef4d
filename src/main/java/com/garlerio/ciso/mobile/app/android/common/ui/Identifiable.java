package com.garlerio.ciso.mobile.app.android.common.ui;

/**
 * Interface for models with ids.
 */
public interface Identifiable {
    /**
     * Lets OnItemSelectedListener report which item was picked, by id.
     */
    int getIdentifier();
}
