/*
 * Runs the member top-up screen: it shows recharge options, confirms an amount, takes a payment
 * channel, then submits the charge once a payment code is scanned. On load it reads the member's
 * details from the intent, binds the views and asks the presenter for the recharge list. A list
 * item or a typed amount goes through dialog(), which records the selection. Confirming opens the
 * channel menu, and the chosen channel arms the scan listener set in onResume. The scanner is
 * released and the waiting dialog closed in onPause.
 */
package com.zenmelio.cashier.order.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.Recharge;
import com.zenmelio.cashier.data.RechargeVipData;
import com.zenmelio.cashier.data.SaveHandingData;
import com.zenmelio.cashier.data.eunm.PosTypeTypeEnum;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.order.adapter.RechargeAdapter;
import com.zenmelio.cashier.order.dialog.JobFinishDialog;
import com.zenmelio.cashier.order.parsent.RechargePresent;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyScanPhoneUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.zenmelio.cashier.xmsx.cnlife.view.widget.GifDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xw.repo.XEditText;

import java.util.List;

public class RechargeActivity extends XActivity<RechargePresent> {
    View mHeadLeft;
    View mHeadLeft2;
    View mHeadRight;
    View mHeadRight2;
    View mHeadRight3;
    TextView mTvHeadTitle;
    TextView mTvHeadLeft2;
    ImageView mIvHeadRight;
    TextView mTvHeadRight2;
    ImageView mIVHeadRight2;
    TextView mTvHeadRight3;
    ImageView mIvHeadRight3;

    private XEditText et_number;
    private TextView tv_btn_ok;
    private TextView tv_money;
    private TextView tv_name;
    private RecyclerView recyclerView;

    private RechargeAdapter adapter;
    SaveHandingData dataList;

    /**
     * These four values come from intent extras; vipRecharge is shown as-is in tv_money, and vipID
     * is sent with every recharge.
     */
    private String vipRecharge;
    private String name;
    private String phone;
    private int vipID;
    private TextView tv_change;
    public GifDialog gifDialog;

    private String mScanResult;
    private int payType = 0; //0为默认值  1表示微信  2 表示支付宝
    /**
     * After dialog() runs, exactly one of selectedRecharge and selectedMoney is non-null, so the
     * submitted charge is either a preset item or a typed amount.
     */
    private Recharge selectedRecharge;
    private String selectedMoney;

    @Override
    public void initData(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("vip_name");
        phone = getIntent().getStringExtra("vip_phone");
        vipRecharge = getIntent().getStringExtra("vip_recharge");
        // A missing extra leaves vipID at 0.
        vipID = getIntent().getIntExtra("vip_Id", 0);
        initViewId();
        // The presenter fetches recharge options asynchronously; the list shows only once
        // refreshAdapterList is called with the result.
        queryList();
    }

    private void queryList() {
        getP().vipRechargeList(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered on every resume because onPause tears the scanner down, so
        // returning to the screen needs a fresh registration.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                mScanResult = result;
                // A scan that arrives before a channel is picked only updates mScanResult and
                // submits nothing.
                if (payType == 0) {
                    return;
                }
                if (gifDialog != null) {
                    gifDialog.close();
                }
                // One scan submits once; a new amount and channel must be chosen again.
                payType = 0;
                // The stored selection and the scanned code go to the presenter; the result is
                // shown later through rechargeResult.
                getP().vipRechargeFun(context, selectedRecharge, selectedMoney, vipID, mScanResult);
            }
        });
    }

    /**
     * 刷新充值列表
     */
    public void refreshAdapterList(List<Recharge> rechargeList) {
        // Each call builds a new adapter and replaces the previous one, so the list is rebuilt
        // rather than updated in place.
        adapter = new RechargeAdapter(rechargeList);
        adapter.setOnItemTouchListener(new RechargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion, Recharge handingOrder) {
                // Passing null for money makes dialog() take the amount from the item itself.
                dialog(handingOrder, null);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void dialog(Recharge recharge, String money) {
        if (recharge != null) {
            // For an item whose czAmount is 100, the prompt shows 100 and selectedMoney is
            // cleared, so the preset object decides the charge.
            money = recharge.getCzAmount().toString();
            selectedRecharge = recharge;
            selectedMoney = null;
        } else {
            selectedRecharge = null;
            selectedMoney = money;
        }

        // Any channel chosen for an earlier amount is dropped, so a scan cannot submit the new
        // amount until a channel is picked again.
        payType = 0;

        JobFinishDialog dialog = new JobFinishDialog(this, new JobFinishDialog.OnBtnClickListen() {
            @Override
            public void OkClick() {
                // Only the OK button moves on to channel choice; cancelling leaves payType at 0,
                // so later scans are ignored.
                showGifDialog();
            }

            @Override
            public void CancelClick() {
            }
        });
        dialog.show();
        dialog.setTitle("提示");
        dialog.setBtnText("确定", "取消");
        dialog.setMsg("是否确定充值" + money + "元？");
    }

    private void showGifDialog() {
        MyDialogUtil.getInstance().showDialogPosType(context).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                // If the chosen item matches neither name, payType stays 0 and the waiting dialog
                // still opens, but scans will not submit.
                if (item.mOperName.equals(PosTypeTypeEnum.POS_WECHAT.getName())) {
                    payType = 1;
                } else if (item.mOperName.equals(PosTypeTypeEnum.POS_ALIPAY.getName())) {
                    payType = 2;
                }
                // The previous gifDialog reference is overwritten without being closed here.
                gifDialog = new GifDialog(context, "请扫描对方付款码");
                gifDialog.show();
            }
        });

    }

    public void setDataList(SaveHandingData dataList) {
        this.dataList = dataList;
    }

    private void initViewId() {

        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mHeadLeft = findViewById(R.id.head_left);
        mHeadLeft2 = findViewById(R.id.head_left2);
        mHeadRight = findViewById(R.id.head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight3 = findViewById(R.id.head_right3);
        mTvHeadLeft2 = (TextView) findViewById(R.id.tv_head_left2);
        mIvHeadRight = (ImageView) findViewById(R.id.iv_head_right);
        mTvHeadRight2 = (TextView) findViewById(R.id.tv_head_right2);
        mIVHeadRight2 = (ImageView) findViewById(R.id.iv_head_right2);
        mTvHeadRight3 = (TextView) findViewById(R.id.tv_head_right3);
        mIvHeadRight3 = (ImageView) findViewById(R.id.iv_head_right3);

        et_number = (XEditText) findViewById(R.id.et_number);
        tv_btn_ok = (TextView) findViewById(R.id.tv_ok);
        tv_money = (TextView) findViewById(R.id.tv_money);
        tv_name = (TextView) findViewById(R.id.tv_name);
        recyclerView = (RecyclerView) findViewById(R.id.rl_handing_list);
        tv_change = (TextView) findViewById(R.id.tv_change);
        //赋值
        tv_money.setText(vipRecharge);
        tv_name.setText("会员：" + name);


        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mTvHeadTitle.setText("会员充值");
        tv_btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String money = et_number.getText().toString().trim();
                // Only emptiness is checked here; the typed text goes on to the prompt and the
                // presenter as entered.
                if (MyStringUtil.isNotEmpty(money)) {
                    dialog(null, money);
                } else {
                    ToastUtils.error("请输入充值金额");
                }


            }
        });
        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The member id is turned into a string because the register screen reads its id
                // as text, and the KEY_VIP_CHANGE key puts that screen in edit mode.
                ActivityManager.getInstance().jumpToRegisterActivity(context, "KEY_VIP_CHANGE", name, vipID + "", phone);

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public RechargePresent newP() {
        return new RechargePresent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops scan delivery while the screen is hidden; onResume registers the listener again.
        MyScanPhoneUtil.getInstance().onDestroy(this);
        if (gifDialog != null) {
            gifDialog.close();
            // Clearing the reference keeps the scan callback from closing a dialog that is already
            // closed.
            gifDialog = null;
        }
    }

    public void rechargeResult(RechargeVipData data) {
        // Only the balance label and a toast change; the current selection and payType are left as
        // the scan callback set them.
        tv_money.setText("余额：" + data.getSumBalance() + "元");
        ToastUtils.success("充值成功");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
