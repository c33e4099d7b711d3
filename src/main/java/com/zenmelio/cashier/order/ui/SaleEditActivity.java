/*
 * Screen for checking the items of a sale order against what is actually handled: it loads the
 * order, shows it in a two-column table, lets the user verify or edit rows, reorder unchecked
 * rows, cache progress locally, and submit, optionally printing. initData creates the SaleEditUtil
 * helper mDo, binds views, applies intent settings, wires listeners, and then asks the presenter
 * PSaleEdit for the order. doUI stores the loaded SaleBean in mCurrentData, which most click
 * handlers read afterwards, so they assume it is already set. Row handlers record the touched row
 * in mCurrentItem and mCurrentPosition before opening dialogs that edit it. getSort splits rows
 * into checkWareList and noCheckWareList, and refreshAdapterBySort later reads those two lists to
 * rebuild the table.
 */
package com.zenmelio.cashier.order.ui;

import com.torlelio.utils.MyTrueUtil;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.MyKeyboardUtil;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.deadline.statebutton.StateButton;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleSortBean;
import com.torlelio.view.sale.model.SaleWareBean;
import com.zenmelio.cashier.data.TableResult;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sale.model.WareSortItem;
import com.zenmelio.cashier.data.eunm.CheckStatusEnum;
import com.torlelio.common.CheckTypeEnum;
import com.zenmelio.cashier.data.eunm.DirectionEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.zenmelio.cashier.data.eunm.RefreshTypeEnum;
import com.zenmelio.cashier.data.eunm.SaleOrderEnum;
import com.torlelio.common.SaleTabEnum;
import com.zenmelio.cashier.data.eunm.SortEnum;
import com.zenmelio.cashier.data.eunm.StatusEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.zenmelio.cashier.data.eunm.WarecheckEnum;
import com.zenmelio.cashier.data.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchDriverBean;
import com.zenmelio.cashier.data.search.SearchSaleResult;
import com.torlelio.listener.OnNoMoreClickListener;
import com.zenmelio.cashier.listener.OnOkClickListener;
import com.zenmelio.cashier.listener.OnWareSortListener;
import com.zenmelio.cashier.order.adapter.SaleDetailLeftAdapter;
import com.zenmelio.cashier.order.adapter.SaleDetailRightAdapter;
import com.zenmelio.cashier.order.dialog.MySearchSaleDialog;
import com.zenmelio.cashier.order.dialog.MyTableDialog;
import com.zenmelio.cashier.order.dialog.MyWareSortEditDialog;
import com.torlelio.view.sale.model.SaleSortInput;
import com.zenmelio.cashier.order.parsent.PSaleEdit;
import com.zenmelio.cashier.table.TableContentHorizontalScrollViewCashier;
import com.zenmelio.cashier.table.TableTitleHorizontalScrollViewCashier;
import com.zenmelio.cashier.util.MyBusProviderUtil;
import com.zenmelio.cashier.util.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyConfigUtil;
import com.zenmelio.cashier.util.MyCrashHandler;
import com.zenmelio.cashier.util.MyDataUtils;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyExceptionUtil;
import com.zenmelio.cashier.util.MyHtmlUtil;
import com.zenmelio.cashier.util.MyIntentUtil;
import com.torlelio.utils.MyMathUtils;
import com.zenmelio.cashier.util.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.view.print.util.MyPrintUtil;
import com.zenmelio.cashier.util.MyScanPhoneUtil;
import com.zenmelio.cashier.util.MyScanUtil;
import com.zenmelio.cashier.util.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyUtils;
import com.zenmelio.cashier.util.SaleEditUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are public so the SaleEditUtil helper, which receives this activity in initDo, can
 * read and change views and state directly.
 */
public class SaleEditActivity extends XActivity<PSaleEdit> {

    /**
     * Starts as SALE_OUT and is replaced in doUI each time an order is loaded, before the adapters
     * are told about it.
     */
    public SaleOrderEnum saleOrderEnum = SaleOrderEnum.SALE_OUT;
    /**
     * Null until doUI receives a non-null order; hasDelivery, addData, printing and the cache
     * dialogs dereference it.
     */
    public SaleBean mCurrentData;
    /**
     * Neither saleTabEnum nor checkTypeEnum is assigned in this class; both must be set before
     * initTableView, because the adapters capture them when they are constructed.
     */
    public SaleTabEnum saleTabEnum;
    public CheckTypeEnum checkTypeEnum;
    /**
     * Flipped only by setActivityOrientation(true); showDialogTable reads it to decide whether the
     * input dialog pops up its keyboard field.
     */
    public boolean isLandscape;
    public boolean isCache = false;
    /**
     * Stays null until doCarPrintSet stores a value, and every print call passes it along as it
     * is.
     */
    public CarPrintSetBean mCarPrintSet;
    public int mMaxTag;
    public String billNo;
    /**
     * Incremented by submitDataError; nothing in this class reads it.
     */
    public int mErrorCount;
    /**
     * Position and row of the last tapped or long-pressed item; showDialogTable,
     * showDialogEditSort, addSort and pAddSortSuccess all act on mCurrentItem, so it must be set
     * before any of them runs.
     */
    public int mCurrentPosition;
    public SaleWareBean mCurrentItem;
    /**
     * queryData passes this through String.valueOf, so a null id arrives as the text "null".
     */
    public String mOrderId; //主键
    /**
     * Created in initDo with this activity; intent handling, validation, caching, verification and
     * table refreshes are delegated to it.
     */
    public SaleEditUtil mDo;
    public View mHeadLeft;
    public View mHeadLeft2;
    public View mHeadRight;
    public View mHeadRight2;
    public View mHeadRight3;
    public View mViewHide;
    public View mViewHide2;
    public View mViewHide3;
    public View mViewLooseQty;
    public View mLayoutZdzk;
    public View mViewMoney;
    public View mViewRelateOutNo;
    public View mViewTableTitleSort;
    public View mViewTableTitleDel;
    public View mViewTableTitleSalePrice;
    public View mViewTableTitleDiscountRate;
    public View mParent;
    public ImageView mIvShow;
    public ImageView mIvRelateOutNoScan;
    public ListView mLvTableContentLeft;
    public ListView mLvTableContentRight;
    public StateButton mBtnZdzkConvert;
    public SaleDetailLeftAdapter mLeftAdapter;
    public SaleDetailRightAdapter mRightAdapter;
    public EditText mEtShr;
    public EditText mEtAddress;
    public EditText mEtPhone;
    public EditText mEtBz;
    public EditText mEtWholeQty;
    public EditText mEtLooseQty;
    public EditText mEtZdzk;
    public EditText mEtZdzkParent;
    public TextView mTvHeadLeft2;
    public TextView mTvCjje;
    public TextView mTvCjje_;
    public TextView mTvHeadRight;
    public TextView mTvHeadRight2;
    public TextView mTvHeadRight3;
    public TextView mTvHeadTitle;
    public TextView mTvKhNm;
    public TextView mTvNo;
    public TextView mTvPszd;
    public TextView mTvStorage;
    public TextView mTvTime;
    public TextView mTvZje;
    public TextView mTvZje_;
    public TextView mTvTableTitleCount;
    public TextView mTvTableTitleLeft;
    public TextView mTvTableTitleSort;
    public TextView mTvTableTitleRemark;
    public TextView mTvSourceBillNo;
    public TextView mTvEPCustomer;
    public TextView mEtRelateOutNo;
    public TableTitleHorizontalScrollViewCashier mSvTableTitleRight;
    public TableContentHorizontalScrollViewCashier mSvTableContentRight;
    /**
     * Starts as ORDER and is chosen in getSort; refreshAdapterBySort, showDialogEditSort, addSort
     * and pAddSortSuccess all branch on it.
     */
    private SortEnum mSaleSortEnum = SortEnum.ORDER;
    /**
     * checkWareList and noCheckWareList are filled by getSort and read by refreshAdapterBySort, so
     * a refresh uses the split made by the most recent getSort call.
     */
    List<SaleWareBean> checkWareList = new ArrayList<>();
    List<SaleWareBean> noCheckWareList = new ArrayList<>();
    /**
     * Created on first use and then reused; a dialog already on screen is dismissed before being
     * shown again with new input.
     */
    MyTableDialog tableDialog;

    /**
     * Null until the search dialog is first opened; afterwards it holds the filters returned by
     * the dialog, so the next opening starts from them.
     */
    SearchSaleResult searchSaleResult;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_sale_edit;
    }

    @Override
    public PSaleEdit newP() {
        return new PSaleEdit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new scan listener is registered on every resume and torn down in onPause, so phone
        // scans reach this screen only while it is in the foreground.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                // Scan results are dropped unless the helper reports that checking is enabled; the
                // config flag decides whether the check shows a confirmation dialog (true) or not
                // (false).
                if (mDo.hasCheck()) {
                    //需要弹窗
                    if (MyConfigUtil.getWareCheckConfirmDialog()) {
                        mDo.doScanResultByCheck(result, true);
                        return;
                    }
                    mDo.doScanResultByCheck(result, false);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the init in onResume so the scanner stops delivering results when the screen
        // is paused.
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Bluetooth print connection that print and doPrint may have opened.
        MyPrintUtil.getInstance().cleanBluetoothCline();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from the ware chooser go to the helper; both checks run independently, so one
        // result is handled by at most the branches whose code pair matches.
        if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
            mDo.doActivityResult(data);
        }
        // A successful scan request carries a scanned bill number for the related sale order field.
        if (requestCode == MyScanUtil.SCAN_REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            //关联到销售单
            String result = MyScanUtil.getInstance().getScanResult(data);
            mEtRelateOutNo.setText(MyStringUtil.show(result));
        }

    }

    //for mvp
    public void queryData() {
        // Also called after a cache deletion, so the order is reloaded from the source rather than
        // from the removed cache.
        getP().queryData(context, String.valueOf(mOrderId), billNo);
    }

    /**
     * Returns with no dialog when the helper's validation fails. The tip starts as a plain
     * confirmation and changes to the unchecked-items warning at the first row not marked CHECK;
     * the loop stops there. Return checks read getCheckWareRed and other types read getCheckWare.
     * Example: rows A checked, B unchecked, C checked gives the warning after B; an empty list
     * keeps the plain confirmation.
     */
    public void addData() {
        if (!mDo.checkData()) {
            return;
        }
        String tip = "是否确认提交？";
        List<SaleWareBean> list = mRightAdapter.getList();
        for (SaleWareBean bean : list) {
            //如果是退厂商校验
            if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
                if (CheckStatusEnum.CHECK == CheckStatusEnum.getByType(bean.getCheckWareRed())) {
                    continue;
                } else {
                    tip = "还有未校验的商品，是否继续提交？";
                    break;
                }
                //其他
            } else {
                if (CheckStatusEnum.CHECK == CheckStatusEnum.getByType(bean.getCheckWare())) {
                    continue;
                } else {
                    tip = "还有未校验的商品，是否继续提交？";
                    break;
                }
            }
        }
        // The remark, loose quantity, related bill number and row list are copied into
        // mCurrentData before the dialog appears, so they stay updated even if the user cancels.
        mCurrentData.setRemarks(mEtBz.getText().toString().trim());
        mCurrentData.setLooseQty(mEtLooseQty.getText().toString().trim());
        mCurrentData.setRelateOutNo(mEtRelateOutNo.getText().toString().trim());
        mCurrentData.setList(mRightAdapter.getList());
        //如果是退厂商校验,弹出带打印的对话框
        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
            // Return checks get three buttons; the first listener is null, so no submission is
            // wired to cancel, the second submits without printing, and the third submits with
            // printing.
            NormalDialog dialog = new NormalDialog(context);
            dialog.content(tip).btnNum(3).btnText("取消", "确定", "打印").show();
            dialog.setOnBtnClickL(null,
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            //确认
                            getP().addData(context, checkTypeEnum, saleOrderEnum, mCurrentData, false);
                        }
                    },
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            //打印
                            if (MyPrintUtil.getInstance().isCollect(context, null)) {
                                getP().addData(context, checkTypeEnum, saleOrderEnum, mCurrentData, true);
                            }
                        }
                    });
        } else {
            // Every other check type gets a single confirmation dialog with no print option.
            MyDialogUtil.getInstance().showDialogPublicTip(context, tip)
                    .setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            getP().addData(context, checkTypeEnum, saleOrderEnum, mCurrentData, false);
                        }
                    });
        }

    }

    //for mvp
    public void addSort(String cateSort, String sort, String cateCode, String sortCode) {
        //默认排序类型分类用于确定后台接口
        getP().addSort(context, mCurrentItem.getWareId(), cateSort, sort, mSaleSortEnum, cateCode, sortCode);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Replaces the process-wide default handler, so uncaught exceptions on any thread go to
        // MyCrashHandler from here on.
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());
        // Order matters here. initIntent delegates to mDo, so mDo must exist first. The adapters
        // built in initUI read checkTypeEnum and saleTabEnum. The views must be bound before
        // initIntent applies the orientation to them and before initUI attaches listeners.
        // queryData comes after initUI because filling the UI uses the adapters.
        initDo();
        //初始化控件
        initViewById();
        initIntent();
        initUI();
        queryData();
        // Must run after initHead, which sets the sort label text that detail mode clears here.
        doIntent();
        // Until the print settings are stored through doCarPrintSet, prints pass a null
        // mCarPrintSet.
        getP().getCarPrint(null);
    }

    //初始化控件
    private void initViewById() {
        // Each cast must match the view type declared in the layout, otherwise startup fails with
        // a ClassCastException.
        mViewLooseQty = findViewById(R.id.view_loose_qty);
        mLayoutZdzk = findViewById(R.id.layout_zdzk);
        mViewMoney = findViewById(R.id.view_money);
        mEtLooseQty = (EditText) findViewById(R.id.et_loose_qty);

        mEtWholeQty = (EditText) findViewById(R.id.et_whole_qty);
        mEtZdzk = (EditText) findViewById(R.id.et_zdzk);
        mEtZdzkParent = (EditText) findViewById(R.id.et_zdzk_percent);
        mBtnZdzkConvert = (StateButton) findViewById(R.id.btn_zdzk_convert);
        mTvZje_ = (TextView) findViewById(R.id.tv_zje_);
        mTvZje = (TextView) findViewById(R.id.tv_zje);
        mTvCjje_ = (TextView) findViewById(R.id.tv_cjje_);
        mTvCjje = (TextView) findViewById(R.id.tv_cjje);
        mTvTableTitleLeft = (TextView) findViewById(R.id.tv_table_title_left);
        mTvTableTitleCount = (TextView) findViewById(R.id.tv_table_title_count);
        mViewTableTitleSort = findViewById(R.id.view_table_title_sort);
        mTvTableTitleRemark = (TextView) findViewById(R.id.tv_table_title_remark);
        mViewTableTitleDel = findViewById(R.id.view_table_title_del);
        mTvTableTitleSort = (TextView) findViewById(R.id.tv_table_title_sort);
        mViewTableTitleSalePrice = findViewById(R.id.view_table_title_sale_price);
        mViewTableTitleDiscountRate = findViewById(R.id.view_table_title_discount_rate);
        mSvTableTitleRight = (TableTitleHorizontalScrollViewCashier) findViewById(R.id.sv_table_title_right);
        mLvTableContentLeft = (ListView) findViewById(R.id.lv_table_content_left);
        mSvTableContentRight = (TableContentHorizontalScrollViewCashier) findViewById(R.id.sv_table_content_right);
        mLvTableContentRight = (ListView) findViewById(R.id.lv_table_content_right);
        mTvKhNm = (TextView) findViewById(R.id.tv_khNm);
        mTvNo = (TextView) findViewById(R.id.tv_no);
        mTvStorage = (TextView) findViewById(R.id.tv_storage);
        mEtAddress = (EditText) findViewById(R.id.et_address);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtShr = (EditText) findViewById(R.id.et_shr);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvPszd = (TextView) findViewById(R.id.tv_pszd);
        mEtBz = (EditText) findViewById(R.id.et_remark);
        mViewHide = findViewById(R.id.view_hide);
        mViewHide2 = findViewById(R.id.view_hide2);
        mViewHide3 = findViewById(R.id.view_hide3);
        mIvShow = (ImageView) findViewById(R.id.iv_show);
        mTvEPCustomer = (TextView) findViewById(R.id.tv_ep_customer);
        mViewRelateOutNo = findViewById(R.id.view_relate_out_no);
        mTvSourceBillNo = (TextView) findViewById(R.id.tv_source_bill_no);
        mEtRelateOutNo = (TextView) findViewById(R.id.et_relate_out_no);
        mIvRelateOutNoScan = (ImageView) findViewById(R.id.iv_relate_out_no_scan);
        mHeadLeft = findViewById(R.id.head_left);
        mHeadLeft2 = findViewById(R.id.head_left2);
        mHeadRight = findViewById(R.id.head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight3 = findViewById(R.id.head_right3);
        mTvHeadLeft2 = (TextView) findViewById(R.id.tv_head_left2);
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mTvHeadRight = (TextView) findViewById(R.id.tv_head_right);
        mTvHeadRight2 = (TextView) findViewById(R.id.tv_head_right2);
        mTvHeadRight3 = (TextView) findViewById(R.id.tv_head_right3);
        mParent = findViewById(R.id.parent);
    }

    public void initDo() {
        mDo = new SaleEditUtil(this);
    }

    /**
     * Delegates to the helper, which is why initDo has to run first.
     */
    public void initIntent() {
        mDo.initIntent();
    }

    private void doIntent() {
        // In detail mode the sort label is blanked, and the click handler in initHead also ignores
        // taps on it.
        if (mDo.isDetail()) {
            mTvHeadLeft2.setText("");
        }
    }

    public void initUI() {

        // initTableView creates the adapters, so doUI and any table refresh work only after this
        // sequence has run.
        initHead();
        initTableView();
        initTop();
        initChangeToSaveCache();
        initBottomUI();
    }

    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        // The title set here is a placeholder; doUI replaces it once an order arrives.
        mTvHeadTitle.setText("发票校验");
        mTvHeadRight.setText("提交");
        mTvHeadLeft2.setText("下单排序");
        mTvHeadRight2.setText("缓存\n校验");
        mTvHeadRight3.setText("切换\n屏幕");
        //1
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen without saving; unsaved edits survive only if a cache was
                // saved earlier.
                ActivityManager.getInstance().closeActivity(context);


            }
        });

        //2
        mHeadLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorting is offered only outside detail mode.
                if (!mDo.isDetail()) {
                    showDialogSort();
                }
            }
        });
        //3
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                addData();
            }
        });
        //4
        mHeadRight2.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                //已校验或全部时打印，否则缓存校验
                if (SaleTabEnum.CHECK == saleTabEnum || SaleTabEnum.ALL == saleTabEnum) {
                    // Prints the whole current order with a bill-number QR code, using
                    // mCarPrintSet even if it is still null.
                    MyPrintUtil.getInstance().print(context, MyClassConvertUtil.getOrderBySale(mCurrentData), OrderTypeEnum.ORDER_SALE, mCarPrintSet, false, MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.BILL_NO, mCurrentData.getBillNo()));
                } else {
                    // Marks the session as cached and writes the current state through the helper.
                    isCache = true;
                    mDo.saveCacheData();
                    ToastUtils.showCustomToast("缓存成功");
                }

            }
        });
        //5
        mHeadRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true makes the call flip isLandscape before applying it.
                setActivityOrientation(true);
            }
        });
    }

    /**
     * With canChange false the current isLandscape is reapplied without flipping. The extra rows
     * mViewHide2 and mViewHide3 are adjusted only while mViewHide is GONE: landscape hides them
     * and portrait shows them. Example: mViewHide GONE, isLandscape false, call with true gives
     * landscape and both rows GONE; if mViewHide is visible, their visibility is left unchanged.
     */
    public void setActivityOrientation(boolean canChange) {
        if (canChange) {
            //切换
            isLandscape = !isLandscape;
        }
        //控制横屏竖屏 横屏的时候要隐藏 !
        if (isLandscape) {
            //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (mViewHide.getVisibility()==View.GONE) {
                mViewHide2.setVisibility(View.GONE);
                mViewHide3.setVisibility(View.GONE);
            }
        } else {
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (mViewHide.getVisibility()==View.GONE) {
                mViewHide2.setVisibility(View.VISIBLE);
                mViewHide3.setVisibility(View.VISIBLE);
            }
        }
    }

    // 初始化头部
    public void initTop() {
        mIvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expand or collapse logic lives in the helper.
                mDo.doShowHide();
            }
        });
        mTvSourceBillNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the source bill as a read-only sale-check detail only when the order has a
                // non-empty source bill number.
                if (MyStringUtil.isNotEmpty(mCurrentData.getSourceBillNo())) {
                    ActivityManager.getInstance().jumpToSaleDetailActivity(context, CheckTypeEnum.SALE_CHECK, SaleTabEnum.DETAIL, null, mCurrentData.getSourceBillNo(), false);
                }
            }
        });
        mEtRelateOutNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the text field and the scan icon are active only when the helper says the
                // related bill field applies; the scan result comes back through onActivityResult.
                if (mDo.showRelateOutNo()) {
                    showDialogSearchSale();
                }
            }
        });
        mIvRelateOutNoScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDo.showRelateOutNo()) {
                    MyScanUtil.getInstance().startScan(context);
                }
            }
        });
    }

    private void showDialogSearchSale() {
        // The first opening seeds the filters with the order's customer name, the current user as
        // driver, and today as both ends of the date range.
        if (searchSaleResult == null) {
            searchSaleResult = new SearchSaleResult();
            searchSaleResult.setCustomerName(mCurrentData.getKhNm());
            searchSaleResult.setDriver(new SearchDriverBean(PubInterManager.getInstance().getAnInterface().getSpIdFromApp(), PubInterManager.getInstance().getAnInterface().getUserName()));
            searchSaleResult.setDoubleDate(new SearchDoubleDateBean(MyTimeUtils.getToday(), MyTimeUtils.getToday(), null));
        }
        MySearchSaleDialog mySearchSaleDialog = new MySearchSaleDialog(context);
        mySearchSaleDialog.showUI(searchSaleResult);
        mySearchSaleDialog.setOnOkListener(new MySearchSaleDialog.OnOkListener() {
            @Override
            public void setOnListener(SaleBean saleBean, SearchSaleResult searchSaleResult) {
                // The chosen bill number fills the field, and the dialog's filters are kept for
                // the next opening.
                mEtRelateOutNo.setText(saleBean.getBillNo());
                SaleEditActivity.this.searchSaleResult = searchSaleResult;
            }
        });
    }

    //初始化保存缓存监听
    public void initChangeToSaveCache() {
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taking focus on the background removes focus from the remark field, which
                // triggers the cache save below; this works only if the parent view is focusable
                // in the layout.
                mParent.requestFocus();
            }
        });
        mEtBz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Each time the remark field loses focus the whole state is cached, not only
                    // the remark.
                    mDo.saveCacheData();
                }
            }
        });
    }

    //默认显示列表
    public void initTableView() {
        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有生成配送单
                if (hasDelivery()) {
                    // Once a delivery order exists, no rows can be added.
                    ToastUtils.normal("已经生成配送单，不能添加商品");
                    return;
                }
                mDo.chooseWare();
            }
        });
        // The adapters capture checkTypeEnum and saleTabEnum here; later changes to those fields
        // do not reach them.
        mLeftAdapter = new SaleDetailLeftAdapter(context, checkTypeEnum);
        mRightAdapter = new SaleDetailRightAdapter(context, checkTypeEnum, saleTabEnum);
        // MyTableUtil receives both lists, both horizontal scroll views and both adapters
        // together.
        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight, mSvTableTitleRight, mSvTableContentRight, mLeftAdapter, mRightAdapter);


        // A long press on the left column opens verification for that row only when checking is
        // enabled; returning false leaves the event unconsumed.
        mLvTableContentLeft.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                //校验所有
                if (mDo.hasCheck()) {
                    mCurrentItem = mLeftAdapter.getList().get(position);
                    mCurrentPosition = position;
                    //检验
                    mDo.showDialogWareVerify();
                }
                return false;
            }
        });
        mRightAdapter.setOnChildListener(new SaleDetailRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, int position, SaleWareBean item) {
                // The row and position are stored before any branch, so they change even when the
                // action is then refused.
                mCurrentItem = item;
                mCurrentPosition = position;
                switch (tce) {
                    case SHOW_EDIT_SORT://编辑排序
                        if (MyMenuUtil.hasMenuSortEdit()) {
                            showDialogEditSort();
                        }
                        break;
                    // Delete is refused once a delivery order exists; otherwise the helper shows
                    // the delete confirmation.
                    case DEL://删除
                        //有生成配送单
                        if (hasDelivery()) {
                            ToastUtils.normal("已经生成配送单，不能删除");
                            return;
                        }
                        mDo.showDialogDel();
                        break;
                }
                //有生成配送单
                if (hasDelivery()) {
                    ToastUtils.normal("已经生成配送单，不能添加商品");
                    return;
                }
                if (MyNullUtil.isNotNull(tce)) {
                    // Only events whose pType maps to SHOW_DIALOG open the edit dialog, and always
                    // without verification.
                    if (TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
                        showDialogTable(tce, false, false);
                    }
                }


            }
        });
        // The sort column title gets a pen mark only when the user may edit sort values.
        if (MyMenuUtil.hasMenuSortEdit()) {
            String pen = getString(R.string.pen);
            mTvTableTitleSort.setText("排序" + pen);
        }
    }

    public void initBottomUI() {
        // The loose-quantity row is shown, and the rows mLayoutZdzk and mViewMoney are hidden on
        // this screen.
        mViewLooseQty.setVisibility(View.VISIBLE);
        mLayoutZdzk.setVisibility(View.GONE);
        mViewMoney.setVisibility(View.GONE);
    }

    //填充UI数据
    public void doUI(SaleBean data) {
        // A null order is ignored entirely, leaving the previous state and title in place.
        if (MyNullUtil.isNotNull(data)) {
            //退厂商 下的退货
            if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
                // Return checks always treat the order as SALE_RETURN regardless of its outType;
                // other types take the enum from outType.
                saleOrderEnum = SaleOrderEnum.SALE_RETURN;
            } else {
                saleOrderEnum = SaleOrderEnum.getByName(data.getOutType());
            }
            mLeftAdapter.setSaleOrderEnum(saleOrderEnum);
            mRightAdapter.setSaleOrderEnum(saleOrderEnum);
            // The helper decides whether the data came from a local cache; if so, the data is
            // converted for the current check type and the title gets a red cache tag that offers
            // deletion when tapped.
            if (mDo.isShowCache(data)) {
                //是缓存
                MyClassConvertUtil.getSaleBeanByCache(data, checkTypeEnum);
                mTvHeadTitle.setText(MyHtmlUtil.appendRed("校验详情", "缓存"));
                mTvHeadTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialogDelCache();
                    }
                });
            } else {
                if (mDo.isDetail()) {
                    mTvHeadTitle.setText("销售发票");
                } else {
                    mTvHeadTitle.setText("校验详情");
                }
            }
            // Stored only after the title logic, so the helper's doUI sees the same object as
            // mCurrentData.
            mCurrentData = data;
            mDo.doUI(data);
        }
    }

    //保存数据成功
    public void submitSuccess() {
        //1.成功后，删除本地的缓存
        MyDataUtils.getInstance().delSale(mCurrentData.getId() + "");
        //2.提示
        ToastUtils.showCustomToast("操作成功");
        //3.刷新
        MyBusProviderUtil.refresh(RefreshTypeEnum.SALE_DETAIL_SAVE_CHECK);
        // Also reached from doPrint, so print-and-submit ends here too; the screen closes only
        // after the cache entry keyed by the order id is deleted and the refresh event is posted.
        ActivityManager.getInstance().closeActivity(context);
    }

    public void submitDataError() {
        // Failures only increase the counter; the screen stays open with its data intact.
        mErrorCount++;
    }

    //显示表格对话框
    public void showDialogTable(TableClickEnum tableClickEnum, boolean hasVerify, final boolean is_sd) {
        // Fills the dialog from mCurrentItem, with the quantity passed through MyMathUtils.getABS.
        // When verifying an order whose status maps to zc, the quantity goes into the check field
        // and must not be empty; for any other status it is shown read-only. Without verification
        // it is a plain count. is_sd overwrites the count with the stored quantity, and landscape
        // suppresses the input popup.
        TableResult tableInput = new TableResult();
        tableInput.setTitle(mCurrentItem.getWareNm());
        tableInput.setUnit(mCurrentItem.getUnitName());
        tableInput.setPriceTv(String.valueOf(mCurrentItem.getPrice()));
        //有核验
        if (hasVerify) {
            //1.如果是未提交
            if (StatusEnum.zc == StatusEnum.getByType(String.valueOf(mCurrentData.getStatus()))) {
                tableInput.setCountCheck(String.valueOf(MyMathUtils.getABS(mCurrentItem.getQty())));
                tableInput.setNotNullCount(true);
            } else {
                tableInput.setCount(String.valueOf(MyMathUtils.getABS(mCurrentItem.getQty())));
                tableInput.setCountEnable(false);
            }

        } else {
            //2.无核验
            tableInput.setCount(String.valueOf(MyMathUtils.getABS(mCurrentItem.getQty())));
        }
        //输入框的状态
        if (isLandscape) {
            tableInput.setShowInput(false);//横屏不弹出输入框
        } else {
            tableInput.setShowInput(true);//竖屏要弹出输入框
        }
        //刷码的数量
        if (MyTrueUtil.isTrue(is_sd)) {
            tableInput.setCount(String.valueOf(MyMathUtils.getABS(mCurrentItem.getQty())));
        }
        tableInput.setRemark(mCurrentItem.getRemarks());
        tableInput.setUnitB(true);
        tableInput.setCountB(true);
        tableInput.setPriceB(true);
        tableInput.setPriceEtB(false);
        tableInput.setRemarkB(true);
        tableInput.setTableClickEnum(tableClickEnum);
        MyKeyboardUtil.hideKeyboard(context);
        // One dialog instance is reused; a fresh OK listener is set on every call, so it acts on
        // the row current at this call.
        if (tableDialog == null) {
            tableDialog = new MyTableDialog(context, null);
        } else {
            if (tableDialog.isShowing()) {
                tableDialog.dismiss();
            }

        }
        tableDialog.showUI(tableInput);

        tableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult tableInputData) {
                if (MyNullUtil.isNotNull(tableInputData)) {
                    // An empty count sets the quantity to 0; any other text is parsed by
                    // BigDecimal, which throws NumberFormatException on non-numeric input.
                    if (MyStringUtil.isNotEmpty(tableInputData.getCount())) {
                        mCurrentItem.setQty(new BigDecimal(tableInputData.getCount()));
                    } else {
                        mCurrentItem.setQty(new BigDecimal(0));
                    }
                    mCurrentItem.setRemarks(tableInputData.getRemark());
                    //刷新
                    if (hasVerify) {
                        // Verification goes through the helper's checkWare with the is_sd flag; a
                        // plain edit just refreshes the table.
                        mDo.checkWare(mCurrentItem, false, is_sd);
                    } else {
                        mDo.refreshAdapterTable(true, false, false);
                    }
                }
            }
        });
    }

    //选择下单排序
    private void showDialogSort() {
        // The chosen option is passed to setDefaultSort.
        MyDialogUtil.getInstance().showDialogWareSort(context, null).setOnWareSortListener(new OnWareSortListener() {
            @Override
            public void onWareSortListener(WareSortBean item) {
                setDefaultSort(item);
            }
        });

    }

    //下单排序
    public void setDefaultSort(WareSortBean item) {
        // The label shows the chosen option's title; getSort also refills checkWareList and
        // noCheckWareList, which refreshAdapterBySort reads later.
        mTvHeadLeft2.setText(item.getTitle());
        getP().querySaleWareBySort(context, getSort(item));
    }

    /**
     * Only unchecked rows are sent, each as ware id, tag and unit name; return checks read
     * getCheckWareRed, others getCheckWare. An empty row list leaves both partition lists
     * untouched from the previous call. The return in finally hands back the input even if
     * building fails part way.
     */
    public SaleSortInput getSort(WareSortBean data) {
        SaleSortInput saleSortInput = new SaleSortInput();
        List<SaleSortBean> items = new ArrayList<>();
        try {
            List<SaleWareBean> list = mRightAdapter.getList();
            //去掉已经校验的，然后排序
            if (MyCollectionUtil.isNotEmpty(list)) {
                //清空
                checkWareList.clear();
                noCheckWareList.clear();
                for (int i = 0; i < list.size(); i++) {
                    SaleWareBean wareBean = list.get(i);
                    //对不同的校验
                    if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
                        if (MyStringUtil.eq(wareBean.getCheckWareRed(), WarecheckEnum.CHECK.getType())) {
                            checkWareList.add(wareBean);
                        } else {
                            items.add(new SaleSortBean(wareBean.getWareId(), wareBean.getTag(), wareBean.getUnitName()));//只传未校验的
                            //放入需排序list中。
                            noCheckWareList.add(wareBean);
                        }
                    } else {
                        if (MyStringUtil.eq(wareBean.getCheckWare(), WarecheckEnum.CHECK.getType())) {
                            checkWareList.add(wareBean);
                        } else {
                            items.add(new SaleSortBean(wareBean.getWareId(), wareBean.getTag(), wareBean.getUnitName()));//只传未校验的
                            //放入需排序list中。
                            noCheckWareList.add(wareBean);
                        }
                    }
                }
            }
            List<WareSortItem> configs = data.getConfigs();
            if (MyCollectionUtil.isNotEmpty(configs)) {
                // The first config's type is the default, but the first SUM or CATEGORY entry
                // found overrides it. Example: [UNIT, CATEGORY] gives CATEGORY, [UNIT] gives UNIT;
                // with no configs, the previous mSaleSortEnum is kept.
                mSaleSortEnum = SortEnum.getByType(configs.get(0).getType());
                for (WareSortItem item : configs) {
                    SortEnum byType = SortEnum.getByType(item.getType());
                    //如果选择了品类排序或合计排序 那么这个是有用的
                    if (SortEnum.SUM == byType || SortEnum.CATEGORY == byType) {
                        mSaleSortEnum = byType;
                        break;
                    }
                }
            }
            // Direction is always ascending.
            saleSortInput.setDirection(DirectionEnum.ASC.getType());//默认正序
            saleSortInput.setType(mSaleSortEnum.getType());//选项传
            saleSortInput.setItems(items);//需排序的id，传品类或合计默认的
            saleSortInput.setSorts(data.getConfigs());//选中的排序选项
            return saleSortInput;
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        } finally {
            return saleSortInput;
        }
    }

    /**
     * 根据排序列表刷新界面
     */
    public void refreshAdapterBySort(List<SaleSortBean> data) {
        // Null or empty data leaves the table as it is. The adapter's own list is cleared and
        // refilled in place: checked rows first in their old order, then unchecked rows in the
        // returned order. Each sort entry takes the first unchecked row matching both ware id and
        // tag, and unchecked rows not named in the response are left out. Example: checked [A],
        // unchecked [B tag 1, C tag 2], response [C/2, B/1] gives A, C, B.
        if (MyCollectionUtil.isNotEmpty(data)) {
            List<SaleWareBean> list = mRightAdapter.getList();
            list.clear();
            //加上已校验的
            list.addAll(checkWareList);
            //拼装未校验后的，按照后台返回的顺序
            for (SaleSortBean saleSortBean : data) {
                for (SaleWareBean wareBean : noCheckWareList) {
                    //如果id 和 tag都相等添加
                    if (MyStringUtil.eq(saleSortBean.getId(), wareBean.getWareId()) && MyStringUtil.eq(saleSortBean.getSort(), wareBean.getTag())) {
                        list.add(wareBean);
                        break;
                    }
                }
            }
            mRightAdapter.setSortEnum(mSaleSortEnum);
            mRightAdapter.setList(list);
            // The flags passed to the helper differ from the ones used after a row edit or a sort
            // edit.
            mDo.refreshAdapterTable(false, false, true);
            //如果是品类排序或者合计排序，显示
            if (mSaleSortEnum == SortEnum.ORDER || mSaleSortEnum == SortEnum.UNIT) {
                mViewTableTitleSort.setVisibility(View.GONE);
            } else {
                mViewTableTitleSort.setVisibility(View.VISIBLE);
            }
        }
    }

    /*******************
     * for dialog
     ******************/

    public void showDialogDelCache() {
        // On confirm, the cached copy keyed by the order id is removed and the order is queried
        // again; the first button has no listener.
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content("您是否确定要删除缓存").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                MyDataUtils.getInstance().delSale(String.valueOf(mCurrentData.getId()));
                queryData();
            }
        });
    }

    public void showDialogEditSort() {
        // For SUM, the dialog gets the row's category and minor sort values and their codes. For
        // CATEGORY, it gets only the ware type sort. Every other sort type gets all four values
        // empty.
        String cateCode = "", sortCode = "";
        String cateSort = "", sort = "";
        if (SortEnum.SUM == mSaleSortEnum) {
            cateSort = mCurrentItem.getSort();
            sort = mCurrentItem.getMinSort();
            cateCode = mCurrentItem.getSortCode();
            sortCode = mCurrentItem.getMinSortCode();
        } else if (SortEnum.CATEGORY == mSaleSortEnum) {
            cateSort = mCurrentItem.getWareTypeSort();
            sort = "";
        }
        MyWareSortEditDialog myWareSortEditDialog = new MyWareSortEditDialog(context);
        myWareSortEditDialog.doUI(mCurrentItem.getWareNm(), cateSort, sort, mSaleSortEnum, cateCode, sortCode, false);
        myWareSortEditDialog.setOnOkListener(new MyWareSortEditDialog.OnOKListener() {
            @Override
            public void onOkListener(String cateSort, String sort, String cateCode, String sortCode) {
                // The dialog's values go straight to the presenter through addSort, keyed by the
                // current row's ware id.
                addSort(cateSort, sort, cateCode, sortCode);
            }
        });

    }

    /*******************
     * for p
     ******************/
    public void pAddSortSuccess(String cateSort, String sort, String cateCode, String sortCode) {
        // Updates every row with the same ware id as mCurrentItem, because one ware can appear on
        // several rows; only the fields that belong to the active sort type are written.
        ToastUtils.success("修改成功");
        List<SaleWareBean> list = mRightAdapter.getList();
        for (SaleWareBean wareBean : list) {
            if (MyStringUtil.eq(mCurrentItem.getWareId(), wareBean.getWareId())) {
                if (SortEnum.SUM == mSaleSortEnum) {
                    wareBean.setSort(cateSort);
                    wareBean.setMinSort(sort);
                    wareBean.setSortCode(cateCode);
                    wareBean.setMinSortCode(sortCode);
                } else if (SortEnum.CATEGORY == mSaleSortEnum) {
                    wareBean.setWareTypeSort(cateSort);
                }
            }
        }
        // Refreshes the table so the new sort values appear.
        mDo.refreshAdapterTable(false, false, false);
    }

    public boolean hasDelivery() {
        //已经生成配送单，不能添加商品
        if (MyStringUtil.eq("1", mCurrentData.getIsCreate())) {
            return true;
        }
        return false;
    }

    public void doCarPrintSet(CarPrintSetBean mCarPrintSet) {
        // Stores the print settings that later print calls pass to MyPrintUtil.
        this.mCarPrintSet = mCarPrintSet;
    }

    public void doPrint(SaleBean bean) {
        // Prints the given order, not mCurrentData, and then goes through submitSuccess, which
        // clears the cache and closes the screen.
        MyPrintUtil.getInstance().print(context, MyClassConvertUtil.getOrderBySale(bean), OrderTypeEnum.ORDER_SALE, mCarPrintSet, false, MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.BILL_NO, bean.getBillNo()));
        submitSuccess();
    }

}
