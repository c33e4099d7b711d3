/*
 * Draws tree rows with a label, an expand arrow and a checkbox, and keeps the selection in the
 * static Constans maps ParentTrueMap2 and ziTrueMap. ParentTrueMap2 holds 0, 1 or 2 for nodes with
 * children, and ziTrueMap holds a Boolean for nodes without. In multi-select mode, checking a
 * parent writes its whole subtree through setNodeChecked, and checking a leaf works out the
 * parent's state from its siblings. In single-select mode, directory rows hide their checkbox, and
 * checking a leaf first clears the first true entry found in ziTrueMap. Every click ends in
 * notifyDataSetChanged, so rows are redrawn from the maps. The maps are static, so the selection
 * outlives this adapter.
 */
package com.torlelio.view.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torlelio.utils.Constans;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;
import java.util.Map;

public class SimpleTreeAdapter_map<T> extends TreeListViewAdapter<T> {

    private Context mContext;
    /**
     * Set once at construction. It changes both which rows show a checkbox and how checking a leaf
     * is handled.
     */
    private boolean mIsSingle;//true单选，false多选

    public SimpleTreeAdapter_map(ListView mTree, Context context, List<T> datas, int defaultExpandLevel, boolean isSingle)
            throws IllegalArgumentException, IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
        mContext = context;
        mIsSingle = isSingle;
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {

        // convertView is never reused, so each row gets fresh views and a listener bound to its
        // own node.
        View convertView_ = mInflater.inflate(R.layout.x_adapter_simple_tree, parent, false);

        //有图标的设为目录，没有图标为终点，终点id才是存储的数据！！！
        final Node node_ = node;
        final ImageView icon = convertView_.findViewById(R.id.id_treenode_icon);
        final TextView name = convertView_.findViewById(R.id.id_treenode_label);
        final CheckBox cb = convertView_.findViewById(R.id.cb);

        final List<Node> children = node_.getChildren();
        name.setText(node.getName());
        // A node with icon -1 has no arrow. At level 0 its checkbox is hidden too, which blocks
        // clicks on such top-level rows.
        if (node.getIcon() == -1) {
            if (node.getLevel() == 0) {
                cb.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.INVISIBLE);
            } else {
                cb.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
            }
        } else {
            // In single mode a row with an arrow shows no checkbox, so its stored state cannot be
            // changed from that row.
            if (mIsSingle) {
                cb.setVisibility(View.INVISIBLE);
            } else {
                cb.setVisibility(View.VISIBLE);
            }
            icon.setVisibility(View.VISIBLE);
            if (node.isExpand()) {
                icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.y_icon_xl));
            } else {
                icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.y_icon_gray_more_right));
            }
        }

        // The choice of map depends only on whether the node has children. This matches the split
        // in the click listener, so reads and writes use the same map for each node.
        if (children != null && children.size() > 0) {
            Integer tempInteger = Constans.ParentTrueMap2.get(node_.getId());
            if (tempInteger != null) {
                // 0 is unchecked, 1 is checked and 2 is partial. Partial is drawn checked with its
                // own drawable, and any other value leaves the layout's default.
                switch (tempInteger) {
                    case 0:
                        cb.setChecked(false);
                        cb.setBackgroundResource(R.drawable.ic_cb_uncheck_blue);
                        break;
                    case 1:
                        cb.setChecked(true);
                        cb.setBackgroundResource(R.drawable.ic_cb_check_blue);
                        break;
                    case 2:
                        cb.setChecked(true);
                        cb.setBackgroundResource(R.drawable.icon_dx_bufen);
                        break;
                }
            } else {
                cb.setChecked(false);
                cb.setBackgroundResource(R.drawable.ic_cb_uncheck_blue);
            }
        } else {
            // A missing entry and false are drawn the same, as unchecked.
            Boolean leafChecked = Constans.ziTrueMap.get(node_.getId());
            if (leafChecked == null) {
                cb.setChecked(false);
                cb.setBackgroundResource(R.drawable.ic_cb_uncheck_blue);
            } else {
                if (leafChecked) {
                    cb.setChecked(true);
                    cb.setBackgroundResource(R.drawable.ic_cb_check_blue);
                } else {
                    cb.setChecked(false);
                    cb.setBackgroundResource(R.drawable.ic_cb_uncheck_blue);
                }
            }
        }


        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled when onClick runs, so this value is the new
                // state the user chose.
                Boolean checked = cb.isChecked();

                //父
                if (children != null && children.size() > 0) {
                    //父的状态
                    if (checked) {
                        // 1 or 0 replaces any partial 2, so clicking a partly checked parent
                        // (which reads false) clears the parent and its whole subtree.
                        Constans.ParentTrueMap2.put(node_.getId(), 1);//选中
                    } else {
                        Constans.ParentTrueMap2.put(node_.getId(), 0);//未选中
                    }
                    //所有子状态
                    for (int j = 0; j < children.size(); j++) {
                        Node child = children.get(j);
                        // Every descendant is set in ziTrueMap, directories in ParentTrueMap2 too.
                        setNodeChecked(child, checked);
                    }
                    // Redraws the rows so descendants show the states just written.
                    notifyDataSetChanged();

                } else {
                    //子
                    Node parent = node_.getParent();
                    if (checked) {
                        // Single mode clears at most one true entry, the first one the iteration
                        // meets, before setting this leaf true. If several entries are already
                        // true, the others stay checked.
                        if (mIsSingle) {//单选
                            for (Map.Entry<Integer, Boolean> entry : Constans.ziTrueMap.entrySet()) {
                                Boolean entryChecked = entry.getValue();
                                if (entryChecked != null && entryChecked) {
                                    Integer key = entry.getKey();

                                    // The entry may belong to any node in the map, not only to a
                                    // sibling of this leaf.
                                    Constans.ziTrueMap.put(key, false);
                                    break;
                                }
                            }
                            //选中
                            Constans.ziTrueMap.put(node_.getId(), checked);
                            notifyDataSetChanged();

                            // Returning here skips the sibling scan, so checking a leaf in single
                            // mode never changes the parent's ParentTrueMap2 entry.
                            return;
                        } else {
                            // The parent becomes 1 only when every sibling, this leaf included, is
                            // true. A sibling with no entry counts as unchecked.
                            Constans.ziTrueMap.put(node_.getId(), checked);//选中
                            //版区
                            //版区父状态
                            Node parent11 = parent;
                            List<Node> siblings = parent11.getChildren();
                            for (int i = 0; i < siblings.size(); i++) {
                                Node sibling = siblings.get(i);
                                Boolean siblingChecked = Constans.ziTrueMap.get(sibling.getId());
                                // Example: A is true, B was just checked and C is false. C makes
                                // the parent 2, and the scan stops at the first sibling that is
                                // not checked.
                                if (siblingChecked == null || siblingChecked == false) {
                                    Constans.ParentTrueMap2.put(parent.getId(), 2);//不选不全选
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                            //版区全选
                            Constans.ParentTrueMap2.put(parent11.getId(), 1);//选中
                            notifyDataSetChanged();
                        }
                    } else {
                        // Unchecking a leaf takes this path in both modes, so the parent's state
                        // is worked out again here even in single mode.
                        Constans.ziTrueMap.put(node_.getId(), checked);//未选中
                        //版区
                        //版区父状态
                        Node parent11 = parent;
                        List<Node> siblings = parent11.getChildren();
                        for (int i = 0; i < siblings.size(); i++) {
                            Node sibling = siblings.get(i);
                            Boolean siblingChecked = Constans.ziTrueMap.get(sibling.getId());
                            if (siblingChecked == null) {
                                continue;
                            }

                            // Example: after this click A is false, B has no entry and C is true.
                            // C makes the parent 2. With no true sibling the parent becomes 0.
                            if (siblingChecked == true) {
                                Constans.ParentTrueMap2.put(parent.getId(), 2);//不选不全选
                                notifyDataSetChanged();
                                return;
                            }
                        }
                        //版区全不选
                        Constans.ParentTrueMap2.put(parent11.getId(), 0);//未选中
                        notifyDataSetChanged();
                    }
                }

            }
        });

        return convertView_;
    }

    /**
     * Writes the state depth first for n and every node below it. The recursion goes one call deep
     * for each tree level. Example: for child D with leaves L1 and L2, checking sets D, L1 and L2
     * true in ziTrueMap and D to 1 in ParentTrueMap2.
     */
    private void setNodeChecked(Node n, boolean checked) {
        Constans.ziTrueMap.put(n.getId(), checked);
        List<Node> sub = n.getChildren();
        if (sub != null && sub.size() > 0) {
            Constans.ParentTrueMap2.put(n.getId(), checked ? 1 : 0);
            for (int k = 0; k < sub.size(); k++) {
                setNodeChecked(sub.get(k), checked);
            }
        }
    }

}
