/*
 * Adapter for an editable table. Each row is a map, and column i shows the value of key mFrom[i]
 * in view mTo[i]. Edits in every column after the first are written back into that map, so the
 * caller's list holds the entered values.
 */
package com.talvatec.cnlife.work.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * 卖场下单表格：每行一个 map，第一列商品名称，其余各列（回扣率）可编辑，输入写回 map；行背景两色交替
 */
public class MaiChangAdapter extends BaseAdapter {

	private List<? extends Map<String, String>> mData;
	private int mResource;
	private String[] mFrom;
	private int[] mTo;
	private LayoutInflater mInflater;
	/**
	 * Two resolved row colors, chosen by the parity of the position.
	 */
	private int[] difColor = new int[2];

	public MaiChangAdapter(Activity activity, Context context,
						   List<? extends Map<String, String>> data,
						   int resource, String[] from, int[] to, int colorId,
						   int color1Id, HorizontalScrollView hs) {
		mData = data;
		mResource = resource;
		mFrom = from;
		mTo = to;
		mInflater = LayoutInflater.from(context);
		difColor[0] = context.getResources().getColor(colorId);
		difColor[1] = context.getResources().getColor(color1Id);
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View root = mInflater.inflate(mResource, null);
		// Rows alternate colors: position 0 gets colorId, position 1 gets color1Id, and position 2
		// gets colorId again.
		root.setBackgroundColor(difColor[position % 2]);
		final Map<String, String> map = mData.get(position);
		// mTo sets the number of columns, so mFrom needs at least as many keys.
		for (int i = 0; i < mTo.length; i++) {
			TextView tv = (TextView) root.findViewById(mTo[i]);
			tv.setText(map.get(mFrom[i]));
			// Column 0 gets no watcher, so it is never written back.
			if (i > 0) {
				final String key = mFrom[i];
				// The watcher is added after setText, so filling the row does not write the same
				// value back. Each call inflates a new row, so a watcher only ever writes to its
				// own map.
				tv.addTextChangedListener(new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						map.put(key, s.toString());
					}
				});
			}
		}
		return root;
	}
}
