/*
 * Shows sales orders, one row per Xsdd with customer and member name, and nests each order's line
 * items in a ComputeHeightListView inside the row. getView builds a fresh ListAdaptet over the
 * order's getList1 items every time it binds a row. That inner adapter draws each item with the
 * listitem_statement_cpdd layout, showing ware name, unit price, sales type, count and total.
 */
package com.talvatec.cnlife.work.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.Statement_list1Bean;
import com.talvatec.cnlife.work.model.Statement_xsddBean;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 
 * @Description: 销售订单adapter
 */
public class XsddAdapter extends BaseAdapter {
	
	private Activity mActivity;
	private List<Statement_xsddBean.Xsdd> mList;
	
	public XsddAdapter(Activity activity, List<Statement_xsddBean.Xsdd> list) {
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
			convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_statement_xsdd, null);
		}
		
		TextView tv_khNm = MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
		TextView tv_member = MyUtils.getViewFromVH(convertView, R.id.tv_member);
		ComputeHeightListView listView_xsdd = MyUtils.getViewFromVH(convertView, R.id.listView_xsdd);
		
		Statement_xsddBean.Xsdd xsdd = mList.get(position);
		if(xsdd != null) {
			tv_khNm.setText(xsdd.getKhNm());
			tv_member.setText(xsdd.getMemberNm());
			
			List<Statement_list1Bean> list1 = xsdd.getList1();
			// The nested list view gets a new adapter when the item list is non-empty and null
			// otherwise, so a recycled row never keeps the items of the order it showed before.
			if(list1 != null && list1.size() > 0) {
				
				ListAdaptet listAdapter = new ListAdaptet(list1);
				listView_xsdd.setAdapter(listAdapter);
			} else {
				listView_xsdd.setAdapter(null);
			}
		}
		
		return convertView;
		
	}
	
	/**
	 * A non-static inner class, so its getView can use the outer adapter's mActivity to inflate
	 * item rows.
	 */
	private final class ListAdaptet extends BaseAdapter {
		
		/**
		 * The order's own item list, held as passed. It is never null here, because getView
		 * creates this adapter only for a non-null, non-empty list.
		 */
		public List<Statement_list1Bean> mList1; 
		
		public ListAdaptet(List<Statement_list1Bean> list1) {
			mList1 = list1;
		}
		
		@Override
		public int getCount() {
			return mList1.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null) {
				convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_statement_cpdd, null);
			}
			TextView tv_shop = MyUtils.getViewFromVH(convertView, R.id.tv_shop);
			TextView tv_xstype = MyUtils.getViewFromVH(convertView, R.id.tv_xstype);
			TextView tv_ddcount = MyUtils.getViewFromVH(convertView, R.id.tv_ddcount);
			TextView tv_dj = MyUtils.getViewFromVH(convertView, R.id.tv_dj);
			TextView tv_ddje = MyUtils.getViewFromVH(convertView, R.id.tv_ddje);
			
			Statement_list1Bean list1 = mList1.get(position);
			if(list1 != null) {
				
				tv_shop.setText(list1.getWareNm());
				tv_dj.setText(""+list1.getWareDj());
				
				// Each value is turned into text by concatenation before the empty check. An empty
				// result clears the view, so recycled item rows drop their old values.
				if(!MyUtils.isEmptyString(""+list1.getXsTp())) {
					tv_xstype.setText(""+list1.getXsTp());
				} else {
					tv_xstype.setText("");
				}
				if(!MyUtils.isEmptyString(""+list1.getWareNum())) {
					tv_ddcount.setText(""+list1.getWareNum());
				} else {
					tv_ddcount.setText("");
				}
				if(!MyUtils.isEmptyString(""+list1.getWareZj())) {
					tv_ddje.setText(""+list1.getWareZj());
				} else {
					tv_ddje.setText("");
				}
				
			}
			
			return convertView;
		}
		
	}

}
