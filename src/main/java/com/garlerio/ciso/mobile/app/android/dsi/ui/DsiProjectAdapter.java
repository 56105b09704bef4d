/*
 * Feeds a swipeable RecyclerView of project rows and supports a reorder mode. Each row binds
 * project data, hides a delete action behind a swipe, and asks for confirmation in a dialog before
 * reporting the project to the delete listener. A long press enters reorder mode, marks the row in
 * the shared selectedIds set and tells the mode-change and selection listeners. Drag moves then go
 * to a working copy, reorderedProjects, which replaces the shown list when reorder mode is
 * switched off. Holders read the adapter's mode, selection set and listeners directly, so a change
 * takes effect at the next bind or event.
 */
package com.garlerio.ciso.mobile.app.android.dsi.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.ActivityListener;
import com.garlerio.ciso.mobile.app.android.common.ui.DragAwareViewHolder;
import com.garlerio.ciso.mobile.app.android.common.ui.OnItemMovedListener;
import com.garlerio.ciso.mobile.app.android.common.ui.OnItemSelectedListener;
import com.garlerio.ciso.mobile.app.android.common.ui.OnTextListener;
import com.garlerio.ciso.mobile.app.android.common.ui.ViewHolderCallback;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.dsi.model.DsiProject;

import org.ocpsoft.prettytime.PrettyTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class DsiProjectAdapter extends RecyclerSwipeAdapter<DsiProjectAdapter.ViewHolder> implements OnItemMovedListener {
	private Context context;
	private List<DsiProject> projects;
	private Resources resources;
	private LayoutInflater inflater;
	private OnItemSelectedListener deleteListener;
	private boolean reorderMode;
	/**
	 * Ids of the rows marked in reorder mode. Each setReorderMode call replaces it with a fresh
	 * empty set, so a set obtained earlier from getSelectedIds no longer tracks selection.
	 */
	private HashSet<Integer> selectedIds;
	/**
	 * Working copy for drag moves. While it is empty, no move has happened since reorder mode was
	 * entered.
	 */
	private List<DsiProject> reorderedProjects = new ArrayList<>();
	private OnTextListener selectionListener;
	private ViewHolderCallback dragListener;
	private ActivityListener modeChangeListener;

	/**
	 * A null list becomes an immutable empty list, so getItemCount returns 0. With a null context
	 * the constructor returns before resources and inflater are set.
	 */
	public DsiProjectAdapter(Context context, List<DsiProject> projects) {
		this.context = context;
		this.projects = projects;
		selectedIds = new HashSet<>();
		if (projects == null) {
			this.projects = Collections.emptyList();
		}
		if (context == null) {
			return;
		}
		resources = context.getResources();

		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * The position maps straight to the list index, so an out-of-range position throws.
	 */
	public DsiProject getProject(int i) {
		return projects.get(i);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView adds the row itself.
		View v = inflater.inflate(R.layout.item_dsi_project, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		DsiProject project = getProject(position);
		// The holder passes itself as the holder to hand to the drag listener later.
		holder.bind(project, holder);
		// The item manager tracks open rows, so Mode.Single closes the others.
		mItemManger.bindView(holder.itemView, position);
	}

	@Override
	public int getItemCount() {
		return projects.size();
	}

	/**
	 * Swaps the list reference without copying it and without any notify call, so the caller must
	 * trigger the refresh.
	 */
	public void setProjects(List<DsiProject> projects) {
		this.projects = projects;
	}

	public void setDeleteListener(OnItemSelectedListener listener) {
		this.deleteListener = listener;
	}

	/**
	 * Every call resets the selection. For example, with A,B,C shown, one move from 0 to 2 makes
	 * reorderedProjects B,C,A, and setReorderMode(false) then shows B,C,A. Leaving without any
	 * move keeps the shown list.
	 */
	public void setReorderMode(boolean mode) {
		this.reorderMode = mode;
		selectedIds = new HashSet<>();
		// Entering starts the moves afresh from the shown list, so that an earlier edit's copy is
		// not shown again when this mode ends.
		if (mode) {
			reorderedProjects = new ArrayList<>();
		}
		if (!mode && !reorderedProjects.isEmpty()) {
			projects = reorderedProjects;
		}
		// A full rebind is needed so that every row shows or hides the reorder handle for the new
		// mode.
		notifyDataSetChanged();
	}

	public void setDragListener(
			ViewHolderCallback dragListener) {
		this.dragListener = dragListener;
	}

	public void setModeChangeListener(
			ActivityListener modeChangeListener) {
		this.modeChangeListener = modeChangeListener;
	}

	public void setSelectionListener(OnTextListener selectionListener) {
		this.selectionListener = selectionListener;
	}

	public HashSet<Integer> getSelectedIds() {
		return selectedIds;
	}

	public List<DsiProject> getReorderedProjects() {
		return reorderedProjects;
	}

	@Override
	public void onItemMoved(int oldPosition, int newPosition) {
		if (reorderedProjects.isEmpty()) {
			reorderedProjects = new ArrayList<>(projects);
		}
		DsiProject dsiProject = reorderedProjects.remove(oldPosition);
		reorderedProjects.add(newPosition, dsiProject);
		notifyItemMoved(oldPosition, newPosition);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipeRevealLayout;
	}

	/**
	 * Listens for clicks and long presses on the whole row, touches on the reorder handle and
	 * layout passes of the swipe layout. On reuse it is rebound to another project by bind.
	 */
	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, DragAwareViewHolder {
		@BindView(R.id.mainView)
		View mainView;
		@BindView(R.id.swipeRevealLayout)
		SwipeLayout swipeLayout;
		@BindView(R.id.favIconView)
		AppCompatImageView favIcon;
		@BindView(R.id.dsiScoreColor)
		View dsiColor;
		@BindView(R.id.projectDomain)
		TextView domain;
		@BindView(R.id.lastChange)
		TextView lastChange;
		@BindView(R.id.chevron)
		ImageView indicatorView;
		@BindView(R.id.mailProject)
		TextView mailProject;

		/**
		 * True from the moment the row starts opening until it starts closing.
		 */
		private boolean swiping;
		private SwipeLayout.SwipeListener swipeListener;
		private DsiProject project;
		/**
		 * The holder itself, as passed by onBindViewHolder, handed to the drag listener on touch.
		 */
		private DsiProjectAdapter.ViewHolder holder;

		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
			view.setOnClickListener(this);
			view.setOnLongClickListener(this);
		}

		/**
		 * Resets the highlight first and greys the row again only if its project is selected, so a
		 * reused row does not carry over the previous project's background.
		 */
		public void bind(DsiProject project, DsiProjectAdapter.ViewHolder holder) {
			swiping = false;
			this.project = project;
			this.holder = holder;
			onItemClear();
			if (selectedIds.contains(project.getId())) {
				onDragStarted();
			}

			// The old swipe listener is removed before the new one is added, so repeated binds
			// leave one listener on this layout.
			swipeLayout.removeSwipeListener(swipeListener);
			swipeListener = new com.daimajia.swipe.SimpleSwipeListener() {
				@Override
				public void onStartOpen(SwipeLayout layout) {
					swiping = true;
				}

				@Override
				public void onStartClose(SwipeLayout layout) {
					swiping = false;
				}
			};
			swipeLayout.addSwipeListener(swipeListener);
			// onGlobalLayout reads the swiping flag kept up to date by the swipe listener
			// registered above, which replaces the one from the previous bind.
			swipeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			swipeLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
			swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
			if (project.getIconUri() != null) {
				// The icon is drawn with rounded corners of radius 8 pixels.
				RoundedBitmapDrawable d = RoundedBitmapDrawableFactory.create(resources, project.getIconUri());
				d.setCornerRadius(8.0F);
				favIcon.setImageDrawable(d);
			} else {
				favIcon.setImageDrawable(null);
			}
			// The text is fixed, and only its visibility depends on the project.
			mailProject.setText(R.string.dsi_mail_project_activated);
			if (project.isHasMailProject()) {
				mailProject.setVisibility(View.VISIBLE);
			} else {
				mailProject.setVisibility(View.GONE);
			}
			dsiColor.setBackgroundColor(ResourceHelper.getColor(project.getScoreColor(), context));
			domain.setText(project.getDomain());
			if (project.getCheckChanged() != null) {
				// PrettyTime renders the date relative to now, for example "3 days ago".
				lastChange.setText(new PrettyTime().format(project.getCheckChanged().toDate()));
			} else {
				lastChange.setText("");
			}
			// The handle is hidden by default so a row bound outside reorder mode does not keep
			// one from an earlier bind. In reorder mode it shows the reorder icon and starts drags
			// on touch.
			indicatorView.setVisibility(View.GONE);
			indicatorView.setColorFilter(ResourceHelper.getColor(R.color.tableSectionFont, context), PorterDuff.Mode.SRC_IN);
			if (reorderMode) {
				indicatorView.setImageDrawable(ResourceHelper.getDrawable(R.drawable.ic_reorder_grey, context));
				indicatorView.setOnTouchListener(this);
				indicatorView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onClick(View view) {
			// Outside reorder mode a click does nothing. In reorder mode it toggles the project's
			// id in selectedIds: removing the id restores the white background, and adding it
			// greys the row.
			if (reorderMode) {
				if (selectedIds.contains(project.getId())) {
					selectedIds.remove(project.getId());
					mainView.setBackgroundColor(ResourceHelper.getColor(R.color.white, context));
				} else {
					selectedIds.add(project.getId());
					onDragStarted();
					return;
				}
			}
		}

		@Override
		public boolean onLongClick(View view) {
			// The long press is consumed only when both listeners are set and reorder mode is off.
			// Otherwise returning false lets normal click handling proceed.
			if (selectionListener == null || reorderMode || modeChangeListener == null) {
				return false;
			}
			// setReorderMode clears selectedIds and rebinds every row, so this project's id must
			// be added after it.
			setReorderMode(true);
			modeChangeListener.onToggle(true);
			selectedIds.add(project.getId());
			// The selected project's id is passed on as text.
			selectionListener.onText(String.valueOf(project.getId()));
			onDragStarted();
			return true;
		}

		@OnClick(R.id.deleteBtn)
		void deleteItem() {
			if (deleteListener == null) {
				return;
			}
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					swipeLayout.close();
					switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							deleteListener.onItemSelected(project);
							dialog.dismiss();
							break;
						case DialogInterface.BUTTON_NEGATIVE:
							dialog.dismiss();
							break;
					}
				}
			};

			new AlertDialog.Builder(context)
					.setTitle(String.format(context.getString(R.string.dsi_delete_project_title), project.getDomain()))
					.setMessage(String.format(context.getString(R.string.dsi_delete_project), project.getDomain()))
					.setPositiveButton(R.string.end_optimization, dialogClickListener)
					.setNegativeButton(R.string.continue_optimization, dialogClickListener)
					.show();
		}

		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (dragListener == null) {
				return false;
			}
			if (androidx.core.view.MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
				dragListener.onStartDrag(holder);
			}
			return false;
		}

		/**
		 * The grey background marks rows that are selected or being dragged.
		 */
		@Override
		public void onDragStarted() {
			mainView.setBackgroundColor(ResourceHelper.getColor(R.color.greyBackground, context));
		}

		@Override
		public void onItemClear() {
			if (selectedIds.contains(project.getId())) {
				return;
			}
			mainView.setBackgroundColor(ResourceHelper.getColor(R.color.white, context));
		}

		@Override
		public void onGlobalLayout() {
			if (swiping && !reorderMode) {
				swipeLayout.close(false);
			}
		}
	}
}
