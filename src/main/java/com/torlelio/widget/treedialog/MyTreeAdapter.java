/*
 * Builds each tree row with an expand icon, a label and a check box whose image follows the node's
 * state in mCheckMap. Tapping the check area calls check, which updates the map and redraws the
 * list. mTempMap holds a separate copy that an owner reads to restore state on cancel and writes
 * on confirm. In multiple mode a tap changes the whole subtree and then every ancestor; in single
 * mode it rewrites the map to hold at most one entry.
 */
package com.torlelio.widget.treedialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyStringUtil;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可勾选的树：checkMap 按节点 id 记状态，1 选中，2 部分子节点选中，0 或没有为未选。
 * 多选时勾选一个节点连同它的全部子节点，上级按子节点重新计算；单选时只保留最后勾选的节点。
 */
public class MyTreeAdapter<T> extends TreeListViewAdapter<T> {
    /**
     * The live state, changed in place by check and read by getConvertView. getCheckMap returns
     * this same object, not a copy.
     */
    private Map<Integer, Integer> mCheckMap;
    /**
     * 上次确定时的选择，取消时恢复
     */
    private Map<Integer, Integer> mTempMap;
    private final boolean multiple;

    public MyTreeAdapter(ListView mTree, Context context, List<T> datas, Map<Integer, Integer> checkMap,
                         int defaultExpandLevel, boolean multiple) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
        // A null map is replaced by an empty one, here and in setCheckMap, so check and
        // getConvertView need no null test.
        this.mCheckMap = checkMap != null ? checkMap : new HashMap<Integer, Integer>();
        // Copies the starting map so taps on the live map do not move the restore point.
        this.mTempMap = new HashMap<>(mCheckMap);
        this.multiple = multiple;
    }

    public Map<Integer, Integer> getCheckMap() {
        return mCheckMap;
    }

    public void setCheckMap(Map<Integer, Integer> checkMap) {
        // Keeps the given map itself, unlike setTempMap which copies. Later taps write into the
        // caller's map.
        this.mCheckMap = checkMap != null ? checkMap : new HashMap<Integer, Integer>();
    }

    public Map<Integer, Integer> getTempMap() {
        return mTempMap;
    }

    public void setTempMap(Map<Integer, Integer> tempMap) {
        // A copy, so the saved state stays fixed while the live map changes.
        this.mTempMap = new HashMap<>(tempMap);
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row rather than reusing convertView, so the click listener
        // below is bound to this node alone.
        View view = mInflater.inflate(R.layout.x_adapter_tree, parent, false);
        ImageView ivIcon = view.findViewById(R.id.id_tree_icon);
        TextView tvLabel = view.findViewById(R.id.id_tree_label);
        ImageView ivCheck = view.findViewById(R.id.id_tree_check);
        View layoutCheck = view.findViewById(R.id.id_tree_layout_check);

        tvLabel.setText(node.getName());
        // Leaf nodes hide the icon but keep its space so labels line up. Parents show it turned 45
        // degrees when expanded.
        if (MyCollectionUtil.isEmpty(node.getChildren())) {
            ivIcon.setVisibility(View.INVISIBLE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setRotation(node.isExpand() ? 45 : 0);
        }
        // A missing id gives null, which matches neither 1 nor 2 and so draws as unchecked.
        Integer state = mCheckMap.get(node.getId());
        if (MyStringUtil.eq(1, state)) {
            ivCheck.setImageResource(R.drawable.ic_cb_check_blue);
        } else if (MyStringUtil.eq(2, state)) {
            ivCheck.setImageResource(R.drawable.icon_dx_bufen);
        } else {
            ivCheck.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }
        layoutCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(node);
            }
        });
        return view;
    }

    /**
     * 点击节点的勾选框
     */
    public void check(Node node) {
        // A node in state 2, 0 or missing becomes checked. Only a node in state 1 is unchecked by
        // the tap.
        boolean checked = !MyStringUtil.eq(1, mCheckMap.get(node.getId()));
        if (multiple) {
            checkChildren(node, checked);
            // Walks each ancestor up to the root, nearest first, so every parent is computed from
            // children already updated.
            for (Node p = node.getParent(); p != null; p = p.getParent()) {
                mCheckMap.put(p.getId(), stateOfChildren(p));
            }
        } else {
            // Tapping the checked node leaves the map empty; tapping another node replaces the old
            // choice.
            mCheckMap.clear();
            if (checked) {
                mCheckMap.put(node.getId(), 1);
            }
        }
        notifyDataSetChanged();
    }

    private void checkChildren(Node node, boolean checked) {
        // Writes 0 rather than removing the entry. 0 and a missing entry are both read as
        // unchecked.
        mCheckMap.put(node.getId(), checked ? 1 : 0);
        if (node.getChildren() != null) {
            for (Node child : node.getChildren()) {
                checkChildren(child, checked);
            }
        }
    }

    /**
     * 全部子节点选中为 1，都没选为 0，其余为 2
     */
    private int stateOfChildren(Node parent) {
        int checked = 0;
        boolean partial = false;
        for (Node child : parent.getChildren()) {
            Integer state = mCheckMap.get(child.getId());
            if (MyStringUtil.eq(1, state)) {
                checked++;
            } else if (MyStringUtil.eq(2, state)) {
                partial = true;
            }
        }
        // Example: children in states 1, 1, 2 give checked = 2 of 3 with partial true, so 2.
        // States 1, 1, 1 give 1; all 0 or missing give 0. A child in state 2 keeps the parent at 2
        // even when no child is fully checked.
        if (checked == parent.getChildren().size()) {
            return 1;
        }
        return checked > 0 || partial ? 2 : 0;
    }
}
