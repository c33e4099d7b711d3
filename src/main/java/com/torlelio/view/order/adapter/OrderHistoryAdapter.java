/*
 * Binds historical order rows to the same layout OrderAdapter uses, but fills only the text
 * fields: customer, member, order number, status, phone, amount, quantity and order time. Payment,
 * menu and flow views are not touched. The status text and row content are registered as child
 * clicks.
 */
package com.torlelio.view.order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.order.model.QueryDhorderBean;
import com.talvatec.qiweibao.R;

/**
 * 历史订单 adapter
 */
public class OrderHistoryAdapter extends BaseQuickAdapter<QueryDhorderBean.Rows, BaseViewHolder> {

    public OrderHistoryAdapter() {
        super(R.layout.x_adapter_order_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, QueryDhorderBean.Rows bean) {
        holder.addOnClickListener(R.id.tv_orderZt);
        holder.addOnClickListener(dev.utils.R.id.content);
        holder.setText(R.id.tv_khNm, bean.getKhNm());
        holder.setText(R.id.tv_memberNm, bean.getMemberNm());
        holder.setText(R.id.tv_orderNo, "订单号:" + bean.getOrderNo());
        holder.setText(R.id.tv_orderZt, "状态:"+(bean.getOrderZt()));

        TextView tv_tel = holder.getView(R.id.tv_tel);
        TextView tv_jine = holder.getView(R.id.tv_jine);
        TextView tv_orderTime = holder.getView(R.id.tv_orderTime);
        TextView tv_num = holder.getView(R.id.tv_num);

        String tel = bean.getTel();
        if (MyStringUtil.isEmpty(tel)) {
            tv_tel.setVisibility(View.GONE);
        } else {
            tv_tel.setVisibility(View.VISIBLE);
            tv_tel.setText(tel);
        }

        if(MyStringUtil.isEmpty(bean.getCjje())){
            tv_jine.setText("0");
        }else{
            // The amount is shown as received, without the two-decimal formatting OrderAdapter
            // applies.
            tv_jine.setText(bean.getCjje());
        }

        if (MyStringUtil.isNotEmpty("" + bean.getDdNum())) {
            tv_num.setText("" + bean.getDdNum());
        }

        // The label always starts with the prefix, so with no date and no time it shows just
        // "下单日期:".
        StringBuffer buffer = new StringBuffer();
        buffer.append("下单日期:");
        if (!MyUtils.isEmptyString(bean.getOddate())) {
            // The first five characters are dropped, so a "YYYY-MM-DD" value shows as "MM-DD".
            String substring = bean.getOddate().substring(5, bean.getOddate().length());
            buffer.append(substring);
        }
        if (!MyUtils.isEmptyString(bean.getOdtime())) {
            // Only the first five characters are kept, so "HH:mm:ss" shows as "HH:mm" after a
            // space.
            String t = bean.getOdtime().substring(0, 5);
            buffer.append(" " + t);
        }
        tv_orderTime.setText(buffer.toString());
    }
}
