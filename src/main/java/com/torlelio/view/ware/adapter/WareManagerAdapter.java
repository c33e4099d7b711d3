/*
 * Binds product rows in the product library maintenance list: name, spec, picture and a right-hand
 * figure chosen by sortEnum. Under SUM it shows the big-unit sort text, falls back to the
 * small-unit text when that is empty, and shows both when they differ. Under CATEGORY it shows the
 * category sort; any other mode leaves the field blank.
 */
package com.torlelio.view.ware.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.SortEnum;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.ware.model.WareBean;
import com.talvatec.qiweibao.R;

/**
 * 商品库维护右边适配器
 */
public class WareManagerAdapter extends BaseQuickAdapter<WareBean, BaseViewHolder> {

    /**
     * Defaults to SUM. setSortEnum alone redraws nothing, so the caller must refresh the list
     * afterwards.
     */
    private SortEnum sortEnum = SortEnum.SUM;

    public WareManagerAdapter() {
        super(R.layout.x_adapter_ware_manager_right);
    }

    public SortEnum getSortEnum() {
        return sortEnum;
    }

    public void setSortEnum(SortEnum sortEnum) {
        this.sortEnum = sortEnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, WareBean bean) {
        ImageView item_iv = helper.getView(R.id.item_iv);
        TextView item_tv_wareNm = helper.getView(R.id.item_tv_wareNm);
        TextView item_tv_ware_gg = helper.getView(R.id.item_tv_ware_gg);
        TextView item_tv_sum_sort = helper.getView(R.id.item_tv_sum_sort);

        item_tv_wareNm.setText(bean.getWareNm());
        item_tv_ware_gg.setText(bean.getWareGg());

        if (sortEnum == SortEnum.SUM) {
            // The sort text is the code prefix followed by the number, both formatted by
            // MyStringUtil.
            String sort = MyStringUtil.show(bean.getSortCode()) + MyStringUtil.getDecimal(bean.getSort());
            // With no big-unit text, the small-unit text is used instead.
            if (MyStringUtil.isEmpty(sort)) {
                sort = MyStringUtil.show(bean.getMinSortCode()) + MyStringUtil.getDecimal(bean.getMinSort());
            }
            // When both values are present and their texts differ, both are shown: "A12" and "B3"
            // give "A12大/B3小". Equal texts keep only the big-unit one.
            if (MyStringUtil.isNotEmpty(bean.getSort()) && MyStringUtil.isNotEmpty(bean.getMinSort())) {//大箱小箱都不为空
                String sortAll = MyStringUtil.show(bean.getSortCode()) + MyStringUtil.getDecimal(bean.getSort());
                String sortMin = MyStringUtil.show(bean.getMinSortCode()) + MyStringUtil.getDecimal(bean.getMinSort());
                if (MyStringUtil.noEq(sortAll, sortMin)) {//若大箱小箱相等 则只显示大箱
                    sort = MyStringUtil.show(bean.getSortCode()) + MyStringUtil.getDecimal(bean.getSort()) + "大/" + MyStringUtil.show(bean.getMinSortCode()) + MyStringUtil.getDecimal(bean.getMinSort()) + "小";
                    XLog.e("sort",sort);
                }
            }
            item_tv_sum_sort.setText(sort);
        } else {
            // Category mode shows the category sort number alone, with no code prefix.
            if (sortEnum == SortEnum.CATEGORY) {
                item_tv_sum_sort.setText(MyStringUtil.getDecimal(bean.getWaretypeSort()));
            } else {
                item_tv_sum_sort.setText("");
            }
        }
        // The product picture is loaded on every bind, whatever the sort mode.
        MyGlideUtil.getInstance().setWarePic(null, bean, item_iv, true);


    }
}
