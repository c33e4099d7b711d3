/*
 * Binds order rows for the order list with the same fields and formatting as the unprinted-order
 * adapter but without a checkbox. Only the row content is registered for child clicks. The phone
 * view is hidden when empty, and the date label drops the year from the date and the seconds from
 * the time.
 */
package com.torlelio.view.shop.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.shop.model.ShopNoPrintBean;
import com.talvatec.qiweibao.R;

public class ShopOrderAdapter extends BaseQuickAdapter<ShopNoPrintBean, BaseViewHolder> {

    public ShopOrderAdapter() {
        super(R.layout.x_adapter_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopNoPrintBean item) {
        helper.addOnClickListener(R.id.content);
        helper.setText(R.id.tv_khNm, item.getKhNm());
        helper.setText(R.id.tv_memberNm, item.getMemberNm());
        helper.setText(R.id.tv_orderNo, "订单号:" + item.getOrderNo());
        helper.setText(R.id.tv_orderZt, "状态:" + item.getOrderZt());

        TextView tvTel = helper.getView(R.id.tv_tel);
        TextView tvJine = helper.getView(R.id.tv_jine);
        TextView tvDate = helper.getView(R.id.tv_orderTime);
        TextView tvNum = helper.getView(R.id.tv_num);

        // Visibility is set on both paths because row holders are reused.
        if (MyStringUtil.isEmpty(item.getTel())) {
            tvTel.setVisibility(View.GONE);
        } else {
            tvTel.setVisibility(View.VISIBLE);
            tvTel.setText(item.getTel());
        }

        if (MyStringUtil.isEmpty(item.getOrderAmount() + "")) {
            tvJine.setText("0");
        } else {
            tvJine.setText(item.getOrderAmount() + "");
        }

        if (MyStringUtil.isNotEmpty(item.getDdNum() + "")) {
            tvNum.setText(item.getDdNum() + "");
        }

        //设置时间及日期
        StringBuffer dateBuffer = new StringBuffer();
        dateBuffer.append("下单日期:");

        if (!MyUtils.isEmptyString(item.getOddate())) {

            String oddate = item.getOddate();
            //去掉年份
            String date = oddate.substring(5, oddate.length());
            dateBuffer.append(date);
        }
        if (!MyUtils.isEmptyString(item.getOdtime())) {

            String odtime = item.getOdtime();
            // Takes the first five characters, so HH:mm:ss becomes HH:mm.
            String time = odtime.substring(0, 5);
            dateBuffer.append(" " + time);
        }

        tvDate.setText(dateBuffer.toString());
    }
}
