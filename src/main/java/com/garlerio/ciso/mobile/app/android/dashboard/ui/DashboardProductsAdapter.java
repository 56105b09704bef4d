/*
 * Feeds a grid one tile per NavigationProduct, reusing tile views, and also serves as the grid's
 * click listener. Each tile's icon switches between the product's default and highlight visuals by
 * pressed state. A tap hands the product to the browser navigation builder when the host is
 * MainActivity.
 */
package com.garlerio.ciso.mobile.app.android.dashboard.ui;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlerio.ciso.mobile.app.android.MainActivity;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.browser.BrowserNavigationFactory;
import com.garlerio.ciso.mobile.app.android.common.components.ExpandableHeightGridView;
import com.garlerio.ciso.mobile.app.android.common.utils.ResourceHelper;
import com.garlerio.ciso.mobile.app.android.navigation.model.NavigationProduct;

import java.util.List;

/**
 * Grid of navigation product tiles on the dashboard. A tapped tile opens its product in the
 * browser, as the drawer's product items do.
 */
public class DashboardProductsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    private List<NavigationProduct> products;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference; the adapter registers itself as the grid's item click
     * listener.
     */
    public DashboardProductsAdapter(Context context, List<NavigationProduct> products, ExpandableHeightGridView grid) {
        this.context = context;
        // The list is not copied; it must be non-null, since getCount calls size on it.
        this.products = products;
        this.inflater = LayoutInflater.from(context);
        grid.setOnItemClickListener(this);
    }

    /**
     * Only swaps the reference; the grid is not redrawn until notifyDataSetChanged is called.
     */
    public void setProducts(List<NavigationProduct> products) {
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so the ids shift when the list is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled tile already holds the inflated layout, so only a missing one is inflated;
        // attachToRoot is false because the grid adds the view itself.
        View tile = convertView;
        if (tile == null) {
            tile = inflater.inflate(R.layout.item_dashboard_product, parent, false);
        }
        NavigationProduct product = products.get(position);

        // The highlight visual shows while the tile is pressed.
        StateListDrawable icon = new StateListDrawable();
        icon.addState(new int[]{android.R.attr.state_pressed}, ResourceHelper.getDrawable(product.getHighlightVisual(), context));
        // An empty state set matches every state and StateListDrawable takes the first match, so
        // this default must come after the pressed entry or the highlight would never show.
        icon.addState(new int[]{}, ResourceHelper.getDrawable(product.getDefaultVisual(), context));
        ((ImageView) tile.findViewById(R.id.productIcon)).setImageDrawable(icon);
        ((TextView) tile.findViewById(R.id.productName)).setText(product.getTextName());

        return tile;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Products open only when hosted by MainActivity.
        if (!(context instanceof MainActivity)) {
            return;
        }
        // The position indexes the list held now, which setProducts may have replaced; the builder
        // needs the activity and the product before launch.
        BrowserNavigationFactory.create()
                .withActivity((MainActivity) context)
                .withNavigationProduct(products.get(position))
                .launch();
    }
}
