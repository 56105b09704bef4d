/*
 * Screen shown while a project is created for a domain. onCreateView starts the creation, locks
 * the drawer and registers this fragment as the back-press listener, then waits for dsiStore
 * callbacks. A CREATED result reloads the stores, and the SUCCESS that follows opens the detail
 * screen of the newest project. A failure recognised by handleError leaves the screen instead.
 * onDestroyView undoes the listener, the view binding, the drawer lock and the back-press
 * registration.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.FragmentNavigator;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.ui.BooleanProvider;
import com.garlerio.ciso.mobile.app.android.dsi.DsiProjectStore;
import com.garlerio.ciso.mobile.app.android.projects.ServiceDomainStore;

import java.util.HashMap;

public class DsiCreatingProjectFragment extends BaseFragment implements StoreListener, BooleanProvider {

    private String domain;
    private Unbinder unbinder;
    @Inject
    DsiProjectStore dsiStore;
    @Inject
    ServiceDomainStore projectStore;

    /**
     * Returns null for a null domain. Otherwise the domain goes under the key "domain", which
     * onCreateView reads back.
     */
    public static Bundle createArguments(String domain) {
        if (domain == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);

        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection has to come first, because dsiStore and projectStore stay null until the
        // component fills them.
        HostingApplication.getComponent(getContext()).injectDsiCreatingProjectFragment(this);

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_dsi_creating, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // Without arguments, domain stays null and that null is what createProject receives.
        if (args != null) {
            domain = args.getString("domain");
        }

        // The listener is registered before createProject, so any result the store reports for
        // this request reaches onStoreChanged.
        dsiStore.addListener(this);
        dsiStore.createProject(domain);
        getMainActivity().drawerHandler.lockDrawer();
        getMainActivity().setBackPressListener(this);

        trackEvent("DsiCreatingProject", new HashMap<String, Object>() {{
            put("DsiCreatingProject.domain", domain);
        }});

        showMessageResource(R.string.dsi_manage_projects);

        return rootView;
    }

    @Override
    public void onStoreChanged(Store store, StoreResult result) {
        if (handleError(result, R.string.dsi_create_failed)) {
            // The back-press registration is cleared before onBackPressed runs, so this fragment
            // is no longer the listener when the back press is handled.
            getMainActivity().setBackPressListener(null);
            getMainActivity().onBackPressed();
            return;
        }

        // CREATED reloads both stores, but only dsiStore is listened to. Its SUCCESS therefore
        // opens the newest project without waiting for projectStore.
        if (result == StoreResult.CREATED) {
            dsiStore.load(true);
            projectStore.load(true);
        } else if (result == StoreResult.SUCCESS) {
            // This is the same cleanup as in onDestroyView, done before navigating away to the
            // detail screen.
            getMainActivity().drawerHandler.unlockDrawer();
            getMainActivity().setBackPressListener(null);
            showScreenWithArgs(FragmentNavigator.Screen.DSI_PROJECT_DETAIL_MASTER, DsiProjectDetailFragment.createArguments(dsiStore.findNewestProject()));
        }
    }

    @Override
    public void onStoreLoading(Store store) {
    }

    @Override
    public boolean isActionEnabled() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Without removeListener the store would keep calling onStoreChanged on a fragment whose
        // view is gone.
        dsiStore.removeListener(this);
        unbinder.unbind();
        getMainActivity().drawerHandler.unlockDrawer();
        getMainActivity().setBackPressListener(null);
        super.onDestroyView();
    }

}
