/*
 * Binds each QueryDhorderBean.Rows record into an x_adapter_order_list row, filling the customer,
 * member, order number, status, phone, amount, quantity and a short order date and time line.
 */
package com.zenmelio.cashier.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.order.model.QueryDhorderBean;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;

public class OrderHistoryAdapter extends BaseQuickAdapter<QueryDhorderBean.Rows, BaseViewHolder> {

    public OrderHistoryAdapter() {
        super(R.layout.x_adapter_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryDhorderBean.Rows item) {
        // These are registered on every bind, so the adapter's child-click listener gets taps on
        // the status text and on the row content.
        helper.addOnClickListener(R.id.tv_orderZt);
        helper.addOnClickListener(R.id.content);

        helper.setText(R.id.tv_khNm, item.getKhNm());
        helper.setText(R.id.tv_memberNm, item.getMemberNm());
        helper.setText(R.id.tv_orderNo, "订单号:" + item.getOrderNo());
        helper.setText(R.id.tv_orderZt,"状态:"+ item.getOrderZt());

        TextView tvTel = helper.getView(R.id.tv_tel);
        TextView tvJine = helper.getView(R.id.tv_jine);
        TextView tvOrderTime = helper.getView(R.id.tv_orderTime);


        TextView tvNum = helper.getView(R.id.tv_num);



        // Each branch sets visibility both ways because row views are reused, so a phone hidden
        // for an earlier row must be shown again.
        if (MyStringUtil.isEmpty(item.getTel())) {
            tvTel.setVisibility(View.GONE);
        } else {
            tvTel.setVisibility(View.VISIBLE);
            tvTel.setText(item.getTel());
        }
        // An empty amount shows 0 rather than a blank.
        if (MyStringUtil.isEmpty(item.getCjje())) {
            tvJine.setText("0");
        } else {
            tvJine.setText(item.getCjje());
        }
        if (MyStringUtil.isNotEmpty(item.getDdNum() + ""))
            tvNum.setText(item.getDdNum() + "");


        StringBuffer buffer=new StringBuffer();
        buffer.append("下单日期:");
        // The date keeps everything after its first five characters, and the time keeps only its
        // first five. A time shorter than five characters makes substring throw.
        if (!MyUtils.isEmptyString(item.getOddate())) {
            buffer.append(item.getOddate().substring(5, item.getOddate().length()));
        }
        if (!MyUtils.isEmptyString(item.getOdtime())) {
            buffer.append(" " + item.getOdtime().substring(0, 5));
        }
        tvOrderTime.setText(buffer.toString());



    }
}
