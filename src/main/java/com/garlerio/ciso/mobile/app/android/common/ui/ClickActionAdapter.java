/*
 * Shows ActionItem rows in a RecyclerView, each row taking its title and click listener from its
 * item, and supplies sticky headers grouped by each item's count value. RecyclerView's onCreate
 * and onBind callbacks forward to the create and bind helpers, and the sticky-header decoration
 * reaches the header helpers through getHeaderId, onCreateHeaderViewHolder and
 * onBindHeaderViewHolder. getItemViewType marks where the count changes between neighbouring rows,
 * and the header text is the string resource whose id is that count.
 */
package com.garlerio.ciso.mobile.app.android.common.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.model.ActionItem;

import java.util.Collections;
import java.util.List;

public class ClickActionAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

	private List<ActionItem> items;
	private int itemLayoutRes;

	private Context context;
	private LayoutInflater inflater;


	public ClickActionAdapter( Context context, List<ActionItem> items, int itemLayoutRes ) {



		this.items = items;
		// A null list becomes an empty list, so getItemCount and getItem can always call size.
		if( this.items == null ){
			this.items = Collections.emptyList();
		}
		// With a null context the constructor stops here, and itemLayoutRes, context and inflater
		// keep their defaults.
		if( context == null ) {
			return;
		}

		this.itemLayoutRes = itemLayoutRes;
		this.context = context;
		this.inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
	}

	public ActionItem getItem( int position ) {
		// Positions at or past the end yield null instead of throwing; for example, position 3 in
		// a 3-item list gives null.
		if( items.size() <= position ) {
			return null;
		}
		return items.get( position );
	}


	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.actionText)
		TextView title;

		public ViewHolder( View itemView ) {

			super( itemView );
			ButterKnife.bind( this, itemView );
		}

		/**
		 * A null item leaves the row's earlier title and listener as they were, which matters for
		 * recycled rows.
		 */
		public void bind( ViewHolder holder, ActionItem item ) {

			if( item == null ) {
				return;
			}

			title.setText( item.getTitle() );
			holder.itemView.setOnClickListener( item.getListener() );
		}
	}

	/**
	 * viewType is ignored, so every row inflates the same itemLayoutRes, unattached so that
	 * RecyclerView can add it itself.
	 */
	public ViewHolder createItemViewHolder( ViewGroup parent, int viewType ) {

		final View itemView = inflater.inflate( itemLayoutRes, parent, false );
		return new ViewHolder( itemView );
	}

	public void bindItemViewHolder( ViewHolder holder, int position ) {

		holder.bind( holder, getItem( position ) );
	}

	@Override
	public int getItemCount() {

		return items.size();
	}

	/**
	 * Rows with an equal count share one header id and therefore one sticky header.
	 */
	@Override
	public long getHeaderId( int position ) {

		return getItem( position ).getCount();
	}

	class HeaderViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.year)
		TextView category;

		public HeaderViewHolder( View itemView ) {

			super( itemView );
			ButterKnife.bind( this, itemView );
		}
	}

	public HeaderViewHolder createHeaderViewHolder( ViewGroup parent ) {

		View view = inflater.inflate( R.layout.item_header, parent, false );
		return new HeaderViewHolder( view );
	}

	public void bindHeaderViewHolder( HeaderViewHolder holder, int position ) {

		ActionItem item = getItem( position );
		// The count is passed to getString as a string resource id; a position past the end gives
		// an empty header.
		String headerText = item != null ? context.getString( item.getCount() ): "";
		holder.category.setText( headerText );
	}

	@Override
	public int getItemViewType( int position ) {

		// 1 marks the first row of a new category, 2 a row within the same category
		if( position == 0 ) {
			return 1;
		}
		final ActionItem item = getItem( position );
		final ActionItem prev = getItem( position - 1 );
		// Out-of-range neighbours come back null and fall back to 2. For counts [5,5,7], positions
		// 0, 1 and 2 give 1, 2 and 1.
		if( item == null || prev == null ) {
			return 2;
		}
		return item.getCount() == prev.getCount() ? 2 : 1;
	}

	@Override
	public long getItemId( int position ) {

		// Ids equal positions, so an item's id shifts when rows are inserted before it.
		return position;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(
			ViewGroup parent ) {

		return createHeaderViewHolder( parent );
	}

	@Override
	public void onBindHeaderViewHolder( RecyclerView.ViewHolder holder, int position ) {

		// The cast relies on the holder having come from onCreateHeaderViewHolder.
		bindHeaderViewHolder( (HeaderViewHolder) holder, position );
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent,
			int viewType ) {

		return createItemViewHolder( parent, viewType );
	}

	@Override
	public void onBindViewHolder( RecyclerView.ViewHolder holder, int position ) {

		// The cast relies on the holder having come from onCreateViewHolder.
		bindItemViewHolder( (ViewHolder) holder, position );
	}

}
