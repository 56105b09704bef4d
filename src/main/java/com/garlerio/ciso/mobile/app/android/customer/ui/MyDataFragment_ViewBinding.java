/*
 * Connects a MyDataFragment to its inflated layout. The constructor looks up each required view by
 * id into the fragment's fields and attaches click listeners to four buttons that call logout,
 * editContactData, changePass and editPayment on the fragment. It keeps those four button views so
 * that unbind, after nulling every field, can also detach their listeners and leave the fragment
 * with no view references.
 */
package com.garlerio.ciso.mobile.app.android.customer.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garlerio.ciso.mobile.app.android.R;
import com.garlerio.ciso.mobile.app.android.common.components.TitleFixedToolbar;

public class MyDataFragment_ViewBinding implements Unbinder {
    /**
     * Non-null exactly while bound; unbind uses it as the already-cleared check.
     */
    private MyDataFragment target;

    /**
     * Held only so that unbind can remove the listeners set on these buttons.
     */
    private View logoutView;
    private View contactEditView;
    private View accessEditView;
    private View paymentEditView;

    /**
     * target is final because the anonymous listeners below capture it.
     */
    public MyDataFragment_ViewBinding(final MyDataFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the quoted field when the id is missing
        // or the view has another type.
        target.nestedScrollContainer = Utils.findRequiredViewAsType(source, R.id.nestedScrollView,
            "field 'nestedScrollContainer'", NestedScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefresh,
            "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarLayout,
            "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBarLayout'",
            AppBarLayout.class);
        target.imageToolbarView = Utils.findRequiredViewAsType(source, R.id.imageToolbarView,
            "field 'imageToolbarView'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TitleFixedToolbar.class);
        // Fields typed as plain View use findRequiredView, which needs no type argument.
        target.myDataParent = Utils.findRequiredView(source, R.id.myDataParent, "field 'myDataParent'");

        target.mainList = Utils.findRequiredViewAsType(source, R.id.mainList, "field 'mainList'", RecyclerView.class);
        target.contactList = Utils.findRequiredViewAsType(source, R.id.contactList, "field 'contactList'", RecyclerView.class);
        target.contactHeadlineBar1 = Utils.findRequiredView(source, R.id.myDataContactHeadlineBar1, "field 'contactHeadlineBar1'");
        target.contactHeadlineBar2 = Utils.findRequiredView(source, R.id.myDataContactHeadlineBar2, "field 'contactHeadlineBar2'");
        target.contactHeadline = Utils.findRequiredView(source, R.id.myDataContactHeadline, "field 'contactHeadline'");

        target.accessList = Utils.findRequiredViewAsType(source, R.id.accessList, "field 'accessList'", RecyclerView.class);
        target.accessHeadlineBar1 = Utils.findRequiredView(source, R.id.myDataAccessBar1, "field 'accessHeadlineBar1'");
        target.accessHeadlineBar2 = Utils.findRequiredView(source, R.id.myDataAccessBar2, "field 'accessHeadlineBar2'");
        target.accessHeadline = Utils.findRequiredView(source, R.id.myDataAccessHeadline, "field 'accessHeadline'");

        target.paymentList = Utils.findRequiredViewAsType(source, R.id.paymentList, "field 'paymentList'", RecyclerView.class);
        target.paymentHeadlineBar1 = Utils.findRequiredView(source, R.id.paymentHeadlineBar1, "field 'paymentHeadlineBar1'");
        target.paymentHeadlineBar2 = Utils.findRequiredView(source, R.id.paymentHeadlineBar2, "field 'paymentHeadlineBar2'");
        target.paymentHeadline = Utils.findRequiredView(source, R.id.paymentHeadline, "field 'paymentHeadline'");

        // One local is reused for the four clickable views, and each is saved in its field before
        // its listener is set.
        View view;

        // Here the quoted text names the method, and it is used in the error if the button is
        // missing.
        view = Utils.findRequiredView(source, R.id.logoutBtn, "method 'logout'");
        logoutView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap on a
        // button runs its fragment method once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.logout();
            }
        });

        view = Utils.findRequiredView(source, R.id.mydataContactDataEdit, "method 'editContactData'");
        contactEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.editContactData();
            }
        });

        view = Utils.findRequiredView(source, R.id.mydataAccessEdit, "method 'changePass'");
        accessEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.changePass();
            }
        });

        view = Utils.findRequiredView(source, R.id.mydataPayEdit, "method 'editPayment'");
        paymentEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clickedView) {
                target.editPayment();
            }
        });

    }

    @Override
    public void unbind() {
        MyDataFragment target = this.target;
        // A second unbind throws because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that runs late must null-check views, as onPause(), lockAppBar and
        // onGravatarUnavailable do.
        target.nestedScrollContainer = null;
        target.swipeRefreshLayout = null;
        target.collapsingToolbar = null;
        target.appBarLayout = null;
        target.imageToolbarView = null;
        target.toolbar = null;
        target.myDataParent = null;

        target.mainList = null;
        target.contactList = null;
        target.contactHeadlineBar1 = null;
        target.contactHeadlineBar2 = null;
        target.contactHeadline = null;

        target.accessList = null;
        target.accessHeadlineBar1 = null;
        target.accessHeadlineBar2 = null;
        target.accessHeadline = null;

        target.paymentList = null;
        target.paymentHeadlineBar1 = null;
        target.paymentHeadlineBar2 = null;
        target.paymentHeadline = null;

        // Removing the listener cuts the button's path back to the fragment through the captured
        // target.
        logoutView.setOnClickListener(null);
        logoutView = null;

        contactEditView.setOnClickListener(null);
        contactEditView = null;

        accessEditView.setOnClickListener(null);
        accessEditView = null;

        paymentEditView.setOnClickListener(null);
        paymentEditView = null;
    }
}
