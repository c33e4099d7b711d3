/*
 * Backs a ListView that shows a product category tree whose branches expand and collapse on tap.
 * TreeHelper turns the TreeBean list into sorted nodes in mAllNodes, and mNodes holds only the
 * visible ones the list displays. Each tap flips a node's expand flag, recomputes mNodes, redraws
 * the list and then tells the registered listener. treeMap maps ids back to TreeBean so rows can
 * read the bold flag, and checkedNodeId picks the row drawn in the main color.
 */
package com.torlelio.view.ware.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.base.model.TreeBean;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类
 */
public class WareTreeAdapter<T> extends BaseAdapter {

    public Context mContext;
    /**
     * Every node in tree order, with its expand flag. mNodes is derived from it and must be
     * recomputed whenever a flag changes.
     */
    public List<Node> mAllNodes;
    public List<Node> mNodes;
    public LayoutInflater mInflater;
    public List<TreeBean> treeList;

    /**
     * -1 means no row is highlighted. The setter does not redraw, so the list must be refreshed
     * for a change to show.
     */
    public int checkedNodeId = -1;

    /**
     * Filled from each list passed in and never cleared, so ids from earlier lists stay in the
     * map.
     */
    public Map<Integer, TreeBean> treeMap = new HashMap<>();

    public void setCheckedNodeId(int checkedNodeId) {
        this.checkedNodeId = checkedNodeId;
    }

    public List<Node> getNodes() {
        return mNodes;
    }

    /**
     * @param defaultExpandLevel 默认展开几级树
     */
    public WareTreeAdapter(ListView mTree, Context context, List<TreeBean> datas,
                           int defaultExpandLevel) {
        this.treeList = datas;
        for (TreeBean treeBean : datas) {
            treeMap.put(treeBean.get_id(), treeBean);
        }
        mContext = context;
        try {
            // If sorting fails, the exception is only printed and mAllNodes is left unset.
            mAllNodes = TreeHelper.getSortedNodes(datas, defaultExpandLevel);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);

        mInflater = LayoutInflater.from(context);
        this.treeList = datas;
        for (TreeBean treeBean : datas) {
            treeMap.put(treeBean.get_id(), treeBean);
        }

        //设置节点被点击时的事件
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The node toggles first; the listener then gets the node read at the same
                // position from the refreshed mNodes.
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    /**
     * 新数据 新的treeList 树状结构
     */
    public void setNodes(List<TreeBean> treeList, int defaultExpandLevel) {
        // New data replaces the nodes but does not call notifyDataSetChanged, so the caller must.
        // A failure goes to MyExceptionUtil.
        try {
            this.treeList = treeList;
            for (TreeBean treeBean : treeList) {
                treeMap.put(treeBean.get_id(), treeBean);
            }
            mAllNodes = TreeHelper.getSortedNodes(treeList, defaultExpandLevel);
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }

    }

    /**
     * 响应用户展开/关闭节点的操作. 并使系统刷新
     * 这里有个注意点,传进来的是ListView的position.
     */
    public void expandOrCollapse(int position) {
        // position is a ListView row index, resolved through the visible nodes; tapping a leaf
        // does nothing.
        Node n = mNodes.get(position);
        if (n != null) {
            if (!n.isLeaf()) {
                n.setExpand(!n.isExpand());
                // The visible list is recomputed so that children of a collapsed node drop out and
                // children of an expanded node appear.
                mNodes = TreeHelper.filterVisibleNode(mAllNodes);
                notifyDataSetChanged();// 刷新视图
            }
        }

    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the row index as the id, so ids shift when branches open or close.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获得节点
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // 设置内边距
        convertView.setPadding(node.getLevel() * 5, 20, 3, 20);
        return convertView;
    }

    public OnTreeNodeClickListener onTreeNodeClickListener;

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; the passed convertView is not reused.
        convertView = mInflater.inflate(R.layout.x_tree_item_choose_shop, parent, false);
        TextView label = (TextView) convertView.findViewById(R.id.id_treenode_label);
        ImageView icon = (ImageView) convertView.findViewById(R.id.id_tree_icon);

        label.setText(node.getName());

        if (node.getId() == checkedNodeId) {
            label.setTextColor(MyColorUtil.getColorResId(R.color.x_main_color));
        } else {
            label.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }

        final TreeBean treeBean = treeMap.get(node.getId());
        // A row is bold for id "0" by MyStringUtil.eq, the fixed special nodes from
        // ChooseWareRequestEnum, any negative id, or a TreeBean marked bold.
        if (MyStringUtil.eq("0", node.getId())
                || node.getId() == ChooseWareRequestEnum.C_SERVICE_WARE.getNodeId()
                || node.getId() == ChooseWareRequestEnum.C_KIND_WARE.getNodeId()
                || node.getId() == ChooseWareRequestEnum.C_SALE.getNodeId()
                || node.getId() == ChooseWareRequestEnum.C_FAVORITES.getNodeId()
                || node.getId() == ChooseWareRequestEnum.C_CAR_WARE.getNodeId()
                || node.getId() < 0
                || (MyNullUtil.isNotNull(treeBean) && treeBean.isBold())) {
            label.setTypeface(null, Typeface.BOLD);//加粗
        } else {
            label.setTypeface(null, Typeface.NORMAL);
        }

        // Only nodes with children show the arrow: rotated 45 degrees when expanded and 0 when
        // collapsed, with zero duration so it snaps into place. Leaf rows set it INVISIBLE rather
        // than GONE, so their labels stay aligned.
        List<Node> children = node.getChildren();
        if (children != null && !children.isEmpty()) {
            icon.setVisibility(View.VISIBLE);

            if (node.isExpand()) {
                icon.animate().rotation(45).setDuration(0).start();
            } else {
                icon.animate().rotation(0).setDuration(0).start();
            }
        } else {
            icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


}
