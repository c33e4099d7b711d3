/*
 * Binds order rows for the unprinted-order list, each with a checkbox, phone, amount, item count
 * and a shortened order date. Checked state is held in mCheckMap, keyed by the item id as a
 * string, rather than in the views. A recycled row therefore always redraws the check from the
 * map. The host reads or replaces the map and handles taps on the content, checkbox and cancel
 * views through the child-click listener.
 */
package com.torlelio.view.shop.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.shop.model.ShopNoPrintBean;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Map;

public class ShopNoPrintAdapter extends BaseQuickAdapter<ShopNoPrintBean, BaseViewHolder> {

    /**
     * A missing key or a false value both count as unchecked. Keys must be built as "" + id to
     * match the lookup in convert.
     */
    public Map<String, Boolean> mCheckMap = new HashMap<>();

    public ShopNoPrintAdapter() {
        super(R.layout.x_adapter_shop_no_print);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopNoPrintBean item) {
        helper.addOnClickListener(R.id.content);
        helper.addOnClickListener(R.id.cb);
        helper.addOnClickListener(R.id.tv_cancel);
        helper.setText(R.id.tv_khNm, item.getKhNm());
        helper.setText(R.id.tv_memberNm, item.getMemberNm());
        helper.setText(R.id.tv_orderNo, "订单号:" + item.getOrderNo());
        helper.setText(R.id.tv_orderZt, "状态:" + item.getOrderZt());

        TextView tvTel = helper.getView(R.id.tv_tel);
        TextView tvJine = helper.getView(R.id.tv_jine);
        TextView tvDate = helper.getView(R.id.tv_orderTime);
        TextView tvNum = helper.getView(R.id.tv_num);
        CheckBox checkBox = helper.getView(R.id.cb);

        Boolean aBoolean = mCheckMap.get("" + item.getId());
        // Both branches set the checkbox explicitly because holders are reused, and skipping the
        // unchecked case would leave a previous row's tick showing.
        if (aBoolean != null && aBoolean) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        // The phone view is hidden when empty and shown again otherwise, so a reused row does not
        // keep another row's visibility.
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

        // Drops the first five characters. For a yyyy-MM-dd value that removes the year and its
        // dash and leaves MM-dd.
        if (!MyUtils.isEmptyString(item.getOddate())) {

            String oddate = item.getOddate();
            //去掉年份
            String date = oddate.substring(5, oddate.length());
            dateBuffer.append(date);
        }
        if (!MyUtils.isEmptyString(item.getOdtime())) {

            String odtime = item.getOdtime();
            // Keeps the first five characters, turning HH:mm:ss into HH:mm. The time is appended
            // after a space.
            String time = odtime.substring(0, 5);
            dateBuffer.append(" " + time);
        }

        // When both date and time are empty, only the "下单日期:" label is shown.
        tvDate.setText(dateBuffer.toString());
    }

    public Map<String, Boolean> getCheckMap() {
        return mCheckMap;
    }

    /**
     * Stores the given map itself, so later changes the caller makes to it are seen on the next
     * bind.
     */
    public void setCheckMap(Map<String, Boolean> checkMap) {
        mCheckMap = checkMap;
    }

}
