/*
 * Binds the current user's customer rows into a RecyclerView: member and branch, name, distance,
 * store picture, contact fields, audit status, order buttons and a transfer button. Per-row
 * content comes from the item. What every row shows comes from three adapter-wide inputs: the
 * order type given at construction, the isNoLatLng switch, and an audit-status config flag read
 * once. Clicks on the row, the picture, the transfer button and the order buttons are registered
 * as child clicks for the base adapter's listener.
 */
package com.torlelio.view.customer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.customer.model.MineClientBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.util.List;

public class MineCustomerAdapter extends BaseQuickAdapter<MineClientBean,BaseViewHolder> {
    /**
     * Only ORDER_CUSTOMER_ADD lets doOrderButton show any order button.
     */
    OrderTypeEnum orderTypeEnum;
    /**
     * When true, the distance view is hidden for every row; it is set through setNoLatLng.
     */
    private boolean isNoLatLng = false;
    /**
     * Read once when the adapter is created, so a later config change only takes effect in a new
     * adapter.
     */
    boolean isOrderOnlyAuditCustomer = MyConfigUtil.getOrderOnlyAuditCustomer();

    public MineCustomerAdapter(OrderTypeEnum orderTypeEnum) {
        super(R.layout.x_adapter_mine_client);
        this.orderTypeEnum = orderTypeEnum;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineClientBean item) {
        // Holders are kept out of the recycle pool, so a bound holder keeps its views instead of
        // being handed to another customer.
        helper.setIsRecyclable(false);
        helper.addOnClickListener(R.id.parent);
        helper.addOnClickListener(R.id.tv_zr).addOnClickListener(R.id.iv_customer_pic);
        // Joins member and branch with a slash; for example member "A" and branch "B" give "A/B".
        helper.setText(R.id.tv_nameTo, item.getMemberNm() +"/"+item.getBranchName());
        helper.setText(R.id.tv_khNm, item.getKhNm());

        TextView tv_qdtpNm = helper.getView(R.id.tv_qdtpNm);
        TextView tv_zr=helper.getView(R.id.tv_zr);
        TextView tv_distance=helper.getView(R.id.tv_distance);
        TextView tv_callonCount_underling=helper.getView(R.id.tv_callonCount_underling);
        TextView tv_linkman = helper.getView(R.id.tv_linkman);
        TextView tv_address = helper.getView(R.id.tv_address);
        TextView tv_mobile = helper.getView(R.id.tv_mobile);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_xxzt = helper.getView(R.id.tv_xxzt);
        CircleImageView imageView = helper.getView(R.id.iv_customer_pic);
        TextView tv_status = helper.getView(R.id.tv_status);

        // With the flag off, the status text is not set on this bind.
        if (isOrderOnlyAuditCustomer){
            tv_status.setText(item.getShZt());
        }

        doOrderButton(helper);

        tv_callonCount_underling.setVisibility(View.GONE);
        if(isNoLatLng){
            tv_distance.setVisibility(View.GONE);
        }else {
            tv_distance.setVisibility(View.VISIBLE);
            // Distance gets a km suffix, so "2.5" shows "2.5km". Null or empty clears the text.
            if(item.getJlkm()!=null&&!"".equals(item.getJlkm())){
                tv_distance.setText(item.getJlkm() + "km");
            }else{
                tv_distance.setText("");
            }
        }
        /**
         * 加载店铺图片
         */
        List<PublicPicBean> storePicList = item.getCustomerStorePicList();
        if (MyCollectionUtil.isNotEmpty(storePicList)) {
            String path = storePicList.get(0).getPic();
            if (!MyStringUtil.isStartsWith(path, "file://")) {
                path = Constans.IMGROOTHOST+storePicList.get(0).getPic();
            }
            MyGlideUtil.getInstance().displayImageRound(path, imageView);
        } else {
            // With no pictures, the shop placeholder is set as the view's background.
            imageView.setBackgroundResource(R.drawable.shop2);
        }

        // An empty contact, address, phone, getScbfDate or state value is hidden with INVISIBLE so
        // the row keeps its layout. The channel type below uses GONE and gives up its space.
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
        /**转交是原负责人 或者是后台 有权限 显示 转交**/
        if(SPUtils.getID().equals(String.valueOf(item.getMemId()))){
            // The owner test compares the current user's id with memId converted to text, so both
            // must use the same string form, and getID() must not be null.
            tv_zr.setVisibility(View.VISIBLE);
        }else{
            if (SPUtils.hasAdmin()){
                tv_zr.setVisibility(View.VISIBLE);
            }else {
                // Hidden with INVISIBLE so the row layout does not shift between owners and other
                // users.
                tv_zr.setVisibility(View.INVISIBLE);
            }
        }
    }

    //订单按钮处理
    private void doOrderButton(BaseViewHolder helper) {
        // Registers clicks for navigation and the three order buttons, then hides all three before
        // deciding, so a rebound row never keeps buttons from an earlier state. Each button
        // reappears only for ORDER_CUSTOMER_ADD together with its own menu permission.
        helper.addOnClickListener(R.id.sb_nav)
                .addOnClickListener(R.id.sb_order)
                .addOnClickListener(R.id.sb_retreat_order)
                .addOnClickListener(R.id.sb_special_order)
        ;

        StateButton orderBtn = helper.getView(R.id.sb_order);
        StateButton retreatBtn = helper.getView(R.id.sb_retreat_order);
        StateButton specialBtn = helper.getView(R.id.sb_special_order);

        orderBtn.setVisibility(View.GONE);
        retreatBtn.setVisibility(View.GONE);
        specialBtn.setVisibility(View.GONE);

        if (OrderTypeEnum.ORDER_CUSTOMER_ADD == orderTypeEnum) {
            if (MyMenuUtil.hasMenuDhOrder(false)) {
                orderBtn.setVisibility(View.VISIBLE);
            }
            if (MyMenuUtil.hasMenuDhReturn(false)) {
                retreatBtn.setVisibility(View.VISIBLE);
            }
            if (MyMenuUtil.hasMenuTjOrder(false)) {
                specialBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean isNoLatLng() {
        return isNoLatLng;
    }

    /**
     * Takes effect on the next bind. No refresh is requested here, so callers must notify the
     * adapter themselves.
     */
    public void setNoLatLng(boolean noLatLng) {
        isNoLatLng = noLatLng;
    }
}
