/*
 * Supplies the welcome tour pager with an effectively endless run of pages that cycle through tour
 * pages 1 to 3. It also animates those pages as they scroll. The transformer pins each page in
 * place, then slides and fades its heading and content while moving its images at half speed. Each
 * page view's ViewHolder is created once and cached in the view's tag.
 */
package com.garlerio.ciso.mobile.app.android.welcometour.ui;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.R;

public class WelcomeTourPagerAdapter extends FragmentPagerAdapter implements ViewPager.PageTransformer {

    public WelcomeTourPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int pos) {
        // Maps any position to a page from 1 to 3. For example, 1073741824 % 3 is 1, which gives
        // page 2.
        pos = (pos % 3) + 1;
        return WelcomeTourFragment.newInstance(pos);
    }

    @Override
    public void transformPage(View view, float position) {
        int widthPage = view.getWidth();

        // The holder is cached on the view's tag, so the binding runs only once per page view.
        ViewHolder pageHolder = (ViewHolder) view.getTag();

        if(pageHolder == null){
            pageHolder = new ViewHolder(view);
            view.setTag(pageHolder);
        }

        if (0 <= position && position < 1) { // [0,1)
            // This cancels the pager's own horizontal offset so the page stays put. For example,
            // at position 0.5 with a width of 1000, the page is shifted by -500. The (-1,0) range
            // below does the same.
            view.setTranslationX(-position * widthPage);
        }

        if (-1 < position && position < 0) { // (-1,0)
            view.setTranslationX(-position * widthPage);
        }

        if (position >= -1 && position <= 1) {
            if (pageHolder.welcomeHeading != null) {
                // Heading and content slide by the full width times position and fade linearly. At
                // position 0.5 they move 500px and have alpha 0.5; at ±1 they are fully
                // transparent.
                pageHolder.welcomeHeading.setTranslationX(widthPage * position);
                pageHolder.welcomeHeading.setAlpha(1.0f - Math.abs(position));
            }
            if (pageHolder.welcomeContent != null) {
                pageHolder.welcomeContent.setTranslationX(widthPage * position);
                pageHolder.welcomeContent.setAlpha(1.0f - Math.abs(position));
            }
            if (pageHolder.welcomeImage != null) {
                // The images move at half the rate of the text. widthPage / 2 is integer division,
                // so a width of 1081 gives 540.
                pageHolder.welcomeImage.setTranslationX(widthPage / 2 * position);
            }
            if (pageHolder.welcomeImageCloud != null) {
                pageHolder.welcomeImageCloud.setTranslationX(widthPage / 2 * position);
            }
        }
    }

    @Override
    public int getCount() {
        // A count near Integer.MAX_VALUE makes the pager practically endless; getItem folds every
        // position back to pages 1 to 3.
        return Integer.MAX_VALUE-1;
    }

    /**
     * Holds the animated views of one page; it is bound by ButterKnife when constructed.
     */
    static class ViewHolder {
        @BindView(R.id.welcomeFragment)
        View backgroundView;

        @BindView(R.id.welcomeHeading)
        View welcomeHeading;

        @BindView(R.id.welcomeContent)
        View welcomeContent;

        @BindView(R.id.welcomeImage)
        View welcomeImage;

        @BindView(R.id.welcomeImageCloud)
        View welcomeImageCloud;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
