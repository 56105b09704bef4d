/*
 * Stand-in for Fabric's kit loader (the crash-report service's SDK is not served here). It only
 * starts the kits it is handed and keeps them; nothing is sent anywhere.
 */
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static final List<Kit> kits = new ArrayList<>();

    public static void with(Context context, Kit... kitsToStart) {
        for (Kit kit : kitsToStart) {
            kit.onStart(context.getApplicationContext());
        }
        kits.addAll(Arrays.asList(kitsToStart));
    }
}
