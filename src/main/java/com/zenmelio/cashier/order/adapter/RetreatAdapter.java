/*
 * Binds ShopInfoBean.Data goods into x_adapter_retreat rows. Each row shows the name, a checkbox
 * icon from isCheck, stock counts through MyUnitUtil, the produce date, and an optional block with
 * the current count and date.
 */
package com.zenmelio.cashier.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;

public class RetreatAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {

    public RetreatAdapter() {
        super(R.layout.x_adapter_retreat);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoBean.Data item) {
        helper.setText(R.id.tv_name_choose_shop, item.getWareNm());
        TextView tvCountChooseShop = helper.getView(R.id.tv_count_choose_shop);
        TextView tvCountOoc = helper.getView(R.id.tv_count_ooc);
        TextView tvCountSy = helper.getView(R.id.tv_count_sy);
        ImageView ivCb = helper.getView(R.id.item_iv_cb);
        TextView tvProduceDate = helper.getView(R.id.tv_produce_date);
        View viewCurrent = helper.getView(R.id.view_current);
        TextView tvCurrentCount = helper.getView(R.id.tv_current_count);
        TextView tvCurrentProduceDate = helper.getView(R.id.tv_current_produce_date);
        ivCb.setVisibility(View.VISIBLE);
        // Both icons are set explicitly because row views are reused between items.
        if (item.isCheck()) {
            ivCb.setImageResource(R.mipmap.ic_cb_check_blue);
        } else {
            ivCb.setImageResource(R.mipmap.ic_cb_uncheck_blue);
        }

        // 更新单位，并且给ui赋值
        MyUnitUtil.setStkUI(item, tvCountChooseShop, tvCountOoc,tvCountSy);

        tvProduceDate.setText(MyStringUtil.show(item.getProduceDate()));
        // The current block is hidden only when the count, the minimum-unit count and the product
        // date are all empty.
        if (MyStringUtil.isEmpty(item.getCurrentCount())
                && MyStringUtil.isEmpty(item.getCurrentMinCount())
                && MyStringUtil.isEmpty(item.getCurrentProductDate())) {
            viewCurrent.setVisibility(View.GONE);
        } else{
            viewCurrent.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            if (MyStringUtil.isNotEmpty(item.getCurrentCount())) {
                sb.append(item.getCurrentCount() + item.getWareDw());
            }
            // The slash is added only when a main-unit count was already appended. A count of 2 in
            // box with a minimum count of 5 in bottle gives 2box/5bottle, while the minimum count
            // alone gives 5bottle.
            if (MyStringUtil.isNotEmpty(item.getCurrentMinCount())) {
                if (MyStringUtil.isNotEmpty(sb.toString())) {
                    sb.append("/");
                }
                sb.append(item.getCurrentMinCount() + item.getMinUnit());
            }
            tvCurrentCount.setText(MyStringUtil.show(sb.toString()));
            tvCurrentProduceDate.setText(MyStringUtil.show(item.getCurrentProductDate()));
        }
    }

}
