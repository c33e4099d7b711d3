/*
 * Adapts a list of customer tag beans for an adapter-backed view, showing each tag's title in a
 * row inflated from a tag layout. Rows are recycled through a holder. The list reference passed in
 * is stored as given, so later changes to that list show once the view is told the data changed.
 */
package com.torlelio.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.db.mc.McCustomerBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;

/**
 * 象征着整个ListView的数据源adapter类
 */
public class HorizontalListViewAdapter extends BaseAdapter{

	private ArrayList<McCustomerBean.McTagBean> mListDate;
	private Context mContext;


	private LayoutInflater mInflater;

	/**
	 * Overwritten on every getView call, so it only ever holds the last bound tag.
	 */
	private McCustomerBean.McTagBean tagBean;
	public HorizontalListViewAdapter(Context context,ArrayList<McCustomerBean.McTagBean> listDate) {
		this.mContext = context;
		this.mListDate = listDate;
		mInflater = (LayoutInflater)this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return mListDate.size();
	}

	@Override
	public Object getItem(int position) {
		return mListDate.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id comes from the bean itself, not the position, so ids stay with their tags when
		// the list is reordered.
		return mListDate.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating with a null parent means the root layout parameters from the XML are not
			// applied to the row.
			convertView = mInflater.inflate(R.layout.x_adapter_mc_tags, null);
			holder.tvTag = (TextView) convertView.findViewById(R.id.tag);
			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder stored by setTag when it was first inflated.
			holder = (ViewHolder) convertView.getTag();
		}


		tagBean = mListDate.get(position);
		if (holder!=null) {
			holder.tvTag.setText(tagBean.getTagTitle());
		}

		return convertView;
	}
	
	
	private static class ViewHolder {
		private TextView tvTag;
		
	}
}
