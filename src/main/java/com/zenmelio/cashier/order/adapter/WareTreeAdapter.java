/*
 * Shows a collapsible ware category tree in a ListView. TreeHelper turns the data into mAllNodes,
 * the full tree, and mNodes, the rows currently visible. Only mNodes backs getCount, getItem and
 * getView. A click first toggles the node and rebuilds mNodes from mAllNodes, then calls the
 * optional OnTreeNodeClickListener. Rows are indented by depth, the node whose id equals mId is
 * coloured, and fixed category nodes are bold. Expandable nodes show an icon rotated by expand
 * state.
 */
package com.zenmelio.cashier.order.adapter;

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

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;
import com.zenmelio.cashier.util.MyColorUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeHelper;

import java.util.List;

public class WareTreeAdapter<T> extends BaseAdapter {
    /**
     * Defaults to -1. The constructor and setNodes hand their id only to TreeHelper, so this field
     * changes only through setmId.
     */
    public int mId = -1;
    /**
     * 节点集合
     */
    public List<Node> mNodes;
    /**
     * 节点集合
     */
    public List<Node> mAllNodes;
    /**
     * 点击事件回调
     */
    public OnTreeNodeClickListener onTreeNodeClickListener;
    /**
     * Used only to build mInflater.
     */
    public Context mContext;
    public LayoutInflater mInflater;

    /**
     * 初始化
     *
     * @param lv       ListView对象
     * @param mContext 上下文
     * @param datas    数据集
     * @param id       选中的ID
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    public WareTreeAdapter(ListView lv, Context mContext, List<T> datas,
                           int id) throws IllegalArgumentException,
            IllegalAccessException {
        this.mContext = mContext;
        // Both calls can throw the checked exceptions this constructor declares, so callers must
        // handle them.
        mAllNodes = TreeHelper.getSortedNodes(datas, id);
        mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        mInflater = LayoutInflater.from(mContext);
        // 设置点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The ListView's item click listener is replaced, so any listener set on lv earlier is
            // lost.
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The callback reads mNodes after expandOrCollapse has rebuilt it.
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position),
                            position);
                }
            }

        });
    }

    /**
     * 展开或折叠节点
     *
     * @param position 节点点击位置
     */
    public void expandOrCollapse(int position) {

        Node n = mNodes.get(position);

        // Only a null entry is skipped here; a bad position would already fail in get.
        if (n != null) {// 排除传入参数错误异常
            // Leaves neither toggle nor refresh the list.
            if (n.isLeaf()) {
                return;
            }
            n.setExpand(!n.isExpand());
            // The visible list is rebuilt from the full tree, not edited in place, so the new
            // expand flag decides which descendants appear.
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
            notifyDataSetChanged();// 刷新视图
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
        // Ids are positions, so they shift whenever a node expands or collapses.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // 设置内边距
        convertView.setPadding(node.getLevel() * 5, 20, 3, 20);
        return convertView;
    }

    /**
     * 点击事件接口
     *
     */
    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    /**
     * 设置点击事件
     *
     * @param onTreeNodeClickListener
     */
    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    /**
     * 自定义节点视图
     *
     * @param node
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores the convertView passed in.
        convertView = mInflater
                .inflate(R.layout.x_tree_item_choose_shop_cashier, parent, false);

        TextView t_name = convertView
                .findViewById(R.id.id_treenode_label);
        ImageView icon = convertView.findViewById(R.id.id_tree_icon);

        t_name.setText(node.getName());

        if (node.getId() == mId) {
            t_name.setTextColor(MyColorUtil.getColorResId(R.color.x_main_color));
        } else {
            t_name.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }

        // Bold goes to the node id matched against "0" by eq, or to one equal to the node id of
        // one of five ChooseWareRequestEnum values. Every other node is normal.
        if (MyStringUtil.eq("0", node.getId()) || node.getId() == ChooseWareRequestEnum.C_SERVICE_WARE.getNodeId()
                || node.getId() == ChooseWareRequestEnum.C_KIND_WARE.getNodeId()
                || node.getId() == ChooseWareRequestEnum.C_SALE.getNodeId()
                || node.getId() == ChooseWareRequestEnum.C_FAVORITES.getNodeId()
                || node.getId() == ChooseWareRequestEnum.C_CAR_WARE.getNodeId()
                ) {
            t_name.setTypeface(null, Typeface.BOLD); // bold
        } else {
            t_name.setTypeface(null, Typeface.NORMAL); // normal
        }

        // 设置图标
        List<Node> children = node.getChildren();
        if (children == null || children.isEmpty()) {
            // INVISIBLE keeps the icon's space, so leaf labels line up with labels of expandable
            // nodes.
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
            // A zero duration applies the rotation at once: 45 degrees when expanded, 0 when
            // collapsed.
            if (node.isExpand())
                icon.animate().rotation(45f).setDuration(0).start();
            else
                icon.animate().rotation(0f).setDuration(0).start();
        }
        return convertView;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    /**
     * Returns the visible rows, not mAllNodes.
     */
    public List<Node> getNodes() {
        return mNodes;
    }

    /**
     * 初始化选中、全部数据
     *
     * @param datas
     * @param mId
     */
    public void setNodes(List<T> datas, int mId) {
        try {
            // The mId parameter shadows the field and is passed only to getSortedNodes. No
            // notifyDataSetChanged is called, so the caller must refresh the view.
            mAllNodes = TreeHelper.getSortedNodes(datas, mId);
            mNodes = TreeHelper.filterVisibleNode(mAllNodes);
        } catch (Exception e) {
            // The exception is handed to doTryCatch instead of being thrown. If getSortedNodes
            // throws, both lists keep their previous contents.
            MyExceptionUtil.doTryCatch(e);
        }
    }

}
