/*
 * Lists sale records with customer, bill number, staff and date. Records whose outType equals
 * "销售退货" (sales return) show the customer and bill number in red; all others show them in gray and
 * blue.
 */
package com.torlelio.widget.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sale.model.SaleBean;
import com.talvatec.qiweibao.R;

public class SearchSaleAdapter extends BaseQuickAdapter<SaleBean, BaseViewHolder> {
    public SearchSaleAdapter() {
        super(R.layout.x_adapter_search_sale);
    }

    @Override
    protected void convert(BaseViewHolder holder, SaleBean item) {
        TextView tv_khNm = holder.getView(R.id.tv_khNm);
        TextView tv_orderNo = holder.getView(R.id.tv_orderNo);
        TextView tv_memberNm = holder.getView(R.id.tv_memberNm);
        TextView tv_time = holder.getView(R.id.tv_time);

        // Both branches set both colours because holders are reused, and a reused row would
        // otherwise keep the red of an earlier return record.
        if (MyStringUtil.eq("销售退货", item.getOutType())) {
            // The red comes from the dev.utils library's resources, while the other two colours
            // come from the app's own resources.
            tv_khNm.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            tv_orderNo.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
        } else {
            tv_khNm.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
            tv_orderNo.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        }
        tv_khNm.setText(item.getKhNm());
        tv_orderNo.setText(item.getBillNo());
        tv_memberNm.setText(item.getStaff());
        tv_time.setText(item.getOutDate());
    }
}
