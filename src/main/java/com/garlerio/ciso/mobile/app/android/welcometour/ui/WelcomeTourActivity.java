/*
 * Runs the welcome tour, which is an endlessly swipeable pager over three repeating pages, with a
 * row of three dot indicators and login and register buttons. The injected fields and the
 * ButterKnife bindings must both be in place before onCreate clears the session, installs the
 * pager adapter and builds the dots. Each page selection is reduced modulo 3 and used to highlight
 * the matching dot. The login button hands off to the auth manager, and the register button opens
 * a URL from the URL builder.
 */
package com.garlerio.ciso.mobile.app.android.welcometour.ui;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.authentication.AuthManager;
import com.garlerio.ciso.mobile.app.android.authentication.SessionCleaner;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseActivity;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.common.utils.UrlBuilder;

public class WelcomeTourActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.circles)
    LinearLayout circles;

    @BindView(R.id.loginBtn)
    Button loginBtn;

    SessionCleaner sessionCleaner;

    UrlBuilder registrationUrls;

    AuthManager loginHandler;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // Injection must come before sessionCleaner.onLogout below, which otherwise dereferences a
        // null field.
        HostingApplication.getComponent(this).injectWelcomeTourActivity(this);

        // lifecycleListener comes from BaseActivity and is tagged with this screen's name.
        lifecycleListener.setState("WelcomeTour");

        Window window = getWindow();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar is made translucent so the tour content can draw
            // behind it.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        setContentView(R.layout.activity_welcometour);

        // Binding must follow setContentView, because pager, circles and loginBtn are looked up in
        // the inflated layout.
        unbinder = ButterKnife.bind(this);
        // Opening the tour clears any existing session.
        sessionCleaner.onLogout();

        WelcomeTourPagerAdapter adapter = new WelcomeTourPagerAdapter(getSupportFragmentManager());

        pager.setAdapter(adapter);

        // The adapter also acts as the page transformer; passing true asks the pager to draw pages
        // in reverse order.
        pager.setPageTransformer(true, adapter);

        // Starting in the middle of the near-infinite count lets the user swipe either way.
        // Integer.MAX_VALUE/2 is 1073741823, which is a multiple of 3, so the first page shown is
        // tour page 1 and dot 0, matching highlightCircle(0).
        pager.setCurrentItem(Integer.MAX_VALUE/2);

        // ResourceHelper converts 300dp to pixels for the current screen density.
        pager.setPageMargin(ResourceHelper.dpToPx(300, this));

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pager positions are never negative, so this always yields 0, 1 or 2, which are
                // the dot indexes.
                position = position % 3;
                highlightCircle(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The dots are created here, after the listener is attached; highlightCircle needs all
        // three children to exist.
        addPageIndicators();
    }

    @OnClick(R.id.loginBtn)
    public void registerAccount() {
        // Although the method is named registerAccount, it is bound to the login button and starts
        // the login flow.
        loginHandler.startLogin(this);
    }

    @OnClick(R.id.registerBtn)
    public void registerNewAccount() {
        IntentHelper.openUrl(registrationUrls.welcomeUrl(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (pager != null) {
            pager.clearOnPageChangeListeners();
        }

        // The ButterKnife unbinder throws if it is called twice, so it runs once, here.
        unbinder.unbind();
    }

    private void addPageIndicators() {

        // convert dp to pixel for different display resolutions

        Resources r = this.getResources();
        float dp = 5;
        float scale = r.getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, at density 2.0 this gives 5 * 2 +
        // 0.5 = 10.5, truncated to 10; at density 1.5 it gives 8.0, which stays 8.
        int padding = (int) (dp * scale + 0.5f);

        for (int i = 0; i < 3; i++) {
            ImageView image = new ImageView(this);
            // unselected page indicator
            image.setImageResource(R.drawable.page_dot);
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image.setAdjustViewBounds(true);
            image.setPadding(padding, 0, padding, 0);
            circles.addView(image);
        }

        highlightCircle(0);
    }

    private void highlightCircle(int index) {

        // Callers pass a value from 0 to 2, which always satisfies this bound.
        if (index < 4) {
            // Relies on addPageIndicators having added three children first; getChildAt would
            // give null otherwise.
            for (int i = 0; i < 3; i++) {
                ImageView image = (ImageView) circles.getChildAt(i);
                if (i == index) {
                    // selected page indicator
                    image.setImageResource(R.drawable.page_dot_selected);
                } else {
                    image.setImageResource(R.drawable.page_dot);
                }
            }
        }
    }

}
