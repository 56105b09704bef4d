/*
 * Only SUCCESS marks a load as fresh in AbstractStore; OFFLINE comes from the network check.
 */
package com.garlerio.ciso.mobile.app.android.common.store;

/**
 * The outcome of a store's load or change, handed to its listeners.
 */
public enum StoreResult {
    SUCCESS,
    SERVICE_ERROR,
    UNAUTHORIZED,
    OFFLINE,
    CREATED,
    DELETE_FAILED,
    SORT_FAILED
}
