/*
 * Binds each StkCheckBean to a stock-check list row: bill number, staff, time, stock name, a
 * status label with its color, and a checkbox. The type set by the caller picks the label for
 * status 0, and together with doCheckBox and the mode check at the end of convert it decides
 * whether the checkbox shows. selectList holds the beans drawn as checked, matched by id on each
 * bind. The global IS_STK_CHECK flag picks which time field is shown and gates the back-merge
 * action.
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
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 StkCheckListAdapter列表
 */
public class StkCheckListAdapter extends BaseQuickAdapter<StkCheckBean, BaseViewHolder> {
    /**
     * Beans drawn as checked, matched to rows by id in doCheckBox; setSelectList replaces the
     * reference, and a null list leaves every box unchecked.
     */
    private List<StkCheckBean> selectList = new ArrayList<>();
    private int type;


    public StkCheckListAdapter() {
        super(R.layout.x_adapter_stk_check_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StkCheckBean item) {
        // Child click ids are registered again on every bind because holders are recycled; the
        // host receives these clicks through the adapter's item-child click listener.
        helper.addOnClickListener(dev.utils.R.id.content);
        helper.addOnClickListener(R.id.item_iv_cb);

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

        //设置批次字段
        TextView tv_is_pc = helper.getView(R.id.tv_is_pc);
        // The label appears only when the value's text is "1"; e.g. 1 shows it, while 0 or null
        // (text "null") clears it, so a recycled row drops an old label.
        Integer isPc = item.getIsPc();//为批次盘点时有值且值为1，其他时候或值不为1的则不显示
        if (MyStringUtil.isNotEmpty(String.valueOf(isPc)) && "1".equals(String.valueOf(isPc))) {
            tv_is_pc.setText("批次");
        } else {
            tv_is_pc.setText("");
        }
        // Each known status sets both text and color; a status outside -2 to 4 matches no branch
        // and leaves the previous row's label in place.
        String statusStr = item.getStatus();
        if ("-2".equals(statusStr)) {
            tv_orderZt.setText("暂存");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            // Only draft (-2) and temporary-merge (-1) rows reach doCheckBox, which still hides
            // the box unless type is the multiple-order list.
            doCheckBox(item, item_iv_cb);
        } else if ("-1".equals(statusStr)) {
            tv_orderZt.setText("临时合并");
            tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
            doCheckBox(item, item_iv_cb);
        } else if ("0".equals(statusStr)) {
            //   0 已合并
            if (type == StkOrderTypeEnum.ORDER_MULTIPLE_LIST.getType()) {
                //多单
                tv_orderZt.setText("已合并");
                tv_orderZt.setTextColor(MyColorUtil.getColorResId(dev.utils.R.color.blue));
            } else {
                tv_orderZt.setText("已审批");
                tv_orderZt.setTextColor(MyColorUtil.getColorResId(R.color.gray_6));
            }
            // Finished statuses hide the box, though the type check below may show it again.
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
        // Runs last so the list mode wins: the temporary-merge list hides every box, and the
        // send-multiple list shows every box without setting its icon here.
        if (type == StkOrderTypeEnum.ORDER_TEMP_MERGE_LIST_IDS.getType()) {
            //临时合并列表
            item_iv_cb.setVisibility(View.GONE);
        } else if (type == StkOrderTypeEnum.ORDER_SEND_MULTIPLE_LIST.getType()) {
            item_iv_cb.setVisibility(View.VISIBLE);
        }

        doRightMenu(helper, item);
    }

    /**
     * Searches selectList linearly, comparing ids through their string form so equal values held
     * in separate boxed objects still match; e.g. a selected id 15 and a row id 15 give the
     * checked icon.
     */
    private void doCheckBox(StkCheckBean item, ImageView item_iv_cb) {
        // 只有多单模块才判断是否选中
        if (StkOrderTypeEnum.ORDER_MULTIPLE_LIST.getType() == type) {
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
        } else {
            item_iv_cb.setVisibility(View.GONE);
        }
    }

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

    /**
     * Hides all three actions first so recycled rows start clean, then shows back-merge only when
     * the flag is on, the status is draft (-2) and merge ids are present; audit and cancel stay
     * hidden.
     */
    private void doRightMenu(BaseViewHolder helper, StkCheckBean info) {
        helper.addOnClickListener(R.id.tv_back_merge);
        TextView tv_audit = helper.getView(R.id.tv_audit);
        TextView tv_cancel = helper.getView(R.id.tv_cancel);
        TextView tv_BackMerge = helper.getView(R.id.tv_back_merge);
        tv_audit.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_BackMerge.setVisibility(View.GONE);

        if (ConstantUtils.IS_STK_CHECK && MyStringUtil.eq(info.getStatus(), "-2") && MyStringUtil.isNotEmpty(info.getMergeIds())) {
            tv_BackMerge.setVisibility(View.VISIBLE);
        }
    }
}
