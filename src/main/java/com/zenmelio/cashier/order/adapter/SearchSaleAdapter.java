/*
 * Binds SaleBean search results into the x_adapter_search_sale layout, showing customer name, bill
 * number, staff and out date. Rows whose out type matches a fixed return label get red customer
 * and bill texts; all other rows get gray and blue. Colours are set in both branches, so reused
 * rows are fully reset.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.sale.model.SaleBean;
import com.zenmelio.cashier.util.MyColorUtil;
import com.torlelio.utils.MyStringUtil;

public class SearchSaleAdapter extends BaseQuickAdapter<SaleBean, BaseViewHolder> {
    public SearchSaleAdapter() {
        super(R.layout.x_adapter_search_sale);
    }


    @Override
    protected void convert(BaseViewHolder helper, SaleBean item) {
        TextView tvKhNm = (TextView) helper.getView(R.id.tv_khNm);
        TextView tvBillNo = (TextView) helper.getView(R.id.tv_orderNo);
        TextView tvBillMan = (TextView) helper.getView(R.id.tv_memberNm);
        TextView tvBillTime = (TextView) helper.getView(R.id.tv_time);


        // Matching is an exact comparison of the out type against the fixed label, done by
        // MyStringUtil.eq.
        if (MyStringUtil.eq("销售退货", item.getOutType())) {
            tvKhNm.setTextColor(MyColorUtil.getColorResId(R.color.red));
            tvBillNo.setTextColor(MyColorUtil.getColorResId(R.color.red));
        } else {
            tvKhNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tvBillNo.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        }

        tvKhNm.setText(item.getKhNm());
        tvBillNo.setText(item.getBillNo());
        tvBillMan.setText(item.getStaff());
        tvBillTime.setText(item.getOutDate());
    }
}
