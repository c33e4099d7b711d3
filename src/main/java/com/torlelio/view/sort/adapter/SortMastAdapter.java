/*
 * Binds each SortMastBean to an x_adapter_sort_list row showing bill number, creation time, total,
 * sorted and unsorted quantities. It registers the status view with BaseQuickAdapter's child-click
 * mechanism, so taps on it reach the adapter's item-child click listener.
 */
package com.torlelio.view.sort.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.sort.model.SortMastBean;
import com.talvatec.qiweibao.R;

public class SortMastAdapter extends BaseQuickAdapter<SortMastBean, BaseViewHolder> {

    public SortMastAdapter() {
        super(R.layout.x_adapter_sort_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortMastBean bean) {
        if (bean != null) {
            //设置点击
            helper.addOnClickListener(R.id.tv_status);
            // A null total is formatted from "0". A null sorted quantity displays "0", and the
            // unsorted value then equals the formatted total.
            String qty = MyStringUtil.getDecimal(bean.getTotalQty() == null ? "0" : bean.getTotalQty());
            String sortQty = bean.getSortQty() == null ? "0" : MyStringUtil.getDecimal(bean.getSortQty());
            // When both quantities are present, unsorted is total minus sorted. For example, total
            // 10 and sorted 4 formats 6.
            String unSortQty = bean.getSortQty() == null ? qty : MyStringUtil.getDecimal(bean.getTotalQty().subtract(bean.getSortQty()));
            helper.setText(R.id.tv_bill_no, bean.getBillNo());
            helper.setText(R.id.tv_create_time, bean.getCreateTime());
            helper.setText(R.id.tv_total_num, qty);
            helper.setText(R.id.tv_sort_num, sortQty);
            helper.setText(R.id.tv_un_sort, unSortQty);
        }
    }
}
