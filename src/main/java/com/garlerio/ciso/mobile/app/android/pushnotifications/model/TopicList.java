package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.List;

/**
 * A Topic list with multiple topics.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class TopicList {

    /**
     * Null when the server's reply has no topics; storeTopics checks for this before storing.
     */
    private List<Topic> topics;

    /**
     * Returns the list itself, not a copy.
     */
    public List<Topic> getTopics() {
        return topics;
    }

    /**
     * Sets the topic list.
     *
     * @param topics The topic list.
     */
    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }
}
