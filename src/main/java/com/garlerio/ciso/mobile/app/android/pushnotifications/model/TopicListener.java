package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

/**
 * Topic Listener to change topic.
 */
public interface TopicListener {

    /**
     * Accept topic to change.
     * @param topic The topic.
     * @param on <code>true</code> if subscribe, <code>false</code> if unsubscribe
     */
    void accept(Topic topic, boolean on);
}
