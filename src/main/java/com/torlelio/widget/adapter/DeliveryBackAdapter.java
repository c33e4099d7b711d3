/*
 * Shows delivery or return lines as ware name, unit and a count. The count is the raw psQty when
 * receiveType is 1; otherwise it is psQty minus outQty, worked out in BigDecimal and formatted
 * with getDecimal.
 */
package com.torlelio.widget.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;

/**
 * 发货退货_其他配送_品名
 */
public class DeliveryBackAdapter extends BaseQuickAdapter<DeliverySubBean, BaseViewHolder> {
    public Integer receiveType;//1：显示psQty，其他：显示psQty-outQty

    /**
     * Set this before the list binds, because convert reads receiveType on every row.
     */
    public void setReceiveType(Integer receiveType) {
        this.receiveType = receiveType;
    }

    public DeliveryBackAdapter() {
        super(R.layout.x_adapter_delivery_back);
    }

    @Override
    protected void convert(BaseViewHolder holder, DeliverySubBean item) {
        TextView itemTvWareName = holder.getView(R.id.item_tv_ware_name);
        TextView itemTvWareUnit = holder.getView(R.id.item_tv_ware_unit);
        TextView itemTvWareCount = holder.getView(R.id.item_tv_ware_count);

        itemTvWareName.setText(item.getWareNm());
        itemTvWareUnit.setText(item.getUnitName());

        String psQty = item.getPsQty();
        String outQty = item.getOutQty();

        // receiveType is compared with the string "1" through MyStringUtil.eq, so only that value
        // shows psQty unchanged.
        if(MyStringUtil.eq("1", receiveType)){
            itemTvWareCount.setText(psQty);
        }else {
            // If either quantity is empty, the count text is cleared.
            if(MyStringUtil.isNotEmpty(psQty) && MyStringUtil.isNotEmpty(outQty)){
                // For example, psQty "10" and outQty "3" give 7 before formatting. new BigDecimal
                // throws NumberFormatException if either text is not a number.
                String count = MyStringUtil.getDecimal(MyMathUtils.subtract(new BigDecimal(psQty), new BigDecimal(outQty)));
                itemTvWareCount.setText(count);
            }else {
                itemTvWareCount.setText("");
            }
        }
    }
}
