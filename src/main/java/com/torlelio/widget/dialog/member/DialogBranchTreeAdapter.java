/*
 * Renders each visible node of a tree list as a row with its name and an expand icon, and
 * highlights the one node whose id equals checkId. The parent tree adapter decides which nodes are
 * visible and calls getConvertView for each row. Callers set checkId, and resetCheckId clears it
 * and redraws the list.
 */
package com.torlelio.widget.dialog.member;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyColorUtil;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;

/**
 * 公共树形弹框适配器
 */
public class DialogBranchTreeAdapter<T> extends TreeListViewAdapter<T> {
    /**
     * Id of the highlighted node; -1 leaves every node unhighlighted as long as no node uses that
     * id.
     */
    public int checkId = -1;

    public DialogBranchTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
        this.mContext = context;
    }


    /**
     * Only stores the id, so the caller must refresh the list for the highlight to move, whereas
     * resetCheckId redraws by itself.
     */
    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public void resetCheckId() {
        this.checkId = -1;
        this.notifyDataSetChanged();
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call instead of reusing convertView, so nothing from a
        // previous node carries over into this row.
        View view = mInflater.inflate(R.layout.x_adapter_tree, parent,
                false);
        ImageView ivIcon = view
                .findViewById(R.id.id_tree_icon);
        TextView tvLabel = view
                .findViewById(R.id.id_tree_label);
        final ImageView ivCheck = view
                .findViewById(R.id.id_tree_check);
        final View layout_check = view
                .findViewById(R.id.id_tree_layout_check);
        ivCheck.setVisibility(View.GONE);
        layout_check.setVisibility(View.GONE);

        tvLabel.setText(node.getName());
        tvLabel.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));

        if (MyCollectionUtil.isEmpty(node.getChildren())) {
            // INVISIBLE rather than GONE keeps the icon's space, so leaf labels line up with the
            // labels of nodes that have children.
            ivIcon.setVisibility(View.INVISIBLE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            if (node.isExpand()) {
                // A zero duration applies the rotation at once: 45 degrees marks an expanded node
                // and 0 a collapsed one.
                ivIcon.animate().rotation(45).setDuration(0).start();


            } else {
                ivIcon.animate().rotation(0).setDuration(0).start();

            }
        }


        if (node.getId() == checkId) {
            tvLabel.setTextColor(MyColorUtil.getColorResId(R.color.x_main_color));

        } else {
            tvLabel.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));

        }
        return view;
    }
}
