/*
 * Draws tree nodes as checkbox rows and keeps a three-state selection in two static maps on
 * Constans. ParentTrueMap2 maps a node with children to 0 (none), 1 (all) or 2 (partial), and
 * ziTrueMap maps a node id to its checked flag. getConvertView paints each row from the maps and
 * attaches a click listener that writes the maps, then calls notifyDataSetChanged so every row is
 * redrawn from the new values. A parent click cascades down through setSubtree, and a leaf click
 * recomputes only its direct parent. The maps are static, so the state is shared with
 * SimpleTreeAdapter_map and lasts beyond this adapter.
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

public class SimpleTreeAdapter_kh<T> extends TreeListViewAdapter<T> {

    /**
     * Used only to load the arrow drawables.
     */
    private Context mContext;

    public SimpleTreeAdapter_kh(ListView mTree, Context context, List<T> datas,
                                int defaultExpandLevel) throws IllegalArgumentException,
            IllegalAccessException
    {
        // The superclass builds the node tree from datas and may throw either declared exception,
        // which passes straight through.
        super(mTree, context, datas, defaultExpandLevel);
        mContext = context;
    }

    @Override
    public View getConvertView(final Node node, final int position, View convertView,
                               ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no recycled row keeps
        // an old listener or checkbox state.
        convertView = mInflater.inflate(R.layout.x_adapter_simple_tree, parent,false);
        ImageView icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
        TextView label = (TextView) convertView.findViewById(R.id.id_treenode_label);
        final CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
        label.setText(node.getName());
        // Nodes with icon -1 never show the arrow; at level 0 the checkbox is hidden as well, so
        // those rows cannot be clicked.
        if (node.getIcon() == -1)
        {
            if (node.getLevel() == 0) {
                cb.setVisibility(View.INVISIBLE);
                icon.setVisibility(View.INVISIBLE);
            }
            else{
                cb.setVisibility(View.VISIBLE);
                icon.setVisibility(View.INVISIBLE);
            }
        }
        else{
            cb.setVisibility(View.VISIBLE);
            icon.setVisibility(View.VISIBLE);
            if (node.isExpand()){
                icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.y_icon_xl));
            }
            else{
                icon.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.y_icon_gray_more_right));
            }
        }

        final List<Node> children = node.getChildren();
        // Nodes with children take their look from ParentTrueMap2. A missing id shows unchecked,
        // and a value other than 0, 1 or 2 matches no case, so the box keeps its layout state.
        if(children != null && children.size()>0){
            Integer num = Constans.ParentTrueMap2.get(node.getId());
            if (num != null){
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
                        // Partial is drawn as checked. A click therefore turns isChecked false and
                        // clears the whole subtree, rather than selecting the rest.
                        cb.setChecked(true);
                        cb.setBackgroundResource(R.mipmap.icon_dx_bufen);
                        break;
                }
            }
            else {
                cb.setChecked(false);
                cb.setBackgroundResource(R.mipmap.ic_cb_uncheck_blue);
            }
        }else{
            // Leaves read ziTrueMap, and both null and false show as unchecked.
            Boolean b1 = Constans.ziTrueMap.get(node.getId());
            if(b1 == null){
                cb.setChecked(false);
                cb.setBackgroundResource(R.mipmap.ic_cb_uncheck_blue);
            }else{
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
                // The CheckBox toggles itself before the click listener runs, so this is the state
                // after the click.
                boolean checked = cb.isChecked();
                // A parent click sets the parent to all or none and copies that state to its
                // whole subtree. The parent's own parent is left unchanged.
                if(children != null && children.size()>0){
                    if(checked){
                        Constans.ParentTrueMap2.put(node.getId(), 1);
                    }else {
                        Constans.ParentTrueMap2.put(node.getId(), 0);
                    }
                    for (int i = 0; i < children.size(); i++) {
                        Node n1 = children.get(i);
                        setSubtree(n1, checked);
                    }
                    notifyDataSetChanged();
                }else{
                    // Leaf branch: only the direct parent's entry is recomputed, and grandparents
                    // keep their old value.
                    Node parentNode = node.getParent();
                    if(checked){
                        Constans.ziTrueMap.put(node.getId(), checked);
                        List<Node> parentChildrens = parentNode.getChildren();
                        // Example with siblings A, B and C: checking A while B is true and C was
                        // never touched finds C null and sets the parent to 2. If A, B and C are
                        // all true, the loop finishes and the parent becomes 1.
                        for (int i = 0; i < parentChildrens.size(); i++) {
                            Node child = parentChildrens.get(i);
                            Boolean b2 = Constans.ziTrueMap.get(child.getId());
                            if(b2 == null) {
                                Constans.ParentTrueMap2.put(parentNode.getId(), 2);
                                notifyDataSetChanged();
                                return;
                            }
                            else{
                                if(!b2){
                                    Constans.ParentTrueMap2.put(parentNode.getId(), 2);
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                        Constans.ParentTrueMap2.put(parentNode.getId(), 1);
                        notifyDataSetChanged();
                    }else{
                        Constans.ziTrueMap.put(node.getId(), checked);
                        List<Node> parentChildrens = parentNode.getChildren();
                        // Null siblings are skipped, so with B unset and C false, unchecking A
                        // leaves the parent at 0, while a single true sibling gives 2.
                        for (int i = 0; i < parentChildrens.size(); i++) {
                            Node child = parentChildrens.get(i);
                            Boolean b2 = Constans.ziTrueMap.get(child.getId());
                            if(b2 == null) {
                                continue;
                            }
                            else{
                                if(b2){
                                    Constans.ParentTrueMap2.put(parentNode.getId(), 2);
                                    notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                        // Reached only when every sibling is unchecked or unset.
                        Constans.ParentTrueMap2.put(parentNode.getId(), 0);
                        notifyDataSetChanged();
                    }
                }
            }
        });

        return convertView;
    }

    /**
     * Writes the checked flag for each node in the subtree, inner nodes included, and the 1 or 0
     * state for inner nodes. It recurses once per tree level.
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

}
