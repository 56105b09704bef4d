package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;

/**
 * A single notification topic.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class ServiceTopic {

    /**
     * Serialized topic entry sent to the server, unlike Topic, which is also a database row.
     */
    private TopicType topic;
    /**
     * A Boolean rather than a boolean, so an absent value stays null instead of becoming false.
     */
    private Boolean subscribed;

    /**
     * Needed so the object can be created empty and filled through setters.
     */
    public ServiceTopic() {
    }

    public ServiceTopic(TopicType topic, Boolean subscribed) {
        this.topic = topic;
        this.subscribed = subscribed;
    }

    /**
     * Gets the topic type.
     *
     * @return The topic type.
     */
    public TopicType getTopic() {
        return topic;
    }

    /**
     * Sets the topic.
     *
     * @param topic The topic.
     */
    public void setTopic(TopicType topic) {
        this.topic = topic;
    }

    /**
     * Determines if subscribed to topic.
     *
     * @return <code>true</code> if subscribed, else <code>false</code>.
     */
    public Boolean isSubscribed() {
        // May return null; unboxing it into a boolean would throw a NullPointerException.
        return subscribed;
    }

    /**
     * Sets whether the topic is subscribed.
     *
     * @param subscribed <code>true</code> if subscribed, else <code>false</code>.
     */
    public void setSubscribed(Boolean subscribed) {
        this.subscribed = subscribed;
    }
}
