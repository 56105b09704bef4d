/*
 * Stand-in for Fabric's kit base class (see Fabric).
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    protected abstract void onStart(Context context);
}
