/*
 * Binds each SelfOrderingBean customer to a row showing name, avatar, contact fields and a bind or
 * create time, then switches the WeChat labels and buttons on whether an open id is present. In
 * the bound case, the terminal count, the terminal status and two MyMenuUtil permission checks
 * decide which of the terminals, order and unbind buttons appear and what they say. Clicks on the
 * row, the edit text, the avatar and four buttons are registered with the base adapter, so the
 * hosting screen handles them through its child click listener.
 */
package com.torlelio.view.customer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.customer.model.SelfOrderingBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

public class SelfOrderingAdapter extends BaseQuickAdapter<SelfOrderingBean, BaseViewHolder> {

    private boolean isNoLatLng = false;
    OrderTypeEnum orderTypeEnum;
    /**
     * This is read once, when the adapter is constructed, so a later config change is not seen by
     * this instance.
     */
    boolean isOrderOnlyAuditCustomer = MyConfigUtil.getOrderOnlyAuditCustomer();//下单只能是已审核客户
    private int mType;

    public SelfOrderingAdapter(OrderTypeEnum orderTypeEnum, int type) {
        super(R.layout.x_adapter_self_ordering);
        this.orderTypeEnum = orderTypeEnum;
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfOrderingBean item) {
        // Keeps this holder out of RecyclerView's reuse pool, so a background or time title set
        // for one customer is not carried into another row.
        holder.setIsRecyclable(false);
        holder.addOnClickListener(R.id.parent);
        holder.addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.iv_customer_pic);
        final TextView tvKhNm = holder.getView(R.id.tv_khNm);
        final TextView tvSource = holder.getView(R.id.tv_customer_source);
        final TextView tvNameWx = holder.getView(R.id.tv_name_wx);
        final TextView tvBindStatus = holder.getView(R.id.tv_bind_status);
        final TextView tvEdit = holder.getView(R.id.tv_edit);
        final TextView tvDistance = holder.getView(R.id.tv_distance);
        final TextView tvCallonCountUnderling = holder.getView(R.id.tv_callonCount_underling);
        final TextView tvLinkman = holder.getView(R.id.tv_linkman);
        final TextView tvAddress = holder.getView(R.id.tv_address);
        final TextView tvMobile = holder.getView(R.id.tv_mobile);
        final TextView tvTime = holder.getView(R.id.tv_time);
        final TextView tvTimeTitle = holder.getView(R.id.tv_time_title);
        final TextView tvXxzt = holder.getView(R.id.tv_xxzt);
        final TextView tv_status = holder.getView(R.id.tv_status);
        CircleImageView ivCustomerPic = holder.getView(R.id.iv_customer_pic);
        tvKhNm.setText(item.getKhNm());
        // The status, source, visit count and distance views are hidden on every bind, whatever
        // the item holds.
        tv_status.setVisibility(View.GONE);
        StateButton sbQrCode = holder.getView(R.id.sb_qr_code);
        StateButton sbTerminals = holder.getView(R.id.sb_terminals);
        StateButton sbRetreatOrder = holder.getView(R.id.sb_retreat_order);
        StateButton sbOrder = holder.getView(R.id.sb_order);

        tvSource.setVisibility(View.GONE);

        tvCallonCountUnderling.setVisibility(View.GONE);
        tvDistance.setVisibility(View.GONE);

        String weixinAvatarUrl = item.getWeixinAvatarUrl();
        if (MyStringUtil.isNotEmpty(weixinAvatarUrl)) {
            MyGlideUtil.getInstance().displayImageRound(weixinAvatarUrl, ivCustomerPic);
        }else {
            // With no avatar URL, the placeholder is set as the background, not as the image
            // drawable.
            ivCustomerPic.setBackgroundResource(R.drawable.shop2);
        }
        // INVISIBLE rather than GONE keeps the field's space, so rows line up whether or not the
        // linkman, address or mobile is present.
        if (MyStringUtil.isEmpty(item.getLinkman())) {
            tvLinkman.setVisibility(View.INVISIBLE);
        } else {
            tvLinkman.setVisibility(View.VISIBLE);
            tvLinkman.setText(item.getLinkman());
        }
        if (MyStringUtil.isEmpty(item.getAddress())) {
            tvAddress.setVisibility(View.INVISIBLE);
        } else {
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(item.getAddress());
        }
        if (MyStringUtil.isEmpty(item.getMobile())) {
            tvMobile.setVisibility(View.INVISIBLE);
        } else {
            tvMobile.setVisibility(View.VISIBLE);
            tvMobile.setText(item.getMobile());
        }
        // Bind time wins over create time. If bindTime is empty and createTime is set, the title
        // becomes 创建时间： with the create time. If both are empty, only the time value is hidden and
        // the title keeps its previous text.
        if(MyStringUtil.isEmpty(item.getBindTime())){
            if(MyStringUtil.isEmpty(item.getCreateTime())){
                tvTime.setVisibility(View.INVISIBLE);
            }else {
                tvTimeTitle.setText("创建时间：");
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(item.getCreateTime());
            }
        }else {
            tvTimeTitle.setText("绑定时间：");
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(item.getBindTime());
        }
        // tvXxzt and tvEdit are hidden on every bind, although a click listener is still
        // registered for tv_edit.
        tvXxzt.setVisibility(View.INVISIBLE);
        tvEdit.setVisibility(View.INVISIBLE);
        if (MyStringUtil.isNotEmpty(item.getWeixinOpenId())) {
            //已经绑定微信
            tvNameWx.setText("绑定微信名：" + item.getWeixinNickname());
            sbQrCode.setVisibility(View.GONE);
            sbTerminals.setVisibility(View.VISIBLE);
            //判断是否有终端
            if(item.getTerminals() != null && item.getTerminals().size() > 0){
                // With three terminals the button reads 所属终端(3). The order button then appears
                // only if the user also has the terminal-status menu permission.
                sbTerminals.setText("所属终端(".concat(item.getTerminals().size() + "").concat(")"));
                if (MyMenuUtil.hasMenuChangeSelfOrderingTerminalsStatus()) {
                    sbOrder.setVisibility(View.VISIBLE);
                } else {
                    sbOrder.setVisibility(View.GONE);
                }
            }else {
                sbTerminals.setText("暂无终端");
                sbOrder.setVisibility(View.GONE);
            }
            boolean hasMenuSelfOrderingUnbind = MyMenuUtil.hasMenuSelfOrderingUnbind();
            if (hasMenuSelfOrderingUnbind) {//解绑权限
                sbRetreatOrder.setVisibility(View.VISIBLE);
            } else {
                sbRetreatOrder.setVisibility(View.GONE);
            }
            tvBindStatus.setVisibility(View.VISIBLE);
            // The order button offers the opposite of the current state: a true status shows 支持下单
            // with a 关闭 button. Its text is set even when the button is hidden.
            if (item.getTerminalStatus()) {
                sbOrder.setText("关闭");
                tvBindStatus.setText("支持下单");
            } else {
                sbOrder.setText("开启");
                tvBindStatus.setText("关闭下单");
            }
        } else {
            //未绑定微信
            tvNameWx.setText("未绑定微信");
            tvBindStatus.setText("未关联");
            sbQrCode.setVisibility(View.VISIBLE);
            sbTerminals.setVisibility(View.GONE);
            sbRetreatOrder.setVisibility(View.GONE);
            sbOrder.setVisibility(View.GONE);
            tvBindStatus.setVisibility(View.GONE);
        }
        // These registrations run on every bind. Hidden buttons are registered too, but they
        // receive no taps while GONE.
        holder.addOnClickListener(R.id.sb_terminals)
                .addOnClickListener(R.id.sb_qr_code)
                .addOnClickListener(R.id.sb_order)
                .addOnClickListener(R.id.sb_retreat_order);
    }

}
