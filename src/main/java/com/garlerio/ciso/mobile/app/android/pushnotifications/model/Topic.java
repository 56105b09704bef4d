package com.garlerio.ciso.mobile.app.android.pushnotifications.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.garlerio.ciso.mobile.app.android.common.annotation.ComponentScope;
import com.garlerio.ciso.mobile.app.android.common.annotation.ModelMarker;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Topic item for list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ModelMarker
@ComponentScope
public class Topic extends BaseModel {

    /**
     * Package-private so TopicTable can read and assign it directly; 0 means the row has no
     * database key yet.
     */
    long recId;

    private TopicType topic;
    /**
     * A primitive, so a missing value reads as false.
     */
    private boolean subscribed;

    public long getRecId() {
        return recId;
    }

    public void setRecId(long recId) {
        this.recId = recId;
    }


    /**
     * Gets the topic type, e.g. <code>INCIDENTS</code>.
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
     * Determines if subscribed to the topic.
     *
     * @return <code>true</code> if subscribed, else <code>false</code>
     */
    public boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Set the subscribed state of this topic.
     *
     * @param subscribed true if this topic is subscribed, else false
     */
    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    @Override
    public boolean save() {
        // A topic with a null type is refused with false and never passed to the base
        // implementation.
        if (this.topic == null) {
            return false;
        }

        return super.save();
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // Same null-topic rule as the override above, for the variant taking a wrapper.
        if (this.topic == null) {
            return false;
        }

        return super.save(wrapper);
    }
}
