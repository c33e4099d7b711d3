/*
 * Runs the screen where an order is entered, loaded, edited and submitted: a header with action
 * icons, customer, storage and delivery fields, a goods table split into a left and a right list,
 * a whole-order discount bar and a picture grid. Most logic is handed to OrderEditUtil, which is
 * built with this activity, and the server work goes to the POrderEdit presenter. The presenter's
 * results come back through public methods such as doUI, doToken, submitSuccess and the picture
 * callbacks. The public fields act as the state this activity shares with those helpers. initData
 * sets the required order: views are found, then util is built, then the intent is read, and only
 * then are the UI and the queries started.
 */
package com.zenmelio.cashier.order.step;

import com.torlelio.utils.MyTrueUtil;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.deadline.statebutton.StateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zenmelio.cashier.ActivityManager;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.db.DStep5Bean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderConfigBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zenmelio.cashier.data.StorageWareCheckBean;
import com.zenmelio.cashier.data.eunm.AuditNeedCheckEnum;
import com.zenmelio.cashier.data.eunm.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.zenmelio.cashier.data.eunm.PszdEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.zenmelio.cashier.data.eunm.TableClickEnum;
import com.torlelio.common.TypeEnum;
import com.zenmelio.cashier.data.event.ChooseWareCacheEvent;
import com.torlelio.event.OrderChooseClientEvent;
import com.zenmelio.cashier.data.event.OrderEvent;
import com.zenmelio.cashier.data.event.RefreshSysConfigEvent;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.listener.OnNoMoreClickListener;
import com.zenmelio.cashier.listener.OnOkClickListener;
import com.zenmelio.cashier.order.adapter.OrderEditLeftAdapter;
import com.zenmelio.cashier.order.adapter.OrderEditRightAdapter;
import com.zenmelio.cashier.order.adapter.PublicPicAdapter;
import com.zenmelio.cashier.order.dialog.MyStorageWareCheckDialog;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.torlelio.common.model.AttachmentInput;
import com.zenmelio.cashier.order.parsent.POrderEdit;
import com.zenmelio.cashier.table.TableContentHorizontalScrollViewCashier;
import com.zenmelio.cashier.table.TableTitleHorizontalScrollViewCashier;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyBitmapUtils;
import com.zenmelio.cashier.util.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyConfigUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.zenmelio.cashier.util.MyIdUtil;
import com.zenmelio.cashier.util.MyIntentUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.torlelio.view.print.util.MyPrintUtil;
import com.zenmelio.cashier.util.MyPromotionWareUtil;
import com.zenmelio.cashier.util.MyScanPhoneUtil;
import com.zenmelio.cashier.util.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.MyUuidUtil;
import com.zenmelio.cashier.util.OrderEditUtil;
import com.zenmelio.cashier.util.Step5Util;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.cnlife.view.widget.MyLoadingDialog;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderEditActivity extends XActivity<POrderEdit> {

    /**
     * mPdateStr is sent as the delivery date and used by queryBfOrder. mJsonStr is sent as the
     * send address and mStkId as the storage id. The driver and vehicle ids go into checkOrder
     * unchanged.
     */
    public String mTagWare, mStkId, mAddress, mLinkman, mJsonStr, mPhone, mMemberId, mMemberName,
            vehicleId/*车辆*/, vehicleName, driverId/*司机*/, driverName, mPdateStr;
    /**
     * doEpCustomerUI fills the underscored ep-customer fields and mTempStkId and mTempStkName.
     * addData submits mEpCustomerId and mEpCustomerName instead. A non-empty picStatus makes the
     * picture section visible, and it is also passed to the add-picture dialog.
     */
    public String mTempStkId, mTempStkName, mEpCustomerId_, mEpCustomerName_, mKhNm, mStkName, picStatus,
            mEpCustomerId, mEpCustomerName, delPicIds;
    /**
     * uploadPic becomes true whenever pictures change: a pick, a local delete of a saved picture,
     * or copied attachments. It is handed to every uploadAttachment call. isCopy makes
     * querySuccessPic clear the attachment ids.
     */
    public boolean uploadPic, isCopy;
    /**
     * Filled by doAuditModelByTj after queryAuditModelTj. It is read when opening the audit
     * screens from mHeadLeft2 and from addSuccessTj.
     */
    private AuditModelBean auditModelTj;
    public boolean stkFixed;//固定仓库
    /**
     * Created lazily by showDialogScanPay and set back to null by dismissScanPay.
     */
    private MyLoadingDialog dialogScanPay;
    public String mSettleType/*结算类型*/;
    public int isMe;//是否是自己
    public OrderTypeEnum orderTypeEnum;
    /**
     * mErrorCount counts failed submits for submitDataError. mCurrentPosition is the right-adapter
     * row last chosen by a table click or by the storage-check dialog.
     */
    public int mErrorCount, mCurrentPosition;
    public boolean openDiscountRate = false;//折后单价栏
    /**
     * Holds the price column title as initTableView left it, so the discount-rate switch can
     * restore it.
     */
    private CharSequence mPriceTitleText;
    public boolean mEditPrice = true;//是否可以修改单价,true可以
    public String cId;
    /**
     * doUI sets this together with hasCache: both are set when the data came from the local cache,
     * and both are cleared otherwise.
     */
    public DStep5Bean mCacheData;//缓存数据
    public boolean hasCache = false;//是否是缓存数据
    public int mOrderId;
    public String orderTime;
    public String mQueryToken;
    /**
     * Pictures from addSuccessPic and querySuccessPic are added here, and delSuccessPic removes
     * them. The whole list is sent by uploadAttachment after a submit.
     */
    public List<AttachmentInput> attachmentList = new ArrayList<>();//附件列表
    public OrderBean mCurrentData;
    public CarPrintSetBean mCarPrintSet;
    /**
     * Starts as a new random id for each screen instance. doUI replaces it only when the cached or
     * loaded order carries a non-empty uuid. The value is sent with every checkOrder.
     */
    public String mOrderUuid = MyUuidUtil.getUUID();
    /**
     * The row being edited. It is set before any table dialog opens, because util's dialogs such
     * as showDialogSaleType take no row argument.
     */
    public ShopInfoBean.Data mCurrentItem;
    public OrderEditUtil util;
    public View mParent, mHeadLeft, mHeadLeft2, mHeadLeft3, mHeadRight, mHeadRight2,
            mHeadRight3, mViewTableTitlePrice, mViewTableTitleSalePrice, mViewTableTitleDiscountRate,
            mViewTableTitleMoney, mViewBottom, mLayoutHide, mViewTableTitleHistoryPrice,
            mViewTableTitleProduceDate, mViewTableTitleDel, mViewZdzk, mViewPic, mViewAddPic;
    public ImageView mIvShow, mIvHeaLeft3, mIvHeadRight2, mIvHeadRight3;
    public TextView mTvHeadRight, mTvTableTitleLeft, mTvTotalCount, mTvStorage, mTvTableTitlePrice,
            mTvZje, mTvZje_, mTvCjje, mTvCjje_, mTvIsPay, mTvTime, mTvKhNm, mTvMember, mTvHeadLeft2,
            mTvHeadRight2, mTvTimeLabel, mTvHeadTitle;
    public EditText mEtAddress, mEtPhone, mEtShr, mEtBz, mEtZdzk, mEtZdzkParent;
    public StateButton mBtnZdzkConvert;
    public TableTitleHorizontalScrollViewCashier mSvTableTitleRight;
    public TableContentHorizontalScrollViewCashier mSvTableContentRight;
    public ListView mLvTableContentLeft, mLvTableContentRight;//表格内容
    public OrderEditLeftAdapter mLeftAdapter;
    public OrderEditRightAdapter mRightAdapter;
    PublicPicAdapter mPicAdapter;
    public RecyclerView mRvPic;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_order_edit_cashier;
    }

    @Override
    public POrderEdit newP() {
        return new POrderEdit();
    }

    /**
     * The MAIN thread mode runs these handlers on the UI thread, so they may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChooseClientEvent event) {
        util.doBindEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseWareCacheEvent cacheEvent) {
        doChooseWareCache(cacheEvent);
    }

    /**
     * Any OrderEvent closes this screen, whatever its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        ActivityManager.getInstance().closeActivity(context);
    }

    /**
     * Reapplies the two settings after the system configuration is refreshed. A non-empty picture
     * setting shows the picture section, but an empty one leaves its visibility as it is. With the
     * discount rate on, the sale price and rate columns appear and the price column takes the
     * discounted-price title. With it off, they are hidden and the title saved in mPriceTitleText
     * returns. The adapter is told, then redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSysConfigEvent e) {
        picStatus = MyConfigUtil.getOrderPicUpload();
        if (MyStringUtil.isNotEmpty(picStatus)) {
            mViewPic.setVisibility(View.VISIBLE);
        }
        openDiscountRate = MyConfigUtil.getDiscountRateByOrder(orderTypeEnum);
        if (openDiscountRate) {
            mViewTableTitleSalePrice.setVisibility(View.VISIBLE);
            mViewTableTitleDiscountRate.setVisibility(View.VISIBLE);
            mTvTableTitlePrice.setText("折后单价");
        } else {
            mViewTableTitleSalePrice.setVisibility(View.GONE);
            mViewTableTitleDiscountRate.setVisibility(View.GONE);
            mTvTableTitlePrice.setText(mPriceTitleText);
        }
        mRightAdapter.setOpenDiscountRate(openDiscountRate);
        mRightAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The two checks are independent, so a ware-choice result and an image-pick result are
        // each handled on their own terms.
        if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
            util.doActivityResult(data);
        }
        // Result code ImagePicker.RESULT_CODE_ITEMS carries the picked images under
        // "extra_result_items". Any pick marks the pictures as changed and uploads their paths.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            uploadPic = true;
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                    "extra_result_items");
            List<String> paths = new ArrayList<>();
            for (ImageItem image : images) {
                paths.add(image.path);
            }
            getP().uploadPic(context, paths);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner is set up again on every resume and released in onPause. For scan-pay order
        // types a scan is taken as the payment code. Otherwise it goes to util as a ware lookup
        // input.
        MyScanPhoneUtil.getInstance().
                init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                if (Step5Util.getInstance().isScanPay(orderTypeEnum)) {
                    scanPayCollect(result);
                } else {
                    util.doScanOrVoiceResult(result);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MyScanPhoneUtil.getInstance().onDestroy(context);//关闭扫描
    }

    /**
     * Loads the order for customer cId and date mPdateStr, then its pictures by mOrderId.
     */
    public void queryBfOrder() {
        getP().queryBfOrder(context, cId, mPdateStr);
        queryPicList();
    }

    /**
     * Loads by mOrderId and then requests the pictures, the same as queryOrder.
     */
    public void queryDhOrder() {
        getP().queryOrder(context, mOrderId);
        queryPicList();
    }

    public void queryOrder() {
        getP().queryOrder(context, mOrderId);
        queryPicList();
    }

    public void queryWareListBySearch(String input) {
        getP().queryWareListBySearch(context, input, cId, mStkId);
    }

    public void queryToken() {
        getP().queryToken(null);
    }

    public void queryOrderConfigWeb() {
        getP().queryOrderConfigWeb(context);
    }

    /**
     * The cache is keyed by the numeric order type and the customer id, the same key
     * queryCacheData uses. Deletion happens only when util allows caching.
     */
    public void delCacheData() {
        if (util.isCanCache()) {
            getP().delCacheData(String.valueOf(orderTypeEnum.getType()), cId);
        }
    }


    public void queryCacheData() {
        getP().queryCacheData(String.valueOf(orderTypeEnum.getType()), cId);
    }

    /**
     * Needs mCurrentData to be loaded. It sends that order's number and final amount together with
     * the scanned code.
     */
    public void scanPayCollect(String output) {
        getP().scanPayCollect(context, mCurrentData.getOrderNo(),
                mCurrentData.getCjje(), output);
    }

    public void queryScanPayStatus() {
        getP().queryScanPayStatus(context, mCurrentData.getOrderNo(), false);
    }

    public void getCarPrint() {
        getP().getCarPrint(null);
    }

    public void queryPicList() {
        getP().queryPicList(context, mOrderId);
    }

    public void queryAuditModelTj() {
        getP().queryAuditModelByTj();
    }

    /**
     * The order matters. Views are bound first, since every later step uses them. initDo must
     * build util before initIntent delegates to it. initUI passes orderTypeEnum to the table
     * adapter and the title setup, and uses orderTime, so these must already be set by the steps
     * before it. doIntent runs after initUI, so adapters and listeners exist when loaded data
     * arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // 初始化View
        initViewById();
        // 初始化数据
        MyPromotionWareUtil.getInstance().resetPromIndex();
        initDo();
        initIntent();
        initUI();
        doIntent();
        queryToken();
        queryOrderConfigWeb();
        doChangeToSaveCache();//失去焦点时进行缓存
        getCarPrint();
        MyParsentUtil.getInstance().querySysConfigList(null);//获取系统配置
    }

    /**
     * Every id must exist in x_activity_order_edit_cashier. A missing one leaves its field null,
     * and later calls on it fail.
     */
    private void initViewById() {
        // 初始化View
        mParent = findViewById(R.id.parent);
        mHeadLeft = findViewById(R.id.head_left);
        mHeadLeft2 = findViewById(R.id.head_left2);
        mHeadLeft3 = findViewById(R.id.head_left3);
        mHeadRight = findViewById(R.id.head_right);
        mHeadRight2 = findViewById(R.id.head_right2);
        mHeadRight3 = findViewById(R.id.head_right3);
        mTvHeadLeft2 = (TextView) findViewById(R.id.tv_head_left2);
        mTvHeadRight = (TextView) findViewById(R.id.tv_head_right);
        mTvHeadRight2 = (TextView) findViewById(R.id.tv_head_right2);
        mTvHeadTitle = (TextView) findViewById(R.id.tv_head_title);
        mIvHeaLeft3 = (ImageView) findViewById(R.id.iv_head_left3);
        mIvHeadRight2 = (ImageView) findViewById(R.id.iv_head_right2);
        mIvHeadRight3 = (ImageView) findViewById(R.id.iv_head_right3);

        mTvKhNm = (TextView) findViewById(R.id.tv_khNm);
        mTvStorage = (TextView) findViewById(R.id.tv_storage);
        mLayoutHide = findViewById(R.id.view_hide);
        mIvShow = (ImageView) findViewById(R.id.iv_show);

        mEtAddress = (EditText) findViewById(R.id.et_address);
        mEtPhone = (EditText) findViewById(R.id.et_phone);
        mEtShr = (EditText) findViewById(R.id.et_shr);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvIsPay = (TextView) findViewById(R.id.tv_is_pay);
        mEtBz = (EditText) findViewById(R.id.et_remark);
        mTvMember = (TextView) findViewById(R.id.tv_member);
        mTvTimeLabel = (TextView) findViewById(R.id.tv_time_label);
        mSvTableTitleRight = (TableTitleHorizontalScrollViewCashier) findViewById(R.id.sv_table_title_right);
        mLvTableContentLeft = (ListView) findViewById(R.id.lv_table_content_left);
        mSvTableContentRight = (TableContentHorizontalScrollViewCashier) findViewById
                (R.id.sv_table_content_right);
        mLvTableContentRight = (ListView) findViewById(R.id.lv_table_content_right);
        mTvTableTitleLeft = (TextView) findViewById(R.id.tv_table_title_left);

        mViewTableTitlePrice = findViewById(R.id.view_table_title_price);
        mViewTableTitleSalePrice = findViewById(R.id.view_table_title_sale_price);
        mViewTableTitleDiscountRate = findViewById(R.id.view_table_title_discount_rate);
        mViewTableTitleMoney = findViewById(R.id.view_table_title_money);
        mViewTableTitleHistoryPrice = findViewById(R.id.view_table_title_history_price);
        mViewTableTitleProduceDate = findViewById(R.id.view_table_title_produce_date);
        mViewTableTitleDel = findViewById(R.id.view_table_title_del);
        mTvTableTitlePrice = (TextView) findViewById(R.id.tv_table_title_price);
        mViewBottom = findViewById(R.id.view_bottom);
        mTvTotalCount = (TextView) findViewById(R.id.tv_total_count);
        //总单折扣
        mViewZdzk = findViewById(R.id.layout_zdzk);
        // mEtZdzk holds the whole-order discount amount that initBottomUI watches. mEtZdzkParent
        // is bound to the percent field next to it.
        mEtZdzk = (EditText) findViewById(R.id.et_zdzk);
        mEtZdzkParent = (EditText) findViewById(R.id.et_zdzk_percent);
        mBtnZdzkConvert = (StateButton) findViewById(R.id.btn_zdzk_convert);
        mTvZje_ = (TextView) findViewById(R.id.tv_zje_);
        mTvZje = (TextView) findViewById(R.id.tv_zje);
        mTvCjje_ = (TextView) findViewById(R.id.tv_cjje_);
        mTvCjje = (TextView) findViewById(R.id.tv_cjje);

        //图片
        mViewPic = findViewById(R.id.view_pic);
        mViewAddPic = findViewById(R.id.view_add_pic);
        mRvPic = (RecyclerView) findViewById(R.id.recyclerView_pic);
    }

    /**
     * util keeps a reference to this activity and works through its public fields and methods.
     */
    public void initDo() {
        // 初始化数据
        util = new OrderEditUtil(this);
    }

    public void initIntent() {
        // 获取传值
        util.initIntent();
    }

    public void doIntent() {

        util.doIntent();
    }

    /**
     * initAdapterPic comes last and creates mPicAdapter. refreshAdapter needs it, so it must exist
     * before doIntent and the queries can deliver pictures.
     */
    public void initUI() {
        // 绑定数据
        initHead();
        // 初始化表格
        initTableView();
        // 初始化上面
        initTop();
        // 初始化操作栏
        initBottomUI();
        initAdapterPic();
    }

    /**
     * The right icon is sized 25dp and the left share icon 22dp. The share icon stays hidden until
     * doUI shows it for data that did not come from the cache.
     */
    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("订货下单");
        mTvHeadRight.setText("提交");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_25),
                (int) getResources().getDimension(R.dimen.dp_25)
        );
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.dp_22),
                (int) getResources().getDimension(R.dimen.dp_22)
        );
        mIvHeadRight3.setLayoutParams(layoutParams);
        mIvHeadRight3.setImageResource(R.mipmap.x_ic_history_order);
        mIvHeaLeft3.setLayoutParams(layoutParams2);
        mIvHeaLeft3.setImageResource(R.mipmap.ic_share_gray_3);
        mHeadLeft3.setVisibility(View.GONE);//默认隐藏
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // Acts only for special-price order types. For an order loaded from the server with a flow
        // number: flow state "-2" plus the current user being the creator opens the audit form in
        // UPDATE mode, and anything else opens the audit detail. With no flow number, only the
        // creator gets the ADD form. New or cached data shows a tip, and OK submits with csTj set.
        mHeadLeft2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
                    if (MyNullUtil.isNotNull(mCurrentData) && MyTrueUtil.notTrue(hasCache)) {
                        if (MyStringUtil.isNotEmpty(mCurrentData.getFlowNo())) {
                            if (MyStringUtil.eq("-2", mCurrentData.getFlowState()) && MyStringUtil.eq(PubInterManager.getInstance().getAnInterface().getSpIdFromApp(),
                                    mCurrentData.getCreateId())) {
                                ActivityManager.getInstance().jumpToAuditModelActivity(context,
                                        TypeEnum.UPDATE, auditModelTj, mCurrentData.getFlowNo(),
                                        String.valueOf(mCurrentData.getId()), null, true);
                            } else {
                                ActivityManager.getInstance().jumpToAuditDetailActivity(context,
                                        mCurrentData.getFlowNo(), AuditNeedCheckEnum.DETAIL, null);
                            }
                        } else {
                            if (MyStringUtil.eq(PubInterManager.getInstance().getAnInterface()
                                    .getSpIdFromApp(), mCurrentData.getCreateId())) {
                                ActivityManager.getInstance().jumpToAuditModelActivity(context,
                                        TypeEnum.ADD, auditModelTj, null,
                                        String.valueOf(mCurrentData.getId()), null, true);
                            }
                        }
                    } else {
                        MyDialogUtil.getInstance().showDialogPublicTip(context, "‘提交特价单’成功后跳转到‘特价单流程审批’！！！").
                                setOnOkClickListener(new OnOkClickListener() {
                                    @Override
                                    public void onOkClickListener() {
                                        addData(false, false, true);
                                    }
                                });
                    }
                }
            }
        });
        // Uses mCurrentData's order number, so it needs a loaded order. That fits, because doUI
        // makes this icon visible only in its non-cache branch.
        mHeadLeft3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyParsentUtil.getInstance().downloadOrderPrintPic(context, mOrderId, mKhNm, mCurrentData.getOrderNo());
            }
        });
        // For the scan-pay type this button checks the payment status. For other types it submits
        // with pay set, but only while the button is visible and has a label, so hiding it or
        // blanking its text turns submit off.
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                if (OrderTypeEnum.ORDER_DHXD_SCAN_PAY == orderTypeEnum) {
                    queryScanPayStatus();
                } else if (mHeadRight.getVisibility() == View.VISIBLE && MyStringUtil.isNotEmpty(mTvHeadRight.getText().toString())) {
                    addData(false, true, false);
                }
            }
        });
        mHeadRight2.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                util.doHeadRight2();
            }
        });
        // Opens the history order list filtered by the current customer cId.
        mHeadRight3.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                ActivityManager.getInstance().jumpToOrderListActivity(context,
                        OrderPageEnum.HISTORY_ORDER, cId);
            }
        });
        // Tapping the title offers to drop the cache only when the shown data came from it.
        mTvHeadTitle.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {//显示是否有缓存数据
                if (hasCache) {
                    util.showDialogDelCache(mCacheData);
                }
            }
        });
    }

    /**
     * mTvTime shows orderTime as it was when initUI ran. Member selection opens only when the
     * config allows it for this order type.
     */
    public void initTop() {//初始化上面
        mTvKhNm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.chooseCustomer();
            }
        });
        mTvStorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.showDialogStorage();
            }
        });
        mIvShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.doShowHide();
            }
        });
        mTvTime.setText(orderTime);
        mTvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyConfigUtil.getOrderIsAble(orderTypeEnum)) {
                    util.showDialogTreeMember();
                }
            }
        });
    }

    /**
     * MyTableUtil links the left and right lists and their horizontal scroll views, so both halves
     * of each row scroll together.
     */
    public void initTableView() {
        //初始化表格
        mLeftAdapter = new OrderEditLeftAdapter(context);
        mRightAdapter = new OrderEditRightAdapter(context, orderTypeEnum);
        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight,
                mSvTableTitleRight, mSvTableContentRight, mLeftAdapter, mRightAdapter);
        mRightAdapter.setOnChildListener(new OrderEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum clickEnum, int currentPosition, ShopInfoBean.Data currentItem) {
                // Position and item are stored before dispatch, since the util dialogs read them
                // from these fields.
                mCurrentItem = currentItem;
                mCurrentPosition = currentPosition;
                switch (clickEnum) {
                    case SALE_TYPE:
                        util.showDialogSaleType();
                        break;
                    case UNIT://单位
                        util.showDialogChangeDw(currentItem, currentPosition);
                        break;
                    case DEL:
                        util.showDialogDel();
                        break;
                    case HISTORY_PRICE:
                        util.showDialogHistoryPrice(cId, mCurrentItem);
                        break;
                }
                // This check is separate from the switch, so an enum whose parent type maps to
                // SHOW_DIALOG opens the table dialog even if the switch also handled it.
                if (MyNullUtil.isNotNull(clickEnum) &&
                        TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(clickEnum.getPType())) {
                    util.showDialogTable(clickEnum, false);
                }
            }
        });
        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.chooseWare();
            }
        });
        util.setEnableByTableTitle(orderTypeEnum, mTvTableTitleLeft, mViewTableTitleProduceDate,
                mViewTableTitleDel, mViewTableTitlePrice, mViewTableTitleMoney,
                mViewTableTitleHistoryPrice, mTvTableTitlePrice);
        // Read after setEnableByTableTitle, so the saved title is whatever util set for this order
        // type.
        mPriceTitleText = mTvTableTitlePrice.getText();
    }

    /**
     * The discount bar starts hidden. The bottom bar is hidden for order types that only track
     * counts.
     */
    public void initBottomUI() {
        mTvTotalCount.setVisibility(View.VISIBLE);
        mViewZdzk.setVisibility(View.GONE);
        if (Step5Util.getInstance().hasOnlyCount(orderTypeEnum)) {
            mViewBottom.setVisibility(View.GONE);
        } else {
            mViewBottom.setVisibility(View.VISIBLE);
        }
        mBtnZdzkConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.moneyConvert();
            }
        });
        // Runs on every edit, passing the trimmed text. Saving happens separately, when the field
        // loses focus.
        mEtZdzk.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // 总单折扣
                util.doZdzkListener(s.toString().trim());
            }
        });
    }

    /**
     * The add dialog receives the current picture count and picStatus. The grid shows five
     * pictures per row.
     */
    private void initAdapterPic() {
        mViewAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogUtil.getInstance().showDialogAddPic(context, mParent,
                        mPicAdapter.getData().size(), true, picStatus);
            }
        });
        GridLayoutManager mLayoutManager = new GridLayoutManager(context, 5);
        mRvPic.setLayoutManager(mLayoutManager);
        mPicAdapter = new PublicPicAdapter(context, mLayoutManager);
        mRvPic.setAdapter(mPicAdapter);
        mPicAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean data) {
                // A picture with a null or zero id goes to the presenter's delPic with its key and
                // grid position. A picture with a real id is removed locally and marks the
                // pictures as changed.
                if (MyIdUtil.isNullOrZero(data.getId())) {
                    getP().delPic(context, data.getPic(), position);
                } else {
                    uploadPic = true;
                    delSuccessPic(data.getPic(), position);
                }
            }
        });
    }

    /**
     * Nothing is sent unless util.checkData passes. The totals are read from the displayed text of
     * mTvZje and mTvCjje, so those views must be current. Settle type, pay type and two other
     * arguments are sent as empty strings. The ep customer comes from the non-underscored fields.
     */
    public void addData(boolean print, boolean pay, boolean csTj) {
        if (util.checkData()) {
            String khId = cId;
            String deliveryDate = mPdateStr;
            int plsID = mOrderId;
            String billSendAddr = mJsonStr;
            String billTakeCont = mEtShr.getText().toString().trim();
            String billTakePhone = mEtPhone.getText().toString().trim();
            String address = mEtAddress.getText().toString().trim();
            String remark = mEtBz.getText().toString().trim();
            String zdzk = mEtZdzk.getText().toString().trim();
            String zje = mTvZje.getText().toString().trim();
            String cjje = mTvCjje.getText().toString().trim();
            String settleType = "";
            String mPayType = "";
            String stkId = mStkId;
            String queryToken = mQueryToken;

            final String epCustomerId = mEpCustomerId;
            final String epCustomerName = mEpCustomerName;

            getP().checkOrder(context, khId, orderTypeEnum, deliveryDate,
                    plsID, billSendAddr, billTakeCont, billTakePhone, address, remark, zje
                    , zdzk, cjje, settleType, mPayType, stkId, queryToken, epCustomerId, epCustomerName, print, pay,
                    mMemberId, "", mOrderUuid, "", driverId, vehicleId, csTj);

        }
    }

    /**
     * With cache data, hasCache is set and the cache's uuid is adopted. Without it, bean is read,
     * so bean must not be null in that case. Example: a cache entry with an empty uuid keeps the
     * random uuid made at creation.
     */
    public void doUI(OrderBean bean, DStep5Bean dStep5Bean) {
        if (MyNullUtil.isNotNull(dStep5Bean)) {
            hasCache = true;
            mCacheData = dStep5Bean;
            if (MyStringUtil.isNotEmpty(dStep5Bean.getOrderUuid())) {
                mOrderUuid = dStep5Bean.getOrderUuid();
            }
        } else {
            mHeadLeft3.setVisibility(View.VISIBLE);//分享图标
            hasCache = false;
            mCacheData = null;
            if (MyStringUtil.isNotEmpty(bean.getOrderUuid())) {
                mOrderUuid = bean.getOrderUuid();
            }
        }
        util.doUI(bean, dStep5Bean);
    }


    /**
     * The printed QR code encodes the order number. After printing, the normal success flow runs
     * with the order's id.
     */
    public void doPrint(OrderBean bean) {
        MyPrintUtil.getInstance().
                print(context, bean, orderTypeEnum, mCarPrintSet, false, MyPrintUtil.getInstance().
                        getQRCode(QRCodeKeyEnum.ORDER_NO, bean.getOrderNo()));
        submitSuccess(bean.getId());
    }

    public void doNormalStorage(List<StorageBean.Storage> list, boolean addAll) {
        util.doNormalStorage(list, addAll);
    }

    public void submitSuccess(Integer orderId) {
        //先上传附件，再进行操作
        orderId = MyNullUtil.isNull(orderId) ? mOrderId : orderId;
        getP().uploadAttachment(context, orderId, attachmentList, uploadPic);
        util.submitSuccess();
    }

    public void addSuccessTj(Integer orderId) {
        // There is no mOrderId fallback here. The audit form opens only when the server returned
        // an id.
        getP().uploadAttachment(context, orderId, attachmentList, uploadPic);
        util.submitSuccess();
        if (MyNullUtil.isNotNull(orderId)) {
            ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.ADD,
                    auditModelTj, null, String.valueOf(orderId), null, true);
        }
    }

    /**
     * The token is stored here and sent with the next checkOrder.
     */
    public void doToken(String token) {
        mQueryToken = token;
    }

    public void doOrderConfig(OrderConfigBean bean) {
        util.doOrderConfig(bean);
    }

    /**
     * 提交数据错误
     */
    public void submitDataError() {
        // The count accumulates over the life of the screen. The 4th failure, and each one after
        // it, offers the cached data. The first three only count.
        mErrorCount++;
        if (mErrorCount > 3) {
            util.showDialogCache();//显示缓存数据
        }
    }

    @Override
    public boolean useEventBus() {
        return true;//使用Eventbus
    }

    public void refreshAdapterSearch(List<ShopInfoBean.Data> data, String input) {
        util.refreshAdapterSearch(data, input);
    }

    /**
     * Needs mCurrentData. The message shows the amount, customer and order number. The button
     * closes the screen and asks the order list to refresh.
     */
    public void scanPaySuccess() {
        String mString = mCurrentData.getOrderAmount() + "元支付成功"
                + "\n" + mCurrentData.getCustomerName() + "," + mCurrentData.getOrderNo();
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(mString)
                .btnNum(1).btnText("知道了")
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                //返回列表页面
                ActivityManager.getInstance().closeActivity(context);
                MyBusProviderUtil.refreshOrderList();
            }
        });
    }

    /**
     * Each of the five text fields schedules a delayed cache save when it loses focus.
     */
    public void doChangeToSaveCache() {//失去焦点时保存缓存
        mEtAddress.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    util.delaySaveCache();
                }
            }
        });
        mEtPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    util.delaySaveCache();
                }
            }
        });
        mEtShr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    util.delaySaveCache();
                }
            }
        });
        mEtBz.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    util.delaySaveCache();
                }
            }
        });
        mEtZdzk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    util.delaySaveCache();
                }
            }
        });
    }

    /**
     * Only the second button has a listener, and it re-queries the payment status. The header
     * button is relabelled to show payment status.
     */
    public void doScanPayError(String error) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(error)
                .btnText("取消", "查看支付状态")
                .show();
        dialog.setOnBtnClickL(
                null,
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        queryScanPayStatus();
                    }
                }
        );
        mTvHeadRight.setText("支付\n状态");
    }

    public void showDialogPayStatus(String error) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(error)
                .btnText("取消")
                .btnNum(1)
                .show();
    }

    /**
     * The dialog is reused while shown and cannot be dismissed by touching outside it.
     * dismissScanPay drops it, so the next call builds a new one.
     */
    public void showDialogScanPay() {
        if (dialogScanPay == null) {
            dialogScanPay = new MyLoadingDialog(context, "支付中");
            dialogScanPay.setCanceledOnTouchOutside(false);
        }
        dialogScanPay.show();
    }

    public void dismissScanPay() {
        if (dialogScanPay != null) {
            dialogScanPay.dismiss();
            dialogScanPay = null;
        }
    }

    /**
     * For any delivery mode other than DELIVERY, including a code getByCode does not match, the
     * current storage id and label are saved before setStorageByPszd changes the storage.
     */
    public void doEpCustomerUI(ClientDetailBean.ClientDetail data) {
        if (MyNullUtil.isNotNull(data)) {
            mEpCustomerId_ = data.getEpCustomerId();
            mEpCustomerName_ = data.getEpCustomerName();
            PszdEnum pszdEnum = PszdEnum.getByCode(data.getPszd());
            if (PszdEnum.DELIVERY != pszdEnum) {
                mTempStkId = mStkId;
                mTempStkName = mTvStorage.getText().toString().trim();
            }
            util.setStorageByPszd(pszdEnum);
        }
    }

    /**
     * @param wareCheckBeans 库存异常
     */
    public void showDialogStorageWareCheck(List<StorageWareCheckBean> wareCheckBeans,
                                           final TableClickEnum adapterEnum) {
        MyStorageWareCheckDialog dialog = new MyStorageWareCheckDialog(context, wareCheckBeans, adapterEnum);
        dialog.show();
        dialog.setOnOkListener(new MyStorageWareCheckDialog.OnOkListener() {
            @Override
            public void onOkListener(StorageWareCheckBean data) {
                // The check bean's index is 1-based. For example, index 3 selects right-adapter
                // row 2. The dialog then opens with its second argument true.
                mCurrentPosition = data.getIndex() - 1;
                mCurrentItem = mRightAdapter.getList().get(mCurrentPosition);
                util.showDialogTable(adapterEnum, true);
            }
        });
    }

    /**
     * When a pay picture path is set, its bitmap is fetched from IMGROOTHOST followed by that
     * path.
     */
    public void doCarPrintSet(CarPrintSetBean mCarPrintSet) {
        this.mCarPrintSet = mCarPrintSet;
        if (MyNullUtil.isNotNull(mCarPrintSet)) {
            if (MyStringUtil.isNotEmpty(mCarPrintSet.getPayPic())) {
                MyBitmapUtils.getBitmap(Constans.IMGROOTHOST + mCarPrintSet.getPayPic(), mCarPrintSet);
            }
        }
    }

    /**
     * ADD appends the ware to both lists, so the left and right rows stay aligned. DETAIL removes
     * the first row with the same ware id and a matching uuid: the min uuid is checked only when
     * isMinUnit is set, and the max uuid is always checked. Any exception is swallowed, and the
     * table is then not refreshed.
     */
    private void doChooseWareCache(ChooseWareCacheEvent cacheEvent) {
        if (cacheEvent != null) {
            try {
                TypeEnum type = cacheEvent.getTypeEnum();
                ShopInfoBean.Data entity = cacheEvent.getWare();
                XLog.e("商品3", JSON.toJSONString(entity));
                boolean isMinUnit = cacheEvent.isMinUnit();
                if (TypeEnum.UPDATE == type) {
                    for (ShopInfoBean.Data data : mRightAdapter.getList()) {
                        if (isMinUnit && (data.getMinUuid() != null && data.getMinUuid() == entity.getMinUuid())
                                && MyStringUtil.eq(data.getWareId(), entity.getWareId())) {
                            break;
                        }
                        if (data.getMaxUuid() != null && data.getMaxUuid() == entity.getMaxUuid()
                                && MyStringUtil.eq(data.getWareId(), entity.getWareId())) {
                            break;
                        }
                    }
                } else if (TypeEnum.DETAIL == type) {//直接移除
                    for (ShopInfoBean.Data data : mRightAdapter.getList()) {
                        if (isMinUnit && (data.getMinUuid() != null && data.getMinUuid().equals(entity.getMinUuid()))
                                && MyStringUtil.eq(data.getWareId(), entity.getWareId())) {
                            mLeftAdapter.getList().remove(data);
                            mRightAdapter.getList().remove(data);
                            // The loop must stop right after a removal, because continuing a
                            // for-each over a list just changed would throw
                            // ConcurrentModificationException.
                            break;
                        }
                        if (data.getMaxUuid() != null && data.getMaxUuid().equals(entity.getMaxUuid())
                                && MyStringUtil.eq(data.getWareId(), entity.getWareId())) {
                            mLeftAdapter.getList().remove(data);
                            mRightAdapter.getList().remove(data);
                            break;
                        }
                    }
                } else if (TypeEnum.ADD == type) {//增加
                    mLeftAdapter.getList().add(entity);
                    mRightAdapter.getList().add(entity);
                }
                // Runs for every event type, including UPDATE.
                util.refreshAdapterTable(true, true, true);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Each uploaded picture becomes a grid item and an attachment, both keyed by its object id.
     * The attachment URL is "/upload/" followed by that id, so id "a1.jpg" gives "/upload/a1.jpg".
     */
    public void addSuccessPic(List<CommonPicBean> list) {
        List<PublicPicBean> bean = new ArrayList<>();
        for (CommonPicBean picBean : list) {
            PublicPicBean p = new PublicPicBean();
            p.setPic(picBean.getObjectId());
            p.setPicMini(picBean.getObjectId());
            bean.add(p);
            AttachmentInput input = new AttachmentInput();
            input.setUrl("/upload/" + picBean.getObjectId());
            input.setFilename(picBean.getOrigin());
            input.setSize(picBean.getSize());
            input.setFileType(picBean.getExt());
            input.setBucket(picBean.getBucket());
            input.setObjectId(picBean.getObjectId());
            attachmentList.add(input);
        }
        refreshAdapter(bean, null);
    }

    /**
     * Only the first attachment with the same object id is removed, and the loop breaks at once to
     * avoid ConcurrentModificationException. The grid item at position is removed even when no
     * attachment matched.
     */
    public void delSuccessPic(String data, int position) {
        for (AttachmentInput attachmentInput : attachmentList) {
            if (MyStringUtil.eq(data, attachmentInput.getObjectId())) {
                attachmentList.remove(attachmentInput);
                break;
            }
        }
        refreshAdapter(null, position);
    }

    public void querySuccessPic(List<AttachmentInput> data) {
        if (MyCollectionUtil.isNotEmpty(data)) {
            // In copy mode the ids are cleared on the same objects the next loop reads. The copied
            // pictures therefore get null ids and later go through the delPic branch when deleted.
            if (isCopy) {
                uploadPic = true;
                for (AttachmentInput attachmentInput : data) {
                    attachmentInput.setId(null);
                    attachmentList.add(attachmentInput);
                }
            } else {
                attachmentList.addAll(data);
            }
            List<PublicPicBean> bean = new ArrayList<>();
            for (AttachmentInput picBean : data) {
                PublicPicBean p = new PublicPicBean();
                p.setId(picBean.getId());
                p.setPic(picBean.getObjectId());
                p.setPicMini(picBean.getObjectId());
                bean.add(p);
            }//设置参数
            refreshAdapter(bean, null);
        }
    }

    /**
     * An empty grid gets a new list, and a non-empty one is appended to. Both arguments may be
     * given at once: the add runs first, then the removal.
     */
    private void refreshAdapter(List<PublicPicBean> picBeans, Integer position) {
        if (picBeans != null) {
            if (MyCollectionUtil.isEmpty(mPicAdapter.getData())) {
                mPicAdapter.setNewData(picBeans);
            } else {
                mPicAdapter.addData(picBeans);
            }
        }
        if (position != null) {
            mPicAdapter.remove(position);
        }
        mPicAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps the special-price audit model for mHeadLeft2 and addSuccessTj. Until it arrives, they
     * pass null.
     */
    public void doAuditModelByTj(AuditModelBean bean) {
        auditModelTj = bean;
    }
}
