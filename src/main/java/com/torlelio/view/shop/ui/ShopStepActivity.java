/*
 * Read-only detail screen for one shop order. initData hides the header buttons, the voice layout
 * and the zdzk convert button, and collapses the layout_hide block behind a toggle. It then reads
 * orderId from the intent and asks PShopStep to load that order. The presenter later calls doUI
 * with the parsed OrderBean. doUI copies the bean's fields into the bound views and then disables
 * every edit field, so the form can only be viewed.
 */
package com.torlelio.view.shop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.deadline.statebutton.StateButton;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.shop.parsent.PShopStep;
import com.torlelio.view.step.model.OrderBean;

/**
 * 商城订单：客户、收货人、仓库、配送、金额（只读）
 */
public class ShopStepActivity extends XActivity<PShopStep> {

    @BindView(R.id.tv_khNm)
    TextView mTvKhNm;
    @BindView(R.id.et_shr)
    EditText mEtShr;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_bz)
    EditText mEtBz;
    @BindView(R.id.layout_show)
    View mLayoutShow;
    @BindView(R.id.layout_hide)
    View mLayoutHide;
    @BindView(R.id.iv_show)
    ImageView mIvShow;
    @BindView(R.id.tv_storage)
    TextView mTvStorage;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_pszd_label)
    TextView mTvPszdLabel;
    @BindView(R.id.tv_pszd)
    TextView mTvPszd;
    @BindView(R.id.tv_shr_lable)
    TextView mTvShrLable;
    @BindView(R.id.layout_storage)
    View mLayoutStorage;
    @BindView(R.id.tv_time_lable)
    TextView mTvTimeLable;
    @BindView(R.id.layout_pszd)
    View mLayoutPszd;
    @BindView(R.id.et_freight)
    EditText mEtFreight;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.head_right2)
    View mHeadRight2;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_head_right2)
    TextView mTvHeadRight2;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right2)
    ImageView mIvHeadRight2;
    @BindView(R.id.tv_table_title_left)
    TextView mTvTableTitleLeft;
    @BindView(R.id.et_zdzk)
    EditText mEtZdzk;
    /**
     * doUI sets no text in this field but still disables it along with the other edits.
     */
    @BindView(R.id.et_zdzk_percent)
    EditText mEtZdzkParent;
    @BindView(R.id.btn_zdzk_convert)
    StateButton mBtnZdzkConvert;
    @BindView(R.id.tv_zje)
    TextView mTvZje;
    @BindView(R.id.tv_cjje)
    TextView mTvCjje;
    @BindView(R.id.tv_order_amount)
    TextView mTvOrderAmount;
    @BindView(R.id.layout_zdzk)
    View mLayoutZdzk;
    @BindView(R.id.layout_voice)
    View mLayoutVoice;

    /**
     * Order id read from the intent; it is 0 when the extra is absent, and that 0 is still sent to
     * the presenter.
     */
    private int orderId;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_shop_step;
    }

    @Override
    public PShopStep newP() {
        return new PShopStep();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("商城订单");
        // These header actions, the voice layout and the convert button are hidden, and no handler
        // in this class is attached to them.
        mHeadRight.setVisibility(View.GONE);
        mHeadRight2.setVisibility(View.GONE);
        mLayoutVoice.setVisibility(View.GONE);
        mBtnZdzkConvert.setVisibility(View.GONE);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // 收货信息默认收起，点开显示
        mLayoutHide.setVisibility(View.GONE);
        mLayoutShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show is true when the block is GONE or INVISIBLE, so the first tap after start
                // opens it; the arrow's selected state follows the block, and a second tap
                // collapses it again.
                boolean show = mLayoutHide.getVisibility() != View.VISIBLE;
                mLayoutHide.setVisibility(show ? View.VISIBLE : View.GONE);
                mIvShow.setSelected(show);
            }
        });
        orderId = getIntent().getIntExtra("orderId", 0);
        // The request is sent on each initData run; doUI fills the views only once a successful
        // reply arrives.
        getP().queryOrderDetail(context, orderId);
    }

    public void doUI(OrderBean bean) {
        // A null bean leaves every view as it was laid out, so the edit fields also stay enabled.
        if (bean == null) {
            return;
        }
        mTvKhNm.setText(bean.getKhNm());
        // Every text field from here on goes through MyStringUtil.show; only khNm above is set
        // exactly as received.
        mEtShr.setText(MyStringUtil.show(bean.getShr()));
        mEtAddress.setText(MyStringUtil.show(bean.getAddress()));
        mEtPhone.setText(MyStringUtil.show(bean.getTel()));
        mEtBz.setText(MyStringUtil.show(bean.getRemo()));
        mTvStorage.setText(MyStringUtil.show(bean.getStkName()));
        mTvTime.setText(MyStringUtil.show(bean.getShTime()));
        mTvPszd.setText(MyStringUtil.show(bean.getPszd()));
        // Amounts are formatted by MyStringUtil.getDecimal; freight arrives as a Double while
        // zdzk, orderAmount and cjje are Strings.
        mEtFreight.setText(MyStringUtil.getDecimal(bean.getFreight()));
        mEtZdzk.setText(MyStringUtil.getDecimal(bean.getZdzk()));
        mTvZje.setText(MyStringUtil.getDecimal(bean.getOrderAmount()));
        mTvCjje.setText(MyStringUtil.getDecimal(bean.getCjje()));
        mTvOrderAmount.setText(MyStringUtil.getDecimal(bean.getOrderAmount()));
        // 只读：不能编辑
        EditText[] edits = {mEtShr, mEtAddress, mEtPhone, mEtBz, mEtFreight, mEtZdzk, mEtZdzkParent};
        // Disabling runs after the setText calls, so filling is unaffected; the loop covers all
        // seven EditTexts, including et_zdzk_percent.
        for (EditText editText : edits) {
            editText.setEnabled(false);
        }
    }
}
