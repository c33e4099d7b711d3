/*
 * Binds StkCheckBean rows for the multiple-order list layout, showing bill number, staff, time,
 * stock name and a status label with its color. Draft (-2) and temporary-merge (-1) rows always
 * show a checkbox whose icon tells whether the row's id is in selectList; other statuses hide it,
 * and the temporary-merge list type hides it on every row. type and selectList are set by the
 * caller and read on each bind.
 */
package com.torlelio.view.checkstorage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 StkCheckMultipleAdapter多单列表
 */
public class StkCheckMultipleAdapter extends BaseQuickAdapter<StkCheckBean, BaseViewHolder> {
    /**
     * Selected beans, matched to rows by id; a null or empty list leaves every checkbox unchecked.
     */
    private List<StkCheckBean> selectList = new ArrayList<>();
    /**
     * Only compared with ORDER_TEMP_MERGE_LIST_IDS here; other values do not change how rows are
     * bound.
     */
    private int type;

    public StkCheckMultipleAdapter() {
        super(R.layout.x_adapter_stk_check_multiple_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StkCheckBean item) {
        helper.addOnClickListener(dev.utils.R.id.content);
        helper.addOnClickListener(R.id.item_iv_cb);
        // Unlike the single list, the member-count view is also a click target.
        helper.addOnClickListener(R.id.tv_member_count);

        helper.setText(R.id.tv_orderNo, item.getBillNo());
        helper.setText(R.id.tv_name, item.getStaff());
        if (ConstantUtils.IS_STK_CHECK) {
            helper.setText(R.id.tv_orderTime, item.getBillTime());
        } else {
            helper.setText(R.id.tv_orderTime, item.getCheckTimeStr());
        }

        helper.setText(R.id.tv_stkName, item.getStkName());

        TextView tv_orderZt = helper.getView(R.id.tv_orderZt);
        ImageView item_iv_cb = helper.getView(R.id.item_iv_cb);

        // Status 0 always reads as merged here, whatever the type.
        String statusStr = item.getStatus();
        if ("-2".equals(statusStr)) {
            tv_orderZt.setText("暂存");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            doCheckBox(item, item_iv_cb);
        } else if ("-1".equals(statusStr)) {
            tv_orderZt.setText("临时合并");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
            doCheckBox(item, item_iv_cb);
        } else if ("0".equals(statusStr)) {
            //   0 已合并
            tv_orderZt.setText("已合并");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
            item_iv_cb.setVisibility(View.GONE);
        } else if ("1".equals(statusStr)) {
            // 1 已审批
            tv_orderZt.setText("已审批");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            item_iv_cb.setVisibility(View.GONE);
        } else if ("2".equals(statusStr)) {
            // 2 已作废
            tv_orderZt.setText("已作废");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
            item_iv_cb.setVisibility(View.GONE);
        } else if ("3".equals(statusStr)) {
            // 3 被冲红单
            tv_orderZt.setText("被冲红单");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.pink));
            item_iv_cb.setVisibility(View.GONE);
        } else if ("4".equals(statusStr)) {
            // 4 冲红单
            tv_orderZt.setText("冲红单");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.red));
            item_iv_cb.setVisibility(View.GONE);
        }
        // Checked after the status branches so it overrides a checkbox that doCheckBox has just
        // made visible.
        if (type == StkOrderTypeEnum.ORDER_TEMP_MERGE_LIST_IDS.getType()) {
            //临时合并列表
            item_iv_cb.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the list adapter's version, this one ignores type: the box is always shown, and its
     * icon comes from a linear search of selectList comparing ids by their string form, e.g. a
     * selected id 7 and a row id 7 give the checked icon.
     */
    private void doCheckBox(StkCheckBean item, ImageView item_iv_cb) {
        //是否选中
        boolean isCheck = false;
        if (selectList != null && selectList.size() > 0) {
            for (StkCheckBean selectItem : selectList) {
                if (("" + selectItem.getId()).equals("" + item.getId())) {
                    isCheck = true;
                    break;
                }
            }
        }
        item_iv_cb.setVisibility(View.VISIBLE);
        if (isCheck) {
            item_iv_cb.setImageResource(R.drawable.ic_cb_check_blue);
        } else {
            item_iv_cb.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }
    }

    /**
     * Returns the live list, so edits made by the caller appear on the next bind.
     */
    public List<StkCheckBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<StkCheckBean> selectList) {
        this.selectList = selectList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
