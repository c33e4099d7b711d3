/*
 * Base adapter that inflates one layout for every row and reuses recycled rows. Subclasses supply
 * getCount and fill each row in the two-argument getView. getItem returns the position itself, not
 * a data object.
 */
package com.talvatec.cnlife.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 列表适配器：每行用同一个布局，子类给出行数并填写每行（行内的控件用 MyUtils.getViewFromVH 找）
 */
public abstract class CommonAdapter extends BaseAdapter {
	private final LayoutInflater inflater;
	private final int layoutId;

	public CommonAdapter(Context context, int layoutId) {
		this.inflater = LayoutInflater.from(context);
		this.layoutId = layoutId;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(layoutId, parent, false);
		}
		// Called for both new and recycled rows, so the subclass must set every field each time or
		// old content stays visible.
		getView(convertView, position);
		return convertView;
	}

	//填写一行
	public abstract void getView(View convertView, int position);
}
