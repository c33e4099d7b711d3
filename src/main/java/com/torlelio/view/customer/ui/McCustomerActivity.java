/*
 * Shows a paged list of CRM customers with keyword and filter search, and lets the user call a
 * customer and log how long the call lasted. initData reads the query type, wires the header,
 * search box and list, then loads page 0. Pull-to-refresh reloads page 0, load-more asks for the
 * next page, and getCustomerSuccess feeds each result to refreshAdapter, which replaces or appends
 * rows depending on pageNo. Tapping a row child asks for call-log and phone-state permissions,
 * then asks for that customer's contact records; getRecordSuccess shows a dialog whose call action
 * dials and starts MyPhoneListener. The listener times the call from off-hook to idle and passes
 * the duration to jumpToCallRecords. pageNo, mSearchResult and mcCustomerBean are shared across
 * these steps.
 */
package com.torlelio.view.customer.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.inter.OnMcContactDialogListener;
import com.torlelio.db.mc.McContactRecordBean;
import com.torlelio.db.mc.McCustomerBean;
import com.torlelio.db.mc.McCustomerListRequest;
import com.torlelio.db.mc.McCustomerListResult;
import com.torlelio.receive.PhoneReceiver;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCallUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDividerUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.TgSystemUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.adapter.McCustomerAdapter;
import com.torlelio.view.customer.parsent.PMcCustomer;
import com.torlelio.view.dialog.McContactDialog;
import com.torlelio.widget.dialog.search.MyPublicSearchPopup;
import com.torlelio.widget.dialog.search.SearchBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.torlelio.widget.dialog.search.SearchResultUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talvatec.qiweibao.R;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * CRM客户
 */
public class McCustomerActivity extends XActivity<PMcCustomer> {

    @BindView(R.id.tv_head_title)
    TextView mtvHead;
    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.sb_search)
    StateButton mSbSearch;
    @BindView(R.id.iv_screen)
    ImageView mIvScreen;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRvMcCusListRecycler;
    private McCustomerAdapter mcCustomerAdapter;
    /**
     * Keyword and filter state, read by every list query; initSearch creates it and the filter
     * popup replaces it.
     */
    private SearchResult mSearchResult;

    /**
     * Zero-based page index of the last request; refreshAdapter reads it to choose between
     * replacing and appending rows.
     */
    private int pageNo = 0;
    /**
     * Sent with every list query; it comes from the launching intent and is 1 when the extra is
     * absent.
     */
    private int queryType = 1;


    public String mcTokenData;//微服务请求凭证,
    public String mcUrl;//微服务路径
    /**
     * Customer of the last tapped row; the send action and the call-end handler both read it after
     * the tap.
     */
    public McCustomerBean mcCustomerBean;

    /**
     * Telephony service, used only to register and unregister MyPhoneListener.
     */
    private TelephonyManager tm;
    private MyPhoneListener MyPhoneListener;
    /**
     * Call start time in milliseconds, set when the line goes off-hook.
     */
    private long firstCallTime;
    private long callTime;
    private String beginTime;
    private PhoneReceiver phoneReceiver;
    /**
     * True between off-hook and the following idle state, so an idle state with no call in
     * progress is ignored.
     */
    private boolean isCall = false;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_mc_customer_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        queryType = getIntent().getIntExtra("query_customer_type", 1);

        initView();
        initSearch();
        initRecyclerView();

        // mcUrl must be read before the first query, because queryMcCustomerList passes it on.
        mcTokenData = SPUtils.getMicroTK();
        mcUrl = SPUtils.getMicroUrl();
        queryMcCustomerList(true);
        tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
        MyPhoneListener = new MyPhoneListener();
    }

    private void initRecyclerView() {
        mRvMcCusListRecycler.setLayoutManager(new LinearLayoutManager(context));
        mRvMcCusListRecycler.addItemDecoration(MyDividerUtil.getH5CGray(context));
        mcCustomerAdapter = new McCustomerAdapter();
        mRvMcCusListRecycler.setAdapter(mcCustomerAdapter);
        mcCustomerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // The bean is stored in the field, not only passed on, so the later call and send
                // handlers can reach it.
                mcCustomerBean = (McCustomerBean) adapter.getData().get(position);
                if (mcCustomerBean != null) {
                    //权限
                    checkPermission(context, mcCustomerBean);
                }
            }
        });
    }

    private void checkPermission(Activity activity, McCustomerBean customerBean) {
        // RxPermissions emits a single true only when both permissions are granted; otherwise a
        // toast asks the user to enable them.
        new RxPermissions(activity)
                .request(Manifest.permission.READ_CALL_LOG,Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean b) throws Exception {
                        if (b) {
                            getP().getRecordData(activity,customerBean);
                        } else {
                            ToastUtils.showCustomToast("获取通话时间权限未开启，请在手机设置中打开权限！");
                        }

                    }
                });
    }

    //拨打电话
    private void callCustomer(McCustomerBean mcCustomerBean, String mobile) {
        // The listener is registered before dialing so the off-hook change is seen. Android
        // reports the current state (idle) on registration, and isCall being false makes the
        // listener skip it.
        tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        /**拨打电话**/
        MyCallUtil.call(context, mcCustomerBean.getCustomerMobile(), mobile);
    }

    @Override
    public PMcCustomer newP() {
        return new PMcCustomer();
    }

    //查詢客戶列表數據
    private void queryMcCustomerList(boolean isRefresh) {
        // A refresh resets pageNo to 0; a load-more increments it. For example, a refresh followed
        // by two load-mores sends pages 0, 1 and 2. Each filter is copied only when it is set, and
        // label ids are sent as strings.
        McCustomerListRequest mReq = new McCustomerListRequest();
        if (isRefresh) {
            pageNo = 0;
        } else {
            pageNo++;
        }
        mReq.setPage(pageNo);
        // With no search bean, no keyword and no filter goes into the request, and only the page
        // is sent.
        if (mSearchResult != null && mSearchResult.getSearch() != null) {
            XLog.d("--mSearchResult  = " + JSON.toJSONString(mSearchResult));
            mReq.setKeyword(mSearchResult.getSearch().getSearch()); // 关键字
            if (mSearchResult.getLabelBeanType() != null) {
                mReq.setCustomerTypeIds(String.valueOf(mSearchResult.getLabelBeanType().getId())); // 客户类型
            }
            if (mSearchResult.getLabelBeanSaleType() != null) {
                mReq.setCustomerRelationIds(String.valueOf(mSearchResult.getLabelBeanSaleType().getId()));
            }
            if (mSearchResult.getLabelBeanPartnerType() != null) {
                mReq.setCustomerIndustryIds(String.valueOf(mSearchResult.getLabelBeanPartnerType().getId()));
            }
            if (mSearchResult.getCrmTagBean() != null) {
                mReq.setTagIds(String.valueOf(mSearchResult.getCrmTagBean().getId()));//客户标签
            }
            // Member and creator filters are sent only when their id string is non-empty.
            if (mSearchResult.getMember() != null && MyStringUtil.isNotEmpty(mSearchResult.getMember().getIds())) {
                mReq.setSalesmanId(mSearchResult.getMember().getIds());// 负责人Ids
            }
            if (mSearchResult.getCreateName() != null && MyStringUtil.isNotEmpty(mSearchResult.getCreateName().getIds())) {
                mReq.setInitSalesmanId(mSearchResult.getCreateName().getIds());// 创建人Ids
            }
            if (mSearchResult.getCityAreaBean() != null && MyStringUtil.isNotEmpty(mSearchResult.getCityAreaBean().getAreaKeyword())) {
                mReq.setAreaKeyword(mSearchResult.getCityAreaBean().getAreaKeyword()); //区域
            }

        }
        getP().getMcCustomerHttpToken(context, mReq, mcUrl, queryType);
    }

    private void initView() {
        mtvHead.setText("CRM客户列表");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                queryMcCustomerList(true);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                queryMcCustomerList(false);
            }
        });
    }

    /**
     * initData calls this before the first query, so mSearchResult exists by the time
     * queryMcCustomerList reads it.
     */
    private void initSearch() {
        mEtSearch.setHint("客户名称或首拼音");
        mIvScreen.setVisibility(View.VISIBLE);
        MyEditTextUtil.getInstance().initSearch(mEtSearch).setOnSearchListener(new MyEditTextUtil.OnSearchListener() {
            @Override
            public void onSearchListener(String content) {
                doSearch();
            }
        });
        mSbSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch();
            }
        });
        mIvScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogPublicSearch();
            }
        });
        mSearchResult = SearchResultUtil.initByMcCustomer();
    }

    /**
     * 执行搜索
     */
    public void doSearch() {
        // Only the keyword is replaced, using the trimmed box text. Filters chosen in the popup
        // stay, and the list reloads from page 0.
        SearchBean bean = new SearchBean();
        bean.setSearch(mEtSearch.getText().toString().trim());
        mSearchResult.setSearch(bean);
        queryMcCustomerList(true);
    }

    /**
     * 显示公用筛选dialog
     */
    public void showDialogPublicSearch() {
        new MyPublicSearchPopup(context).init(mSearchResult).setOnOkListener(new MyPublicSearchPopup.OnOKListener() {
            @Override
            public void onOkListener(SearchResult mSearchResult) {
                // The parameter shadows the field, so the field is named explicitly. The box then
                // shows the popup's keyword, with the cursor placed at its end.
                McCustomerActivity.this.mSearchResult = mSearchResult;
                queryMcCustomerList(true);
                mEtSearch.setText(MyStringUtil.show(McCustomerActivity.this.mSearchResult.getSearch().getSearch()));
                MyEditTextUtil.setSelectionLast(McCustomerActivity.this.mSearchResult.getSearch().getSearch(), mEtSearch);
            }
        });
    }

    /**
     * Page 0 replaces all rows and clears any earlier no-more-data state. Later pages append and
     * end the load-more spinner. An empty page marked as the end also disables load-more and shows
     * a toast. For example, if page 3 returns an empty list with isEnd true, nothing is appended
     * and the footer switches to no more data.
     */
    public void refreshAdapter(List<McCustomerBean> data, int total, boolean isEnd) {
        if (pageNo == 0) {
            mcCustomerAdapter.setNewData(data);
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setNoMoreData(false);
        } else {
            mcCustomerAdapter.addData(data);
            mRefreshLayout.finishLoadMore();
        }
        if (MyCollectionUtil.isEmpty(data) && isEnd) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            ToastUtils.showCustomToast("没有更多数据");
        }
    }
    /**
     * isEnd is passed as true, so any empty page ends paging.
     */
    public void getCustomerSuccess(McCustomerListResult result) {
        // 分页逻辑
        refreshAdapter(result.getData().getData(), result.getData().getTotal(), true);
    }

    /*
     * 个人联系记录
     */
    public void getRecordSuccess(McContactRecordBean.ContactRecordDate data,McCustomerBean bean){
        // In the call action, the old listener is unregistered and replaced before dialing, so
        // each call gets a fresh listener; the second number passed to MyCallUtil.call is empty.
        // The send action records a zero-length entry stamped with the current time and a final
        // argument of 1; the call-end path passes 0.
        McContactDialog dialog = new McContactDialog(context,data,bean);
        dialog.setOnClickListener(new OnMcContactDialogListener() {
            @Override
            public void onMcContactDialogListener(McCustomerBean mcCustomerBeanBean) {
                tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE);
                MyPhoneListener = new MyPhoneListener();
                dialog.dismiss();
                callCustomer(mcCustomerBeanBean,"");
            }
        });
        dialog.setOnSendListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                getP().jumpToCallRecords(context, mcCustomerBean, 0L,String.valueOf(System.currentTimeMillis()),1);
            }
        });
        // Any exception from show() is caught and dropped, so a failed show leaves no dialog and
        // does not crash.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }
    //通话监听
    class MyPhoneListener extends PhoneStateListener {
        /**
         * Ringing is only logged. Off-hook starts the timer, and idle after off-hook ends the
         * call. For example, off-hook at 1000 ms and idle at 46000 ms give a callTime of 45000.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            XLog.d("crm phone onCallStateChanged state = " + state + ",incomingNumber=" + incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING://电话等待接听
                    System.out.println("----------发现来电!!!!!");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://电话接通
                    isCall = true;
                    // The same instant is kept twice: as a long for the duration, and as a string
                    // for the record's start time.
                    firstCallTime = System.currentTimeMillis();
                    beginTime = String.valueOf(System.currentTimeMillis());
                    System.out.println("-----------通话状态!!!!!" + callTime);
                    break;
                case TelephonyManager.CALL_STATE_IDLE://电话挂断
                    System.err.println(" ------------------空闲");

                    if (isCall) {
                        callTime = System.currentTimeMillis() - firstCallTime;
                        // The listener is unregistered first, so later idle states cannot report
                        // the same call twice. The app is then brought to the front, the record is
                        // opened, and isCall is cleared.
                        tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE);
                        System.err.println(" ------------------空闲 :" + callTime);
                        TgSystemUtil.setTopApp(context);
                        getP().jumpToCallRecords(context,mcCustomerBean,callTime,beginTime,0);
                        isCall = false;
                    }
                    break;
            }
        }
    }


    /**
     * Unregisters the listener so call-state callbacks stop reaching a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //去除通话监听
        tm.listen(MyPhoneListener, PhoneStateListener.LISTEN_NONE);
    }

}
