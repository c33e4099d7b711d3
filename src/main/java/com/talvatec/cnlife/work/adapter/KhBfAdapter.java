/*
 * Shows customer-visit rows from Statement_khbfBean.KhBf entries in the listitem_statement_khbf
 * layout: member name, customer name, khdjNm and bfpl. getView inflates a row only when no
 * recycled one is passed in, then writes the entry at that position into its four text views.
 */
package com.talvatec.cnlife.work.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.Statement_khbfBean;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 
 * @Description: 客户拜访Adapter
 */
public class KhBfAdapter extends BaseAdapter {
	
	private Activity mActivity;
	/**
	 * Kept exactly as the caller passed it and read on every getCount, getItem and getView call. A
	 * null list fails at the first size lookup.
	 */
	private List<Statement_khbfBean.KhBf> mList;
	
	public KhBfAdapter(Activity activity, List<Statement_khbfBean.KhBf> list){
		mActivity = activity;
		mList = list;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_statement_khbf, null);
		}
		TextView tv_memberNm = MyUtils.getViewFromVH(convertView, R.id.tv_memberNm);
		TextView tv_khNm = MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
		TextView tv_khdjNm = MyUtils.getViewFromVH(convertView, R.id.tv_khdjNm);
		TextView tv_bfpl = MyUtils.getViewFromVH(convertView, R.id.tv_bfpl);
		
		Statement_khbfBean.KhBf khBf = mList.get(position);
		// A null entry skips every setText call, so a recycled row keeps the previous entry's
		// text.
		if(khBf != null) {
			tv_memberNm.setText(khBf.getMemberNm());
			tv_khNm.setText(khBf.getKhNm());
			
			if(!MyUtils.isEmptyString(khBf.getKhdjNm())) {
				tv_khdjNm.setText(khBf.getKhdjNm());
			} else {
				tv_khdjNm.setText("");
			}
			if(!MyUtils.isEmptyString(khBf.getBfpl())) {
				tv_bfpl.setText(khBf.getBfpl());
			} else {
				tv_bfpl.setText("");
			}
		}
		
		return convertView;
	}

}
