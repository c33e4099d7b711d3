/*
 * Hub screen of one client visit. It shows the client name, mobile, hzfs and xsjdNm labels and a
 * history-order count, and sends taps on each row to that step's screen. initIntent copies the
 * client fields from the intent and defaults pdate to today. MyStepDateUtil.initDate then receives
 * this activity before initUI reads the month-range fields, so that order has to hold. Step
 * screens get the client id, name, hzfs and pdate, while both order entries get a MineClientBean
 * built from the same fields.
 */
package com.torlelio.view.step.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.deadline.statebutton.StateButton;
import com.talvatec.qiweibao.R;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TimeTypeEnum;
import com.torlelio.common.ToCallPageEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.inter.OnOrderListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStepDateUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchResult;

import java.util.List;

/**
 * DESC：拜访步骤：签到拍照，生动化，库存检查，销售小结，下单，签退；以及客户信息，拜访查询，车销下单
 */
public class StepActivity extends XActivity {

    @BindView(R.id.parent)
    View mParent;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_history_order_count)
    TextView mTvHistoryOrderCount;
    @BindView(R.id.ll_step)
    LinearLayout llStep;
    @BindView(R.id.tv_history_order_time)
    TextView mTvHistoryOrderTime;
    @BindView(R.id.tv_hzfs)
    TextView mTvHzfs;
    @BindView(R.id.tv_sale_step)
    TextView mTvSaleStep;
    @BindView(R.id.btn_car_order)
    StateButton mBtnCarOrder;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.ll_5)
    LinearLayout ll5;

    //第五步的日期（本月，上月）
    public String benFirst;
    /**
     * These public range fields are read by showHistoryOrder calls in initUI and onClick; initUI
     * already needs them filled when it runs.
     */
    public String benLast;
    public String shangFirst;
    public String shangLast;
    //历史订单显示的日期
    private String historyStartDate;
    /**
     * The range shown last, reused when opening the full history-order page so that page lists the
     * same days the count covers.
     */
    private String historyEndDate;

    private String cid;
    private String khNm;
    private String address;
    private String tel;
    private String mobile;
    private String linkman;
    private String longitude;
    private String latitude;
    private String pdate;
    private String epCustomerId;
    private String epCustomerName;
    private String hzfs;
    private String settleType;
    private String xsjdNm;
    private String shZt;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_step;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        // initDate is handed this activity after the intent is read and before initUI uses
        // shangFirst and benLast; swapping these calls would query with unset dates.
        MyStepDateUtil.initDate(this);
        initUI();
    }

    private void initIntent() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("clientId");
        khNm = intent.getStringExtra("clientName");
        address = intent.getStringExtra("address");
        tel = intent.getStringExtra("tel");
        mobile = intent.getStringExtra("mobile");
        linkman = intent.getStringExtra("linkman");
        longitude = intent.getStringExtra("longitude");
        latitude = intent.getStringExtra("latitude");
        pdate = intent.getStringExtra("pdate");
        epCustomerId = intent.getStringExtra("epCustomerId");
        epCustomerName = intent.getStringExtra("epCustomerName");
        hzfs = intent.getStringExtra("hzfs");
        settleType = intent.getStringExtra("settleType");
        xsjdNm = intent.getStringExtra("xsjdNm");
        shZt = intent.getStringExtra("shZt");
        // pdate falls back to today and is forwarded to every step screen opened by jumpStep.
        if (MyStringUtil.isEmpty(pdate)) {
            pdate = MyTimeUtils.getToday();
        }
    }

    private void initUI() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText(khNm);
        // The right header shows the mobile number, while a tap on the right area dials mobile, or
        // tel when mobile is empty.
        mTvHeadRight.setText(MyStringUtil.show(mobile));
        mTvHzfs.setText(MyStringUtil.show(hzfs));
        mTvSaleStep.setText(MyStringUtil.show(xsjdNm));
        // The initial range joins last month's start bound with this month's end bound, so the
        // first count covers both months in one query.
        showHistoryOrder(shangFirst, benLast);
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.call(context, MyStringUtil.isNotEmpty(mobile) ? mobile : tel);
            }
        });
    }

    /**
     * Dispatches by view id. Step rows open their screens through jumpStep, the two order entries
     * call jumpOrder with different order types, and the month labels reset the history range and
     * count.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_phone:
                MyUtils.call(context, MyStringUtil.isNotEmpty(mobile) ? mobile : tel);
                break;
            case R.id.ll_1://签到拍照
                jumpStep(Step1Activity.class);
                break;
            case R.id.ll_2://生动化
                jumpStep(StepVividActivity.class);
                break;
            case R.id.ll_3://库存检查
                jumpStep(StepStorageActivity.class);
                break;
            case R.id.ll_4://销售小结
                jumpStep(Step4Activity.class);
                break;
            case R.id.ll_5://拜访下单
                jumpOrder(OrderTypeEnum.ORDER_CUSTOMER_ADD);
                break;
            case R.id.btn_car_order://车销下单
                jumpOrder(OrderTypeEnum.ORDER_CAR_ADD);
                break;
            case R.id.ll_6://签退
                jumpStep(Step6Activity.class);
                break;
            case R.id.ll_9://陈列检查
                jumpStep(Step2Activity.class);
                break;
            case R.id.ll_10://客户信息
                // The customer edit screen opens in update mode for this client id.
                ActivityManager.getInstance().jumpToCustomerEditActivity(context, TypeEnum.UPDATE, cid, null);
                break;
            case R.id.ll_11://拜访记录
                ActivityManager.getInstance().jumpToCallPageActivity(context, ToCallPageEnum.CALL_STEP, null, null, cid, khNm, null, null, null);
                break;
            case R.id.view_history_order://历史订单
                // The stored range is forwarded, so the full list matches the dates shown above
                // the count.
                ActivityManager.getInstance().jumpToOrderPageActivity(context, OrderPageEnum.HISTORY_ORDER_STEP, cid, historyStartDate, historyEndDate);
                break;
            case R.id.tv_benFirst://本月
                showHistoryOrder(benFirst, benLast);
                break;
            case R.id.tv_shangFirst://上月
                showHistoryOrder(shangFirst, shangLast);
                break;
        }
    }

    //历史订单：显示的日期和这个客户这些天的订单数
    private void showHistoryOrder(String startDate, String endDate) {
        historyStartDate = startDate;
        historyEndDate = endDate;
        // The label joins start and end with a spaced tilde and is updated before the query
        // answers, so the dates change at once while the count follows later.
        mTvHistoryOrderTime.setText(startDate + " ~ " + endDate);
        SearchResult result = new SearchResult();
        result.setDoubleDate(new SearchDoubleDateBean(startDate, endDate, TimeTypeEnum.CUSTOM));
        // Page 1 of this client's orders is queried with a custom two-date range. Only the total
        // from the listener is used, and it is written as the history count.
        MyParsentUtil.getInstance().queryOrderPage(context, 1, cid, null, result, false, OrderPageEnum.HISTORY_ORDER_STEP)
                .setOnOrderListListener(new OnOrderListListener() {
                    @Override
                    public void onOrderListListener(List<OrderBean> list, int total) {
                        mTvHistoryOrderCount.setText(String.valueOf(total));
                    }
                });
    }

    private void jumpStep(Class<?> cls) {
        // Only these four extras are put on the intent; any other extra the opened step screen
        // reads, such as count, is absent.
        Intent intent = new Intent(context, cls);
        intent.putExtra("clientId", cid);
        intent.putExtra("clientName", khNm);
        intent.putExtra("hzfs", hzfs);
        intent.putExtra("pdate", pdate);
        startActivity(intent);
    }

    //拜访下单，车销下单：这个客户的订单
    private void jumpOrder(OrderTypeEnum type) {
        MineClientBean bean = new MineClientBean();
        // cid must be a decimal integer string here, because Integer.valueOf throws
        // NumberFormatException otherwise; an empty cid gives a null id.
        bean.setId(MyStringUtil.isEmpty(cid) ? null : Integer.valueOf(cid));
        bean.setKhNm(khNm);
        bean.setAddress(address);
        bean.setTel(tel);
        bean.setMobile(mobile);
        bean.setLinkman(linkman);
        bean.setLongitude(longitude);
        bean.setLatitude(latitude);
        bean.setEpCustomerId(epCustomerId);
        bean.setEpCustomerName(epCustomerName);
        ActivityManager.getInstance().jumpToStep5Activity(context, type, bean);
    }
}
