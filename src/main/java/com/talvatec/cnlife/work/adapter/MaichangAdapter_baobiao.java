/*
 * Binds QueryOrderlsBbPage records to the listitem_maichang_baobiao layout: order number, date,
 * customer name, the A to F price columns, a total and five more price columns. The Z column also
 * gets a color chosen from the record's isJs text. Rows that were colored get recycled, so the
 * adapter saves the Z view's layout color from the first inflated row and restores it whenever
 * neither known isJs value applies.
 */
package com.talvatec.cnlife.work.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.QueryOrderlsBbPageBean;
import com.talvatec.qiweibao.R;

import java.util.List;

public class MaichangAdapter_baobiao extends BaseAdapter {
	
	private Activity mActivity;
	private List<QueryOrderlsBbPageBean.QueryOrderlsBbPage> mList;
	/**
	 * Holds the text colors of tv_Z as the layout defines them. It is captured once and used by
	 * every row as the fallback color.
	 */
	private ColorStateList mDefaultZColor;
	
	public MaichangAdapter_baobiao(Activity activity, List<QueryOrderlsBbPageBean.QueryOrderlsBbPage> list) {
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
			convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_maichang_baobiao, null);
			// The null check limits the lookup to one time. It runs right after inflation, before
			// any setTextColor call on that view, so the saved value is the layout's own color.
			if(mDefaultZColor == null) {
				mDefaultZColor = ((TextView) convertView.findViewById(R.id.tv_Z)).getTextColors();
			}
		}
		
		TextView tv_orderNo = MyUtils.getViewFromVH(convertView, R.id.tv_orderNo);
		TextView tv_date = MyUtils.getViewFromVH(convertView, R.id.tv_date);
		TextView tv_khNm = MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
		TextView tv_A = MyUtils.getViewFromVH(convertView, R.id.tv_A);
		TextView tv_B = MyUtils.getViewFromVH(convertView, R.id.tv_B);
		TextView tv_C = MyUtils.getViewFromVH(convertView, R.id.tv_C);
		TextView tv_D = MyUtils.getViewFromVH(convertView, R.id.tv_D);
		TextView tv_E = MyUtils.getViewFromVH(convertView, R.id.tv_E);
		TextView tv_F = MyUtils.getViewFromVH(convertView, R.id.tv_F);
		TextView tv_jine = MyUtils.getViewFromVH(convertView, R.id.tv_jine);
		
		TextView tv_Z = MyUtils.getViewFromVH(convertView, R.id.tv_Z);
		TextView tv_L = MyUtils.getViewFromVH(convertView, R.id.tv_L);
		TextView tv_DD = MyUtils.getViewFromVH(convertView, R.id.tv_DD);
		TextView tv_S = MyUtils.getViewFromVH(convertView, R.id.tv_S);
		TextView tv_Q = MyUtils.getViewFromVH(convertView, R.id.tv_Q);
		
		QueryOrderlsBbPageBean.QueryOrderlsBbPage queryOrderlsBbPage = mList.get(position);
		if(queryOrderlsBbPage != null) {
			
			tv_orderNo.setText(queryOrderlsBbPage.getOrderNo());
			tv_date.setText(queryOrderlsBbPage.getOdate());
			tv_khNm.setText(queryOrderlsBbPage.getKhNm());
			
			tv_A.setText(queryOrderlsBbPage.getAwJg());
			tv_B.setText(queryOrderlsBbPage.getBwJg());
			tv_C.setText(queryOrderlsBbPage.getCwJg());
			tv_D.setText(queryOrderlsBbPage.getDwJg());
			tv_E.setText(queryOrderlsBbPage.getEwJg());
			tv_F.setText(queryOrderlsBbPage.getFwJg());
			tv_jine.setText(queryOrderlsBbPage.getAllJg());
			
			tv_Z.setText(queryOrderlsBbPage.getZhJg());
			tv_L.setText(queryOrderlsBbPage.getLsJg());
			tv_DD.setText(queryOrderlsBbPage.getDyJg());
			tv_S.setText(queryOrderlsBbPage.getSjJg());
			tv_Q.setText(queryOrderlsBbPage.getQpJg());
			
			String isJs = queryOrderlsBbPage.getIsJs();
			// A three-way choice on the text: "结算" gives blue_head, "未结算" gives red, and any other
			// value gets the saved default. That includes null, because equals is called on the
			// literal. For example, a row recycled from a "未结算" record that now shows a record
			// with isJs null turns from red back to the default.
			if("结算".equals(isJs)) {
				tv_Z.setTextColor(mActivity.getResources().getColor(R.color.blue_head));
			} else if("未结算".equals(isJs)) {
				tv_Z.setTextColor(mActivity.getResources().getColor(R.color.red));
			} else {
				tv_Z.setTextColor(mDefaultZColor);
			}
		}
		
		return convertView;
	}

}
