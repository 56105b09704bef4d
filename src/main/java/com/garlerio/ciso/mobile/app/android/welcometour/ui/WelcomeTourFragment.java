/*
 * Inflates one welcome tour page and fills its heading, description and image. The resources are
 * looked up by name, using the page number stored in the fragment's arguments. Instances are
 * expected to come from newInstance, which stores that number; onCreateView reads it back, and the
 * ButterKnife binding created there is released in onDestroyView.
 */
package com.garlerio.ciso.mobile.app.android.welcometour.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;

public class WelcomeTourFragment extends Fragment {

    private Unbinder unbinder;

    @BindView(R.id.welcomeHeading)
    TextView welcomeHeading;

    @BindView(R.id.welcomeContent)
    TextView welcomeContent;

    @BindView(R.id.welcomeImage)
    ImageView welcomeImage;

    /**
     * The position is kept in the arguments Bundle rather than in a field, so the framework can
     * restore it when it recreates the fragment.
     */
    public static WelcomeTourFragment newInstance(int pos) {

        WelcomeTourFragment centerFragment = new WelcomeTourFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        centerFragment.setArguments(bundle);
        return centerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // getArguments is only set by newInstance; the adapter passes a position from 1 to 3.
        int position = getArguments().getInt("position");

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_welcome, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The resource names are built from the position. For example, position 2 looks up
        // welcome_tour_head_2, welcome_tour_desc_2 and the drawable welcome_tour_2.
        String headText = ResourceHelper.getStringByName("welcome_tour_head_" + position, getActivity());
        String descText = ResourceHelper.getStringByName("welcome_tour_desc_" + position, getActivity());
        Drawable image = ResourceHelper.getDrawableByName("welcome_tour_" + position, getActivity());

        welcomeHeading.setText(headText);
        welcomeContent.setText(descText);
        welcomeImage.setImageDrawable(image);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super.onDestroyView drops the references to the view that is being torn
        // down.
        unbinder.unbind();
        super.onDestroyView();
    }

}
