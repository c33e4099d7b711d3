/*
 * Shows a read-only detail page for one recorded visit, split into a header, the steps of the
 * visit and a sign-out section. initData first reads the record id from the launching intent, then
 * binds every adapter and click listener in initUI, and only then asks the presenter to load the
 * record through doIntent. doUI takes a loaded CallRecordResult, keeps it in mCurrentData and
 * fills each section in turn, hiding sections whose data is absent. Adapters are bound once to
 * list fields that the doUI helpers append to before calling notifyDataSetChanged, so initUI has
 * to run before doUI and those lists must not be reassigned. Click handlers read the stored beans
 * only when clicked.
 */
package com.torlelio.view.call.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.torlelio.common.AddressTypeEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.parsent.MapLocationTypeEnum;
import com.torlelio.intent.util.MyMapLocationConvertUtil;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.call.adapter.CallRecordStep3Adapter;
import com.torlelio.view.call.adapter.CallVividAdapter;
import com.torlelio.view.call.adapter.PhotoAdapter;
import com.torlelio.view.call.model.CallRecordResult;
import com.torlelio.view.call.model.CustomerBean;
import com.torlelio.view.call.model.Step1Bean;
import com.torlelio.view.call.model.Step2Bean;
import com.torlelio.view.call.model.Step3Bean;
import com.torlelio.view.call.model.Step5Bean;
import com.torlelio.view.call.model.Step6Bean;
import com.torlelio.view.call.parsent.PCallRecord;
import com.torlelio.view.common.model.PicBean;
import com.torlelio.view.step.model.vivid.VisitStepVividBean;
import com.torlelio.view.step.model.vivid.VisitStepVividSub;
import com.torlelio.view.step.ui.Step4Activity;
import com.torlelio.widget.recordvoice.MyVoiceUtil;
import com.talvatec.cnlife.widget.ComputeHeightGridView;
import com.talvatec.cnlife.widget.ComputeHeightListView;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾问拜访详情
 */
public class CallRecordActivity2 extends XActivity<PCallRecord> {

    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    //顶部
    @BindView(R.id.tv_sc)
    TextView mTvSc;
    @BindView(R.id.tv_xxzt)
    TextView mTvXxzt;
    @BindView(R.id.tv_khNm)
    TextView mTvKhNm;
    @BindView(R.id.tv_customer_address)
    TextView mTvCustomerAddress;
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_qd_time)
    TextView mTvQdTime;
    @BindView(R.id.tv_qd_address)
    TextView mTvQdAddress;
    @BindView(R.id.view_voice_p)
    View mViewVoice;
    @BindView(com.zenmelio.cashier.R.id.iv_voice_p)
    ImageView mIvVoice;
    @BindView(R.id.tv_voice_p)
    TextView mTvVoice;

    @BindView(R.id.tv_qt_time)
    TextView mTvQtTime;
    @BindView(R.id.tv_bfzj)
    TextView mTvBfzj;
    @BindView(R.id.tv_dbsx)
    TextView mTvDbsx;
    @BindView(R.id.tv_qt_address)
    TextView mTQtAddress;

    //step1
    @BindView(R.id.tv_step1_hbzt)
    TextView mTvStep1Hbzt;
    @BindView(R.id.tv_step1_ggyy)
    TextView mTvStep1Ggyy;
    @BindView(R.id.tv_step1_isXy)
    TextView mTvStep1Isxy;
    @BindView(R.id.tv_step1_remark)
    TextView mTvStep1Remark;
    @BindView(R.id.gv_step1)
    ComputeHeightGridView mGvStep1;

    //step2
    @BindView(R.id.tv_step2_pophb)
    TextView mTvStep2Pophb;
    @BindView(R.id.tv_step2_cq)
    TextView mTvStep2Cq;
    @BindView(R.id.tv_step2_wq)
    TextView mTvStep2Wq;
    @BindView(R.id.tv_step2_dz)
    TextView mTvStep2Dz;
    @BindView(R.id.tv_step2_hdtz)
    TextView mTvStep2Hdtz;
    @BindView(R.id.tv_step2_wb)
    TextView mTvStep2Wb;
    @BindView(R.id.tv_step2_jgtk)
    TextView mTvStep2Jgtk;
    @BindView(R.id.view_step2)
    View mViewStep2;
    @BindView(R.id.tv_step21_remark)
    TextView mTvStep21Remark;
    @BindView(R.id.gv_step21)
    ComputeHeightGridView mGvStep21;
    @BindView(R.id.tv_step22_remark)
    TextView mTvStep22Remark;
    /**
     * Photo grid adapters for step 1 and step 2. Each wraps the list field below it, so pictures
     * appear by adding to that list and then notifying the adapter.
     */
    private PhotoAdapter step1Adapter;
    private PhotoAdapter step21Adapter;
    /**
     * Full picture URLs, built in doUIStep1 and doUIStep2 by putting Constans.IMGROOTHOST in front
     * of each stored path.
     */
    private List<String> step1PicList = new ArrayList<>();
    private List<String> step21PicList = new ArrayList<>();

    //step2激活方案
    @BindView(R.id.view_vivid)
    View mViewVivid;
    @BindView(R.id.lv_vivid)
    ComputeHeightListView mLvVivid;
    /**
     * Backing list for the vivid adapter, filled from the vivid bean's sub list in doUIVivid.
     */
    private List<VisitStepVividSub> vividList = new ArrayList<>();
    CallVividAdapter mVividAdapter;

    //step3
    @BindView(R.id.view_step3)
    View mViewStep3;
    @BindView(R.id.lv_step3)
    ComputeHeightListView mLvStep3;
    /**
     * Backing list for the step 3 list view. It stays empty, and the section is hidden, when the
     * record has no step 3 entries.
     */
    private List<Step3Bean> step3List = new ArrayList<>();
    private CallRecordStep3Adapter step3Adapter;

    //step4
    @BindView(R.id.view_step4)
    View mViewStep4;

    //step5
    @BindView(R.id.view_step5)
    View mViewStep5;
    @BindView(R.id.tv_step5_order_no)
    TextView mTvStep5OrderNo;

    //step6
    @BindView(R.id.view_step6)
    View mViewStep6;
    @BindView(R.id.tv_step6_date)
    TextView mTvStep6Date;
    @BindView(R.id.gv_step6)
    ComputeHeightGridView mGvStep6;
    /**
     * Step 6 photo grid, filled the same way as the step 1 grid: append to the list, then notify.
     */
    private PhotoAdapter step6Adapter;
    private List<String> step6PicList = new ArrayList<>();

    /**
     * Set by the doUI helpers and read by the step 4 and step 5 click handlers and the map
     * listeners. All three stay null until a record has been shown.
     */
    private Step1Bean mStep1Bean;
    private CallRecordResult mCurrentData;
    private Step5Bean mStep5Bean;

    /**
     * 参数
     */
    public String id;


    /**
     * Supplies the presenter instance that getP() returns in doIntent.
     */
    @Override
    public PCallRecord newP() {
        return new PCallRecord();
    }

    /**
     * The order matters: the id must be read before loading starts, and the adapters must be bound
     * before a loaded result can be shown.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initUI();

        doIntent();
    }

    /**
     * 获取跳转传过来的值
     */
    public void initIntent() {
        // getIntExtra falls back to 0, so a launch without an "id" extra still loads with id "0".
        // id stays null only when there is no intent at all.
        Intent mIntent = context.getIntent();
        if (mIntent != null) {
            id = mIntent.getIntExtra("id", 0) + "";
        }
    }

    /**
     * 获取数据
     */
    public void doIntent() {
        // Hands this activity and the string id to the presenter's initData to start loading the
        // record.
        getP().initData(context, id);
    }

    /**
     * 初始化ui
     */
    private void initUI() {
        initHead();
        initTop();
        initStep1();
        initStep2();
        initVivid();
        initStep3();
        initStep4_5();
        initStep6();
    }

    /**
     * 头部
     */
    public void initHead() {
        //上下文，白色背景，黑色字体
        MyStatusBarUtil.getInstance().setColorWhite(context);

        //标题
        String title = "拜访记录";
        mTvHeadTitle.setText(title);

        // The back view closes this activity through ActivityManager.
        mHeadLeft.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

    }

    /**
     * 顶部
     */
    private void initTop() {
        //语音
        initVoice();
        //定位
        mTvCustomerAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three address views opens the map screen for a different address of
                // the same record: customer, sign-in or sign-out. The AddressTypeEnum passed to
                // the converter chooses which one. mCurrentData is read at click time, so the
                // record stored last by doUI is used.
                ActivityManager.getInstance().jumpToMapLocationActivity(context,
                        MyMapLocationConvertUtil.getByCallRecord(mCurrentData, AddressTypeEnum.CUSTOMER),
                        null,
                        MapLocationTypeEnum.CALL_RECORD);
            }
        });
        mTvQdAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToMapLocationActivity(context,
                        MyMapLocationConvertUtil.getByCallRecord(mCurrentData, AddressTypeEnum.SIGN_IN),
                        null,
                        MapLocationTypeEnum.CALL_RECORD);
            }
        });
        mTQtAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToMapLocationActivity(context,
                        MyMapLocationConvertUtil.getByCallRecord(mCurrentData, AddressTypeEnum.SIGN_OUT),
                        null,
                        MapLocationTypeEnum.CALL_RECORD);
            }
        });
    }

    /**
     * Voice clip location. doUITop sets it only when step 6 has a non-empty voice URL; in every
     * other case the voice view is hidden.
     */
    String mVoiceUrl;

    private void initVoice() {
        mViewVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes mIvVoice to the download-and-play call along with the URL.
                MyVoiceUtil.getInstance().downloadFileAndPlayer(context, mVoiceUrl, mIvVoice);
            }
        });
    }

    /**
     * Each init helper only binds an adapter to its still-empty list; the data arrives later
     * through the doUI helpers.
     */
    private void initStep1() {
        step1Adapter = new PhotoAdapter(context, step1PicList);
        mGvStep1.setAdapter(step1Adapter);
    }

    private void initStep2() {
        step21Adapter = new PhotoAdapter(context, step21PicList);
        mGvStep21.setAdapter(step21Adapter);
    }

    private void initVivid() {
        mVividAdapter = new CallVividAdapter(context, vividList);
        mLvVivid.setAdapter(mVividAdapter);
    }

    private void initStep3() {
        step3Adapter = new CallRecordStep3Adapter(context, step3List);
        mLvStep3.setAdapter(step3Adapter);
    }

    /**
     * Both handlers depend on beans that doUIStep1 and doUIStep4_5 store, so they have an effect
     * only after a record has been shown.
     */
    private void initStep4_5() {
        //step4 查看客户信息
        mViewStep4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 1 supplies the client id and name, so without it there is nothing to open.
                if (mStep1Bean == null) {
                    return;
                }
                // Opens Step4Activity in look mode for this client. The remark comes from the
                // first step 4 entry; doUIStep4_5 makes the step 4 view visible only when that
                // list is not empty.
                Router.newIntent(context)
                        .putString("clientId", String.valueOf(mStep1Bean.getCid()))
                        .putString("clientName", mStep1Bean.getKhNm())
                        .putString("remo", mCurrentData.getStep4().get(0).getRemo())
                        .putBoolean("look", true)
                        .putString("count", "1")
                        .to(Step4Activity.class)
                        .launch();
            }
        });

        //step5 查看订单详情
        mViewStep5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The step 5 view is visible only when mStep5Bean is non-null and has an order
                // number, so its fields can be read here. The order opens as ORDER_DHXD_LIST, and
                // the other arguments are fixed to null, 0 and false.
                ActivityManager.getInstance().jumpToStep5Activity(context,
                        OrderTypeEnum.ORDER_DHXD_LIST,
                        mStep5Bean.getId(),
                        mStep5Bean.getKhNm(),
                        mStep5Bean.getOrderZt(),
                        null,
                        mStep5Bean.getOrderNo(),
                        0,
                        false);
            }
        });

    }


    private void initStep6() {
        step6Adapter = new PhotoAdapter(context, step6PicList);
        mGvStep6.setAdapter(step6Adapter);
    }


    public void doUI(CallRecordResult data) {
        // A null result leaves the page as initUI set it up: every section stays in place and
        // mCurrentData is unchanged.
        if (MyNullUtil.isNull(data)) {
            return;
        }
        // Stored before the helpers run, so the map listeners and the step 4 handler see this
        // record.
        mCurrentData = data;
        doUITop(data);
        doUIStep1(data);
        doUIStep2(data);
        doUIVivid(data);
        doUIStep3(data);
        doUIStep4_5(data);
        doUIStep6(data);
    }

    private void doUITop(CallRecordResult data) {
        mTvSc.setText(MyStringUtil.show(data.getSc()));
        mTvXxzt.setText(MyStringUtil.show(data.getXxzt()));

        CustomerBean customerBean = data.getCustomer();
        // The customer and step 1 fields are written only when the bean exists; otherwise the
        // views keep their layout defaults.
        if (MyNullUtil.isNotNull(customerBean)) {
            mTvKhNm.setText(MyStringUtil.show(customerBean.getKhNm()));
            mTvCustomerAddress.setText(MyStringUtil.show(customerBean.getAddress()));
        }

        Step1Bean step1Bean = data.getStep1();
        if (MyNullUtil.isNotNull(step1Bean)) {
            mTvMemberName.setText(MyStringUtil.show(step1Bean.getMemberNm()));
            mTvDate.setText(MyStringUtil.show(step1Bean.getQddate()));
            mTvQdTime.setText(MyStringUtil.show(step1Bean.getQdtime()));
            mTvDate.setText(MyStringUtil.show(step1Bean.getQddate()));
            mTvQdAddress.setText(MyStringUtil.show(step1Bean.getAddress()));
        }

        Step6Bean step6Bean = data.getStep6();
        if (MyNullUtil.isNotNull(step6Bean)) {
            mTvQtTime.setText(MyStringUtil.show(step6Bean.getDdtime()));
            mTvBfzj.setText(MyStringUtil.show(step6Bean.getBcbfzj()));
            mTvDbsx.setText(MyStringUtil.show(step6Bean.getDbsx()));
            mTQtAddress.setText(MyStringUtil.show(step6Bean.getAddress()));

            //语音
            if (MyStringUtil.isEmpty(step6Bean.getVoiceUrl())) {
                mViewVoice.setVisibility(View.GONE);
            } else {
                mViewVoice.setVisibility(View.VISIBLE);
                mTvVoice.setText(step6Bean.getVoiceTime() + "s''");
                mVoiceUrl = step6Bean.getVoiceUrl();
            }
        } else {
            // Without step 6 there is no voice clip, so the row is hidden too.
            mViewVoice.setVisibility(View.GONE);
        }
    }

    private void doUIStep1(CallRecordResult data) {
        Step1Bean step1Bean = data.getStep1();
        if (MyNullUtil.isNull(step1Bean)) {
            return;
        }
        // Kept for the step 4 click handler, which needs the client id and name.
        mStep1Bean = step1Bean;
        mTvStep1Hbzt.setText(MyStringUtil.show(step1Bean.getHbzt()));
        mTvStep1Ggyy.setText(MyStringUtil.show(step1Bean.getGgyy()));
        // Only the string "1" shows 是; any other value shows 否.
        mTvStep1Isxy.setText(MyStringUtil.eq("1", step1Bean.getIsXy()) ? "是" : "否");
        mTvStep1Remark.setText(MyStringUtil.show(step1Bean.getRemo()));

        List<PicBean> picBeenList = step1Bean.getPicList();
        if (MyCollectionUtil.isNotEmpty(picBeenList)) {
            // Each picture path becomes a full URL made of IMGROOTHOST followed by the stored
            // path. New entries are appended to step1PicList; nothing clears it first.
            for (int i = 0; i < picBeenList.size(); i++) {
                //自動拼接頭部地址
                step1PicList.add(Constans.IMGROOTHOST + picBeenList.get(i).getPic());
            }

            // Notified only when pictures were added, so an empty or missing list leaves the grid
            // empty.
            step1Adapter.notifyDataSetChanged();
        }
    }


    private void doUIStep2(CallRecordResult data) {
        Step2Bean step2Bean = data.getStep2();
        if (MyNullUtil.isNull(step2Bean)) {
            // Without step 2, the whole step 2 block is hidden.
            mViewStep2.setVisibility(View.GONE);
            return;
        }
        mTvStep2Pophb.setText(MyStringUtil.show(step2Bean.getPophb()));
        mTvStep2Cq.setText(MyStringUtil.show(step2Bean.getCq()));
        mTvStep2Wq.setText(MyStringUtil.show(step2Bean.getWq()));
        // remo1 and remo2 go to two separate remark views. Step 2 pictures go into the step21 grid
        // below.
        mTvStep21Remark.setText(MyStringUtil.show(step2Bean.getRemo1()));

        mTvStep22Remark.setText(MyStringUtil.show(step2Bean.getRemo2()));

        List<PicBean> picBeenList = step2Bean.getPicList();
        if (MyCollectionUtil.isNotEmpty(picBeenList)) {
            for (int i = 0; i < picBeenList.size(); i++) {
                //自動拼接頭部地址
                step21PicList.add(Constans.IMGROOTHOST + picBeenList.get(i).getPic());
            }

            step21Adapter.notifyDataSetChanged();
        }
    }

    private void doUIVivid(CallRecordResult data) {
        VisitStepVividBean vividBean = data.getVivid();
        if (MyNullUtil.isNull(vividBean)) {
            mViewVivid.setVisibility(View.GONE);
            return;
        }

        // The sub list is appended to the existing list, then the adapter redraws.
        vividList.addAll(vividBean.getSubList());
        mVividAdapter.notifyDataSetChanged();
    }

    private void doUIStep3(CallRecordResult data) {
        List<Step3Bean> step3Beans = data.getStep3();
        // The section is hidden both when step 3 is null and when it is an empty list.
        if (!MyCollectionUtil.isNotEmpty(step3Beans)) {
            mViewStep3.setVisibility(View.GONE);
            return;
        }

        step3List.addAll(step3Beans);
        step3Adapter.notifyDataSetChanged();
    }

    private void doUIStep4_5(CallRecordResult data) {
        // The step 4 row only opens the client info screen, so it is shown whenever there is at
        // least one step 4 entry.
        if (MyCollectionUtil.isNotEmpty(data.getStep4())) {
            mViewStep4.setVisibility(View.VISIBLE);
        } else {
            mViewStep4.setVisibility(View.GONE);
        }

        // The bean is kept even when the row is hidden. The order number decides visibility, so a
        // step 5 bean without an order number still hides the row.
        mStep5Bean = data.getStep5();
        if (MyNullUtil.isNotNull(mStep5Bean) && MyStringUtil.isNotEmpty(mStep5Bean.getOrderNo())) {
            mViewStep5.setVisibility(View.VISIBLE);
            mTvStep5OrderNo.setText(MyStringUtil.show(mStep5Bean.getOrderNo()));
        } else {
            mViewStep5.setVisibility(View.GONE);
        }
    }

    private void doUIStep6(CallRecordResult data) {
        Step6Bean step6Bean = data.getStep6();
        if (MyNullUtil.isNull(step6Bean)) {
            mViewStep6.setVisibility(View.GONE);
            return;
        }
        // Shows the step 6 date. The other step 6 fields are shown in the header by doUITop.
        mTvStep6Date.setText(MyStringUtil.show(step6Bean.getXcdate()));


        List<PicBean> picBeenList = step6Bean.getPicList();
        // Builds the URLs the same way as step 1 and feeds them to the step 6 grid.
        if (MyCollectionUtil.isNotEmpty(picBeenList)) {
            for (int i = 0; i < picBeenList.size(); i++) {
                //自動拼接頭部地址
                step6PicList.add(Constans.IMGROOTHOST + picBeenList.get(i).getPic());
            }

            step6Adapter.notifyDataSetChanged();
        }


    }


    @Override
    public int getLayoutId() {
        // Layout that holds every view bound by @BindView above.
        return R.layout.x_activity_call_record2;
    }

}
