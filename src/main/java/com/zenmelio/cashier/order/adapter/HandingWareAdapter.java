/*
 * Binds the goods of one held order to rows that show picture, name, unit, price and quantity.
 * HandingAdapter creates one of these per order row, using that order's goods list.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.util.MyGlideUtil;
import com.torlelio.utils.MyStringUtil;

import java.util.List;

public class HandingWareAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {
    public final String KEY_PING = "@";

    private OnUnitClickListener listener;
    public List<ShopInfoBean.Data> dataList;

    public void setOnUnitClickListener(OnUnitClickListener listener) {
        this.listener = listener;
    }

    public HandingWareAdapter() {
        super(R.layout.x_adapter_choose_ware_handing);
    }

    public HandingWareAdapter(List<ShopInfoBean.Data> dataList) {
        super(R.layout.x_adapter_choose_ware_handing);
        this.dataList = dataList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoBean.Data item) {
        // Marks each holder as non-recyclable, so every row keeps its own views instead of being
        // reused for other goods.
        helper.setIsRecyclable(false);
        ImageView imageView = helper.getView(R.id.iv_ware_pic);
        TextView tvName = helper.getView(R.id.tv_ware_name);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvNumber = helper.getView(R.id.tv_number);

        MyGlideUtil.getInstance().setWarePic(mContext, item, imageView, false);
        tvName.setText(item.getWareNm());

        // An item without a minimum-unit id shows its base unit and max-unit count; otherwise it
        // shows the minimum unit name and minimum-unit count. In both cases the name and the
        // quantity come from the same unit.
        String unitName = item.getMinUuid() == null ? item.getWareDw() : item.getMinUnit();
        tvUnit.setText(MyStringUtil.show(unitName));
        // The price is prefixed with the money-symbol string resource and formatted through
        // MyStringUtil.getDecimal.
        tvPrice.setText(mContext.getString(R.string.money_symbol) + MyStringUtil.getDecimal(item.getCurrentPrice()));
        String dw = item.getMinUuid() == null ? item.getMaxUnitCount()
                : item.getMinUnitCount();
        tvNumber.setText("数量：" + MyStringUtil.getDecimal(dw));
    }

    public interface OnUnitClickListener {
        void setOnUnitClickListener();
    }
}
