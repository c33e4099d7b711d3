/*
 * Lists ware brands by name and colours the selected brand blue and every other brand gray. The
 * selection is held as a brand id that the owner sets.
 */
package com.zenmelio.cashier.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.WareBrandBean;
import com.zenmelio.cashier.util.MyColorUtil;
import com.torlelio.utils.MyStringUtil;

public class WareBrandAdapter extends BaseQuickAdapter<WareBrandBean, BaseViewHolder> {

    /**
     * Stays 0 until setCheckBrandId is called. The setter does not refresh rows, so visible rows
     * keep their old colours until the adapter is notified.
     */
    private int checkBrandId;

    public void setCheckBrandId(int checkBrandId) {
        this.checkBrandId = checkBrandId;
    }

    public WareBrandAdapter() {
        super(R.layout.x_adapter_public_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, WareBrandBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName());

        // Example: with checkBrandId 7, the brand whose id is 7 turns x_blue and all others
        // gray_3. Setting both colours keeps recycled rows from keeping a stale highlight.
        if (MyStringUtil.eq(checkBrandId, item.getId())) {
            tv_name.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        } else {
            tv_name.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }
    }
}
