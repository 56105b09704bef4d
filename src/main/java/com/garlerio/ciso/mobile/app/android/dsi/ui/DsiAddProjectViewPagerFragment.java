/*
 * Page in the DSI pager that opens the create-project screen. Tapping either the whole page or its
 * start button calls createProject, which asks MainActivity to navigate to DSI_CREATE_PROJECT.
 * Injection runs before the layout is inflated, and the ButterKnife binding made in onCreateView
 * is released in onDestroyView.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;

public class DsiAddProjectViewPagerFragment extends Fragment implements View.OnClickListener {

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HostingApplication.getComponent(getContext()).injectDsiAddProjectViewPagerFragment(this);

        View rootView = inflater.inflate(R.layout.item_dsi_create, container, false);
        // The root listener makes a tap anywhere on the page act like the start button.
        rootView.setOnClickListener(this);

        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Releases the start button listener that the binding attached.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        createProject();
    }

    @OnClick(R.id.startBtn)
    void createProject() {
        FragmentActivity activity = getActivity();
        // Hosts other than MainActivity get no navigation, so the tap does nothing there.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).navigateTo(FragmentNavigator.Screen.DSI_CREATE_PROJECT, null, null);
        }
    }
}
