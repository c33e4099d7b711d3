/*
 * Finds the views of XStkWareActivity in a view tree and stores them in fifteen of its fields:
 * header buttons and labels, two tab headers with their content panes, two recycler views and a
 * tree list view. The second constructor does every lookup, and the first one only supplies the
 * window's decor view as the tree to search. A required lookup throws if its id is missing from
 * the layout, so the layout must contain every id used here. unbind sets each of the fifteen
 * fields back to null and may run just once.
 */
package com.torlelio.view.checkstorage.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvatec.qiweibao.R;

public class XStkWareActivity_ViewBinding implements Unbinder {
    private XStkWareActivity target;

    @UiThread
    public XStkWareActivity_ViewBinding(XStkWareActivity target) {
        // Searches the whole activity layout through the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public XStkWareActivity_ViewBinding(XStkWareActivity target, View source) {
        this.target = target;

        // Plain View lookups serve fields that only need click handling or visibility, with no
        // specific widget type.
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        // The typed lookups cast the found view to the class given, so the layout must use an
        // ImageView here and a TextView for the next two ids.
        target.mIvHeadRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'mIvHeadRight'", ImageView.class);
        target.mTvHeadRight2 = Utils.findRequiredViewAsType(source, R.id.tv_head_right2, "field 'mTvHeadRight2'", TextView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mLayoutTab1 = Utils.findRequiredView(source, R.id.layout_tab1, "field 'mLayoutTab1'");
        target.mLayoutTab2 = Utils.findRequiredView(source, R.id.layout_tab2, "field 'mLayoutTab2'");
        target.mLayoutTabContent1 = Utils.findRequiredView(source, R.id.layout_tab_content1, "field 'mLayoutTabContent1'");
        target.mLayoutTabContent2 = Utils.findRequiredView(source, R.id.layout_tab_content2, "field 'mLayoutTabContent2'");
        target.mTvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'mTvTab1'", TextView.class);
        target.mTvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'mTvTab2'", TextView.class);
        // Both lists here and mRvRight must be RecyclerView instances, while id_tree must be a
        // ListView.
        target.mRvAllWare = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_ware, "field 'mRvAllWare'", RecyclerView.class);
        target.mTreeListView = Utils.findRequiredViewAsType(source, R.id.id_tree, "field 'mTreeListView'", ListView.class);
        target.mRvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'mRvRight'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        XStkWareActivity target = this.target;
        // Calling unbind again throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field drops the activity's references to its views; using any of them
        // afterwards finds null.
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mIvHeadRight = null;
        target.mTvHeadRight2 = null;
        target.mTvHeadTitle = null;
        target.mLayoutTab1 = null;
        target.mLayoutTab2 = null;
        target.mLayoutTabContent1 = null;
        target.mLayoutTabContent2 = null;
        target.mTvTab1 = null;
        target.mTvTab2 = null;
        target.mRvAllWare = null;
        target.mTreeListView = null;
        target.mRvRight = null;
    }
}
