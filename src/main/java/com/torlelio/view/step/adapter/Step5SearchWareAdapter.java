/*
 * Shows goods search results as list rows, each giving the product name plus a spec and unit pair
 * taken from the item in the list at that row's position. The pair is chosen per item: the
 * minimum-unit fields when the item's front flag is "1", otherwise the standard spec and unit.
 */
package com.torlelio.view.step.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.step.model.ShopInfoBean;
import com.talvatec.qiweibao.R;

import java.util.List;

public class Step5SearchWareAdapter extends BaseAdapter {
	private Activity mActivity;
	private List<ShopInfoBean.Data> searchGoodsList;
	private String scanResult;
	public Step5SearchWareAdapter(Activity mActivity, List<ShopInfoBean.Data> searchGoodsList) {
		this.mActivity = mActivity;
		this.searchGoodsList = searchGoodsList;
	}
	/**
	 * 使用到扫码的搜索货品adapter
	 */
	public Step5SearchWareAdapter(Activity mActivity, List<ShopInfoBean.Data> searchGoodsList, String scanResult) {
		this.mActivity = mActivity;
		this.searchGoodsList = searchGoodsList;
		this.scanResult=scanResult;
	}

	@Override
	public int getCount() {
		// The row count comes straight from the list given to the constructor, so a null list
		// throws here.
		return searchGoodsList.size();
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
		// A recycled row is reused as is, so the layout is only inflated for rows the list has not
		// handed back.
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.x_adapter_step5_search_ware, null);
		}
		TextView tvName = MyUtils.getViewFromVH(convertView,R.id.tv_name);
		TextView tvGg = MyUtils.getViewFromVH(convertView,R.id.tv_gg);
		TextView tvDw = MyUtils.getViewFromVH(convertView,R.id.tv_dw);

		ShopInfoBean.Data wareBean = searchGoodsList.get(position);

		tvName.setText(wareBean.getWareNm());

		// Only the string "1" selects the minimum-unit spec and unit; any other value falls back
		// to the standard spec and unit.
		if (MyStringUtil.eq("1", wareBean.getSunitFront())) {//前面显示
			tvGg.setText(MyStringUtil.show(wareBean.getMinWareGg()));
			tvDw.setText(MyStringUtil.show(wareBean.getMinUnit()));
		} else {
			tvGg.setText(MyStringUtil.show(wareBean.getWareGg()));
			tvDw.setText(MyStringUtil.show(wareBean.getWareDw()));
		}
		return convertView;
	}
}
