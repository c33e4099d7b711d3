/*
 * Binds WareBrandBean items to rows of the x_adapter_public_text layout. Each row shows the item's
 * name in tv_name, colored x_blue when the item's id equals checkBrandId and gray_3 otherwise.
 */
package com.torlelio.view.step.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.model.WareBrandBean;
import com.talvatec.qiweibao.R;

public class WareBrandAdapter extends BaseQuickAdapter<WareBrandBean, BaseViewHolder> {
    /**
     * Holds 0 until setCheckBrandId is called, so no row is highlighted before then unless an
     * item's id matches 0.
     */
    private int checkBrandId;

    public WareBrandAdapter() {
        super(R.layout.x_adapter_public_text);
    }

    /**
     * Only stores the id. Rows already on screen keep their old color until the adapter is told to
     * rebind them.
     */
    public void setCheckBrandId(int checkBrandId) {
        this.checkBrandId = checkBrandId;
    }

    @Override
    protected void convert(BaseViewHolder helper, WareBrandBean bean) {
        TextView tvName = helper.getView(R.id.tv_name);

        tvName.setText(bean.getName());

        // Both branches set a color because a recycled row view keeps the color of the item it
        // showed last.
        if (MyStringUtil.eq(checkBrandId, bean.getId())) {
            tvName.setTextColor(MyColorUtil.getColorResId(R.color.x_blue));
        } else {
            tvName.setTextColor(MyColorUtil.getColorResId(R.color.gray_3));
        }
    }
}
