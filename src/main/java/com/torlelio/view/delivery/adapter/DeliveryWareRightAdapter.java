/*
 * Binds each DeliverySubBean to a table row whose count and remark fields write straight back into
 * the bean, so the list data itself carries the user's edits. The delivery state given at
 * construction decides which count columns show, which fields are editable and which quantity
 * fills them. Each count edit stores the trimmed text as the bean's out quantity and passes it,
 * with the bean's ordered quantity and a message, to MyUnitUtil.doOverCount. Rows marked by
 * scanning get a highlighted background.
 */
package com.torlelio.view.delivery.adapter;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;

public class DeliveryWareRightAdapter extends BaseQuickAdapter<DeliverySubBean, BaseViewHolder> {
    /**
     * There is no setter, so every row this adapter binds uses the state it was built with.
     */
    private DeliveryPsStateEnum psStateEnum;//配送状态

    public DeliveryWareRightAdapter(DeliveryPsStateEnum psStateEnum) {
        super(R.layout.x_delivery_table_right_item);
        this.psStateEnum=psStateEnum;
    }

    @Override
    protected void convert(BaseViewHolder holder, DeliverySubBean item) {
        // Keeps this holder out of the recycled pool, so the text watchers attached below are not
        // carried over into a row bound to a different item.
        holder.setIsRecyclable(false);
        // Clicks on the delete control go to the adapter's child-click listener, set by whoever
        // uses this adapter.
        holder.addOnClickListener(R.id.tv_del);

        View contentView = holder.getView(dev.utils.R.id.content);
        TextView tvUnit = holder.getView(R.id.tv_table_content_unit);// 单位

        TextView tv_table_content_count = holder.getView(R.id.tv_table_content_count);// 商品数量
        View viewThisCount = holder.getView(R.id.view_table_content_this_count);// 本次配送数量
        EditText etThisCount = holder.getView(R.id.et_table_content_this_count);
        View viewTakeCount = holder.getView(R.id.view_table_content_take_count);// 客户收货数量
        EditText etTakeCount = holder.getView(R.id.et_table_content_take_count);
        EditText et_table_content_remark = holder.getView(R.id.et_table_content_remark);
        View view_table_content_del = holder.getView(R.id.view_table_content_del);

        tvUnit.setText(item.getUnitName());
        tv_table_content_count.setText(item.getQty());
        et_table_content_remark.setText(item.getRemarks());

        // Not delivered, not received and in car share one layout: only the this-delivery column
        // shows and stays editable. Both fields start from the out quantity. The texts are set
        // before the watchers are added at the end of this method, so filling them here neither
        // calls setOutQty nor runs the over-count check.
        if (DeliveryPsStateEnum.NO_DELIVERY == psStateEnum|| DeliveryPsStateEnum.NO_RECEIVE == psStateEnum|| DeliveryPsStateEnum.IN_CAR == psStateEnum) {
            viewThisCount.setVisibility(View.VISIBLE);
            viewTakeCount.setVisibility(View.GONE);

            etThisCount.setText(item.getOutQty());
            etTakeCount.setText(item.getOutQty());
        } else if (DeliveryPsStateEnum.IN_DELIVERY == psStateEnum) {
            viewThisCount.setVisibility(View.VISIBLE);
            viewTakeCount.setVisibility(View.VISIBLE);
            view_table_content_del.setVisibility(View.GONE);
            etThisCount.setEnabled(false);
            etThisCount.setText(item.getOutQty());

            etTakeCount.setText(item.getOutQty());
            etTakeCount.setTextColor(MyColorUtil.getColorResId(R.color.x_sb_blue_fill));
        } else {
            viewThisCount.setVisibility(View.VISIBLE);
            viewTakeCount.setVisibility(View.VISIBLE);
            etThisCount.setEnabled(false);
            etTakeCount.setEnabled(false);

            etThisCount.setText(item.getPsQty());
            etTakeCount.setText(item.getOutQty());
        }

        //扫码选中标记
        if(MyStringUtil.eq("1", item.getCheckWare())){
            // Only the string "1" in checkWare highlights the row; any other value gives a white
            // background.
            contentView.setBackgroundColor(MyColorUtil.getColorResId(R.color.x_main_color_alpha));
        }else {
            contentView.setBackgroundColor(MyColorUtil.getColorResId(dev.utils.R.color.white));
        }
        // Both count watchers write the same outQty field, so whichever field was edited last
        // decides the stored value, and the limit is always the ordered qty. Example: qty "10" and
        // typing " 12 " stores "12" and calls doOverCount("12", "10", ...).
        etThisCount.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                String canCount = item.getQty();
                item.setOutQty(value);
                MyUnitUtil.doOverCount(value, canCount, etThisCount, "本次配送数量超过了");
            }
        });
        etTakeCount.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                String canCount = item.getQty();
                item.setOutQty(value);
                MyUnitUtil.doOverCount(value, canCount, etTakeCount, "客户收货数量超过了");
            }
        });

        // Remarks are stored trimmed on every change, so surrounding spaces never reach the bean.
        et_table_content_remark.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString().trim();
                item.setRemarks(value);
            }
        });

    }
}
