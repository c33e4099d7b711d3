/*
 * Runs the edit screen for a return or loss order: ButterKnife-bound views, a PRetreatLossOutEdit
 * presenter for server calls, and a RetreatLossOutEditUtil helper (mDo) that most clicks and
 * loaded data are handed to. initData needs its order: mDo must exist before initIntent, the UI
 * listeners and doIntent delegate to it, and fields set during initIntent are read when
 * initTableView builds the adapters. The presenter and helper call back into public methods such
 * as doUI, submitSuccess, submitDataError and pAddSortSuccess. An ObjectEvent arriving over
 * EventBus sets the chosen object on the form.
 */
package com.torlelio.view.retreat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.deadline.statebutton.StateButton;
import com.torlelio.common.DirectionEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.RefreshTypeEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.event.ObjectEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyHtmlUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.retreat.adapter.RetreatLossOutEditLeftAdapter;
import com.torlelio.view.retreat.adapter.RetreatLossOutEditRightAdapter;
import com.torlelio.view.retreat.parsent.PRetreatLossOutEdit;
import com.torlelio.view.retreat.util.RetreatLossOutEditUtil;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleSortBean;
import com.torlelio.view.sale.model.SaleSortInput;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sale.model.WareSortItem;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.widget.dialog.MyWareSortEditDialog;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退货编辑
 */
public class RetreatLossOutEditActivity extends XActivity<PRetreatLossOutEdit> {

    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;
    @BindView(R.id.tv_khNm)
    public TextView mTvProName;
    @BindView(R.id.tv_storage)
    public TextView mTvStorage;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.tv_member_name)
    public TextView mTvMemberName;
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

    @BindView(R.id.parent)
    public View mParent;
    @BindView(R.id.et_zdzk)
    public EditText mEtZdzk;
    /**
     * Although named like a parent view, this field is bound to the percentage input
     * R.id.et_zdzk_percent, next to the amount input mEtZdzk.
     */
    @BindView(R.id.et_zdzk_percent)
    public EditText mEtZdzkParent;
    @BindView(R.id.btn_zdzk_convert)
    public StateButton mBtnZdzkConvert;
    @BindView(R.id.tv_zje_)
    public TextView mTvZje_;
    @BindView(R.id.tv_zje)
    public TextView mTvZje;
    @BindView(R.id.tv_cjje_)
    public TextView mTvCjje_;
    @BindView(R.id.tv_cjje)
    public TextView mTvCjje;
    @BindView(R.id.layout_zdzk)
    public View mLayoutZdzk;
    @BindView(R.id.layout_voice)
    public View mLayoutVoice;
    /**订单id*/
    public int mOrderId;
    public String mStkId;
    public String mStkName;
    /**业务员id*/
    public String mMemberId;
    /**业务员名称*/
    public String mMemberName;
    /**草稿*/
    public boolean isCache = false;
    /**销售单*/
    public SaleBean mCurrentData;

    /**
     * Read once by initTableView when the right adapter is constructed, so it must be assigned
     * before initUI runs; a later change does not reach the existing adapter.
     */
    public SaleTabEnum saleTabEnum;
    public OrderTypeEnum orderTypeEnum;

    /**
     * Created in initDo, the first step of initData; any delegating method called before that
     * would dereference null.
     */
    public RetreatLossOutEditUtil mDo;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_retreat_loss_out_edit;
    }

    @Override
    public PRetreatLossOutEdit newP() {
        return new PRetreatLossOutEdit();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scan listener is registered on every resume and released in onPause, so scan results
        // reach mDo.doScanResult only while this screen is in the foreground.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                mDo.doScanResult(result);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyScanPhoneUtil.getInstance().onDestroy(this.context);
    }

    public int mMaxTag;
    /**
     * Incremented by submitDataError; nothing in this class resets it.
     */
    public int mErrorCount;

    public RetreatLossOutEditLeftAdapter mLeftAdapter;
    public RetreatLossOutEditRightAdapter mRightAdapter;
    /**
     * Holds the last object chosen on the object-picker screen, delivered through onEvent.
     */
    public ObjectEvent mCurrentObjectEvent;
    /**
     * Set together with mCurrentPosition by the right table's click listener before any dialog
     * opens; addSort reads its ware id, so a sort request before any row click would fail on null.
     */
    public ShopInfoBean.Data mCurrentItem;
    public int mCurrentPosition;
    public ArrayList<ShopInfoBean.Data> list;


    /**
     *  通过EventBus发送出来的Event消息,一定会执行该方法
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN, so the text view can be updated
        // directly; the name is shown and the whole event kept for later use.
        mTvProName.setText(event.getName());
        mCurrentObjectEvent = event;
    }

    public void queryData() {
        // The order id is sent to the presenter as a decimal string, e.g. 1024 becomes "1024".
        getP().queryData(context, String.valueOf(mOrderId));
    }

    public void addData() {
        mDo.checkData();
    }

    /**
     * Starts as ORDER and is replaced by getSort with the type of the first sort config, so
     * addSort sends whichever sort kind was last loaded.
     */
    private SortEnum mSaleSortEnum = SortEnum.ORDER;
    public void addSort(String sort) {
        getP().addSort(context, mCurrentItem.getWareId(), sort, mSaleSortEnum);
    }

    public void initDo() {
        mDo = new RetreatLossOutEditUtil(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initDo();
        initIntent();
        initUI();
        doIntent();
    }

    public void initIntent() {
        mDo.initIntent();
    }

    private void doIntent() {
        mDo.doIntent();
    }

    public void initUI() {
        initHead();
        initTableView();
        initTop();
        initBottomUI();
    }

    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("退货报损");
        mTvHeadRight.setText("提交");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The form is stored as a draft before the activity closes, so leaving with the
                // back button keeps unsaved edits.
                mDo.saveCacheData();
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                // The submit button does not send directly; it hands over to mDo.checkData.
                addData();
            }
        });
    }

    public void initBottomUI() {}

    public void initTop() {
        mTvProName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen object comes back as an ObjectEvent handled by onEvent, not through
                // an activity result.
                ActivityManager.getInstance().jumpToChooseObjectActivity(context, null);
            }
        });
        mTvStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDo.showDialogStorage();
            }
        });
        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDo.showDialogTime();
            }
        });
        mTvMemberName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.showDialogTreeMember();
            }
        });
    }

    public void initTableView() {
        mLeftAdapter = new RetreatLossOutEditLeftAdapter(context);
        mRightAdapter = new RetreatLossOutEditRightAdapter(context, saleTabEnum);
        // Both list views and both horizontal scroll views are handed to MyTableUtil together with
        // the adapters, so left and right halves of the table are coordinated in one place.
        MyTableUtil.getInstance().init(
                mLvTableContentLeft,
                mLvTableContentRight,
                mSvTableTitleRight,
                mSvTableContentRight,
                mLeftAdapter,
                mRightAdapter);

        mRightAdapter.setOnChildListener(new RetreatLossOutEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, int position, ShopInfoBean.Data data) {
                // The row and position are stored before dispatching so the dialogs opened below
                // can act on the clicked row.
                mCurrentItem = data;
                mCurrentPosition = position;
                switch (tce) {
                    case UNIT:
                        mDo.showDialogChangeDw(data, position);
                        break;
                    case DEL:
                        mDo.showDialogDel();
                        break;
                    default:
                }
                // This check is independent of the switch above, so a click type whose parent type
                // maps to SHOW_DIALOG opens the table dialog in addition to any UNIT or DEL
                // action.
                if (MyNullUtil.isNotNull(tce) && TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
                    mDo.showDialogTable(tce);
                }
            }
        });
    }

    public void doUI(SaleBean data) {
        if (MyNullUtil.isNotNull(data)) {
            // A null result leaves the screen untouched; otherwise the title depends on whether
            // the data is a local draft, with drafts marked in red and their title made tappable
            // to discard them.
            if (mDo.isShowCache(data)) {
                //格式化相关老数据
                MyClassConvertUtil.getSaleBeanByCache(data, null);
                mTvHeadTitle.setText(MyHtmlUtil.appendRed("发票校验详情", "缓存"));
                //销售单详情作废缓存操作
                mTvHeadTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialogDelCache();
                    }
                });
            }else {
                if(mDo.isDetail()){
                    mTvHeadTitle.setText("销售发票");
                }else{
                    mTvHeadTitle.setText("发票校验详情");
                }
            }
            // Stored before mDo.doUI so the helper and later calls such as submitSuccess and
            // hasDelivery see the new order.
            this.mCurrentData = data;
            mDo.doUI(data);
        }
    }

    public void submitSuccess() {
        // Removes the local draft keyed by the order id, so a successful submit does not reappear
        // as cached data; other screens are then told to refresh before this one closes.
        MyDataUtils.getInstance().delSale(mCurrentData.getId() + "");
        ToastUtils.showCustomToast("操作成功");
        MyBusProviderUtil.refresh(RefreshTypeEnum.SALE_DETAIL_SAVE_CHECK);
        ActivityManager.getInstance().closeActivity(context);
    }

    public void submitDataError() {
        mErrorCount++;
    }

    List<SaleWareBean> checkWareList = new ArrayList<>();
    List<SaleWareBean> noCheckWareList = new ArrayList<>();


    /**
     * Builds the sort request with an empty item list, ascending direction and the configs passed
     * in; the sort type comes from the first config, or stays as the previous mSaleSortEnum when
     * the list is empty.
     */
    public SaleSortInput getSort(WareSortBean sort) {
        SaleSortInput entry = new SaleSortInput();

        List<SaleSortBean> items = new ArrayList<>();
        try {
            List<WareSortItem> conf = sort.getConfigs();
            if (MyCollectionUtil.isNotEmpty(conf)) {
                // For configs whose first entry has type T, mSaleSortEnum becomes
                // SortEnum.getByType(T), which also changes what later addSort calls send.
                mSaleSortEnum = SortEnum.getByType(conf.get(0).getType());
            }
            entry.setDirection(DirectionEnum.ASC.getType());
            entry.setType(mSaleSortEnum.getType());
            entry.setItems(items);
            entry.setSorts(sort.getConfigs());
        }catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }finally {
            // Returning from finally hands back the entry even when an exception was caught, so
            // the caller may get a partly filled input rather than an error.
            return entry;
        }
    }

    public void refreshAdapterBySort(List<SaleSortBean> items) {
        MyCollectionUtil.isNotEmpty(items);
    }

    public void showDialogDelCache() {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content("您是否确定要删除缓存")
                .show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // On confirmation the cached draft is deleted and the order is loaded again, so
                // the screen switches back to the stored version.
                MyDataUtils.getInstance().delSale(String.valueOf(mCurrentData.getId()));
                queryData();
            }
        });
    }

    public MyWareSortEditDialog dialogScanSort;

    public void pAddSortSuccess(String code) {
        ToastUtils.success("修改成功");
        // The code argument is not used; a success toast is shown and the right table redrawn to
        // reflect the new sort value.
        mRightAdapter.notifyDataSetChanged();
    }

    public boolean hasDelivery() {
        // True only when the order's isCreate value equals "1"; any other value, e.g. "0", gives
        // false.
        if (MyStringUtil.eq("1", mCurrentData.getIsCreate())) {
            return true;
        }else {
            return false;
        }
    }
}
