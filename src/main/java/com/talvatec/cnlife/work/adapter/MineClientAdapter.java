/*
 * Fills nearby-client rows from NearClientInfo objects into the listitem_near_client layout.
 * getView reuses or inflates a row, looks up its views and writes the customer name, qdtpNm,
 * mobile, contact and address from the entry at that position.
 */
package com.talvatec.cnlife.work.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.model.NearClientInfo;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近客户
 * 
 */
public class MineClientAdapter extends BaseAdapter {

	/**
	 * The constructor replaces the empty list set here with its argument, so the adapter reads the
	 * caller's list and its size directly. Passing null makes getCount fail.
	 */
	private List<NearClientInfo> myClientList = new ArrayList<NearClientInfo>();
	private Activity mActivity;

	public MineClientAdapter(List<NearClientInfo> myClientList, Activity activity) {
		this.myClientList = myClientList;
		mActivity = activity;
	}

	@Override
	public int getCount() {
		return myClientList.size();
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
			convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_near_client, null);
		}
		TextView tv_khNm = MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
		TextView tv_qdtpNm = MyUtils.getViewFromVH(convertView, R.id.tv_qdtpNm);
		TextView tv_mobile = MyUtils.getViewFromVH(convertView, R.id.tv_mobile);
		TextView tv_linkman = MyUtils.getViewFromVH(convertView, R.id.tv_linkman);
		TextView tv_address = MyUtils.getViewFromVH(convertView, R.id.tv_address);
		TextView tv_distance = MyUtils.getViewFromVH(convertView, R.id.tv_distance);
		
		TextView tv_callonCount_underling = MyUtils.getViewFromVH(convertView, R.id.tv_callonCount_underling);
		TextView tv_nameTo = MyUtils.getViewFromVH(convertView, R.id.tv_nameTo);
		
		ImageView img_listitem_manager = MyUtils.getViewFromVH(convertView, R.id.img_listitem_manager);
		
		
		// Only the address gets an explicit empty-text fallback. The other four fields go to
		// setText as returned, and a null entry leaves the whole row unchanged.
		NearClientInfo myClientInfo = myClientList.get(position);
		if(myClientInfo != null) {
			tv_khNm.setText(myClientInfo.getKhNm());
			tv_qdtpNm.setText(myClientInfo.getQdtpNm());
			tv_mobile.setText(myClientInfo.getMobile());
			tv_linkman.setText(myClientInfo.getLinkman());
			// Clearing with an empty string keeps a recycled row from showing the address of the
			// client it held before.
			if(!MyUtils.isEmptyString(myClientInfo.getAddress())) {
				tv_address.setText(myClientInfo.getAddress());
			} else {
				tv_address.setText("");
			}
		}
		
		return convertView;
	}

}
