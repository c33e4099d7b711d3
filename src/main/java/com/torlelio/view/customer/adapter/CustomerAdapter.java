/*
 * Binds MineCustomerBean rows for customer lists: source tag, audit status, distance, store
 * picture, contact lines, customer type, an edit link and a "member/x" name line. mType picks the
 * second half of the name line and whether the phone is hidden. orderTypeEnum and menu permissions
 * decide which order buttons appear. The configuration and menu flags are read once when the
 * adapter is created. Clicks on the row, the edit link, the picture and the four buttons are
 * registered with the holder, so the owning screen handles them through BaseQuickAdapter's
 * child-click listener.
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
import com.torlelio.utils.SPUtils;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 经销商客户
 */
public class CustomerAdapter extends BaseQuickAdapter<MineCustomerBean, BaseViewHolder> {
    private int mType;//1-领导通的客户，2-业务地图的客户，其他-业务通的客户
    OrderTypeEnum orderTypeEnum;
    /**
     * Read once per adapter instance; a later change to this setting only takes effect in a newly
     * created adapter.
     */
    boolean isOrderOnlyAuditCustomer= MyConfigUtil.getOrderOnlyAuditCustomer();//订单只能选择到审核通过的客户
    /**
     * Also fixed at construction; it controls the navigation button in doOrderButton.
     */
    boolean showCustomerNavigation=MyMenuUtil.hasMenuNavigation();
    private boolean isNoLatLng = false; //true 不显示距离，false 显示距离

    public CustomerAdapter(OrderTypeEnum orderTypeEnum,int type) {
        super(R.layout.x_adapter_customer);
        this.orderTypeEnum=orderTypeEnum;
        this.mType=type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MineCustomerBean item) {
        // Keeps this holder out of RecyclerView recycling while flagged. This matters because the
        // status and distance texts below are only written when a value exists, and would
        // otherwise carry over from another customer.
        holder.setIsRecyclable(false);
        // These ids are delivered to the child-click listener, so the owner tells a row tap apart
        // from an edit or picture tap by view id.
        holder.addOnClickListener(R.id.parent);
        holder.addOnClickListener(R.id.tv_edit).
                addOnClickListener(R.id.iv_customer_pic);

        final TextView tvKhNm =holder.getView(R.id.tv_khNm);
        final TextView tvCustomerSource =holder.getView(R.id.tv_customer_source);

        final TextView tvNameTo =holder.getView(R.id.tv_nameTo);
        final TextView tvCustomerType =holder.getView(R.id.tv_customer_type);//客户类型
        final TextView tvEdit =holder.getView(R.id.tv_edit);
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
        CircleImageView storeFirstImage =(CircleImageView)holder.getView(R.id.iv_customer_pic);
        //line1
        tvKhNm.setText(item.getKhNm());
        //开单审核
        final TextView tvStatus =holder.getView(R.id.tv_status);
        //客户来源
        if(MyStringUtil.eq("0",item.getCustomerType())){
            // A customerType of "0" shows the "供" tag and "3" shows "往"; any other value,
            // including null, hides the tag.
            tvCustomerSource.setText("供");
            tvCustomerSource.setVisibility(View.VISIBLE);
        }else if(MyStringUtil.eq("3",item.getCustomerType())){
            tvCustomerSource.setText("往");
            tvCustomerSource.setVisibility(View.VISIBLE);
        }else{
            tvCustomerSource.setVisibility(View.GONE);
        }
        //显示审核状态
        if (isOrderOnlyAuditCustomer ) {
            // Status is only written when the audit-only setting is on; otherwise the layout's
            // default text stays.
            tvStatus.setText(item.getShZt());
        }
        //下单按钮
        doOrderButton(holder);
        //受访规划
        tvCallonCountUnderling.setVisibility(View.GONE);
        //距离
        if(isNoLatLng) {
            tvDistance.setVisibility(View.GONE);
        }else{
            tvDistance.setVisibility(View.VISIBLE);
            if (MyStringUtil.isNotEmpty(item.getJlkm())) {
                // Text is set only for a non-empty value; an empty distance leaves the view
                // visible with whatever text it already had.
                tvDistance.setText(MyStringUtil.getDecimalTwo(item.getJlkm()) + "km");
            }
        }
        //图片
        List<PublicPicBean>customerStorePicList= item.getCustomerStorePicList();
        if(MyCollectionUtil.isNotEmpty(customerStorePicList)){
            // Only the first picture is shown.
            String imgUrl= customerStorePicList.get(0).getPic();
            if(!MyStringUtil.isStartsWith(imgUrl,"file://")){
                imgUrl= Constans.IMGROOTHOST+customerStorePicList.get(0).getPic();
            }
            MyGlideUtil.getInstance().displayImageRound(imgUrl,storeFirstImage);
        }else{
            //设置默认
            storeFirstImage.setBackgroundResource(R.drawable.shop2);
        }

        //line2
        if(MyStringUtil.isEmpty(item.getLinkman())){
            // INVISIBLE keeps each contact line's space so rows keep a steady layout; only the
            // customer-type tag below collapses with GONE.
            tvLinkman.setVisibility(View.INVISIBLE);
        }else{
            tvLinkman.setVisibility(View.VISIBLE);
            tvLinkman.setText(item.getLinkman());
        }

        //line3
        if(MyStringUtil.isEmpty(item.getAddress())){
            tvAddress.setVisibility(View.INVISIBLE);
        }else{
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getAddress());
        }

        //line4
        if(MyStringUtil.isEmpty(item.getMobile())){
            tvMobile.setVisibility(View.INVISIBLE);
        }else{
            tvMobile.setVisibility(View.VISIBLE);
            tvMobile.setText(item.getMobile());
        }

        //line5
        if(MyStringUtil.isEmpty(item.getScbfDate())){
            tvTime.setVisibility(View.INVISIBLE);
        }else{
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getScbfDate());
        }

        //line5信息状态
        if(MyStringUtil.isEmpty(item.getXxzt())){
            tvXxzt.setVisibility(View.INVISIBLE);
        }else{
            tvXxzt.setVisibility(View.VISIBLE);
            tvXxzt.setText(item.getXxzt());
        }
        //客户类型
        if(MyStringUtil.isEmpty(item.getQdtpNm())){
            tvCustomerType.setVisibility(View.GONE);
        }else{
            tvCustomerType.setVisibility(View.VISIBLE);
            tvCustomerType.setText(item.getQdtpNm());
        }

        //编辑-首先管理员都展示编辑，普通用户看创建人员
        if(MyStringUtil.eq(item.getMemId(), SPUtils.getID())|| SPUtils.hasAdmin()){
            tvEdit.setVisibility(View.VISIBLE);
        }else{
            tvEdit.setVisibility(View.INVISIBLE);
        }
        //名字
        if(MyStringUtil.eq(1,mType)){
            // mType 1 pairs the member with XsjdNm; 2 and every other value pair it with the
            // branch name.
            tvNameTo.setText(MyStringUtil.show(item.getMemberNm())+"/"+MyStringUtil.show(item.getXsjdNm()));
        }else if(MyStringUtil.eq(2,mType)){
            tvNameTo.setText(MyStringUtil.show(item.getMemberNm())+"/"+ MyStringUtil.show(item.getBranchName()));
            // This has to stay after the phone block above, which may have just made the phone
            // visible; moved earlier, it would be overridden.
            tvMobile.setVisibility(View.INVISIBLE);
        }else{
            tvNameTo.setText(MyStringUtil.show(item.getMemberNm())+"/"+ MyStringUtil.show(item.getBranchName()));
        }
    }

    /**
     * 显示-下单、退货下单、特价下单、导航, 默认不显示按钮
     */
    private void doOrderButton(BaseViewHolder holder){
        // All four buttons are registered for clicks every bind, even when they end up hidden.
        holder.addOnClickListener(R.id.sb_nav).addOnClickListener(R.id.sb_order).addOnClickListener(R.id.sb_retreat_order).addOnClickListener(R.id.sb_special_order);
        final StateButton sbOrder = holder.getView(R.id.sb_order);
        final StateButton sbRetreatOrder = holder.getView(R.id.sb_retreat_order);
        final StateButton sbSpecialOrder = holder.getView(R.id.sb_special_order);
        final StateButton sbNav= holder.getView(R.id.sb_nav);
        // The three order buttons are reset to GONE on every bind, so each row only shows buttons
        // its own checks allow.
        sbOrder.setVisibility(View.GONE);
        sbRetreatOrder.setVisibility(View.GONE);
        sbSpecialOrder.setVisibility(View.GONE);
        // Order buttons appear only in ORDER_CUSTOMER_ADD mode, each gated by its own menu
        // permission; in any other mode all three stay hidden.
        if(OrderTypeEnum.ORDER_CUSTOMER_ADD==orderTypeEnum){
            if(MyMenuUtil.hasMenuDhOrder(false)){
                sbOrder.setVisibility(View.VISIBLE);
            }
            if(MyMenuUtil.hasMenuDhReturn(false)){
                sbRetreatOrder.setVisibility(View.VISIBLE);
            }
            if(MyMenuUtil.hasMenuTjOrder(false)){
                sbSpecialOrder.setVisibility(View.VISIBLE);
            }
        }
        //导航
        if(showCustomerNavigation){
            // Navigation is independent of the order mode and depends only on the flag read at
            // construction.
            sbNav.setVisibility(View.VISIBLE);
        }else{
            sbNav.setVisibility(View.GONE);
        }

    }

    /**
     * 特殊 不显示距离
     */
    public void setNoLatLng(boolean isNoLatLng) {
        // Only affects rows bound after the call; rows already shown need a refresh to drop or
        // show distance.
        this.isNoLatLng = isNoLatLng;
    }
}
