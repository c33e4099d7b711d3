/*
 * Runs the screen where a user checks the wares of a sale invoice or a return against the order
 * and then submits the result. initData sets things up in a fixed order: it installs a crash
 * handler, builds the SaleEditUtil helper around this activity, reads the intent, wires the UI,
 * queries the order through the PSaleEdit presenter and requests print settings. Public methods
 * such as doUI, refreshAdapterBySort, pAddSortSuccess, doCarPrintSet and doPrint take results back
 * into the screen. Row clicks store mCurrentItem and mCurrentPosition before any dialog reads
 * them. getSort fills mSaleSortEnum and the checked and unchecked lists, and refreshAdapterBySort
 * later consumes them. A phone scan listener is registered in onResume and torn down in onPause.
 */
package com.torlelio.view.sale.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.deadline.statebutton.StateButton;
import com.torlelio.common.CheckStatusEnum;
import com.torlelio.common.CheckTypeEnum;
import com.torlelio.common.DirectionEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.common.RefreshTypeEnum;
import com.torlelio.common.SaleOrderEnum;
import com.torlelio.common.SaleTabEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.WarecheckEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.common.inter.OnWareSortListener;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyHtmlUtil;
import com.torlelio.utils.MyIntentUtil;
import com.torlelio.utils.MyKeyboardUtil;
import com.torlelio.utils.MyMathUtils;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyScanUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.view.print.util.MyPrintUtil;
import com.torlelio.view.sale.SaleEditUtil;
import com.torlelio.view.sale.adapter.SaleDetailLeftAdapter;
import com.torlelio.view.sale.adapter.SaleDetailRightAdapter;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.view.sale.model.SaleSortBean;
import com.torlelio.view.sale.model.SaleSortInput;
import com.torlelio.view.sale.model.SaleWareBean;
import com.torlelio.view.sale.model.VoiceConfigBean;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sale.model.WareSortItem;
import com.torlelio.view.sale.parsent.PSaleEdit;
import com.torlelio.widget.MyCrashHandler;
import com.torlelio.widget.dialog.MySearchSaleDialog;
import com.torlelio.widget.dialog.MyTableDialog;
import com.torlelio.widget.dialog.MyVoiceConfigDialog;
import com.torlelio.widget.dialog.MyWareSortEditDialog;
import com.torlelio.widget.dialog.search.SearchDoubleDateBean;
import com.torlelio.widget.dialog.search.SearchDriverBean;
import com.torlelio.widget.dialog.search.SearchSaleResult;
import com.torlelio.widget.model.TableResult;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.qiweibao.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 发票-发票-销售发票/退货退款 校验
 */
public class SaleEditActivity extends XActivity<PSaleEdit> {
    @BindView(R.id.head_left)
    public View mHeadLeft;//返回
    @BindView(R.id.head_left2)
    public View mHeadLeft2;//排序
    @BindView(R.id.tv_head_left2)
    public TextView mTvHeadLeft2;
    @BindView(R.id.head_right)
    public View mHeadRight;//提交
    @BindView(R.id.tv_head_right)
    public TextView mTvHeadRight;
    @BindView(R.id.head_right2)
    public View mHeadRight2;//保存 缓存
    @BindView(R.id.tv_head_right2)
    public TextView mTvHeadRight2;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    @BindView(R.id.head_right3)
    public View mHeadRight3;//横屏切换
    @BindView(R.id.tv_head_right3)
    public TextView mTvHeadRight3;
    @BindView(R.id.tv_no)
    public TextView mTvNo;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.iv_show)
    public ImageView mIvShow;
    /**
     * Its visibility gates setActivityOrientation: mViewHide2 and mViewHide3 follow the
     * orientation only while this view is GONE.
     */
    @BindView(R.id.view_hide)
    public View mViewHide;
    @BindView(R.id.view_relate_out_no)
    public View mViewRelateOutNo;
    /**
     * The scan result from onActivityResult and the ware chosen in the search-sale dialog both
     * land here, and addData copies the text into the order as the related outbound number.
     */
    @BindView(R.id.et_relate_out_no)
    public TextView mEtRelateOutNo;//关联出库单

    /**
     * 扫描关联出库单号
     */
    @BindView(R.id.iv_relate_out_no_scan)
    public ImageView mIvRelateOutNoScan;
    @BindView(R.id.tv_ep_customer)
    public TextView mTvEPCustomer;
    @BindView(R.id.tv_khNm)
    public TextView mTvKhNm;
    @BindView(R.id.tv_zje)
    public TextView mTvZje;
    @BindView(R.id.tv_storage)
    public TextView mTvStorage;
    @BindView(R.id.tv_cjje)
    public TextView mTvCjje;
    @BindView(R.id.tv_pszd)
    public TextView mTvPszd;
    @BindView(R.id.tv_source_bill_no)
    public TextView mTvSourceBillNo;

    @BindView(R.id.view_hide2)
    public View mViewHide2;
    @BindView(R.id.et_shr)
    public EditText mEtShr;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_remark)
    public EditText mEtBz;
    @BindView(R.id.et_address)
    public EditText mEtAddress;
    @BindView(R.id.view_hide3)
    public View mViewHide3;
    @BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
    @BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;//商品名称
    @BindView(R.id.tv_table_title_sort)
    public TextView mTvTableTitleSort;//排序铅笔
    @BindView(R.id.view_table_title_del)
    public View mViewTableTitleDel;//删除
    @BindView(R.id.tv_table_title_count)
    public TextView mTvTableTitleCount;//数量
    @BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
    @BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
    @BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
    /**
     * Trimmed and copied into the order's looseQty by addData just before the confirm dialog.
     */
    @BindView(R.id.et_loose_qty)
    public EditText mEtLooseQty;//散数

    @BindView(R.id.view_table_title_sort)
    public View mViewTableTitleSort;//铅笔 改排序

    /**
     * 零售
     */
    @BindView(R.id.view_loose_qty)
    public View mViewLooseQty;
    /**
     * 批发
     */
    @BindView(R.id.view_money)
    public View mViewMoney;
    @BindView(R.id.view_table_title_sale_price)
    public View mViewTableTitleSalePrice;
    @BindView(R.id.view_table_title_discount_rate)
    public View mViewTableTitleDiscountRate;
    @BindView(R.id.tv_zje_)
    public TextView mTvZje_;
    @BindView(R.id.tv_cjje_)
    public TextView mTvCjje_;


    @BindView(R.id.tv_table_title_remark)
    public TextView mTvTableTitleRemark;//备注

    /**
     * Both adapters capture checkTypeEnum (and, for the right one, saleTabEnum) when initTableView
     * builds them, so those enums must hold their values before initUI runs.
     */
    public SaleDetailLeftAdapter mLeftAdapter;
    public SaleDetailRightAdapter mRightAdapter;
    /**
     * Built in initDo before every other init step, because initIntent and most handlers delegate
     * to it.
     */
    public SaleEditUtil mDo;
    /**
     * Stays null until doUI assigns it. The source-bill click, relate-out search, submit, cache
     * deletion and hasEnable all dereference it.
     */
    public SaleBean mCurrentData;//当前订单

    public int mErrorCount;//提交数据错误次数
    public int mMaxTag;
    /**
     * Set together with mCurrentItem by a left-list long press or a right-adapter child click.
     * showDialogTable, showDialogEditSort, addSort and pAddSortSuccess read the pair afterwards.
     */
    public int mCurrentPosition;//当前选择的位置
    public SaleWareBean mCurrentItem;//当前选择的商品

    /**
     * Null until doCarPrintSet stores what the presenter returns after getCarPrint. Both print
     * paths pass it along as is.
     */
    public CarPrintSetBean mCarPrintSet;

    /**
     * Replaced only when the voice config dialog confirms. Cancelling leaves the old bean in
     * place.
     */
    public VoiceConfigBean mVoiceConfigBean;//语音配置

    /**
     * 是否相反方向
     */
    public boolean isLandscape;

    /**
     * Sent to the presenter together with mOrderId by queryData.
     */
    public String billNo;//回显单号

    @BindView(R.id.parent)
    public View mParent;

    /**
     * queryData passes this through String.valueOf, so a null id is sent as the text "null".
     */
    public String mOrderId;
    /**
     * doUI overwrites this. It becomes SALE_RETURN for a return check, and otherwise it is looked
     * up from the order's out type.
     */
    public SaleOrderEnum saleOrderEnum = SaleOrderEnum.SALE_OUT;//默认
    public SaleTabEnum saleTabEnum;//默认
    public CheckTypeEnum checkTypeEnum;//默认
    public boolean isCache = false;//是否是缓存

    /**
     * Starts as ORDER. getSort replaces it from the chosen sort configs, and addSort,
     * showDialogEditSort, pAddSortSuccess and refreshAdapterBySort read it.
     */
    private SortEnum mSaleSortEnum = SortEnum.ORDER;

    /**
     *  整数
     */
    @BindView(R.id.et_whole_qty)
    public EditText mEtWholeQty;

    /**
     * initBottomUI hides this discount block along with the money view.
     */
    @BindView(R.id.layout_zdzk)
    public View mLayoutZdzk;
    @BindView(R.id.et_zdzk)
    public EditText mEtZdzk;
    @BindView(R.id.et_zdzk_percent)
    public EditText mEtZdzkParent;
    @BindView(R.id.btn_zdzk_convert)
    public StateButton mBtnZdzkConvert;

    @Override
    public PSaleEdit newP() {
        return new PSaleEdit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on every resume because onPause destroys it. A scan is
        // ignored unless mDo.hasCheck() allows checking, and the ware-check confirm config only
        // decides the boolean passed on.
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                if (mDo.hasCheck()) {
                    if (MyConfigUtil.getWareCheckConfirmDialog()) {
                        mDo.doScanResultByCheck(result, true);
                    } else {
                        mDo.doScanResultByCheck(result, false);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the scanner so no scan reaches a paused screen.
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    /**
     * Created lazily by showDialogSearchSale and replaced by each confirmed search, so reopening
     * the dialog restores the last filters.
     */
    SearchSaleResult searchSaleResult;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The two checks are independent, so a result that matches both is handled twice.
        // SCAN_REQUEST_CODE_SCAN, when OK, is read as a scan result for the related outbound bill
        // number.
        if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
            mDo.doActivityResult(data);
        }
        if (requestCode == MyScanUtil.SCAN_REQUEST_CODE_SCAN && resultCode == RESULT_OK) {//扫描
            String scanResult = MyScanUtil.getInstance().getScanResult(data);
            mEtRelateOutNo.setText(MyStringUtil.show(scanResult));
        }
    }

    public void queryData() {
        // Sends the order id and billNo to the presenter, which loads the order. doUI is the
        // method that takes a loaded SaleBean into the screen.
        getP().queryData(context, String.valueOf(mOrderId), billNo);
    }

    public void addData() {
        // Validation runs first. A false result stops the submit before any dialog or field
        // copying.
        if (!mDo.checkData()) {
            return;
        }
        // The default prompt is replaced by the "unchecked wares remain" prompt as soon as one row
        // is not CHECK, and the loop stops there. For example, with rows [CHECK, unchecked, CHECK]
        // it breaks at the second row. Return checks read checkWareRed, and every other type reads
        // checkWare.
        String tip = "是否确认提交？";
        List<SaleWareBean> list = mRightAdapter.getList();
        for (SaleWareBean ware : list) {
            if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
                if (CheckStatusEnum.CHECK == CheckStatusEnum.getByType(ware.getCheckWareRed())) {
                    continue;
                }else {
                    tip = "还有未校验的商品，是否继续提交？";
                    break;
                }
            } else {
                if (CheckStatusEnum.CHECK == CheckStatusEnum.getByType(ware.getCheckWare())) {
                    continue;
                }else {
                    tip = "还有未校验的商品，是否继续提交？";
                    break;
                }
            }
        }
        // Form values are copied into mCurrentData before the dialog opens, so the submit sends
        // what is on screen at this moment, including the adapter's current row order.
        mCurrentData.setRemarks(mEtBz.getText().toString().trim());
        mCurrentData.setLooseQty(mEtLooseQty.getText().toString().trim());
        mCurrentData.setRelateOutNo(mEtRelateOutNo.getText().toString().trim());
        mCurrentData.setList(mRightAdapter.getList());

        // A return check offers three buttons. Cancel has no listener, confirm submits with the
        // print flag false, and print submits with the flag true only when MyPrintUtil.isCollect
        // returns true, doing nothing otherwise.
        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
            NormalDialog dialog = new NormalDialog(context);
            dialog.content(tip).btnNum(3).btnText("取消", "确定", "打印").show();
            dialog.setOnBtnClickL(null, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    getP().addData(context, checkTypeEnum, saleOrderEnum, mCurrentData, false);
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    boolean isCollect = MyPrintUtil.getInstance().isCollect(context, null);
                    if (isCollect) {
                        getP().addData(context, checkTypeEnum, saleOrderEnum, mCurrentData, true);
                    }
                }
            });
        } else {
            // Every other check type gets a single confirm prompt that submits without printing.
            MyDialogUtil.getInstance().showDialogPublicTip(context, tip)
                    .setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            getP().addData(context, checkTypeEnum, saleOrderEnum, mCurrentData, false);
                        }
                    });
        }
    }

    /**
     * 设置商品排序
     */
    public void addSort(String sort, String minSort, String sortCode, String minSortCode) {
        // Sends the edited sort values for mCurrentItem's ware under the active sort type.
        // pAddSortSuccess applies the same values locally.
        getP().addSort(context, mCurrentItem.getWareId(), sort, minSort, mSaleSortEnum, sortCode, minSortCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_sale_edit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Installs a process-wide default handler for uncaught exceptions. The order of the
        // following calls matters: initIntent delegates to mDo, initUI builds the adapters before
        // queryData, and doIntent then adjusts the header for detail mode.
        Thread.setDefaultUncaughtExceptionHandler(new MyCrashHandler());
        initDo();
        initIntent();
        initUI();
        queryData();
        doIntent();
        getP().getCarPrint(null);
    }

    /**
     * 初始化工具类
     */
    public void initDo() {
        mDo = new SaleEditUtil(this);
    }

    /**
     * 初始化数据
     */
    public void initIntent() {
        mDo.initIntent();
    }

    /**
     * 处理传过来的intent
     */
    private void doIntent() {
        // In detail mode the sort label is blanked, and the head_left2 click handler also refuses
        // to open the sort dialog.
        if (mDo.isDetail()) {
            mTvHeadLeft2.setText("");
        }
    }

    /**
     * 初始化界面
     */
    public void initUI() {
        initHead();
        initTableView();
        initTop();
        initChangeToSaveCache();
        initBottomUI();
    }

    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("发票校验");
        mTvHeadRight.setText("提交");
        mTvHeadLeft2.setText("下单排序");

        mTvHeadRight2.setText("缓存\n校验");
        mTvHeadRight3.setText("切换\n屏幕");

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mDo.isDetail()) {
                    showDialogSort();
                }
            }
        });
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                addData();
            }
        });
        mHeadRight2.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                // The same button has two roles. On the CHECK or ALL tab it prints the current
                // order with a bill-number QR code, and on any other tab it marks the screen as
                // cached and saves the cache, whatever its label says.
                if (SaleTabEnum.CHECK == saleTabEnum
                        || SaleTabEnum.ALL == saleTabEnum
                        ) {
                    MyPrintUtil.getInstance().print(context,
                            MyClassConvertUtil.getOrderBySale(mCurrentData),
                            OrderTypeEnum.ORDER_SALE,
                            mCarPrintSet,
                            false,
                            MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.BILL_NO, mCurrentData.getBillNo()));
                } else {
                    isCache = true;
                    mDo.saveCacheData();
                    ToastUtils.showCustomToast("缓存成功");
                }
            }
        });
        mHeadRight3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing true toggles isLandscape before the orientation is applied.
                setActivityOrientation(true);
            }
        });

        // Looked up directly rather than bound with BindView, and it opens the voice configuration
        // dialog.
        findViewById(R.id.fab_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogVoiceConfig();
            }
        });
    }

    private void showDialogVoiceConfig() {
        MyVoiceConfigDialog dialog = new MyVoiceConfigDialog(context, mVoiceConfigBean);
        dialog.showUI();
        dialog.setOnOkListener(new MyVoiceConfigDialog.OnOkListener() {
            @Override
            public void setOnListener(VoiceConfigBean voiceConfigBean) {
                mVoiceConfigBean = voiceConfigBean;
            }
        });
    }

    /**
     * 切换屏幕
     */
    public void setActivityOrientation(boolean isChange) {
        // With isChange false the current orientation is applied again without toggling. For
        // example, isLandscape false plus a click makes it true, requests landscape and, if
        // mViewHide is GONE, hides mViewHide2 and mViewHide3.
        if (isChange) {
            isLandscape = !isLandscape;
        }
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 横屏
            if (mViewHide.getVisibility() == View.GONE) {
                mViewHide2.setVisibility(View.GONE);
                mViewHide3.setVisibility(View.GONE);
            }

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 竖屏
            if (mViewHide.getVisibility() == View.GONE) {
                mViewHide2.setVisibility(View.VISIBLE);
                mViewHide3.setVisibility(View.VISIBLE);
            }
        }
    }

    public void initTop() {
        mIvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.doShowHide();
            }
        });
        mTvSourceBillNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the source bill as a read-only sale-check detail. An empty source bill
                // number makes the tap do nothing.
                if (MyStringUtil.isNotEmpty(mCurrentData.getSourceBillNo())) {
                    ActivityManager.getInstance().jumpToSaleDetailActivity(context, CheckTypeEnum.SALE_CHECK, SaleTabEnum.DETAIL, null, mCurrentData.getSourceBillNo(), false);
                }
            }
        });
        mEtRelateOutNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the text field and the scan icon are gated by mDo.showRelateOutNo(), so
                // when it is false the related number can't be set from the UI.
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

    /**
     * 关联出库单
     */
    private void showDialogSearchSale() {
        // The first opening seeds the filter with the order's customer, the logged-in user from
        // SPUtils as driver, and today as both ends of the date range.
        if (searchSaleResult == null) {
            searchSaleResult = new SearchSaleResult();
            searchSaleResult.setCustomerName(mCurrentData.getKhNm());
            searchSaleResult.setDriver(new SearchDriverBean(SPUtils.getID(), SPUtils.getUserName()));
            searchSaleResult.setDoubleDate(new SearchDoubleDateBean(MyTimeUtils.getToday(), MyTimeUtils.getToday(), null));
        }
        MySearchSaleDialog dialog = new MySearchSaleDialog(context);
        dialog.showUI(searchSaleResult);
        dialog.setOnOkListener(new MySearchSaleDialog.OnOkListener() {
            @Override
            public void setOnListener(SaleBean saleBean, SearchSaleResult ok) {
                // Only the bill number of the picked sale is kept. The filter the dialog returns
                // becomes the starting point for the next opening.
                mEtRelateOutNo.setText(saleBean.getBillNo());
                searchSaleResult = ok;
            }
        });
    }

    /**
     * 监测数据变化
     */
    public void initChangeToSaveCache() {
        // Tapping the background pulls focus away from the remark field, which fires the focus
        // listener below and saves the cache.
        mParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mParent.requestFocus();
            }
        });
        mEtBz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Saves the cache each time the remark field loses focus, so an edited remark
                // survives leaving the screen.
                if (!hasFocus) {
                    mDo.saveCacheData();
                }
            }
        });
    }

    /**
     * 初始化表格
     */
    public void initTableView() {
        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDo.chooseWare();
            }
        });
        mLeftAdapter = new SaleDetailLeftAdapter(context, checkTypeEnum);
        mRightAdapter = new SaleDetailRightAdapter(context, checkTypeEnum, saleTabEnum);
        // Links the left and right lists and the title and content horizontal scroll views with
        // the two adapters.
        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight,
                mSvTableTitleRight, mSvTableContentRight,
                mLeftAdapter, mRightAdapter);
        // Long presses work only while mDo.hasCheck() is true. Returning false leaves the event
        // unconsumed.
        mLvTableContentLeft.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mDo.hasCheck()) {
                    mCurrentItem = mLeftAdapter.getList().get(position);
                    mCurrentPosition = position;
                    mDo.showDialogWareVerify();
                }
                return false;
            }
        });
        mRightAdapter.setOnChildListener(new SaleDetailRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, int mCurrentPosition, SaleWareBean mCurrentItem) {
                // The listener's parameters shadow the fields, hence the qualified assignments.
                // They must run before the switch, because the delete, sort and table dialogs read
                // these fields.
                SaleEditActivity.this.mCurrentItem = mCurrentItem;
                SaleEditActivity.this.mCurrentPosition = mCurrentPosition;
                switch (tce) {
                    case DEL://删除
                        mDo.showDialogDel();
                        break;
                    case SHOW_EDIT_SORT://排序
                        if (MyMenuUtil.hasMenuSortEdit()) {
                            showDialogEditSort();
                        }
                        break;
                }
                // This check runs after the switch and separately from it: any click whose pType
                // maps to SHOW_DIALOG opens the table dialog in plain edit mode, without checking
                // or appending.
                if (MyNullUtil.isNotNull(tce) && TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
                    showDialogTable(tce, false, false);
                }
            }
        });
        //菜单有排序权限时显示排序图标
        if (MyMenuUtil.hasMenuSortEdit()) {
            // The pencil is appended only for users who have the sort-edit menu right, the same
            // right that gates SHOW_EDIT_SORT.
            String pen = getString(R.string.pen);
            mTvTableTitleSort.setText("排序" + pen);
        }
    }

    /**
     * The retail loose-quantity row stays visible, while the discount block and the wholesale
     * money view are hidden.
     */
    public void initBottomUI() {
        //零售
        mViewLooseQty.setVisibility(View.VISIBLE);
        //批发
        mLayoutZdzk.setVisibility(View.GONE);
        mViewMoney.setVisibility(View.GONE);
    }

    /**
     * 获取商品成功
     */
    public void doUI(SaleBean bean) {
        // A null bean is ignored, so the screen keeps its previous order and enums.
        if (MyNullUtil.isNotNull(bean)) {
            if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
                saleOrderEnum = SaleOrderEnum.SALE_RETURN;
            } else {
                saleOrderEnum = SaleOrderEnum.getByName(bean.getOutType());
            }
            // Both adapters get the order type before the data itself arrives.
            mLeftAdapter.setSaleOrderEnum(saleOrderEnum);
            mRightAdapter.setSaleOrderEnum(saleOrderEnum);
            // In cache mode the title carries a red cache marker, and tapping it offers to delete
            // the cache.
            if (mDo.isShowCache(bean)) {
                //设置缓存数据
                MyClassConvertUtil.getSaleBeanByCache(bean, checkTypeEnum);
                //设置标题
                mTvHeadTitle.setText(MyHtmlUtil.appendRed("校验详情", "缓存"));
                //点击可删除缓存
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
            // Assigned before mDo.doUI so the helper and the later handlers see the new order.
            mCurrentData = bean;
            mDo.doUI(bean);
        }
    }

    /**
     * 添加成功
     */
    public void submitSuccess() {
        //删除本地缓存
        MyDataUtils.getInstance().delSale("" + mCurrentData.getId());
        ToastUtils.showCustomToast("操作成功");
        //刷新列表
        MyBusProviderUtil.refresh(RefreshTypeEnum.SALE_DETAIL_SAVE_CHECK);
        //关闭按钮
        ActivityManager.getInstance().closeActivity(context);
    }

    /**
     * 校验失败
     */
    public void submitDataError() {
        mErrorCount++;
    }

    /**
     * A single dialog instance is reused. A copy that is still showing is dismissed before it is
     * filled again.
     */
    MyTableDialog tableDialog;

    /**
     * check是否校验
     */
    public void showDialogTable(final TableClickEnum tce, final boolean check, final boolean isAppend) {
        // Fills the dialog from mCurrentItem. Quantities are shown as absolute values, so a qty of
        // -3 appears as 3. In check mode a normal-status order asks for a required check count,
        // while any other status shows the count read-only.
        TableResult result = new TableResult();
        result.setTitle(mCurrentItem.getWareNm());
        result.setUnit(mCurrentItem.getUnitName());
        result.setPriceTv(String.valueOf(mCurrentItem.getPrice()));
        if (check) {
            if (StatusEnum.zc == StatusEnum.getByType(String.valueOf(mCurrentData.getStatus()))) {//只有正常订单需要校验
                result.setCountCheck(String.valueOf(MyMathUtils.getABS(mCurrentItem.getQty())));
                result.setNotNullCount(true);//必填校验数量
            } else {
                result.setCount(String.valueOf(MyMathUtils.getABS(mCurrentItem.getQty())));
                result.setCountEnable(false);
            }
        } else {
            result.setCount(String.valueOf(MyMathUtils.getABS(mCurrentItem.getQty())));
        }
        // In landscape the dialog's input area is hidden.
        if (isLandscape) {
            result.setShowInput(false);
        } else {
            result.setShowInput(true);
        }
        // Appending also fills the plain count, so in check mode the dialog carries both the count
        // and the check count.
        if (MyTrueUtil.isTrue(isAppend)) {
            result.setCount(String.valueOf(MyMathUtils.getABS(mCurrentItem.getQty())));
        }
        result.setRemark(mCurrentItem.getRemarks());
        result.setUnitB(true);
        result.setCountB(true);
        result.setPriceB(true);
        result.setPriceEtB(false);//不能改单价
        result.setRemarkB(true);
        result.setTableClickEnum(tce);
        MyKeyboardUtil.hideKeyboard(context);
        // The keyboard is hidden first so it doesn't cover the dialog.
        if (tableDialog == null) {
            tableDialog = new MyTableDialog(context, null);
        } else {
            if (tableDialog.isShowing()) {
                tableDialog.dismiss();
            }
        }
        tableDialog.showUI(result);
        tableDialog.setOnOkListener(new MyTableDialog.OnOkListener() {
            @Override
            public void setOnListener(TableResult result) {
                // The count text is parsed with new BigDecimal, and an empty count becomes 0. The
                // value is stored as entered, without restoring any sign that getABS removed when
                // the dialog was filled.
                if (MyNullUtil.isNotNull(result)) {
                    //修改数量
                    if (MyStringUtil.isNotEmpty(result.getCount())) {
                        mCurrentItem.setQty(new BigDecimal(result.getCount()));
                    } else {
                        mCurrentItem.setQty(new BigDecimal(0));
                    }
                    //修改备注
                    mCurrentItem.setRemarks(result.getRemark());
                    // In check mode the helper records the check for this ware. Otherwise the
                    // table is just redrawn with the new quantity and remark.
                    if (check) {
                        mDo.checkWare(mCurrentItem, false, isAppend);
                    } else {
                        //通知左侧界面更新
                        mDo.refreshAdapterTable(true, false, false);
                    }
                }
            }
        });
    }

    /**
     * 设置排序方式
     */
    private void showDialogSort() {
        MyDialogUtil.getInstance().showDialogWareSort(context, null).setOnWareSortListener(new OnWareSortListener() {
            @Override
            public void onWareSortListener(WareSortBean data) {
                setDefaultSort(data);
            }
        });
    }

    /**
     * The header label shows the chosen sort title. getSort also rebuilds the checked and
     * unchecked lists that refreshAdapterBySort relies on when the sorted result comes back.
     */
    public void setDefaultSort(WareSortBean wareSortBean) {
        mTvHeadLeft2.setText(wareSortBean.getTitle());
        SaleSortInput input = getSort(wareSortBean);
        getP().querySaleWareBySort(context, input);
    }

    /**
     *        已校验和未校验的商品
     */
    List<SaleWareBean> checkWareList = new ArrayList<>();
    List<SaleWareBean> noCheckWareList = new ArrayList<>();

    /**
     * Splits the adapter rows by check state and sends only the unchecked ones as (wareId, tag,
     * unit) items. The sort type starts as the first config's type, but the first SUM or CATEGORY
     * found anywhere wins, so configs [UNIT, CATEGORY, SUM] give CATEGORY. The direction is always
     * ascending.
     */
    public SaleSortInput getSort(WareSortBean wareSortBean) {
        SaleSortInput sortInput = new SaleSortInput();
        List<SaleSortBean> items = new ArrayList<>();
        try {
            try {
                List<SaleWareBean> wareList = mRightAdapter.getList();
                // When the adapter list is empty, the two lists keep their earlier contents and
                // items stays empty.
                if (MyCollectionUtil.isNotEmpty(wareList)) {
                    checkWareList.clear();
                    noCheckWareList.clear();
                    for (int i = 0; i < wareList.size(); i++) {
                        SaleWareBean wareBean = wareList.get(i);
                        if (CheckTypeEnum.RETURN_CHECK == checkTypeEnum) {
                            if (MyStringUtil.eq(wareBean.getCheckWareRed(), WarecheckEnum.CHECK.getType())) {
                                //已校验的商品不参与排序
                                checkWareList.add(wareBean);
                            } else {
                                items.add(new SaleSortBean(wareBean.getWareId(), wareBean.getTag(), wareBean.getUnitName()));
                                noCheckWareList.add(wareBean);
                            }
                        } else {
                            if (MyStringUtil.eq(wareBean.getCheckWare(), WarecheckEnum.CHECK.getType())) {
                                //已校验的商品不参与排序
                                checkWareList.add(wareBean);
                            } else {
                                items.add(new SaleSortBean(wareBean.getWareId(), wareBean.getTag(), wareBean.getUnitName()));
                                noCheckWareList.add(wareBean);
                            }
                        }
                    }
                }
                List<WareSortItem> sorts = wareSortBean.getConfigs();
                // With no configs, mSaleSortEnum keeps its previous value.
                if (MyCollectionUtil.isNotEmpty(sorts)) {
                    mSaleSortEnum = SortEnum.getByType(sorts.get(0).getType());
                    for (WareSortItem sortItem : sorts) {
                        SortEnum sortEnum = SortEnum.getByType(sortItem.getType());
                        if (SortEnum.SUM == sortEnum ||
                                SortEnum.CATEGORY == sortEnum
                        ) {
                            mSaleSortEnum = sortEnum;
                            break;
                        }
                    }
                }
                sortInput.setDirection(DirectionEnum.ASC.getType());
                sortInput.setType(mSaleSortEnum.getType());
                sortInput.setItems(items);
                sortInput.setSorts(wareSortBean.getConfigs());
            } catch (Exception e) {
                // Any failure is passed to MyExceptionUtil, and the input is returned with
                // whatever fields were set before it.
                MyExceptionUtil.doTryCatch(e);
            }
        } catch (Throwable e) {
        }
        return sortInput;
    }

    /**
     * Rebuilds the adapter's own list in place: checked rows first, then, in result order, the
     * first unchecked row whose ware id and tag both match each entry. Checked [A] with unchecked
     * [B/1, C/2] and result [C/2, B/1] gives A, C, B. Unchecked rows the result leaves out are
     * dropped, and an empty result changes nothing.
     */
    public void refreshAdapterBySort(List<SaleSortBean> datas) {
        if (MyCollectionUtil.isNotEmpty(datas)) {
            List<SaleWareBean> list = mRightAdapter.getList();
            list.clear();
            list.addAll(checkWareList);
            for (SaleSortBean saleSortBean : datas) {
                for (SaleWareBean bean : noCheckWareList) {
                    if (MyStringUtil.eq(saleSortBean.getId(), bean.getWareId()) && MyStringUtil.eq(saleSortBean.getSort(), bean.getTag())) {
                        list.add(bean);
                        break;
                    }
                }
            }
            mRightAdapter.setSortEnum(mSaleSortEnum);
            mRightAdapter.setList(list);
            mDo.refreshAdapterTable(false, false, true);
            // The pencil column appears only for SUM and CATEGORY sorting, the two types
            // showDialogEditSort can edit.
            if (mSaleSortEnum == SortEnum.ORDER || mSaleSortEnum == SortEnum.UNIT) {
                //下单顺序 或 单位 不显示铅笔
                mViewTableTitleSort.setVisibility(View.GONE);
            }else{
                mViewTableTitleSort.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 删除本地缓存
     */
    public void showDialogDelCache() {
        // Only the confirm button is wired. It deletes the cache for this order id and then
        // reloads the order from the presenter.
        NormalDialog errorDialog = new NormalDialog(context);
        errorDialog.content("您是否确定要删除缓存").show();
        errorDialog.setOnBtnClickL(null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        //删除本地缓存
                        MyDataUtils.getInstance().delSale(String.valueOf(mCurrentData.getId()));
                        //刷新数据
                        queryData();
                    }
                });
    }

    /**
     * 修改排序
     */
    public void showDialogEditSort() {
        // Fields that don't apply to the active sort stay empty strings. SUM passes all four
        // values, CATEGORY passes only the ware type sort, and ORDER or UNIT pass none.
        String classifySort = "";
        String parentHeadSort = "";
        String parentHeadCode = "";
        String childHeadCode = "";
        if (SortEnum.SUM == mSaleSortEnum) {
            classifySort = mCurrentItem.getSort();
            parentHeadSort = mCurrentItem.getMinSort();
            parentHeadCode = mCurrentItem.getSortCode();
            childHeadCode = mCurrentItem.getMinSortCode();
        } else if (SortEnum.CATEGORY == mSaleSortEnum) {
            classifySort = mCurrentItem.getWareTypeSort();
        }
        MyWareSortEditDialog dialog = new MyWareSortEditDialog(context);
        dialog.doUI(mCurrentItem.getWareNm(),  classifySort,  parentHeadSort,  mSaleSortEnum,  parentHeadCode,  childHeadCode,  false);
        dialog.setOnOkListener(new MyWareSortEditDialog.OnOKListener() {
            @Override
            public void onOkListener( String classifySort, String parentHeadSort, String parentHeadCode, String childHeadCode) {
                // Maps the dialog's values onto addSort in order: classify to sort, parent head to
                // minSort, then the two codes.
                addSort(classifySort,  parentHeadSort, parentHeadCode, childHeadCode);
            }
        });
    }

    /**
     * 修改排序
     */
    public void pAddSortSuccess(String classifySort, String parentHeadSort, String parentHeadCode, String childHeadCode) {
        // Every row with the current ware id is updated, not only the clicked one, because the
        // same ware can appear in several rows. The table is redrawn without re-sorting.
        ToastUtils.success("修改成功");
        List<SaleWareBean> list = mRightAdapter.getList();
        for (SaleWareBean bean : list) {
            if (MyStringUtil.eq(mCurrentItem.getWareId(), bean.getWareId())) {
                if (SortEnum.SUM == mSaleSortEnum) {
                    bean.setSort(classifySort);
                    bean.setMinSort(parentHeadSort);
                    bean.setSortCode(parentHeadCode);
                    bean.setMinSortCode(childHeadCode);
                }else if (SortEnum.CATEGORY == mSaleSortEnum) {
                    bean.setWareTypeSort(classifySort);
                }
            }
        }
        mDo.refreshAdapterTable(false,false,false);
    }

    /**
     * 配送状态//是否禁止操作
     */
    public boolean hasEnable(boolean isToast) {
        // A true result means operations are blocked. The isCreate check runs first, so when both
        // flags are "1" only its message is shown.
        if (MyStringUtil.eq("1", mCurrentData.getIsCreate())) {
            if (isToast) {
                ToastUtils.error("已经生成配送单不能操作");
            }
            return true;
        }
        if (MyStringUtil.eq("1", mCurrentData.getReceiveType())) {
            if (isToast) {
                ToastUtils.error("客户拒收不能操作");
            }
            return true;
        }
        return false;
    }

    /**
     * 获取打印信息
     */
    public void doCarPrintSet(CarPrintSetBean carPrintSetBean) {
        mCarPrintSet = carPrintSetBean;
    }

    /**
     * 打印
     *
     * @param res 订单
     */
    public void doPrint(SaleBean res) {
        // Printing is followed by submitSuccess, so this path clears the cache, refreshes
        // listeners and closes the screen.
        MyPrintUtil.getInstance().print(context,
                MyClassConvertUtil.getOrderBySale(res),
                OrderTypeEnum.ORDER_SALE,
                mCarPrintSet,
                false,
                MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.BILL_NO, res.getBillNo()));
        submitSuccess();
    }
}
