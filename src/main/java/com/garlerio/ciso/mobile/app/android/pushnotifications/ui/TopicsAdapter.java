/*
 * Shows one row per Topic with a title, a description and a switch, and passes each toggle request
 * to a TopicListener without changing the Topic itself. The enabled flag decides whether row
 * switches respond, and changing it through setInteractive rebinds every row. setTopics swaps the
 * list without notifying, so callers must call notifyDataSetChanged afterwards. A tap on the
 * switch and a tap on the row both request the opposite of the topic's current subscribed state.
 */
package com.garlerio.ciso.mobile.app.android.pushnotifications.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.Topic;
import com.garlerio.ciso.mobile.app.android.pushnotifications.model.TopicListener;

import java.util.Collections;
import java.util.List;

public class TopicsAdapter extends RecyclerView.Adapter<TopicsAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Set to true in the constructor only when a context is given; otherwise it keeps the default
     * false until setInteractive.
     */
    private boolean enabled;

    private TopicListener topicListener;

    private List<Topic> topics;

    public TopicsAdapter(final Context context, final List<Topic> topics) {
        this.context = context;
        this.topics = topics;
        // A null list becomes an empty immutable list, so getItemCount returns 0.
        if (topics == null) {
            this.topics = Collections.emptyList();
        }

        if (context == null) {
            return;
        }

        this.enabled = true;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public TopicsAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View v = inflater.inflate(R.layout.item_push_topic, parent, false);
        return new TopicsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TopicsAdapter.ViewHolder holder, final int position) {
        holder.bind(getItem(position));
    }

    @Override
    public long getItemId(final int position) {
        // Ids are positions, so a row's id changes when the list is replaced.
        return position;
    }

    public Topic getItem(final int position) {
        return topics.get(position);
    }

    @Override
    public int getItemCount() {
        return topics.size();
    }

    /**
     * No notification is sent here; the caller has to trigger the redraw.
     */
    public void setTopics(final List<Topic> topics) {
        this.topics = topics;
    }

    public void setTopicListener(final TopicListener topicListener) {
        this.topicListener = topicListener;
    }

    public void setInteractive(final boolean interactive) {
        this.enabled = interactive;
        // Rebinds every row so each switch picks up the new enabled state.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.topicTitle)
        TextView titleView;
        @BindView(R.id.topicDescription)
        TextView descriptionView;
        @BindView(R.id.topicSwitch)
        SwitchCompat topicSwitchView;

        /**
         * The item most recently bound to this holder; both click handlers read it when the click
         * happens, so a reused holder acts on its current topic.
         */
        private Topic topic;

        public ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }

        public void bind(final Topic item) {
            this.topic = item;

            // When the item has no inner topic, only the reference is stored and the row views are
            // not updated.
            if (item.getTopic() == null) {
                return;
            }

            // getTitle and getDescription hold string resource ids that are resolved through the
            // context.
            final String title = context.getString(item.getTopic().getTitle());
            final String description = context.getString(item.getTopic().getDescription());

            titleView.setText(title);
            descriptionView.setText(description);
            topicSwitchView.setChecked(item.isSubscribed());
            if (enabled) {
                topicSwitchView.setEnabled(true);
                topicSwitchView.setClickable(true);
            } else {
                topicSwitchView.setEnabled(false);
                topicSwitchView.setClickable(false);
            }

            // A fresh listener is set on every bind. Example: a subscribed topic sends
            // accept(topic, false), while the stored flag stays true until the store updates.
            topicSwitchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (topicListener != null) {
                        topicListener.accept(topic, !topic.isSubscribed());
                    }
                }
            });
        }

        @Override
        public void onClick(final View v) {
            if (topicListener == null) {
                return;
            }
            // A row tap flips the switch by hand. Because neither line changes topic, both compute
            // the same requested state.
            topicSwitchView.setChecked(!topic.isSubscribed());
            topicListener.accept(topic, !topic.isSubscribed());
        }

    }

}
