/*
 * Stand-in for the header-decoration library's StickyHeaderDecoration (no version is served here).
 * It makes room above each row that starts a header group, draws the adapter's header view there,
 * and keeps the header of the topmost group at the top of the list until the next one pushes it up.
 */
package ca.barrenechea.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderAdapter adapter;
    /**
     * Holders stay cached per header id for the decoration's whole life; the library's decoration
     * also has clearHeaderCache to drop them after the data changes, which this stub lacks.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    /**
     * The library also offers a constructor taking a renderInline flag that draws headers over the
     * rows; this stub only has the form that makes room above them.
     */
    public StickyHeaderDecoration(StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            outRect.top = headerView(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || (i > 0 && !startsGroup(position))) {
                continue;
            }
            View header = headerView(parent, position);
            int top = child.getTop() - header.getHeight();
            if (i == 0) {
                // the topmost group's header sticks, and the next group's header pushes it up
                top = Math.max(0, top);
                View next = nextGroupStart(parent, position);
                if (next != null) {
                    top = Math.min(top, next.getTop() - headerView(parent, parent.getChildAdapterPosition(next)).getHeight() - header.getHeight());
                }
            }
            canvas.save();
            canvas.translate(child.getLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private View nextGroupStart(RecyclerView parent, int firstPosition) {
        for (int i = 1; i < parent.getChildCount(); i++) {
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (position != RecyclerView.NO_POSITION && position > firstPosition && startsGroup(position)) {
                return parent.getChildAt(i);
            }
        }
        return null;
    }

    /** The header view of the row's group, created and bound once per header id, laid out to the list's width. */
    @SuppressWarnings("unchecked")
    private View headerView(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            headers.put(id, holder);
        }
        View header = holder.itemView;
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        if (width <= 0 || header.getWidth() != width || header.isLayoutRequested()) {
            // before the list's first layout its width is unknown, and the header takes its own
            ViewGroup.LayoutParams params = header.getLayoutParams();
            int height = params != null && params.height >= 0 ? params.height : 0;
            header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(height, height > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
        return header;
    }
}
