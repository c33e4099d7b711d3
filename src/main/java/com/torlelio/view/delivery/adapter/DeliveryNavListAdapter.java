/*
 * Binds each DDeliveryCustomerBean to a row of the delivery route list. A row shows the customer
 * name and address and, when a bill number exists, that bill number with a status name from
 * DeliveryPsStateEnum. Taps on the right view and the navigate view reach BaseQuickAdapter's child
 * click listener. The isDel and isPlan flags decide whether a check icon appears. selectList holds
 * the chosen customers, and in plan mode its order gives the sequence number shown on each
 * selected row.
 */
package com.torlelio.view.delivery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.db.DDeliveryCustomerBean;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryNavListAdapter extends BaseQuickAdapter<DDeliveryCustomerBean, BaseViewHolder> {

    private List<DDeliveryCustomerBean> selectList = new ArrayList<>();
    private boolean isDel;
    private boolean isPlan = false;

    public DeliveryNavListAdapter() {
        super(R.layout.x_adapter_delivery_nav_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DDeliveryCustomerBean item) {
        // Registers both child views so their taps reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.right);
        helper.addOnClickListener(R.id.tv_nav);
        helper.setText(R.id.tv_khNm, item.getKhNm());

        TextView tvBillNo = helper.getView(R.id.tv_orderNo);

        TextView tvAddress = helper.getView(R.id.tv_address);
        TextView tvStatus = helper.getView(R.id.tv_status);


        TextView tvPlanNo = helper.getView(R.id.tv_plan_no);

        String address = item.getAddress();
        if (MyStringUtil.isEmpty(address)) {
            // INVISIBLE rather than GONE keeps the address line's space, so rows without an
            // address keep the same layout.
            tvAddress.setVisibility(View.INVISIBLE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        }


        String billNo = item.getBillNo();
        if (MyStringUtil.isEmpty(billNo)) {
            tvBillNo.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        } else {
            tvBillNo.setVisibility(View.VISIBLE);

            tvStatus.setVisibility(View.VISIBLE);
            tvBillNo.setText(billNo);
            String psState = item.getPsState();
            // The label is cleared first, so an unknown psState, or a lookup that throws, leaves
            // it blank instead of showing a recycled row's status.
            tvStatus.setText("");
            if (MyStringUtil.isNotEmpty(psState)) {
                try {
                    tvStatus.setText(DeliveryPsStateEnum.getByType(psState).getName());
                } catch (Exception e) {
                    //用于防止报错
                }
            }
        }


        ImageView ivCb = helper.getView(R.id.item_iv_cb);
        // The check icon shows for customers without a bill in delete mode, or for every customer
        // in plan mode. Otherwise the plan number is cleared and the rest of the binding is
        // skipped.
        if ((MyStringUtil.isEmpty(billNo) && isDel) || isPlan) {
            ivCb.setVisibility(View.VISIBLE);
        } else {
            tvPlanNo.setVisibility(View.GONE);
            tvPlanNo.setText("");
            ivCb.setVisibility(View.GONE);
            return;
        }


        boolean select = false;
        for (DDeliveryCustomerBean bean : selectList) {
            // Plan mode matches on cid and other modes match on id, both compared as strings.
            if (isPlan) {
                if (String.valueOf(bean.getCid()).equals(String.valueOf(item.getCid()))) {
                    select = true;
                    break;
                }
            } else {
                if (String.valueOf(bean.getId()).equals(String.valueOf(item.getId()))) {
                    select = true;
                    break;
                }
            }

        }


        if (select) {
            ivCb.setImageResource(R.drawable.ic_cb_check_blue);
            if (isPlan) {
                tvPlanNo.setVisibility(View.VISIBLE);
                // The number shown is the item's index in selectList plus one, so the third
                // customer picked shows 3. The index comes from List.indexOf, which matches by
                // equals.
                int index = selectList.indexOf(item);
                tvPlanNo.setText("第" + (index + 1) + "家");
            } else {
                tvPlanNo.setVisibility(View.GONE);
                tvPlanNo.setText("");
            }
        } else {
            tvPlanNo.setVisibility(View.GONE);
            tvPlanNo.setText("");
            ivCb.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }


    }

    public List<DDeliveryCustomerBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<DDeliveryCustomerBean> selectList) {
        this.selectList = selectList;
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isPlan() {
        return isPlan;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public void setPlan(boolean plan) {
        isPlan = plan;
    }
}
