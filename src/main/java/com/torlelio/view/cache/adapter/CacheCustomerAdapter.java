/*
 * Fills each row of a cached customer list from a DMineCustomerBean. Each optional field is hidden
 * when empty and shown when present. Because rows are recycled, every branch sets visibility
 * explicitly, so a view hidden for one item is restored for the next. Distance is shown in meters
 * below 1000 and in kilometers above that. Taps on the navigation area are reported through the
 * adapter's child-click mechanism.
 */
package com.torlelio.view.cache.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.qiweibao.R;

public class CacheCustomerAdapter extends BaseQuickAdapter<DMineCustomerBean, BaseViewHolder> {

    public CacheCustomerAdapter() {
        super(R.layout.x_adapter_mine_customer);
    }

    @Override
    protected void convert(BaseViewHolder holder, DMineCustomerBean item) {
        // Registers the navigation area as a child-click target; the owning screen receives it
        // through the adapter's item-child click listener.
        holder.addOnClickListener(R.id.item_layout_nav);
        // Member and branch names share one line, joined by a slash, for example "Li/North".
        holder.setText(R.id.item_tv_member_branch, item.getMemberNm()+ "/" + item.getBranchName());
        holder.setText(R.id.item_tv_khNm, item.getKhNm());
        TextView item_tv_qdtpNm = holder.getView(R.id.item_tv_qdtpNm);
        TextView item_tv_distance = holder.getView(R.id.item_tv_distance);
        TextView item_tv_linkman = holder.getView(R.id.item_tv_linkman);
        View item_layout_address = holder.getView(R.id.item_layout_address);
        TextView item_tv_address = holder.getView(R.id.item_tv_address);
        View item_layout_phone = holder.getView(R.id.item_layout_phone);
        TextView item_tv_mobile = holder.getView(R.id.item_tv_mobile);
        View item_layout_scbf = holder.getView(R.id.item_layout_scbf);
        TextView item_tv_time = holder.getView(R.id.item_tv_time);
        TextView item_tv_xxzt = holder.getView(R.id.item_tv_xxzt);


        double disDouble = item.getDistance();
        if (MyStringUtil.isEmpty(item.getDistance() + "")) {
            item_tv_distance.setText("");
        } else if (disDouble < 1000) {
            item_tv_distance.setText((int) item.getDistance() + "米");
        } else {
            // At 1000 or more the value is divided by 1000 with no rounding, for example 2500
            // becomes "2.5千米" and 1234 becomes "1.234千米".
            item_tv_distance.setText((item.getDistance() / 1000) + "千米");
        }
        // Linkman, address, visit date, status and channel type each follow the same rule: hidden
        // when empty, otherwise shown with the value.
        if (MyStringUtil.isEmpty(item.getLinkman())) {
            item_tv_linkman.setVisibility(View.GONE);
        } else {
            item_tv_linkman.setVisibility(View.VISIBLE);
            item_tv_linkman.setText(item.getLinkman());
        }
        if (MyStringUtil.isEmpty(item.getAddress())) {
            item_layout_address.setVisibility(View.GONE);
        } else {
            item_layout_address.setVisibility(View.VISIBLE);
            item_tv_address.setText(item.getAddress());
        }
        // The phone row is hidden only when both mobile and landline are empty.
        if (MyStringUtil.isEmpty(item.getMobile()) && MyStringUtil.isEmpty(item.getTel())) {
            item_layout_phone.setVisibility(View.GONE);
        } else {
            item_layout_phone.setVisibility(View.VISIBLE);
            // Mobile wins when both exist; the landline is shown only as a fallback, for example
            // an empty mobile with tel "0571-123" shows "0571-123".
            if (MyStringUtil.isEmpty(item.getMobile())) {
                item_tv_mobile.setText(item.getTel());
            } else {
                item_tv_mobile.setText(item.getMobile());
            }

        }
        if (MyStringUtil.isEmpty(item.getScbfDate())) {
            item_layout_scbf.setVisibility(View.GONE);
        } else {
            item_layout_scbf.setVisibility(View.VISIBLE);
            item_tv_time.setText(item.getScbfDate());
        }

      if (MyStringUtil.isEmpty(item.getXxzt())){
        item_tv_xxzt.setVisibility(View.GONE);
      }else {
        item_tv_xxzt.setVisibility(View.VISIBLE);
        item_tv_xxzt.setText(item.getXxzt());
      }
      if (MyStringUtil.isEmpty(item.getQdtpNm())){
        item_tv_qdtpNm.setVisibility(View.GONE);
      }else {
        item_tv_qdtpNm.setVisibility(View.VISIBLE);
        item_tv_qdtpNm.setText(item.getQdtpNm());
      }

    }
}
