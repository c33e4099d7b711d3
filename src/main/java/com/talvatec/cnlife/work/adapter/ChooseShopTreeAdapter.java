/*
 * Tree adapter for product categories that colors a row's label with the main color when its node
 * id equals mId, and gray otherwise.
 */
package com.talvatec.cnlife.work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.zhy.tree.bean.Node;
import com.zhy.tree.bean.TreeListViewAdapter;

import java.util.List;

/**
 * 选择商品：左侧商品分类树，选中的分类（mId）高亮
 * @param <T>
 */
public class ChooseShopTreeAdapter<T> extends TreeListViewAdapter<T> {

	/**
	 * -1 means nothing is highlighted unless some node has the id -1.
	 */
	private int mId = -1;

	public ChooseShopTreeAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
			throws IllegalArgumentException, IllegalAccessException {
		super(mTree, context, datas, defaultExpandLevel);
	}

	/**
	 * Colors are applied only when rows are built, so the list must be refreshed after this for
	 * the change to show.
	 */
	public void setmId(int mId) {
		this.mId = mId;
	}

	@Override
	public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
		View root = mInflater.inflate(R.layout.x_tree_item_choose_shop, parent, false);
		TextView label = (TextView) root.findViewById(R.id.id_treenode_label);
		label.setText(node.getName());
		// For example, with mId 7 only the node with id 7 gets the main color.
		label.setTextColor(mContext.getResources().getColor(node.getId() == mId ? R.color.x_main_color : R.color.gray_3));
		return root;
	}

}
