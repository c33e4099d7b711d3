/*
 * Binds each DeliveryBean to a row of the delivery list via BaseQuickAdapter. A row shows the bill
 * number, customer name, formatted bill time, out quantity and amount, vehicle, optional phone and
 * address, a status label and a check icon. Selection lives in selectList, which callers read or
 * replace. A row shows as checked when a bean in selectList has the same id, compared as strings.
 */
package com.torlelio.view.delivery.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class DeliveryListAdapter extends BaseQuickAdapter<DeliveryBean, BaseViewHolder> {

    private List<DeliveryBean> selectList = new ArrayList<>();

    public DeliveryListAdapter() {
        super(R.layout.x_adapter_delivery_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryBean item) {
        helper.setText(R.id.tv_orderNo, "配送单号:" + item.getBillNo());
        helper.setText(R.id.tv_khNm, item.getProName());
        // billTime has to hold a numeric string, because Long.valueOf parses it into a timestamp
        // before formatting.
        helper.setText(R.id.tv_time, MyTimeUtils.getStrByLong(Long.valueOf(item.getBillTime())));
        helper.setText(R.id.tv_num, item.getOutQty() + "");
        helper.setText(R.id.tv_amount, item.getOutAmt() + "");
        helper.setText(R.id.tv_car, item.getVehNo());

        TextView tvTel = helper.getView(R.id.tv_tel);
        TextView tvAddress = helper.getView(R.id.tv_address);

        String tel = item.getTel();
        String address = item.getAddress();


        // An empty phone or address hides its view instead of leaving a blank line. Both branches
        // set visibility because rows are recycled.
        if (MyStringUtil.isEmpty(tel)) {
            tvTel.setVisibility(View.GONE);
        } else {
            tvTel.setVisibility(View.VISIBLE);
            tvTel.setText(tel);
        }
        if (MyStringUtil.isEmpty(address)) {
            tvAddress.setVisibility(View.GONE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        }


        TextView tvStatus = helper.getView(R.id.tv_status);
        Integer psState = item.getPsState();

        // psState values 1 to 4 each map to one fixed status label.
        if (1 == psState) {
            tvStatus.setText("待接收");
        } else if (2 == psState) {
            tvStatus.setText("已接收");
        } else if (3 == psState) {
            tvStatus.setText("配送中");
        } else if (4 == psState) {
            tvStatus.setText("已收货");
        }


        ImageView ivCb = helper.getView(R.id.item_iv_cb);

        boolean select = false;
        for (DeliveryBean bean : selectList) {
            // Ids are compared through String.valueOf, so boxed values of the same number match by
            // text, e.g. 7 and 7 both become "7".
            if (String.valueOf(bean.getId()).equals(String.valueOf(item.getId()))) {
                select = true;
                break;
            }
        }

        if (select) {
            ivCb.setImageResource(R.drawable.ic_cb_check_blue);
        } else {
            ivCb.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }


    }

    public List<DeliveryBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<DeliveryBean> selectList) {
        this.selectList = selectList;
    }
}
