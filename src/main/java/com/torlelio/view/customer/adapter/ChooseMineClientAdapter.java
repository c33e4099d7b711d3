/*
 * Binds each MineClientBean to the x_adapter_choose_mine_client row, filling the name, distance,
 * contact, address, phone, time, status and channel fields and hiding any that have no value. Each
 * row shows a checked or unchecked icon depending on whether selectList holds an entry with the
 * same id. The adapter only reads that list; callers replace it or change it through
 * setSelectList/getSelectList, and must refresh the adapter afterwards because icons are only
 * redrawn when a row is bound again.
 */
package com.torlelio.view.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.customer.model.MineClientBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择客户
 */
public class ChooseMineClientAdapter extends BaseQuickAdapter<MineClientBean, BaseViewHolder> {
    /**
     * Selected clients, matched against rows by id rather than by object identity, so a list built
     * from separate bean instances still marks the right rows.
     */
    private List<MineClientBean> selectList=new ArrayList<>();

    public ChooseMineClientAdapter() {
        super(R.layout.x_adapter_choose_mine_client);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MineClientBean item) {
        // Plain string concatenation, so a null member or branch name appears as the text "null",
        // e.g. "null/North".
        holder.setText(R.id.tv_nameTo,item.getMemberNm()+"/"+item.getBranchName());
        //line1
        holder.setText(R.id.tv_khNm,item.getKhNm());
        final TextView tvQdtpNm =holder.getView(R.id.tv_qdtpNm);//渠道类型
        final TextView tvDistance =holder.getView(R.id.tv_distance);
        final TextView tvCallonCountUnderling =holder.getView(R.id.tv_callonCount_underling);
        //line2
        final TextView tvLinkman=holder.getView(R.id.tv_linkman);
        //line3
        final TextView tvAddress=holder.getView(R.id.tv_address);
        //line4
        final TextView tvMobile=holder.getView(R.id.tv_mobile);
        //line5
        final TextView tvTime=holder.getView(R.id.tv_time);
        final TextView tvXxzt=holder.getView(R.id.tv_xxzt);

        //ui
        tvDistance.setVisibility(View.VISIBLE);
        // The under-count view is always hidden in this picker, while the distance view is always
        // visible, even when its text ends up empty.
        tvCallonCountUnderling.setVisibility(View.GONE);
        //选中
        final ImageView itemIvCb=holder.getView(R.id.item_iv_cb);
        // Linear scan of selectList on every bind, so bind cost grows with the number of selected
        // clients.
        boolean isSelect=false;
        for(MineClientBean c:selectList) {
            // Both ids are turned into text before comparing, so equal ids match whatever type
            // getId returns.
            if(String.valueOf(c.getId()).equals(item.getId()+"")){
                isSelect=true;
                break;
            }
        }
        if(isSelect){
            itemIvCb.setImageResource(R.drawable.ic_cb_check_blue);
        }else{
            itemIvCb.setImageResource(R.drawable.ic_cb_uncheck_blue);
        }
        //line1
        if(item.getJlkm()!=null&&!"".equals(item.getJlkm())){
            // For example, a jlkm of "1.5" is shown as "1.5km"; null or empty clears the text so a
            // reused row does not keep another client's distance.
            tvDistance.setText(item.getJlkm()+"km");
        }else{
            tvDistance.setText("");
        }

        //line2联系人
        if(MyUtils.isEmptyString(item.getLinkman())){
            // INVISIBLE rather than GONE keeps the line's space, so rows keep the same height
            // whether or not each field has a value.
            tvLinkman.setVisibility(View.INVISIBLE);
        }else{
            tvLinkman.setVisibility(View.VISIBLE);
            tvLinkman.setText(item.getLinkman());
        }

        //line3地址
        if(MyUtils.isEmptyString(item.getAddress())){
            tvAddress.setVisibility(View.INVISIBLE);
        }else{
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getAddress());
        }

        //line4电话
        if(MyUtils.isEmptyString(item.getMobile())){
            tvMobile.setVisibility(View.INVISIBLE);
        }else{
            tvMobile.setVisibility(View.VISIBLE);
            tvMobile.setText(item.getMobile());
        }

        //line5时间
        if(MyUtils.isEmptyString(item.getScbfDate())){
            tvTime.setVisibility(View.INVISIBLE);
        }else{
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getScbfDate());
        }

        //line5信息状态
        if(MyUtils.isEmptyString(item.getXxzt())){
            tvXxzt.setVisibility(View.INVISIBLE);
        }else{
            tvXxzt.setVisibility(View.VISIBLE);
            tvXxzt.setText(item.getXxzt());
        }
        //渠道类型
        if(MyUtils.isEmptyString(item.getQdtpNm())){
            // The channel-type tag uses GONE instead, so an empty tag takes no space in its line.
            tvQdtpNm.setVisibility(View.GONE);
        }else{
            tvQdtpNm.setVisibility(View.VISIBLE);
            tvQdtpNm.setText(item.getQdtpNm());
        }
    }

    public List<MineClientBean> getSelectList() {
        // Returns the live list itself, so changes made through it show on the next bind.
        return selectList;
    }

    public void setSelectList(List<MineClientBean> selectList) {
        // Replaces the list reference; rows already on screen keep their old icons until they are
        // rebound.
        this.selectList = selectList;
    }
}
