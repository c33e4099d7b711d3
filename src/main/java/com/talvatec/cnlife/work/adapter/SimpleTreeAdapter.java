/*
 * Renders nodes of a tree list built by TreeListViewAdapter, which hands each visible Node to
 * getConvertView. Nodes with an icon show an expand or collapse arrow, and the others show a
 * checkbox, which is hidden at level 0. Checkbox state lives in Constans.ziTrueMap, keyed by node
 * id. It is read when a row is drawn and written on each click, so it outlives the row views.
 */
package com.talvatec.cnlife.work.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatec.cnlife.utils.Constans;
import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;

/**
 * 左侧树状图 adapter
 * @param <T>
 */
public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

	private Context mContext;

	public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
		mContext = context;
	}

	@Override
	public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call and convertView is ignored, so each row starts from
		// the layout's defaults and gets its own click listener.
		View root = mInflater.inflate(R.layout.list_item2, parent, false);
		ImageView icon = (ImageView) root.findViewById(R.id.id_treenode_icon);
		TextView label = (TextView) root.findViewById(R.id.id_treenode_label);
		final CheckBox cb = (CheckBox) root.findViewById(R.id.cb);

		if (node.getIcon() == -1) {
			if (node.getLevel() == 0) {// 最上一级layer不显示选项和图标
				cb.setVisibility(View.INVISIBLE);
				icon.setVisibility(View.INVISIBLE);
			} else {
				cb.setVisibility(View.VISIBLE);
				icon.setVisibility(View.INVISIBLE);
			}
		} else {
			cb.setVisibility(View.GONE);
			icon.setVisibility(View.VISIBLE);

			if (node.isExpand()) {
				Drawable drawable_expand = mContext.getResources().getDrawable(R.drawable.icon_xl);
				icon.setImageDrawable(drawable_expand);
			} else {
				Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_more_small);
				icon.setImageDrawable(drawable);
			}
		}

		label.setText(node.getName());

		 // A node id that is missing from the map reads as null and is shown unchecked, without
		 // adding an entry to the map.
		 Boolean isChecked = Constans.ziTrueMap.get(node.getId());
		 if (isChecked == null) {
		 	cb.setChecked(false);
		 } else {
		 	cb.setChecked(isChecked);
		 }
		
		cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean check = cb.isChecked();
				Constans.ziTrueMap.put(node.getId(), check);
			}
		});
		return root;
	}

}
