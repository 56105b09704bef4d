/*
 * Starts SplashScreenActivity with no session and follows it to WelcomeTourActivity. It checks the
 * three page titles and that the selected dot moves with the pager. It also checks the intents
 * that the login and registration buttons start. dot() reads the drawable resource a dot's image
 * was created from through Robolectric's drawable shadow, so the selected dot is told apart by
 * resource id.
 */
package com.garlerio.ciso.mobile.app.android.welcometour.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.garlerio.ciso.mobile.app.android.Phone;
import com.garlerio.ciso.mobile.app.android.PhoneTest;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.ui.SplashScreenActivity;
import com.garlerio.ciso.mobile.app.android.common.utils.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The welcome tour that a start without a session shows: its pages, the login and the link to
 * the shop's registration.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTourActivityTest extends PhoneTest {

    @Test
    public void pagesLoginAndRegistration() {
        Phone.open(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        Activity tour = Phone.openNext();
        assertEquals(WelcomeTourActivity.class, tour.getClass());
        for (String page : new String[] {"Your account", "Your websites", "Always informed"}) {
            assertTrue(Phone.screen(tour), Phone.screen(tour).contains(page));
        }
        assertEquals(R.drawable.page_dot_selected, dot(tour, 0));

        ViewPager pager = tour.findViewById(R.id.pager);
        // The dots follow the pager at once: one page on moves the selected drawable from dot 0 to
        // dot 1 with no looper idle in between.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals(R.drawable.page_dot, dot(tour, 0));
        assertEquals(R.drawable.page_dot_selected, dot(tour, 1));

        tour.findViewById(R.id.loginBtn).performClick();
        // Only the start of the login URL is checked, since everything after "authorize?" is query
        // parameters.
        assertTrue(Phone.nextStarted().getDataString().startsWith(ApiConfig.authBaseUrl + "authorize?"));
        // ButterKnife takes the next tap once the main thread has run on.
        ShadowLooper.idleMainLooper();
        tour.findViewById(R.id.registerBtn).performClick();
        assertEquals("https://www.provider-de.example/?ac=welcome-app", Phone.nextStarted().getDataString());
    }

    private static int dot(Activity tour, int index) {
        ImageView dot = (ImageView) ((LinearLayout) tour.findViewById(R.id.circles)).getChildAt(index);
        return shadowOf(dot.getDrawable()).getCreatedFromResId();
    }
}
