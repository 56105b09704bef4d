/*
 * Shows the stored push topics as a list of switches plus one "all" switch, and sends every
 * subscription toggle to the injected TopicStore instead of editing the list itself. onCreateView
 * binds the views, registers the fragment as a store listener and fills the adapter; afterwards
 * the list and the "all" switch are redrawn only when onStoreChanged reports success and topics
 * are reloaded from the store. Store loading and result callbacks start and stop the swipe
 * spinner. updatePermissionState locks all switches while system notifications are off and runs
 * again on every resume. The store listener added in onCreateView is removed in onDestroyView
 * before the views are unbound.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garlerio.ciso.mobile.app.android.HostingApplication;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.RecyclerViewEmptySupport;
import com.garlerio.ciso.mobile.app.android.common.store.Store;
import com.garlerio.ciso.mobile.app.android.common.store.StoreListener;
import com.garlerio.ciso.mobile.app.android.common.store.StoreResult;
import com.garlerio.ciso.mobile.app.android.common.ui.BaseFragment;
import com.garlerio.ciso.mobile.app.android.common.utils.IntentHelper;
import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStore;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.Topic;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicListener;

import java.util.List;

public class ManageTopicsFragment extends BaseFragment implements StoreListener, TopicListener {

    @BindView(R.id.listView)
    RecyclerViewEmptySupport dataList;
    @BindView(R.id.swipeToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.emptyElement)
    View noDataView;
    @BindView(R.id.allCard)
    View allCardView;
    @BindView(R.id.alertBox)
    View alertBox;
    @BindView(R.id.allSwitch)
    SwitchCompat allSwitch;

    /**
     * Package-private so ManageTopicsFragmentInjector can assign it; onCreateView uses it right
     * away, so it has to be set before then.
     */
    TopicStore topicManager;

    private Unbinder unbinder;
    private TopicsAdapter adapter;
    /**
     * Last list read from the store; the adapter gets the same reference, and updateAllSwitch and
     * setAllTopicsSubscribed do nothing while it is null.
     */
    private List<Topic> topics;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Injection comes first because topicManager is used further down in this method.
        HostingApplication.getComponent(getContext()).injectManageTopicsFragment(this);

        final View view = inflater.inflate(R.layout.fragment_manage_push_topics, container, false);
        // Every @BindView field is null until this runs; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh goes through the store. The spinner is stopped in onStoreChanged.
                topicManager.pushTopics(true);
            }
        });

        this.trackScreen("ManageTopicsFragment");

        topicManager.initialize();
        // Registering after initialize means later store changes and loading events reach
        // onStoreChanged and onStoreLoading.
        topicManager.addListener(this);

        topics = topicManager.loadStoredTopics();
        // With no topics the "all" card is hidden. onStoreChanged shows it again once topics
        // arrive.
        if (topics.isEmpty()) {
            allCardView.setVisibility(View.GONE);
        }
        // Example: topics A (subscribed) and B (not subscribed) leave the "all" switch unchecked.
        updateAllSwitch();

        adapter = new TopicsAdapter(getContext(), topics);
        adapter.setTopicListener(this);
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        dataList.setAdapter(adapter);
        dataList.setEmptyView(noDataView);
        adapter.notifyDataSetChanged();

        // Must come after the adapter is created, because it calls adapter.setInteractive.
        updatePermissionState();
        showMessageResource(R.string.push_notifications);
        return view;
    }

    /**
     * The switch is checked only when every topic is subscribed; an empty list leaves it checked
     * because the loop never clears the flag. jumpDrawablesToCurrentState skips the toggle
     * animation, so the new state shows at once.
     */
    private void updateAllSwitch() {
        if (topics == null) {
            return;
        }

        boolean allTopicsSubscribed = true;
        for (final Topic topic : topics) {
            if (!topic.isSubscribed()) {
                allTopicsSubscribed = false;
            }
        }
        allSwitch.setChecked(allTopicsSubscribed);
        allSwitch.jumpDrawablesToCurrentState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Notification permission can change while the fragment is in the background, for example
        // in the settings screen opened from the alert box.
        updatePermissionState();
    }

    // Locks all switches and shows the hint while notifications are disabled in the system settings.
    private void updatePermissionState() {
        if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            // While notifications are blocked, the "all" switch shows off whatever the stored
            // subscriptions are.
            allSwitch.setChecked(false);
            allSwitch.setEnabled(false);
            allSwitch.setClickable(false);
            adapter.setInteractive(false);
            alertBox.setVisibility(View.VISIBLE);
        } else {
            allSwitch.setEnabled(true);
            allSwitch.setClickable(true);
            adapter.setInteractive(true);
            alertBox.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.alertBox)
    void openSystemNotificationSettings() {
        IntentHelper.openNotificationSettings(getActivity());
    }

    @Override
    public void onStoreChanged(final Store store, final StoreResult result) {
        // The spinner stops on every result, errors included, before handleError can return early.
        swipeRefreshLayout.setRefreshing(false);

        // When handleError returns true, the list and switches keep their previous state.
        if (handleError(result)) {
            return;
        }

        if (result == StoreResult.SUCCESS) {
            // setTopics only swaps the reference, so notifyDataSetChanged below is what redraws
            // the rows.
            topics = topicManager.loadStoredTopics();

            if (topics != null && !topics.isEmpty()) {
                allCardView.setVisibility(View.VISIBLE);
            } else {
                allCardView.setVisibility(View.GONE);
            }

            updateAllSwitch();
            adapter.setTopics(topics);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStoreLoading(final Store store) {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before unbind keeps store callbacks from reaching views that are about to
        // be nulled.
        topicManager.removeListener(this);
        getMainActivity().setBackPressListener(null);
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The view fields are null once unbinder.unbind has run, hence the check.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void accept(final Topic topic, final boolean enable) {
        if (enable) {
            topicManager.subscribe(topic.getTopic());
        } else {
            topicManager.unsubscribe(topic.getTopic());
        }
    }

    @OnClick(R.id.allCard)
    void toggleAllTopicsManually() {
        setAllTopicsSubscribed(!allSwitch.isChecked());
    }

    @OnClick(R.id.allSwitch)
    void toggleAllTopicsSwitch() {
        setAllTopicsSubscribed(allSwitch.isChecked());
    }

    /**
     * Only asks the store; the switches catch up through the following onStoreChanged.
     */
    private void setAllTopicsSubscribed(final boolean subscribe) {
        if (topics == null) {
            return;
        }

        topicManager.setSubscribedToAll(subscribe);
    }

}
