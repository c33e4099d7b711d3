/*
 * Binds client rows for a multi-select list, showing name, branch, contact fields and distance,
 * and drawing a checked or unchecked icon for each row. A row counts as selected when its id
 * matches an entry in the adapter's selection list. Callers read or replace that list through the
 * getter and setter. Icons only change when rows are bound again, so a caller that edits the list
 * must refresh the adapter to show the change.
 */
package com.zenmelio.cashier.order.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

public class ChooseMineClientAdapter extends BaseQuickAdapter<MineClientBean, BaseViewHolder> {
    /**
     * Starts empty. The getter returns this same list object, so edits made through it are seen on
     * the next bind, while setSelectList swaps in the caller's list by reference.
     */
    private List<MineClientBean> selectList = new ArrayList<>();


    public ChooseMineClientAdapter() {
        super(R.layout.x_adapter_choose_mine_client);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineClientBean item) {
        // String concatenation turns a null part into the text "null", so a missing branch shows
        // as "name/null".
        helper.setText(R.id.tv_nameTo,
                item.getMemberNm() + "/" + item.getBranchName());
        helper.setText(R.id.tv_khNm, item.getKhNm());
        TextView tv_qdtpNm = helper.getView(R.id.tv_qdtpNm);
        TextView tv_distance = helper.getView(R.id.tv_distance);
        TextView tv_callonCount_underling = helper.getView(R.id.tv_callonCount_underling);
        TextView tv_linkman = helper.getView(R.id.tv_linkman);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_xxzt = helper.getView(R.id.tv_xxzt);
        // Distance is always shown and the visit-count view is always hidden in this list.
        tv_distance.setVisibility(View.VISIBLE);
        tv_callonCount_underling.setVisibility(View.GONE);
        ImageView item_iv_cb = helper.getView(R.id.item_iv_cb);
        // Linear scan per bound row, so binding costs grow with the selection size. Ids are
        // compared as strings, so a numeric id 12 and a stored "12" match, and two null ids match
        // because both become "null".
        boolean isChecked = false;
        for (MineClientBean mineClientBean : selectList) {
            if (String.valueOf(mineClientBean.getId()).equals(String.valueOf(item.getId()))) {
                isChecked = true;
                break;
            }
        }
        if (isChecked) {
            item_iv_cb.setImageResource(R.mipmap.ic_cb_check_blue);
        } else {
            item_iv_cb.setImageResource(R.mipmap.ic_cb_uncheck_blue);
        }
        // Null or empty jlkm is cleared to "" so the view never keeps earlier text. For example,
        // "1.5" is shown as "1.5km".
        if (item.getJlkm() != null && !"".equals(item.getJlkm())) {
            tv_distance.setText(item.getJlkm() + "km");
        } else {
            tv_distance.setText("");
        }
        // Missing optional fields use INVISIBLE, which keeps their space so the row layout stays
        // fixed. qdtpNm below uses GONE and collapses its space instead.
        if (MyUtils.isEmptyString(item.getLinkman())) {
            tv_linkman.setVisibility(View.INVISIBLE);
        } else {
            tv_linkman.setVisibility(View.VISIBLE);
            tv_linkman.setText(item.getLinkman());
        }
        if (MyUtils.isEmptyString(item.getAddress())) {
            tv_address.setVisibility(View.INVISIBLE);
        } else {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(item.getAddress());
        }
        if (MyUtils.isEmptyString(item.getMobile())) {
            tv_mobile.setVisibility(View.INVISIBLE);
        } else {
            tv_mobile.setVisibility(View.VISIBLE);
            tv_mobile.setText(item.getMobile());
        }
        if (MyUtils.isEmptyString(item.getScbfDate())) {
            tv_time.setVisibility(View.INVISIBLE);
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(item.getScbfDate());
        }
        if (MyUtils.isEmptyString(item.getXxzt())) {
            tv_xxzt.setVisibility(View.INVISIBLE);
        } else {
            tv_xxzt.setVisibility(View.VISIBLE);
            tv_xxzt.setText(item.getXxzt());
        }
        if (MyUtils.isEmptyString(item.getQdtpNm())) {
            tv_qdtpNm.setVisibility(View.GONE);
        } else {
            tv_qdtpNm.setVisibility(View.VISIBLE);
            tv_qdtpNm.setText(item.getQdtpNm());
        }

    }


    public List<MineClientBean> getSelectList() {
        return selectList;
    }

    public void setSelectList(List<MineClientBean> selectList) {
        this.selectList = selectList;
    }
}
