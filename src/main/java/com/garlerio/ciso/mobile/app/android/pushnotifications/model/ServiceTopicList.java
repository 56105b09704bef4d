/*
 * Request body for changing the subscription of several topics at once, built from stored Topic
 * rows.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * A topic list with multiple topics with subscribed attribute.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class ServiceTopicList {

    private List<ServiceTopic> topics;

    /**
     * The no-argument form leaves topics null until setTopics is called.
     */
    public ServiceTopicList() {
    }

    /**
     * Copies only the topic type from each row and gives every entry the same subscribed flag,
     * ignoring the row's own value. topicList must not be null, or the loop throws. Example: rows
     * INCIDENTS (subscribed) and PRODUCTS (not subscribed) with subscribe=false give two entries,
     * both false.
     */
    public ServiceTopicList(List<Topic> topicList, boolean subscribe) {
        List<ServiceTopic> list = new ArrayList<>();
        for (Topic topic : topicList) {
            list.add(new ServiceTopic(topic.getTopic(), subscribe));
        }

        this.topics = list;
    }

    public List<ServiceTopic> getTopics() {
        return topics;
    }

    /**
     * Sets the topic list.
     *
     * @param topics The topic list.
     */
    public void setTopics(List<ServiceTopic> topics) {
        this.topics = topics;
    }
}
