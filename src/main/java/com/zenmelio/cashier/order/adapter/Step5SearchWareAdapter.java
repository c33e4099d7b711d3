/*
 * Shows product search results in a ListView, one row per item with its name, specification and
 * unit. Callers pass the list and may pass a scanned code. When that code matches a row's barcode,
 * the row shows the small-unit specification and unit instead of the regular ones. Rows reuse
 * recycled views, so every text field is written again on each bind.
 */
package com.zenmelio.cashier.order.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;

import java.util.List;

public class Step5SearchWareAdapter extends BaseAdapter {

    private List<ShopInfoBean.Data> searchGoodsList;
    private Activity mActivity;
    /**
     * Stays null when the two-argument constructor is used, so every row then falls through to the
     * regular specification and unit.
     */
    private String scanResult;

    public Step5SearchWareAdapter(Activity mActivity, List<ShopInfoBean.Data> data) {
        this.mActivity = mActivity;
        searchGoodsList = data;
    }

    public Step5SearchWareAdapter(Activity mActivity, List<ShopInfoBean.Data> data, String scanResult) {
        this.mActivity = mActivity;
        searchGoodsList = data;
        this.scanResult = scanResult;
    }

    @Override
    public int getCount() {
        // The list is stored by reference, so the row count follows whatever the caller's list
        // holds when the view asks.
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
        // A recycled row keeps its old text, so both branches below set both tv_gg and tv_dw.
        if (convertView == null)
            convertView = mActivity.getLayoutInflater().inflate(R.layout.x_adapter_step5_search_ware, null);

        TextView tv_name = MyUtils.getViewFromVH(convertView, R.id.tv_name);
        TextView tv_gg = MyUtils.getViewFromVH(convertView, R.id.tv_gg);
        TextView tv_dw = MyUtils.getViewFromVH(convertView, R.id.tv_dw);

        ShopInfoBean.Data mshopinfo = searchGoodsList.get(position);

        tv_name.setText(mshopinfo.getWareNm());

        // Example: scanResult "123" and a row whose getBeBarCode is "123" shows getMinWareGg and
        // getMinUnit; a row with another barcode shows getWareGg and getWareDw.
        if (MyStringUtil.isNotEmpty(scanResult) && MyStringUtil.eq(scanResult, mshopinfo.getBeBarCode())) {
            // 小单位
            tv_gg.setText(MyStringUtil.show(mshopinfo.getMinWareGg()));
            tv_dw.setText(MyStringUtil.show(mshopinfo.getMinUnit()));
        } else {
            tv_gg.setText(MyStringUtil.show(mshopinfo.getWareGg()));
            tv_dw.setText(MyStringUtil.show(mshopinfo.getWareDw()));
        }

        return convertView;
    }


}
