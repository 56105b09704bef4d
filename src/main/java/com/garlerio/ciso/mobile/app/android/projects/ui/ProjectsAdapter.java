package com.garlerio.ciso.mobile.app.android.projects.ui;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.ui.OnTextListener;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.projects.model.ServiceDomain;

import java.util.Collections;
import java.util.List;

/**
 * The list is sectioned by isGeneric. Items come from domains and headers are derived from
 * neighbouring items.
 */
public class ProjectsAdapter extends RecyclerView.Adapter implements StickyHeaderAdapter {

    private LayoutInflater inflater;

    private Context context;
    private List<ServiceDomain> domains;
    private OnTextListener listener;

    public ProjectsAdapter(Context context, List<ServiceDomain> domains) {
        this.context = context;
        this.domains = domains;

        // A null list becomes an empty one so the count and lookups work before data arrives.
        if (this.domains == null) {
            this.domains = Collections.emptyList();
        }

        // Without a context inflater stays null, so view holders can only be created when one was
        // given.
        if (context == null) {
            return;
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ServiceDomain getDomainAt(int i) {
        return domains.get(i);
    }
    @Override
public long getItemId(int i) {
    // The adapter position serves as the item id.
    return i;
}
   @Override
public long getHeaderId(int i) {
    // All generic items share header id 0 and all others 1, so each group maps to a single header.
    return getDomainAt(i).isGeneric() ? 0 : 1;
}
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHeaderViewHolder((HeaderViewHolder) viewHolder, i);
    }

    public void bindHeaderViewHolder(HeaderViewHolder viewHolder, int i) {

        String type = getDomainAt(i).isGeneric()
                ? context.getString(R.string.domain_type_generic)
                : context.getString(R.string.domain_type_domain);

        viewHolder.title.setText(type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindItemViewHolder((ViewHolder) holder, i);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.item_project, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.bind(getDomainAt(i));
    }

    @Override
    public int getItemCount() {
        return domains.size();
    }

    /**
     * Type 1 marks the first item of a group (position 0 or a change in isGeneric) and type 2 a
     * continuation. For example, generic flags [true, true, false] give types [1, 2, 1].
     */
    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 1;
        }

        ServiceDomain current = getDomainAt(i);
        ServiceDomain previous = getDomainAt(i - 1);

        return current.isGeneric() == previous.isGeneric()
                ? 2
                : 1;
    }

    /**
     * Only swaps the reference. Unlike the constructor, null is not replaced with an empty list
     * here.
     */
    public void setDomains(List<ServiceDomain> domains) {
        this.domains = domains;
    }

    public void setListener(OnTextListener listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView
        TextView title;

        private ServiceDomain domain;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        /**
         * Holders are reused, so padding is reset before being set again; otherwise a recycled row
         * could keep the indent of the subdomain shown before.
         */
        public void bind(ServiceDomain domain) {
            this.domain = domain;

            title.setText(domain.getName());

            // Subdomains are indented; entries without a subdomain have no indent.
            title.setPadding(0, 0, 0, 0);
            if (domain.getSubdomain() != null) {
                title.setPadding(ResourceHelper.dpToPx(20.0F, context), 0, 0, 0);
            }
        }

        /**
         * domain is set only in bind, so a click forwards the name of the item last bound to this
         * holder.
         */
        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onText(domain.getName());
            }
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView
        TextView title;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
