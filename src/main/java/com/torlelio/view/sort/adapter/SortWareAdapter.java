/*
 * Binds each SortWareBean to an x_adapter_ware_list row. The row shows a cargo text chosen by
 * unit, name, unit name, spec, and total, sorted and unsorted quantities. The status view is
 * registered for child clicks, and the row background marks lines whose formatted unsorted
 * quantity is exactly "0".
 */
package com.torlelio.view.sort.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sort.model.SortWareBean;
import com.talvatec.qiweibao.R;

public class SortWareAdapter extends BaseQuickAdapter<SortWareBean, BaseViewHolder> {

    public SortWareAdapter() {
        super(R.layout.x_adapter_ware_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortWareBean bean) {
        if (bean != null) {
            //设置点击
            helper.addOnClickListener(R.id.tv_status);
            // A null quantity is formatted from "0". When sortQty is null, the sorted value shows
            // "0" and the unsorted value equals the formatted quantity.
            String qty = MyStringUtil.getDecimal(bean.getQty() == null ? "0" : bean.getQty());
            String sortQty = bean.getSortQty() == null ? "0" : MyStringUtil.getDecimal(bean.getSortQty());
            String unSortQty = bean.getSortQty() == null ? qty : MyStringUtil.getDecimal(bean.getQty().subtract(bean.getSortQty()));

            String cargo;
            // A beUnit of "B" selects getCargo; any other value selects getMinCargo.
            if (MyStringUtil.eq(bean.getBeUnit(), "B")) {
                cargo = bean.getCargo();
            } else {
                cargo = bean.getMinCargo();
            }
            // When the chosen cargo is empty, the placeholder text 未设置 is shown instead.
            if (MyStringUtil.isNotEmpty(cargo))
                helper.setText(R.id.tv_ware_cargo, cargo);
            else
                helper.setText(R.id.tv_ware_cargo, "未设置");
            helper.setText(R.id.tv_ware_nm, bean.getWareNm());
            helper.setText(R.id.tv_unit_name, bean.getUnitName());
            helper.setText(R.id.tv_ware_gg, bean.getWareGg());
            helper.setText(R.id.tv_total_num, qty);
            helper.setText(R.id.tv_sort_num, sortQty);
            helper.setText(R.id.tv_un_sort, unSortQty);

            // The check is an exact string match on the formatted remainder. For example, quantity
            // 5 with sorted 5 gets bg_gred2 only if getDecimal renders zero as "0". Both branches
            // set a background because rows are recycled.
            if (unSortQty.equals("0")) {
                helper.setBackgroundRes(R.id.ware_item_bg, R.drawable.bg_gred2);
            } else {
                helper.setBackgroundRes(R.id.ware_item_bg, R.drawable.bg_white);
            }

        }
    }


}
