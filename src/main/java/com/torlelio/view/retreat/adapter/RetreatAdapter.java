/*
 * Binds each ShopInfoBean.Data product to one row of a BaseQuickAdapter list. Each row shows the
 * name, a checkbox image that follows the item's check flag, stock counts filled in by
 * MyUnitUtil.setStkUI, and the produce date. Below that is a "latest stock" block, which appears
 * only when the item has a current count, a current minimum count or a current product date.
 */
package com.torlelio.view.retreat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.talvatec.qiweibao.R;

public class RetreatAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {

    public RetreatAdapter() {
        // The x_adapter_retreat layout must contain every view id that convert looks up.
        super(R.layout.x_adapter_retreat);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoBean.Data item) {
        helper.setText(R.id.tv_name_choose_shop,item.getWareNm());
        TextView tvCountBox = helper.getView(R.id.tv_count_choose_shop);
        TextView tvCountDz = helper.getView(R.id.tv_count_ooc);
        TextView tvCountZp = helper.getView(R.id.tv_count_sy);
        ImageView itemIvCb = helper.getView(R.id.item_iv_cb);
        TextView tvProduceDate = helper.getView(R.id.tv_produce_date);

        View viewCurrent = helper.getView(R.id.view_current);
        TextView tvCurrentCount = helper.getView(R.id.tv_current_count);
        TextView tvCurrentProductDate = helper.getView(R.id.tv_current_produce_date);

        itemIvCb.setVisibility(View.VISIBLE);
        // Both branches set an image, so a recycled row never keeps the previous item's checkbox
        // state.
        if(item.isCheck()){
            itemIvCb.setImageResource(R.drawable.ic_cb_check_blue);
        }else{
            itemIvCb.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }

        MyUnitUtil.setStkUI(item,tvCountBox,tvCountDz,tvCountZp);

        tvProduceDate.setText(MyStringUtil.show(item.getProduceDate()));

        //最新库存
        if(MyStringUtil.isEmpty(item.getCurrentCount()) && MyStringUtil.isEmpty(item.getCurrentMinCount()) && MyStringUtil.isEmpty(item.getCurrentProductDate())){
            // GONE, unlike INVISIBLE, also removes the block's space, so rows without latest stock
            // are shorter.
            viewCurrent.setVisibility(View.GONE);
        }else{
            viewCurrent.setVisibility(View.VISIBLE);

            // Each part carries its own unit, and a slash joins them, e.g. count "5" with unit
            // "box" and min count "3" with unit "btl" gives "5box/3btl", while only a min count
            // gives "3btl".
            StringBuffer sb = new StringBuffer();
            if(MyStringUtil.isNotEmpty(item.getCurrentCount())){
                sb.append(item.getCurrentCount()+item.getWareDw());
            }
            if(MyStringUtil.isNotEmpty(item.getCurrentMinCount())){
                // The slash is added only when a count part already sits before it, so the text
                // never starts with "/".
                if(MyStringUtil.isNotEmpty(sb.toString())){
                    sb.append("/");
                }
                sb.append(item.getCurrentMinCount()+item.getMinUnit());
            }
            tvCurrentCount.setText(MyStringUtil.show(sb.toString()));
            tvCurrentProductDate.setText(MyStringUtil.show(item.getCurrentProductDate()));
        }
    }
}
