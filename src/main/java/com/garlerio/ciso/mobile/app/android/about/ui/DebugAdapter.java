/*
 * Feeds a list of DebugInfo entries to a RecyclerView, one item_debug row per entry. The
 * RecyclerView callbacks delegate to public typed helpers. onCreateViewHolder inflates through
 * inflateViewHolder. onBindViewHolder casts to the inner ViewHolder and calls bindViewHolder,
 * which looks up the entry and writes its two strings into the row.
 */
package com.garlerio.ciso.mobile.app.android.about.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.about.model.DebugInfo;

import java.util.List;

/**
 * Lists DebugInfo rows. The constructor sets both items and inflater, which the RecyclerView needs
 * for a count or a view.
 */
public class DebugAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount reads its size on every call, so a null list
     * throws there.
     */
    private List<DebugInfo> items;
    private LayoutInflater inflater;

    public DebugAdapter(Context context, List<DebugInfo> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions (row 3 has id 3), so an id follows the slot rather than the
        // entry.
        return position;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_debug, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's own ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        DebugInfo item = (DebugInfo) getItem(position);

        // A null entry leaves the recycled row showing whatever it displayed before.
        if (item == null) {
            return;
        }

        holder.bind(item);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.descTextView) TextView descTextView;
        @BindView(R.id.valueTextView) TextView valueTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills descTextView and valueTextView from the row view; the returned Unbinder is not
            // kept.
            ButterKnife.bind(this, itemView);
        }

        void bind(DebugInfo data) {
            descTextView.setText(data.getDescription());
            valueTextView.setText(data.getValue());
        }

    }
}
