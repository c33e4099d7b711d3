/*
 * Backs an Android screen that edits a stock-move order between an out warehouse and an in
 * warehouse, keeping a two-part goods table and sending the order through the presenter. Startup
 * runs a fixed chain: helper creation, intent handling, views, intent-driven filling and a token
 * request. Most behaviour goes to ReturnMoveEditUtil, which receives this activity and reads or
 * writes its public fields, so those fields are state shared between the two. Goods enter the
 * table from phone scans while resumed, from a chooser via a ChooseWareCacheEvent, or from a
 * loaded order or draft through the doUI overloads.
 */
package com.torlelio.view.retreat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.db.DReturnMoveBean;
import com.torlelio.event.ChooseWareCacheEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanWareUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.retreat.adapter.ReturnMoveEditLeftAdapter;
import com.torlelio.view.retreat.adapter.ReturnMoveEditRightAdapter;
import com.torlelio.view.retreat.parsent.PReturnMoveEdit;
import com.torlelio.view.retreat.util.ReturnMoveEditUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 移库
 */

public class ReturnMoveEditActivity extends XActivity<PReturnMoveEdit> {

    @BindView(R.id.parent)
    public View mParent;
    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;//头部右侧
    @BindView(R.id.tv_head_right2)
    public TextView mTvHeadRight2;//头部右侧
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;//头部标题
    @BindView(R.id.iv_head_right2)
    public ImageView mIvHeadRight2;//头部右侧
    @BindView(R.id.iv_head_right3)
    public ImageView mIvHeadRight3;//头部右侧
    @BindView(R.id.tv_stk_in_name)
    public TextView mTvStkInName;
    @BindView(R.id.tv_stk_out_name)
    public TextView mTvStkOutName;

    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.et_remark)
    public EditText mEtBz;

    @BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
    @BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
    @BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
    @BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
    @BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;

    public ReturnMoveEditLeftAdapter mLeftAdapter;
    public ReturnMoveEditRightAdapter mRightAdapter;

    /**
     * Out and in warehouse IDs are kept as strings; addData parses both with Integer.valueOf when
     * it builds the order.
     */
    public String mStkInId;//调入仓库ID
    public String mStkId;//调出仓库id
    public String mStkName;//调出仓库名称
    public String mStkInName;//调入仓库名称
    public StkMoveBean mCurrentData;//当前数据
    /**
     * Sent as the order's id string when submitting; a value of 7 becomes "7".
     */
    public int mOrderId;//订单号
    public OrderTypeEnum orderTypeEnum;//订单类型


    /**
     * Row position and item from the last table-row click, stored before any dialog opens so the
     * helper can act on that row.
     */
    public int mCurrentPosition;//菜单选择的position
    public ShopInfoBean.Data mCurrentItem;//当前点击的数据
    /**
     * Set only by doUI(DReturnMoveBean); tapping the title offers draft deletion only while this
     * is true.
     */
    public boolean hasCache = false;//是否有订单草稿

    /**
     * Created first in initData, since every later startup step and most listeners call into it.
     */
    public ReturnMoveEditUtil util;
    /*******token********/
    public String mQueryToken;
    /**
     * Never read or written in this class.
     */
    public String mJsonStr;

    @Override
    public PReturnMoveEdit newP() {
        return new PReturnMoveEdit();
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle bundle) {
        // initDo must come first because the next three calls delegate to util; initTableView
        // passes orderTypeEnum to the right adapter, and initIntent is the step placed before
        // initUI.
        initDo();
        initIntent();
        initUI();
        doIntent();

        //网络请求
        queryToken();
    }

    //token
    public void queryToken() {
        getP().queryToken(null);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The scan listener is registered on each resume and released in onPause, so scans reach
        // this screen only while it is in the foreground.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                // A scan is ignored unless the helper reports that goods may be added now, for
                // example when its own preconditions fail.
                if (util.checkByAddWare()) {
                    //扫描商品
                    MyScanWareUtil.getInstance().doScanResult(context, orderTypeEnum, null, mStkId, result).setOnScanWareListener(new MyScanWareUtil.OnScanWareListener() {
                        @Override
                        public void onScanWareListener(ShopInfoBean.Data item, String batch) {
                            util.addWare(item);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //解除绑定
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    /**
     * 网络请求
     */
    public void queryData() {
        getP().queryData(context, mOrderId);
    }

    public void delCacheData() {
        // Drafts are keyed by the order type's number as a string; deletion is asked for only when
        // the helper allows caching.
        if (util.isCanCache()) {
            getP().delCacheData(String.valueOf(orderTypeEnum.getType()));
        }
    }

    public void queryCacheData() {
        getP().queryCacheData(String.valueOf(orderTypeEnum.getType()));
    }


    public void initDo() {
        util = new ReturnMoveEditUtil(this);
    }

    public void initIntent() {
        util.initIntent();
    }

    public void doIntent() {
        util.doIntent();
    }

    public void initUI() {
        initHead();
        initTop();
        initTableView();
    }


    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);//设置状态栏颜色
        // Sets the header title and labels the right header button as submit.
        mTvHeadTitle.setText("退货回库");
        mTvHeadRight.setText("提交");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // OnNoMoreClickListener is used for submit and draft deletion, so those actions run
        // through OnMoreClick instead of onClick.
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                addData();
            }
        });
        mTvHeadTitle.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                //删除订单草稿
                if (hasCache) {
                    util.showDialogDelCache();
                }
            }
        });
    }

    public void initTop() {
        mTvTime.setText(MyTimeUtils.getNowTime());//默认当前日期
        mTvStkOutName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.showDialogStorage(true);
            }
        });
        mTvStkInName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.showDialogStorage(false);
            }
        });
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                util.showDialogTime();
            }
        });
    }

    public void initTableView() {
        mLeftAdapter = new ReturnMoveEditLeftAdapter(context);
        // The right adapter receives the order type, so it must be set before this runs.
        mRightAdapter = new ReturnMoveEditRightAdapter(context, orderTypeEnum);
        // Both list views, both horizontal scroll views and both adapters are linked by one helper
        // call, giving a table whose left and right halves hold the same rows.
        MyTableUtil.getInstance().init(
                mLvTableContentLeft,
                mLvTableContentRight,
                mSvTableTitleRight,
                mSvTableContentRight,
                mLeftAdapter,
                mRightAdapter
        );
        mRightAdapter.setOnChildListener(new ReturnMoveEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, int position, ShopInfoBean.Data item) {
                // The clicked row is recorded before either dialog opens.
                mCurrentItem = item;
                mCurrentPosition = position;
                switch (tce) {
                    case DEL:
                        util.showDialogDel();
                        break;
                }
                if (MyNullUtil.isNotNull(tce)) {
                    // Besides a direct DEL match, the click type's parent type is looked up; any
                    // type whose parent is SHOW_DIALOG opens the row dialog for that item.
                    TableClickEnum parentType = TableClickEnum.getByType(tce.getPType());
                    if (TableClickEnum.SHOW_DIALOG == parentType) {
                        util.showDialogTable(item, true);
                    }
                }
            }
        });

        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //商品选择
                util.chooseWare();
            }
        });
    }


    /**
     * 获取提交的数据
     */
    public void addData() {
        // Nothing is built or sent unless the helper's checks pass.
        if (util.checkData()) {
            String bzStr = mEtBz.getText().toString().trim();
            String dateStr = mTvTime.getText().toString().trim();
            // Fixed values go into every submission: bill type 3, the move business label and the
            // zc status; goods rows come from converting the right adapter's list.
            StkMoveBean stkMoveBean = new StkMoveBean();
            stkMoveBean.setBizType("移库管理");
            stkMoveBean.setBillType(3);
            stkMoveBean.setId(mOrderId + "");
            // NumberFormatException is thrown here if either warehouse ID is not a numeric string.
            stkMoveBean.setStkId(Integer.valueOf(mStkId));
            stkMoveBean.setStkInId(Integer.valueOf(mStkInId));
            stkMoveBean.setInDate(dateStr);
            stkMoveBean.setRemarks(bzStr);
            stkMoveBean.setStatus(StatusEnum.zc.getType());
            stkMoveBean.setList(MyClassConvertUtil.getStkMoveSubListByWare(mRightAdapter.getList()));
            getP().addData(context, stkMoveBean);
        }
    }

    public void doUI(StkMoveBean data) {
        util.doUI(data);
    }

    /**
     * A null draft clears hasCache and a non-null one sets it; the draft is passed to the helper
     * in both cases.
     */
    public void doUI(DReturnMoveBean data) {
        if (MyNullUtil.isNotNull(data)) {
            hasCache = true;
        } else {
            hasCache = false;
        }
        util.doUI(data);
    }

    public void doNormalStorage(List<StorageBean.Storage> list) {
        util.doNormalStorage(list);
    }

    public void doToken(String token) {
        mQueryToken = token;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseWareCacheEvent event) {
        doChooseWareCache(event);
    }

    private void doChooseWareCache(ChooseWareCacheEvent event) {
        if (event != null) {
            try {
                ShopInfoBean.Data item = event.getWare();
                // The left and right lists must keep the same length and order, because each row
                // of the table uses one entry from each list.
                mLeftAdapter.getList().add(item);
                mRightAdapter.getList().add(item);
                util.refreshAdapterTable(true, true);
            } catch (Exception e) {
                MyExceptionUtil.doTryCatch(e);
                // If the left add succeeded and the right add or the refresh then failed, the
                // extra left entry is removed to keep the lists aligned. For example, both lists
                // hold 3, left grows to 4, right stays at 3 after throwing, and the 4 > 3 check
                // removes the last left entry. If the failure came after both adds, both lists
                // hold the item.
                if (mLeftAdapter.getList().size() > mRightAdapter.getList().size()) {
                    mLeftAdapter.getList().remove(mLeftAdapter.getList().size() - 1);
                }
                ToastUtils.error("添加商品失败");
            }
        }
    }

    public void submitSuccess() {
        util.submitSuccess();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_retreat_stk_in_edit;
    }
}
