/*
 * Lists storages as rows with the storage name and a default label. Each row's id is compared with
 * the default car storage id kept in SPUtils under CAR_DEFAULT_STORAGE. Clicks on the row content
 * and on the label go to the base adapter's child-click handling.
 */
package com.torlelio.view.car.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.stk.StorageBean;
import com.talvatec.qiweibao.R;

/**
 * 车销仓库列表adapter
 */

public class CarStorageAdapter extends BaseQuickAdapter<StorageBean.Storage, BaseViewHolder> {
    /**
     * Used only to look up color resources for the label.
     */
    private Context context;

    public CarStorageAdapter(Context context) {
        super(R.layout.x_adapter_car_storage);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final StorageBean.Storage item) {
        helper.addOnClickListener(dev.utils.R.id.content);
        helper.addOnClickListener(R.id.tv_default);
        helper.setText(R.id.tv_Storage, item.getStkName());

        TextView default_ = helper.getView(R.id.tv_default);

        // Read again on every bind, so a new default shows after the list is refreshed.
        String carDefaultStorage = SPUtils.getSValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE);
        // With no stored default, every row offers "设置为默认" in gray.
        if (MyUtils.isEmptyString(carDefaultStorage)) {
            default_.setText("设置为默认");
            default_.setTextColor(context.getResources().getColor(R.color.gray_6));
        } else {
            // The match is done on strings, so a stored "12" matches an item whose id is 12
            // through String.valueOf.
            if (carDefaultStorage.equals(String.valueOf(item.getId()))) {
                default_.setText("已设置默认");
                default_.setTextColor(context.getResources().getColor(dev.utils.R.color.blue));
                // The current default row is disabled so its label cannot be clicked again. Other
                // rows are enabled again because rows are recycled.
                default_.setEnabled(false);
            } else {
                default_.setText("设置为默认");
                default_.setTextColor(context.getResources().getColor(R.color.gray_6));
                default_.setEnabled(true);
            }

        }
    }
}
