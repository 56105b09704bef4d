/*
 * Renders a list of LabeledItem rows in a RecyclerView. onCreateViewHolder inflates item_mydata
 * with the inflater obtained in the constructor and wraps the row in a ViewHolder.
 * onBindViewHolder fetches the item at the position and passes it to ViewHolder.bind, which fills
 * the texts and shows or hides the action link. The row count, the item lookup and the positions
 * all read the same list, which is held as the caller passed it.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.customer.model.LabeledItem;

import java.util.List;

/**
 * Adapter to display the given items in a recycler view
 */
public class CustomerInfoAdapter extends RecyclerView.Adapter<CustomerInfoAdapter.ViewHolder> {
    private List<LabeledItem> items;

    private LayoutInflater inflater;


    public CustomerInfoAdapter(Context context, List<LabeledItem> data) {
        this.items = data;
        // With a null context the inflater stays null, so such an adapter can count items but
        // cannot create rows.
        if (context == null) return;

        this.inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so the third row has id 2 whatever item it holds.
        return position;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = inflater.inflate(R.layout.item_mydata, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LabeledItem current = (LabeledItem) getItem(position);

        // A null list entry leaves the recycled holder showing its previous content.
        if (current == null) return;

        holder.bind(current);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    public Object getItem(int pos) {
        return items.get(pos);
    }

    /**
     * One row with value, description and an optional action link; both the row and the link
     * forward clicks to the item action's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        /**
         * Filled by ButterKnife.bind in the constructor, before any bind call uses them.
         */
        @BindView(R.id.itemValue)
        TextView valueTextView;
        @BindView(R.id.itemDescription)
        TextView descTextView;
        @BindView(R.id.actionLink)
        TextView actionLinkTextView;

        /**
         * The last item passed to bind. onClick reads it, so row clicks rely on bind having run
         * first.
         */
        private LabeledItem item;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(this);
        }


        public void bind(LabeledItem item) {
            this.item = item;

            descTextView.setText(item.getTitle());
            valueTextView.setText(item.getSubtitle());

            if (item.getAction() == null) {
                actionLinkTextView.setVisibility(View.GONE);

                return;
            }

            // Holders are recycled, so a row that hid the link for an item without an action must
            // show it again here.
            actionLinkTextView.setVisibility(View.VISIBLE);
            actionLinkTextView.setText(item.getAction().getTitle());
            // Replacing the listener on every bind keeps a recycled link from firing the previous
            // item's action.
            actionLinkTextView.setOnClickListener(item.getAction().getListener());
        }


        @Override
        public void onClick(View v) {
            // Row clicks do nothing for items without an action.
            if (item.getAction() == null) return;

            // The row view, not the link, is passed as v to the action's listener.
            item.getAction().getListener().onClick(v);
        }
    }

}
