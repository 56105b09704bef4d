/*
 * Maps a link to the app screen that should show it. The first path segment is looked up in a
 * fixed route table. A match whose fragment class extends BaseFragment and has a static
 * getBundleForDeeplink(String[]) opens that screen with the Bundle the method returns. Every other
 * case falls back to the web view screen with browser arguments, passing whether the link has an
 * auth query parameter. Links whose first segment is android resolve to null, so callers must
 * handle null.
 */
package com.garlerio.ciso.mobile.app.android.common.utils;

import android.net.Uri;
import android.os.Bundle;

import com.garlerio.ciso.mobile.app.android.browser.ui.BrowserFragment;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.model.DeeplinkResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@ComponentScope
@ModelMarker
public class Deeplinker {

    /**
     * Built once in the static initializer and wrapped read-only. Keys must match the first path
     * segment exactly, including case.
     */
    private static final Map<String, FragmentNavigator.Screen> routes;
    static
    {
        Map<String, FragmentNavigator.Screen> aMap = new HashMap<>();
        aMap.put("digital-success", FragmentNavigator.Screen.DSI_PROJECT_DETAIL_MASTER);
        aMap.put("invoice", FragmentNavigator.Screen.INVOICE_DETAIL);
        routes = Collections.unmodifiableMap(aMap);
    }

    public static DeeplinkResult resolve(String link) {
        Uri uri = Uri.parse(link);

        if (uri == null) {
            return new DeeplinkResult(FragmentNavigator.Screen.WEBVIEW, BrowserFragment.argumentsForUri(uri, false));
        }

        Set<String> queryParameters = uri.getQueryParameterNames();

        // Drops the leading slash before splitting, e.g. /invoice/42 gives [invoice, 42]. An
        // absent or empty path gives no segments.
        String[] segments = uri.getPath() == null || uri.getPath().isEmpty() ? new String[0] : uri.getPath().substring(1).split("/");
        if (segments.length <= 0) {
            return new DeeplinkResult(FragmentNavigator.Screen.WEBVIEW, BrowserFragment.argumentsForUri(uri, queryParameters.contains("auth")));
        }

        if (segments[0].equals("android")) {
            return null;
        }

        FragmentNavigator.Screen screen = routes.get(segments[0]);
        if (screen == null) {
            return new DeeplinkResult(FragmentNavigator.Screen.WEBVIEW, BrowserFragment.argumentsForUri(uri, queryParameters.contains("auth")));
        }

        // Only BaseFragment subclasses are opened natively; any other route target goes to the web
        // view.
        if (!BaseFragment.class.isAssignableFrom(screen.getFragmentClass())) {
            return new DeeplinkResult(FragmentNavigator.Screen.WEBVIEW, BrowserFragment.argumentsForUri(uri, queryParameters.contains("auth")));
        }

        Bundle arguments = null;
        try {
            // The target fragment provides its arguments through a static factory method
            Method m = screen.getFragmentClass().getMethod("getBundleForDeeplink", new Class[]{String[].class});
            // Passes every segment, including the route key itself, so for /invoice/42 the method
            // receives [invoice, 42]. The null receiver means the method is called as a static
            // method.
            arguments = (Bundle) m.invoke(null, new Object[]{segments});
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignore) {
            return new DeeplinkResult(FragmentNavigator.Screen.WEBVIEW, BrowserFragment.argumentsForUri(uri, queryParameters.contains("auth")));
        }

        return new DeeplinkResult(screen, arguments);
    }


}
