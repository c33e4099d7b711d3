/*
 * Draws each row of an expandable node tree: the node name, an arrow icon shown only for nodes
 * with children and rotated when expanded, and a highlight color on the label of the node whose id
 * equals checkId. Building the tree and tracking expand state are left to TreeListViewAdapter;
 * this class only paints rows.
 */
package com.zenmelio.cashier.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyColorUtil;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;

public class DialogBranchTreeAdapter<T> extends TreeListViewAdapter<T> {

    /**
     * Id of the highlighted node; -1 highlights none unless some node has id -1.
     */
    public int checkId = -1;

    public DialogBranchTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
        mContext = context;
    }

    /**
     * Only stores the id; the caller has to refresh the list to show it, while resetCheckId
     * refreshes by itself.
     */
    public void setCheckId(int id) {
        checkId = id;
    }

    public void resetCheckId() {
        checkId = -1;
        notifyDataSetChanged();
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no state carries
        // over between rows.
        convertView = mInflater.inflate(R.layout.x_adapter_tree, parent, false);
        ImageView ivTreeIcon = (ImageView) convertView.findViewById(R.id.id_tree_icon);
        TextView tvTreeLabel = (TextView) convertView.findViewById(R.id.id_tree_label);
        ImageView ivTreeCheck = (ImageView) convertView.findViewById(R.id.id_tree_check);
        View viewTreeLayoutCheck = convertView.findViewById(R.id.id_tree_layout_check);

        // Selection is shown by label color alone, so the check widgets stay hidden.
        ivTreeCheck.setVisibility(View.GONE);
        viewTreeLayoutCheck.setVisibility(View.GONE);

        tvTreeLabel.setText(node.getName());
        tvTreeLabel.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));

        // 设置图标
        // 没有子节点
        if (MyCollectionUtil.isEmpty(node.getChildren())) {
            ivTreeIcon.setVisibility(View.INVISIBLE);
        }
        // 有子节点
        else {
            ivTreeIcon.setVisibility(View.VISIBLE);
            if (node.isExpand()) {
                // Zero duration sets the arrow at once: 45 degrees when expanded, 0 when
                // collapsed.
                ivTreeIcon.animate().rotation(45).setDuration(0).start();
            } else {
                ivTreeIcon.animate().rotation(0).setDuration(0).start();
            }
        }

        if (node.getId() == checkId) {
            tvTreeLabel.setTextColor(MyColorUtil.getColorResId(R.color.x_main_color));
        } else {
            tvTreeLabel.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }
        return convertView;
    }
}
