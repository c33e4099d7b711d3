/*
 * Draws tree nodes as checkbox rows and keeps selection in the same two static Constans maps as
 * SimpleTreeAdapter_kh, so both adapters read and write one shared state. getConvertView paints
 * each row from ParentTrueMap2 (0 none, 1 all, 2 partial, for nodes with children) and ziTrueMap
 * (checked flag by node id). Its click listener updates the maps and calls notifyDataSetChanged to
 * redraw. A parent click sets the whole subtree and then recomputes every ancestor up to the root,
 * and a leaf click recomputes only the direct parent. In single mode, checking a leaf clears one
 * previous selection instead of updating parent states.
 */
package com.zenmelio.cashier.data.view.tree;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.util.Constans;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;
import java.util.Map;

public class SimpleTreeAdapter_map<T> extends TreeListViewAdapter<T> {

    private Context mContext;
    /**
     * Set once in the constructor; it decides checkbox visibility on expandable rows and how a
     * leaf check behaves.
     */
    private boolean mIsSingle;

    public SimpleTreeAdapter_map(ListView mTree, Context context, List<T> datas,
                                 int defaultExpandLevel, boolean isSingle) throws IllegalArgumentException,
            IllegalAccessException
    {
        super(mTree, context, datas, defaultExpandLevel);
        mContext = context;
        mIsSingle = isSingle;
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView,
                               ViewGroup parent) {
        // A new row is inflated each time, ignoring convertView, so no recycled view carries an
        // old listener.
        convertView = mInflater.inflate(R.layout.x_adapter_simple_tree, parent,false);
        ImageView icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
        TextView label = (TextView) convertView.findViewById(R.id.id_treenode_label);
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
        final List<Node> children = node.getChildren();
        label.setText(node.getName());
        if (node.getIcon() == -1) {
            if (node.getLevel() == 0) {
                cb.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.INVISIBLE);
            } else {//【非第1级】
                cb.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
            }
        } else {
            // In single mode a row with an icon hides its checkbox, so the only clickable boxes
            // are on icon-less rows below level 0.
            if(mIsSingle){
                cb.setVisibility(View.INVISIBLE);
            }else
            cb.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            if (node.isExpand()) {
                icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.y_icon_xl));
            } else {
                icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.y_icon_gray_more_right));
            }
        }

        if(children != null && children.size()>0){//有子节点
            Integer num = Constans.ParentTrueMap2.get(node.getId());
            if (num != null) {
                // A value other than 0, 1 or 2 matches no case and leaves the box as inflated.
                switch (num) {
                    case 0 :
                        cb.setChecked(false);
                        cb.setBackgroundResource(R.mipmap.ic_cb_uncheck_blue);
                        break;
                    case 1 :
                        cb.setChecked(true);
                        cb.setBackgroundResource(R.mipmap.ic_cb_check_blue);
                        break;
                    case 2 :
                        cb.setChecked(true);
                        cb.setBackgroundResource(R.mipmap.icon_dx_bufen);
                        break;
                }
            } else {
                cb.setChecked(false);
                cb.setBackgroundResource(R.mipmap.ic_cb_uncheck_blue);
            }
        }else{//无子节点
            Boolean b1 = Constans.ziTrueMap.get(node.getId());
            if (b1 == null) {
                cb.setChecked(false);
                cb.setBackgroundResource(R.mipmap.ic_cb_uncheck_blue);
            }
            else{
                if (b1) {
                    cb.setChecked(true);
                    cb.setBackgroundResource(R.mipmap.ic_cb_check_blue);
                }else{
                    cb.setChecked(false);
                    cb.setBackgroundResource(R.mipmap.ic_cb_uncheck_blue);
                }
            }
        }


        cb.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The box has already toggled when the listener runs, so this is the new state; a
                // partial parent (drawn as checked) becomes false.
                boolean checked = cb.isChecked();
                if(children != null && children.size()>0){//父节点单击事件
                    if(checked){
                        Constans.ParentTrueMap2.put(node.getId(), 1);
                    }else {
                        Constans.ParentTrueMap2.put(node.getId(), 0);
                    }
                    // All descendants are updated, then ancestors are recalculated.
                    for (int i = 0; i < children.size(); i++) {
                        Node n1 = children.get(i);
                        setSubtree(n1, checked);
                    }
                    // Runs after setSubtree so each ancestor is recomputed from up-to-date child
                    // values; without it, nodes above this parent would keep their old state.
                    refreshAncestors(node);
                    notifyDataSetChanged();
                }else{//子节点
                    // Unlike a parent click, a leaf click rewrites only the direct parent's entry,
                    // so grandparents keep their old value.
                    Node parentNode = node.getParent();
                    if(checked){//当前子节点选中操作
                        if(mIsSingle){//单选
                            // Clears the first true entry it finds and stops, so only one earlier
                            // selection is reset. ParentTrueMap2 is not touched anywhere in this
                            // single-mode path.
                            for (Map.Entry<Integer,Boolean> entry : Constans.ziTrueMap.entrySet()) {
                                Boolean value = entry.getValue();
                                if(value != null && value){ // 每次遍历孩子之前，清空上次选中 的状态
                                    Constans.ziTrueMap.put(entry.getKey(),false);
                                    break;
                                }
                            }
                            // The return skips the parent recomputation below. Unchecking still
                            // reaches the else branch further down in both modes, because
                            // mIsSingle is tested only when checking.
                            Constans.ziTrueMap.put(node.getId(), checked);
                            notifyDataSetChanged();
                            return;
                        }
                        Constans.ziTrueMap.put(node.getId(), checked);//当前子节点
                        List<Node> parentChildrens = parentNode.getChildren();//获取同级孩子
                        // Example: checking A while siblings B is true and C is unset stops at C
                        // and gives 2; if all three are true the loop ends and the parent gets 1.
                        for (int i = 0; i < parentChildrens.size(); i++) {//判断所有子节点是否选中
                            Node child = parentChildrens.get(i);
                            Boolean b2 = Constans.ziTrueMap.get(child.getId());
                            if(b2 == null) {//有子节点未点击过，或刚点击中，所以父节点为部分选中
                                Constans.ParentTrueMap2.put(parentNode.getId(), 2);
                                notifyDataSetChanged();
                                return;
                            }
                            else{
                                if(!b2){//有子节点未选中，所以父节点为部分选中
                                    Constans.ParentTrueMap2.put(parentNode.getId(), 2);
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                        Constans.ParentTrueMap2.put(parentNode.getId(), 1);//执行到此就是：都选中了，父节点应设为全选中
                        notifyDataSetChanged();
                    }else{//当前子节点取消选中操作
                        Constans.ziTrueMap.put(node.getId(), checked);//当前子节点
                        List<Node> parentChildrens = parentNode.getChildren();
                        // A parent becomes 0 when no sibling is true; unset siblings count as false.
                        // One true sibling gives 2.
                        for (int i = 0; i < parentChildrens.size(); i++) {//判断所有子节点是否都取消选中
                            Node child = parentChildrens.get(i);
                            Boolean b2 = Constans.ziTrueMap.get(child.getId());
                            if(b2 == null) {
                                continue;
                            }
                            else{
                                if(b2){//有子节点有选中的，所以父节点为部分选中
                                    Constans.ParentTrueMap2.put(parentNode.getId(), 2);
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                        Constans.ParentTrueMap2.put(parentNode.getId(), 0);//执行到此就是：都取消选中了，父节点应设为全未选中
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Writes the checked flag for each node in the subtree, inner nodes included, and 1 or 0 into
     * ParentTrueMap2 for nodes with children.
     */
    private void setSubtree(Node n, boolean checked) {
        Constans.ziTrueMap.put(n.getId(), checked);
        List<Node> kids = n.getChildren();
        if (kids != null && kids.size() > 0) {
            Constans.ParentTrueMap2.put(n.getId(), checked ? 1 : 0);
            for (Node k : kids) {
                setSubtree(k, checked);
            }
        }
    }

    /**
     * Walks from the node's parent up to the root, and each level reads the value just written for
     * the level below. For every child it takes an integer state, and it keeps all true only if
     * each state is 1 and none true only if each is 0 or null. The result is 1 for all, 0 for
     * none, and 2 otherwise.
     */
    private void refreshAncestors(Node node) {
        for (Node p = node.getParent(); p != null; p = p.getParent()) {
            boolean all = true;
            boolean none = true;
            for (Node c : p.getChildren()) {
                Integer s;
                // A child with children whose id is absent from ParentTrueMap2 yields null, which
                // counts as not all selected without counting as selected.
                if (c.getChildren() != null && c.getChildren().size() > 0) {
                    s = Constans.ParentTrueMap2.get(c.getId());
                } else {
                    Boolean b = Constans.ziTrueMap.get(c.getId());
                    // A leaf counts 1 only when its flag is true; null and false both count 0.
                    s = b != null && b ? 1 : 0;
                }
                if (s == null || s != 1) {
                    all = false;
                }
                if (s != null && s != 0) {
                    none = false;
                }
            }
            // Example: children in states 1, 0 and 2 clear both all and none, so the ancestor gets
            // 2; children that are all 0 or null give 0.
            Constans.ParentTrueMap2.put(p.getId(), all ? 1 : (none ? 0 : 2));
        }
    }

}
