/*
 * Fills one row per Statement_cpddBean.Cpdd entry of the caller's list into the
 * listitem_statement_cpdd layout, showing ware name, sales type, count, unit price and total.
 * ListView calls getCount and then getView per position; getView reuses or inflates the row, looks
 * up its text views and writes that entry's fields into them.
 */
package com.talvatec.cnlife.work.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.Statement_cpddBean;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 
 * @Description: 商品adapter类
 */
public class CpddAdapter extends BaseAdapter {
	
	private Activity mActivity;
	/**
	 * This is the caller's list itself, not a copy. It must be non-null, because getCount reads
	 * its size.
	 */
	private List<Statement_cpddBean.Cpdd> mList;
	
	public CpddAdapter(Activity activity, List<Statement_cpddBean.Cpdd> list){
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
		// A recycled row already holds its views, so only a row appearing for the first time is
		// inflated.
		if(convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_statement_cpdd, null);
		}
		
		TextView tv_shop = MyUtils.getViewFromVH(convertView, R.id.tv_shop);
		TextView tv_xstype = MyUtils.getViewFromVH(convertView, R.id.tv_xstype);
		TextView tv_ddcount = MyUtils.getViewFromVH(convertView, R.id.tv_ddcount);
		TextView tv_dj = MyUtils.getViewFromVH(convertView, R.id.tv_dj);
		TextView tv_ddje = MyUtils.getViewFromVH(convertView, R.id.tv_ddje);
		
		
		Statement_cpddBean.Cpdd cpdd = mList.get(position);
		if(cpdd != null) {
			
			tv_shop.setText(cpdd.getWareNm());
			// An empty value clears the view explicitly, because a recycled row would otherwise
			// keep the text of the entry it showed before.
			if(!MyUtils.isEmptyString(cpdd.getXsTp())) {
				tv_xstype.setText(cpdd.getXsTp());
			} else {
				tv_xstype.setText("");
			}
			if(!MyUtils.isEmptyString(""+cpdd.getZjs())) {
				tv_ddje.setText(""+cpdd.getZjs());
			} else {
				tv_ddje.setText("");
			}
			if(!MyUtils.isEmptyString(""+cpdd.getNums())) {
				tv_ddcount.setText(""+cpdd.getNums());
			} else {
				tv_ddcount.setText("");
			}
			tv_dj.setText(""+cpdd.getWareDj());
		}
		
		return convertView;
	}

}
