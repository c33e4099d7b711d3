/*
 * Shows products in the right-hand list of the product chooser, each row with a checked or
 * unchecked box. The check state comes from selectMap, which setSelectList rebuilds from the given
 * list, keyed by product id.
 */
package com.torlelio.view.ware.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择商品 右边数据适配器  产品
 */
public class ChooseWareRightAdapter extends BaseQuickAdapter<ShopInfoBean.Data, BaseViewHolder> {

    private List<ShopInfoBean.Data> selectList = new ArrayList<>();

    /**
     * Lookup by ware id, so each bind checks selection without scanning selectList.
     */
    private Map<Integer, ShopInfoBean.Data> selectMap = new HashMap<>();

    public ChooseWareRightAdapter() {
        super(R.layout.x_adapter_choose_ware_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopInfoBean.Data bean) {
        TextView tv_name = helper.getView(R.id.tv_name_choose_shop);
        ImageView item_iv_cb = helper.getView(R.id.item_iv_cb);

        tv_name.setText(bean.getWareNm());
        // A row is checked when its ware id is in the map; matching is by id, not by object.
        if (MyNullUtil.isNotNull(selectMap.get(bean.getWareId()))) {
            item_iv_cb.setImageResource(R.drawable.ic_cb_check_blue);
        } else {
            item_iv_cb.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }
    }

    public List<ShopInfoBean.Data> getSelectList() {
        return selectList;
    }

    /**
     * Keeps the caller's list itself. Later changes to that list do not reach selectMap until it
     * is set again, a duplicate id keeps the last entry, and the caller must refresh the list to
     * redraw the boxes.
     */
    public void setSelectList(List<ShopInfoBean.Data> selectList) {
        this.selectList = selectList;
        selectMap.clear();
        for (ShopInfoBean.Data wareBean : selectList) {
            selectMap.put(wareBean.getWareId(), wareBean);
        }
    }
}
