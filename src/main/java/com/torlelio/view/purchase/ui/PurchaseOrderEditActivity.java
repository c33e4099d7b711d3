/*
 * Runs a purchase-order edit screen. initData creates the PurchaseOrderEditUtil helper first, then
 * reads the intent, builds the header, top fields and split table, and finally acts on the intent,
 * so the helper exists before any UI step delegates to it. Most user actions go to the helper,
 * which gets this activity at construction and so can reach its public fields as shared state.
 * These actions are supplier choice, storage and time dialogs, ware selection, scan or voice
 * results and table cell clicks. Saving sends the remark, time text, storage id, chosen supplier
 * event and the right adapter's rows to the presenter, while doUI, submitSuccess and
 * submitDataError take results back and pass them to the helper.
 */
package com.torlelio.view.purchase.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyIntentUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.view.purchase.adapter.PurchaseOrderEditLeftAdapter;
import com.torlelio.view.purchase.adapter.PurchaseOrderEditRightAdapter;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.torlelio.view.purchase.model.PurchaseOrderSubBean;
import com.torlelio.view.purchase.parsent.PPurchaseOrderEdit;
import com.torlelio.view.purchase.util.PurchaseOrderEditUtil;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseOrderEditActivity extends XActivity<PPurchaseOrderEdit> {
    @BindView(R.id.parent)
    public View mParent;
    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.head_right2)
    public View mHeadRight2;
    @BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    //供货商
    @BindView(R.id.tv_khNm)
    public TextView mTvProName;
    //库房选择
    @BindView(R.id.tv_storage)
    public TextView mTvStorage;
    //时间选择
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    //单据总额
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    //备注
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
    //选择商品
    @BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;

    public PurchaseOrderEditLeftAdapter mLeftAdapter;
    public PurchaseOrderEditRightAdapter mRightAdapter;
    public PurchaseOrderEditUtil mDo;

    /**
     * Handed to the right adapter when the table is built; initIntent runs before initUI, so a
     * value set while reading the intent is in place by then.
     */
    public OrderTypeEnum mTypeEnum;
    /**
     * Used as the order id for both queryData and addData.
     */
    public int mOrderId;
    /**
     * Latest supplier selection; stays null until an ObjectEvent arrives and is passed to the
     * presenter as-is on save.
     */
    public ObjectEvent mCurrentObjectEvent;
    /**
     * mStkId is the storage id sent with each save.
     */
    public String mStkId, mStkName;

    //单据数据
    public PurchaseOrderBean mCurrentData;
    //当前点击位置
    public int mCurrentPosition;
    //当前点击对象
    public PurchaseOrderSubBean mCurrentItem;
    //是否存在缓存
    public boolean hasCache = false;
    //缓存
    public DStep5Bean mCacheData;
    //提交失败次数
    public int mErrorCount;
    public String mJsonStr;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_purchase_order_edit;
    }

    @Override
    public PPurchaseOrderEdit newP() {
        return new PPurchaseOrderEdit();
    }

    @Override
    public boolean useEventBus() {
        //这里表示使用EventBus
        return true;
    }

    /**
     * Runs on the main thread, so it may update the supplier label directly; each new event
     * replaces the previously chosen supplier.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectEvent event) {
        mTvProName.setText(event.getName());
        mCurrentObjectEvent = event;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择商品
        if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
            mDo.doActivityResult(data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan listener is registered on every resume and torn down in onPause, so scan or
        // voice results reach the helper only while this screen is in the foreground.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                mDo.doScanOrVoiceResult(result);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    public void queryData() {
        getP().queryData(context, mOrderId);
    }

    public void queryCacheData() {

    }

    public void queryWareListBySearch(String search) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the helper must exist before initIntent and doIntent delegate to it, and
        // initUI needs mTypeEnum for the right adapter.
        initDo();
        initIntent();
        initUI();
        doIntent();
    }

    public void initDo() {
        mDo = new PurchaseOrderEditUtil(this);
    }

    public void initIntent() {
        mDo.initIntent();
    }

    public void doIntent() {
        mDo.doIntent();
    }

    public void initUI() {
        initHead();
        initTop();
        initTableView();
    }

    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("采购订单");
        //返回
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        //保存
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                addData(false, true);
            }
        });
        //缓存数据
        mTvHeadTitle.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                if (hasCache) {
                    mDo.showDialogDelCache(mCacheData);
                }
            }
        });
    }

    public void initTop() {
        //供应商
        mTvProName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToChooseObjectActivity(context, null);
            }
        });
        //库房选择
        mTvStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.showDialogStorage();
            }
        });
        //时间选择
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.showDialogTime();
            }
        });

    }

    public void initTableView() {
        mLeftAdapter = new PurchaseOrderEditLeftAdapter(context);
        mRightAdapter = new PurchaseOrderEditRightAdapter(context, mTypeEnum);
        // Both list views, both horizontal scroll views and both adapters go to the table helper
        // together, as the left and right halves of one table.
        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight, mSvTableTitleRight,
                mSvTableContentRight, mLeftAdapter, mRightAdapter);
        mRightAdapter.setOnChildListener(new PurchaseOrderEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, int position, PurchaseOrderSubBean item) {
                // The clicked row and its position are stored before dispatch, so the helper's
                // dialogs can work on mCurrentItem and mCurrentPosition.
                mCurrentItem = item;
                mCurrentPosition = position;
                switch (tce) {
                    case UNIT:
                        mDo.showDialogChangeDw(item, position);
                        break;
                    case DEL:
                        mDo.showDialogDel();
                        break;
                }
                //弹窗
                if (MyNullUtil.isNotNull(tce) && TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
                    mDo.showDialogTable(tce, false);
                }
            }
        });
        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.chooseWare();
            }
        });
    }

    //添加数据
    public void addData(boolean isAutoSave, boolean isJump) {
        if (mDo.checkData()) {
            String bz = mEtBz.getText().toString().trim();
            String date2 = mTvTime.getText().toString().trim();
            getP().addData(context, mOrderId, mStkId, date2, bz, mCurrentObjectEvent, mRightAdapter.getList());
        }
    }

    /**
     * A non-null cache record turns on hasCache and is kept for the title-tap delete dialog; a
     * null one leaves any earlier flag and record unchanged.
     */
    public void doUI(PurchaseOrderBean mCurrentData, DStep5Bean dStep5Bean) {
        if (MyNullUtil.isNotNull(dStep5Bean)) {
            hasCache = true;
            mCacheData = dStep5Bean;
        }
        mDo.doUI(mCurrentData, dStep5Bean);
    }

    public void submitSuccess() {
       mDo.submitSuccess();
    }

    //数据提交失败，弹出是否缓存数据窗口
    public void submitDataError() {
        mErrorCount++;
        if (mErrorCount > 1) {
            mDo.showDialogCache();
        }
    }
}
