/*
 * Assigns the TopicStore to ManageTopicsFragment's package-private field, which the fragment reads
 * from onCreateView onward.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.ui;

import com.garlerio.ciso.mobile.app.android.pushnotifications.TopicStore;

public final class ManageTopicsFragmentInjector {

    public static void injectTopicManager(ManageTopicsFragment instance, TopicStore topicManager) {
        instance.topicManager = topicManager;
    }
}
