/*
 * Shows one row per visit record, reusing convertView and filling member name, customer name,
 * remark, last visit time and customer level from each record. Tapping a row's remark area opens
 * CallOnRecordActivity with type 2 and the record itself as an extra.
 */
package com.talvatec.cnlife.work.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvatec.cnlife.utils.MyUtils;
import com.talvatec.cnlife.work.CallOnRecordActivity;
import com.talvatec.cnlife.work.model.MemberCallonBean;
import com.talvatec.qiweibao.R;

import java.util.List;

public class YwCallonAdapter extends BaseAdapter{


	private List<MemberCallonBean.YwCanllon> mList;
	private Activity mActivity;
	public YwCallonAdapter(Activity activity, List<MemberCallonBean.YwCanllon> list) {
		mActivity = activity;
		mList = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so the time and level fields are set to an empty string when the
		// record has none rather than skipped; otherwise the previous row's text would remain.
		if(convertView == null)
			convertView = mActivity.getLayoutInflater().inflate(R.layout.listitem_ywcallon, null);

		TextView tv_memberNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_memberNm);
		TextView tv_time = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_time);
		TextView tv_khNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_khNm);
		TextView tv_bfbz = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_bfbz);
		TextView tv_khdjNm = (TextView) MyUtils.getViewFromVH(convertView, R.id.tv_khdjNm);
		RelativeLayout rl_bfbz = (RelativeLayout) MyUtils.getViewFromVH(convertView, R.id.rl_bfbz); //走访备注点击事件

		final MemberCallonBean.YwCanllon ywCanllon = mList.get(position);
		// A null record leaves every view as it was, so a recycled row keeps the earlier record's
		// text and click handler.
		if(ywCanllon != null){
			tv_memberNm.setText(ywCanllon.getMemberNm());//业务员姓名
			tv_khNm.setText(ywCanllon.getKhNm());	//	客户名称
			tv_bfbz.setText(ywCanllon.getBfbz()+"☞");

//			上次走访时间
			if(!MyUtils.isEmptyString(ywCanllon.getTimed()))
				tv_time.setText(ywCanllon.getTimed());
			else
				tv_time.setText("");

//			客户等级赋值
			if(!MyUtils.isEmptyString(ywCanllon.getKhdjNm()))
				tv_khdjNm.setText(ywCanllon.getKhdjNm());
			else{
				tv_khdjNm.setText("");
			}


//			走访备注点击事件
			rl_bfbz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mActivity, CallOnRecordActivity.class);
					intent.putExtra("type", 2);
					intent.putExtra("ywCanllon", ywCanllon);
					mActivity.startActivity(intent);
				}
			});

		}

		return convertView;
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
		// Every id is 0; getItem returns the record itself.
		return 0;
	}
}
