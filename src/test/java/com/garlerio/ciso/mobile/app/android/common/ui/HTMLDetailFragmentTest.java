/*
 * Checks under Robolectric that the HTML detail fragment, placed straight into the main activity's
 * frame, first shows only its progress bar. After the activity is recreated it must hide the bar
 * and show its web view instead.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The HTML detail screen as far as its code goes (it has no route and loads no page itself):
 * shown in the main screen, it keeps its web view's page when the screen is made anew.
 */
@RunWith(RobolectricTestRunner.class)
public class HTMLDetailFragmentTest extends PhoneTest {

    @Test
    public void theWebViewIsRestoredWhenTheScreenIsMadeAnew() throws Exception {
        // The main activity needs a signed-in user, or it would not stay on the screen that holds
        // the frame.
        Phone.signedIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        // commitNow runs the replace at once, so the fragment's views are attached before the
        // check below reads them. A plain commit would wait for the main looper.
        screen.get().getSupportFragmentManager().beginTransaction().replace(R.id.frame, new HTMLDetailFragment()).commitNow();
        // A fresh fragment has no page yet, so only the progress bar is visible.
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.progressBar).getVisibility());

        // recreate tears the activity down and builds it again from its saved instance state. The
        // checks below therefore see the restored fragment, not a second fresh one.
        screen.recreate();
        // A restored page needs no loading, so the bar is gone while the web view shows.
        assertEquals(View.GONE, screen.get().findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.webView).getVisibility());
    }
}
