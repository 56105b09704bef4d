/*
 * Common superclass for the app's pagers. It passes the fragment manager to FragmentPagerAdapter's
 * one-argument constructor and leaves getItem and getCount to subclasses.
 */
package com.garlerio.ciso.mobile.app.android.common.components;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Base for the app's fragment pagers. Pages are kept by the fragment manager under their item id,
 * so a subclass that changes getItemId gets a new fragment for that page.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
