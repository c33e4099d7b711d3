/*
 * Binds each DeliveryTableBean to a summary row: ware name, combined large/small unit quantity,
 * large-unit quantity with its unit name, and amount. Whether the amount shows depends on the
 * delivery state passed to the constructor. That state never changes afterwards, so every row of
 * one adapter shows or hides the amount alike.
 */
package com.torlelio.view.delivery.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.delivery.model.DeliveryTableBean;
import com.talvatec.qiweibao.R;

public class DeliveryTableAdapter extends BaseQuickAdapter<DeliveryTableBean, BaseViewHolder> {

    private DeliveryPsStateEnum psStateEnum;

    public DeliveryTableAdapter(DeliveryPsStateEnum psStateEnum) {
        super(R.layout.x_adapter_delivery_table);
        this.psStateEnum = psStateEnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliveryTableBean item) {
        TextView tvWareName = helper.getView(R.id.tv_ware_name);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvMaxCount = helper.getView(R.id.tv_max_count);
        TextView tvMoney = helper.getView(R.id.tv_money);

        tvWareName.setText(MyStringUtil.show(item.getWare_nm()));
        // min_out_qty is formatted by maxMinUnit2 with both unit names and the conversion number
        // hs_num. The next line shows out_qty in the large unit only.
        tvCount.setText(MyUnitUtil.maxMinUnit2(item.getUnit_name(), item.getMin_unit_name(), item.getHs_num(), item.getMin_out_qty()));
        tvMaxCount.setText(MyStringUtil.getDecimal(item.getOut_qty()) + item.getUnit_name());
        tvMoney.setText(MyStringUtil.getDecimalTwo(item.getOut_amt()));
        // The amount is hidden for these five states and shown for any other state, including a
        // null one, since every comparison then fails.
        if (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum
                || DeliveryPsStateEnum.NO_RECEIVE == psStateEnum
                || DeliveryPsStateEnum.IN_CAR == psStateEnum
                || DeliveryPsStateEnum.IN_DELIVERY == psStateEnum
                || DeliveryPsStateEnum.END_DELIVERY == psStateEnum) {
            tvMoney.setVisibility(View.GONE);
        } else {
            tvMoney.setVisibility(View.VISIBLE);
        }
    }
}
