/*
 * Drives the order-editing screen: it binds the header, the top form, a goods table and a fee
 * table under two tabs, the totals bar and a picture grid, and sends most taps to an OrderEditUtil
 * helper that initData creates before anything else. Server work goes through the POrderEdit
 * presenter from getP(), and its answers come back through public methods here (doUI, doToken,
 * doOrderConfig, setPsdzList, addSuccessPic and others). Those methods store results in public
 * fields that the helper also reads and writes, such as cId, mStkId, currentPszd, mQueryToken and
 * the two adapter pairs. EventBus handlers apply a chosen customer, supplier, table row or fixed
 * object, and close the screen on an order event. Submitting reads the form in addData and passes
 * it, with the stored token and uuid, to checkOrder; a successful save then runs submitSuccess,
 * which uploads attachments and finishes through the helper.
 */
package com.torlelio.view.step.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.deadline.statebutton.StateButton;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.AuditNeedCheckEnum;
import com.torlelio.common.OrderPageEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PszdEnum;
import com.torlelio.common.QRCodeKeyEnum;
import com.torlelio.common.SaleTypeEnum;
import com.torlelio.common.TableClickEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.UnitCodeEnum;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.dialog.MyPopupUtil;
import com.torlelio.common.inter.OnItemClickListener;
import com.torlelio.common.inter.OnOkClickListener;
import com.torlelio.common.inter.OnShareOrderListener;
import com.torlelio.common.model.AttachmentInput;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ChooseWareCacheEvent;
import com.torlelio.event.ObjectEvent;
import com.torlelio.event.OrderChooseClientEvent;
import com.torlelio.event.OrderChooseSupEvent;
import com.torlelio.event.OrderEvent;
import com.torlelio.event.RefreshSysConfigEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyBitmapUtils;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyConfigUtil;
import com.torlelio.utils.MyIdUtil;
import com.torlelio.utils.MyIntentUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyPromotionWareUtil;
import com.torlelio.utils.MyScanPhoneUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTableUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.MyUnitUtil;
import com.torlelio.utils.MyUuidUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.utils.WeChatUtil;
import com.torlelio.view.audit.model.AuditModelBean;
import com.torlelio.view.car.model.CarPrintSetBean;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.TabEntity;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.torlelio.view.print.util.MyPrintUtil;
import com.torlelio.view.step.adapter.OrderEditLeftAdapter;
import com.torlelio.view.step.adapter.OrderEditRightAdapter;
import com.torlelio.view.step.adapter.OrderEditRightFeeAdapter;
import com.torlelio.view.step.doui.OrderEditUtil;
import com.torlelio.view.step.model.FeeTypeBean;
import com.torlelio.view.step.model.OnlinePrintDeviceBean;
import com.torlelio.view.step.model.OrderBean;
import com.torlelio.view.step.model.OrderConfigBean;
import com.torlelio.view.step.model.PszdBean;
import com.torlelio.view.step.model.ShopAppShareVO;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.StorageWareCheckBean;
import com.torlelio.view.step.parsent.POrderEdit;
import com.torlelio.view.step.util.Step5Util;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.widget.dialog.MyStorageWareCheckDialog;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.torlelio.widget.watermask.WaterMaskUtil;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.cnlife.view.widget.MyLoadingDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen class whose presenter type is POrderEdit, so every getP() call in this class reaches the
 * instance made in newP.
 */
public class OrderEditActivity extends XActivity<POrderEdit> {

    /**
     * Made in initDo, which must run before any listener, event handler or presenter callback
     * calls into it. It receives this activity and works on its public fields.
     */
    public OrderEditUtil util;

    @BindView(R.id.parent)
    public View mParent;
    @BindView(R.id.head_left)
    public View mHeadLeft;
    @BindView(R.id.head_right)
    public View mHeadRight;
    @BindView(R.id.iv_head_right)
    public ImageView mIvHeadRight;
    @BindView(R.id.head_right2)
    public View mHeadRight2;
    @BindView(R.id.tv_head_right2)
    public TextView mTvHeadRight2;
    @BindView(R.id.tv_head_title)
    public TextView mTvHeadTitle;
    @BindView(R.id.recyclerView_pic)
    public RecyclerView mRvPic;
    @BindView(R.id.view_add_pic)
    public View mViewAddPic;
    @BindView(R.id.view_top_shop)
    public View mViewTopShop;
    @BindView(R.id.tv_khNm)
    public TextView mTvKhNm;
    @BindView(R.id.tv_storage)
    public TextView mTvStorage;
    @BindView(R.id.tv_time)
    public TextView mTvTime;
    @BindView(R.id.et_address)
    public EditText mEtAddress;
    @BindView(R.id.et_phone)
    public EditText mEtPhone;
    @BindView(R.id.et_shr)
    public EditText mEtShr;
    @BindView(R.id.iv_show)
    public ImageView mIvShow;
    @BindView(R.id.et_remark)
    public EditText mEtBz;
    @BindView(R.id.tv_time_label)
    public TextView mTvTimeLabel;
    @BindView(com.zenmelio.cashier.R.id.tv_vehicle)
    public TextView mTvVehicle;
    @BindView(R.id.view_pszd)
    public View mViewPszd;
    @BindView(R.id.tv_pszd)
    public TextView mTvPszd;
    @BindView(R.id.tv_pszd2)
    public TextView mTvPszd2;
    @BindView(R.id.tv_driver)
    public TextView mTvDriver;
    @BindView(R.id.view_driver)
    public View mViewDriver;
    @BindView(R.id.view_ep_customer)
    public View mViewEPCustomer;
    @BindView(R.id.tv_ep_customer)
    public TextView mTvEpCustomer;
    @BindView(R.id.tv_ep_customer_label)
    public TextView mTvEpCustomerLabel;
    @BindView(R.id.tv_settle)
    public TextView mTvSettle;
    @BindView(R.id.view_settle_type)
    public View mViewSettleType;
    @BindView(R.id.view_fixed)
    public View mViewFixed;
    @BindView(R.id.tv_fixed)
    public TextView mTvFixed;
    @BindView(com.zenmelio.cashier.R.id.view_is_pay)
    public View mViewIsPay;
    @BindView(R.id.tv_is_pay)
    public TextView mTvIsPay;
    @BindView(R.id.view_pic)
    public View mViewPic;
    @BindView(R.id.et_freight)
    public EditText mEtFreight;
    @BindView(R.id.tv_member)
    public TextView mTvMember;
    @BindView(R.id.view_table_title_del)
    public View mViewTableTitleDel;
    @BindView(R.id.view_table_title_money)
    public View mViewTableTitleMoney;
    @BindView(R.id.view_table_title_price)
    public View mViewTableTitlePrice;
    @BindView(R.id.view_table_title_sale_price)
    public View mViewTableTitleSalePrice;
    @BindView(R.id.view_table_title_discount_rate)
    public View mViewTableTitleDiscountRate;
    @BindView(R.id.view_table_title_fixed)
    public View mViewTableTitleFixed;
    @BindView(R.id.view_tab_order)
    View mViewTabOrder;//表格区域
    /**
     * Shown instead of mViewTabOrder while the second tab is selected; the tab listener hides both
     * first and then shows one.
     */
    @BindView(R.id.view_tab_order_fee)
    View mViewTabOrderFee;//表格区域
    @BindView(R.id.lv_table_content_left)
    public ListView mLvTableContentLeft;
    @BindView(R.id.lv_table_content_left_fee)
    public ListView mLvTableContentLeftFee;
    @BindView(R.id.lv_table_content_right)
    public ListView mLvTableContentRight;
    @BindView(R.id.lv_table_content_right_fee)
    public ListView mLvTableContentRightFee;
    @BindView(R.id.tv_table_title_left)
    public TextView mTvTableTitleLeft;
    @BindView(R.id.tv_table_title_left_fee)
    public TextView mTvTableTitleLeftFee;
    @BindView(R.id.view_table_title_history_price)
    public View mViewTableTitleHistoryPrice;
    @BindView(R.id.tv_table_title_price)
    public TextView mTvTableTitlePrice;
    @BindView(R.id.view_table_title_produce_date)
    public View mViewTableTitleProduceDate;
    @BindView(R.id.sv_table_title_right)
    public TableTitleHorizontalScrollView mSvTableTitleRight;
    @BindView(R.id.sv_table_title_right_fee)
    public TableTitleHorizontalScrollView mSvTableTitleRightFee;
    @BindView(R.id.sv_table_content_right)
    public TableContentHorizontalScrollView mSvTableContentRight;
    @BindView(R.id.sv_table_content_right_fee)
    public TableContentHorizontalScrollView mSvTableContentRightFee;
    @BindView(R.id.tv_total_count)
    public TextView mTvTotalCount;
    @BindView(R.id.view_bottom)
    public View mViewBottom;
    @BindView(R.id.tv_zje)
    public TextView mTvZje;
    @BindView(R.id.tv_zje_)
    public TextView mTvZje_;//应收
    @BindView(R.id.tv_cjje)
    public TextView mTvCjje;
    @BindView(R.id.tv_cjje_)
    public TextView mTvCjje_;//实收
    @BindView(R.id.et_zdzk_percent)
    public EditText mEtZdzkParent;
    @BindView(R.id.et_zdzk)
    public EditText mEtZdzk;
    @BindView(R.id.btn_zdzk_convert)
    public StateButton mBtnZdzkConvert;
    @BindView(R.id.layout_zdzk)
    public View mViewZdzk;
    @BindView(R.id.tv_order_amount)
    public TextView mTvOrderAmount;
    @BindView(R.id.layout_voice)
    public View mViewVoice;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout mCommonTabLayout;
    @BindView(R.id.view_zkl)
    public View mViewZkl;
    @BindView(R.id.et_zkl)
    public EditText mEtZkl;
    @BindView(R.id.sb_zkl)
    public StateButton mSbZkl;
    @BindView(R.id.view_hide)
    public View mLayoutHide;

    /**
     * Order currently on screen. The print, scan-pay, payment-status, audit-flow and
     * scan-pay-success paths read it directly, so it has to be set before those menu items or
     * callbacks run.
     */
    public OrderBean mCurrentData;

    //参数-------------------------------------------------------------------------------------------

    private AuditModelBean auditModelTj;

    public boolean mIsFixedDd;//定期订单
    public boolean mIsFeeDd;
    /**
     * Last ObjectEvent received. Its name is shown in mTvFixed, and addData passes the whole event
     * to checkOrder.
     */
    public ObjectEvent mCurrentObjectEvent;

    public boolean mIsFixed;
    public String mStkId;//本店的仓库ID
    public String mStkName;//本店的仓库
    public String mSettleType;//结算类型
    /**
     * Set only in doEpCustomerUI, and only when a non-null customer detail arrives.
     */
    public ClientDetailBean.ClientDetail mCurrentCustomer;

    /**
     * driverId and, below, vehicleId are the values addData sends to checkOrder.
     */
    public String driverId;
    public String driverName;

    public String vehicleId;
    public String vehicleName;

    /**
     * Delivery-mode tree handed in by setPsdzList. Each parent may carry a child list, and the
     * choice is always made among the children.
     */
    public List<PszdBean> pszdList;
    /**
     * Child delivery mode matched in setPsdzList. The submit-and-approve menu item reads its text,
     * so it has to be set before that item is used.
     */
    public PszdBean currentPszd;
    public List<PszdBean> childPszdList;
    /**
     * Set by doNormalFeeType. When present, fee rows that arrive with the NORMAL sale type take
     * this fee type's value in doChooseWareCache.
     */
    public FeeTypeBean normalFeeType;

    //对象
    public DStep5Bean mCacheData;
    public boolean hasCache = false;//是否有草稿
    /**
     * This field and mCurrentPosition hold the goods row last tapped, or the row picked from the
     * storage check dialog. They are set before the helper's row dialogs open.
     */
    public ShopInfoBean.Data mCurrentItem;//选中当前的商品
    public int mCurrentPosition;
    /**
     * The fee table's counterpart of mCurrentItem and mCurrentPosition, set by fee-table taps and
     * by the storage check dialog when hasFee is passed as true.
     */
    public ShopInfoBean.Data mCurrentItemFee;//选中当前的费用商品
    public int mCurrentPositionFee;
    /**
     * Print format from getCarPrint, stored by doCarPrintSet. The print menu item sets it to null
     * first for shop orders, so those print with no stored format.
     */
    public CarPrintSetBean mCarPrintSet;
    //临时数据
    public String mTempStkId;//防止切换复原的临时仓库ID
    public String mTempStkName;//防止切换复原的临时仓库
    //配送商相关
    public String mEpCustomerId_;
    public String mEpCustomerName_;
    public String mEpCustomerId;
    public String mEpCustomerName;
    //成员相关
    public String mMemberId;
    public String mMemberName;
    public String mLinkman;//联系人
    public String mPhone;
    public String mAddress;//收货地址

    /**
     * Copied from the loaded order in doUI. The share-snapshot item refuses only when it equals 0,
     * so a null value lets sharing go ahead.
     */
    public Integer isCreate;
    public int isMe;
    public String lastBfDay;

    //表格adapter
    public OrderEditLeftAdapter mLeftAdapter;
    public OrderEditRightAdapter mRightAdapter;
    public OrderEditLeftAdapter mLeftAdapterFee;
    public OrderEditRightFeeAdapter mRightAdapterFee;

    //参数-------------------------------------------------------------------------------------------

    public String protype;//客户类型
    public String cId;//客户ID
    public String mKhNm;//客户
    /**
     * Date string used by queryBfOrder and passed to checkOrder on submit.
     */
    public String mPdateStr;
    public String mTagWare;

    /**
     * 开启折扣率
     */
    public boolean openDiscountRate = false;
    /**
     * Price column title read at the end of initTableView, after the helper has adjusted the
     * headers for this order type. doConfig puts it back when the discount rate is switched off.
     */
    private CharSequence mPriceTitleText;
    public boolean mEditPrice = true;

    @Override
    public POrderEdit newP() {
        return new POrderEdit();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    //事件-------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChooseClientEvent event) {
        // A customer chosen on another screen is applied by the helper, which updates the form and
        // the customer fields it shares with this class.
        util.doBindEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderChooseSupEvent event) {
        util.doSupEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChooseWareCacheEvent event) {
        doChooseWareCache(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderEvent event) {
        // Every OrderEvent closes this screen; its contents are not read.
        ActivityManager.getInstance().closeActivity(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectEvent event) {
        // Kept so addData can send it with the order. The name only labels the fixed row.
        mCurrentObjectEvent = event;
        mTvFixed.setText(event.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSysConfigEvent event) {
        //从缓存取本地值
        doConfig();
    }

    /**
     * 根据系统配置刷新图片和折扣率的显示
     */
    public void doConfig() {
        // Pictures are only switched on here. An empty config value leaves mViewPic as it was
        // instead of hiding it.
        picStatus = MyConfigUtil.getOrderPicUpload();
        if (MyStringUtil.isNotEmpty(picStatus)) {
            mViewPic.setVisibility(View.VISIBLE);
        }
        // With the discount rate on, the sale price and rate columns and the whole-order rate
        // input appear, and the price column is relabelled as the discounted unit price. Turning
        // it off hides them and restores the price title.
        openDiscountRate = MyConfigUtil.getDiscountRateByOrder(orderTypeEnum);
        if (openDiscountRate) {
            mViewTableTitleSalePrice.setVisibility(View.VISIBLE);
            mViewTableTitleDiscountRate.setVisibility(View.VISIBLE);
            mTvTableTitlePrice.setText("折后单价");
            mViewZkl.setVisibility(View.VISIBLE);
        } else {
            mViewTableTitleSalePrice.setVisibility(View.GONE);
            mViewTableTitleDiscountRate.setVisibility(View.GONE);
            mViewZkl.setVisibility(View.GONE);
            mTvTableTitlePrice.setText(mPriceTitleText);
        }
        // The right adapter gets the same flag as the headers and is redrawn, so rows drawn
        // afterwards match the columns shown above.
        mRightAdapter.setOpenDiscountRate(openDiscountRate);
        mRightAdapter.notifyDataSetChanged();
    }

    // 原数据----------------------------------------------------------------------------------------

    public OrderTypeEnum orderTypeEnum;

    /**
     * Starts as a new UUID for each screen. doUI swaps it for the draft's uuid or the loaded
     * order's uuid when either is present, so the same order keeps one value across resubmits.
     */
    public String mOrderUuid = MyUuidUtil.getUUID();//用来防止重复提交
    public boolean stkFixed;//配置仓库跟随
    public String picStatus;//是否传送图片

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ware-choice results go to the helper. The picture checks below still run for the same
        // result, because they are a separate if.
        if (MyIntentUtil.isChooseWare(requestCode, resultCode)) {
            util.doActivityResult(data);
        }

        //图片 单选 多选回调
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // ImagePicker results are taken with any request code, as long as data is present and
            // the result code matches. Setting uploadPic makes submitSuccess send the attachment
            // list.
            uploadPic = true;
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            doWaterMask(images);
        } else if (requestCode == 1004) {// 图片选择结果回调
            // PictureSelector results are read for request code 1004 without checking resultCode.
            // A null or empty list returns early and leaves uploadPic unchanged.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!(selectList != null && selectList.size() > 0)) return;

            uploadPic = true;
            ArrayList<ImageItem> images = new ArrayList<>();
            // Each LocalMedia is copied into an ImageItem with its real path, size, file name and
            // mime type, so both pickers pass doWaterMask the same type.
            for (int i = 0; i < selectList.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = selectList.get(i).getRealPath();
                imageItem.height = selectList.get(i).getHeight();
                imageItem.width = selectList.get(i).getWidth();
                imageItem.name = selectList.get(i).getFileName();
                imageItem.mimeType = selectList.get(i).getMimeType();

                images.add(imageItem);
            }
            doWaterMask(images);
        }
    }

    @Override
    protected void onResume() {
        // The scan listener is registered on every resume and removed in onPause, so scans are
        // only handled while this screen is in front.
        super.onResume();
        //扫码支付回调
        MyScanPhoneUtil.getInstance().init(context).setOnResultListener(new MyScanPhoneUtil.OnResultListener() {
            @Override
            public void onResultListener(String result) {
                // On scan-pay order types the scanned text is used as a payment auth code for the
                // loaded order. Other types pass it to the helper as a scan or voice result.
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
        MyScanPhoneUtil.getInstance().onDestroy(context);
    }

    //加载数据

    public int mOrderId;//单据ID
    /**
     * When true, querySuccessPic clears the ids of loaded attachments and marks them for upload.
     */
    public boolean isCopy;//是否复制
    /**
     * Set to the loaded order number in doUI and sent with checkOrder.
     */
    public String filterBillNo;
    // 图片

    PublicPicAdapter mPicAdapter;
    /**
     * Attachment list that submitSuccess and addSuccessTj send. addSuccessPic and querySuccessPic
     * add to it, and delSuccessPic removes entries by object id.
     */
    public List<AttachmentInput> attachmentList = new ArrayList<>();
    /**
     * Change flag passed to uploadAttachment. Picker results, deleting a saved picture and loading
     * a copy set it to true.
     */
    public boolean uploadPic;

    public void queryBfOrder() {
        // Loads by customer id and date, then asks for pictures with whatever mOrderId holds at
        // that moment.
        getP().queryBfOrder(context, cId, mPdateStr);
        queryPicList();
    }

    public void queryOrder() {
        getP().queryOrder(context, mOrderId);
        queryPicList();
    }

    public void queryWareListBySearch(String filter) {
        // Search uses the current customer and warehouse, so a change of either affects the next
        // search.
        getP().queryWareListBySearch(context, filter, cId, mStkId);
    }

    public void queryToken() {
        // The token comes back through doToken and is stored in mQueryToken for checkOrder.
        getP().queryToken(null);
    }

    public void queryOrderConfigWeb() {
        getP().queryOrderConfigWeb(context);
    }

    public void delCacheData() {
        // The draft key is the order type number as text plus the customer id, and removal only
        // happens when the helper says drafts apply to this screen.
        if (util.isCanCache()) {
            getP().delCacheData(String.valueOf(orderTypeEnum.getType()), cId);
        }
    }

    public void queryCacheData() {
        // Uses the same type-and-customer key as delCacheData, so a draft found here is the one
        // that call removes.
        getP().queryCacheData(String.valueOf(orderTypeEnum.getType()), cId);
    }


    /**
     * 扫码收款
     */
    private MyLoadingDialog dialogScanPay;

    public void scanPayCollect(String authCode) {
        // Charges the loaded order's cjje amount against the scanned auth code. Progress and
        // results come back through showDialogScanPay, scanPaySuccess and doScanPayError.
        getP().scanPayCollect(context, mCurrentData.getOrderNo(), mCurrentData.getCjje(), authCode);
    }

    public void queryScanPayStatus() {
        getP().queryScanPayStatus(context, mCurrentData.getOrderNo(), false);
    }

    /**
     * 打印设置
     */
    public void getCarPrint() {
        //格式设置
        getP().getCarPrint(null);
    }

    public void queryPicList() {
        // Pictures are looked up by mOrderId, and the answer arrives in querySuccessPic.
        getP().queryPicList(context, mOrderId);
    }

    public void queryAuditModelTj() {
        // The answer is stored by doAuditModelByTj.
        getP().queryAuditModelByTj();
    }


    //初始化---------------------------------------------------------------------------------------


    @Override
    public void initData(Bundle savedInstanceState) {
        //选择促销商品 初始化下角标
        MyPromotionWareUtil.getInstance().resetPromIndex();
        // initDo must run first, because each later step goes through util. initUI builds the
        // adapters and listeners that doIntent and the later presenter answers write into.
        initDo();
        initIntent();
        initUI();
        doIntent();
        //token
        queryToken();
        //配置
        queryOrderConfigWeb();
        // Registers the focus-loss draft saves after the form setup. The config, print format,
        // system settings and fee types requested below arrive later through callbacks.
        doChangeToSaveCache();//数据变换即缓存
        //设置
        getCarPrint();
        //获取系统设置
        MyParsentUtil.getInstance().querySysConfigList(null);
        //获取费用类型
        getP().queryFeeTypeList();
    }

    public void initDo() {
        util = new OrderEditUtil(this);
    }

    public void initIntent() {
        util.initIntent();
    }

    public void doIntent() {
        util.doIntent();
    }

    //初始化UI---------------------------------------------------------------------------------------

    public void initUI() {
        initHead();
        initTop();
        initTab();
        //表格
        initTableView();
        initTableViewFee();
        //底部
        initBottomUI();
        //adapter_pic
        initAdapterPic();
    }

    public void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("订货下单");
        // Forces the right header icon to a 20dp square before setting its image.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_20), (int) getResources().getDimension(R.dimen.dp_20));
        mIvHeadRight.setLayoutParams(llp);
        mIvHeadRight.setImageResource(R.mipmap.ic_jia_gray_333);

        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without saving a draft here.
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                showDialogMenu(v);
            }
        });
        mHeadRight2.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                // The second header button acts on its current label. Other code switches that
                // label between a submit text and a two-line confirm-edit text, and any other
                // label makes the tap do nothing.
                String head_right2 = mTvHeadRight2.getText().toString().trim();
                if (MyStringUtil.eq("提交", head_right2)) {
                    // Special-price adds open the save/flow popup. Other types submit straight
                    // away with only isSubmit set.
                    if (orderTypeEnum == OrderTypeEnum.ORDER_TJ_ADD) {
                        showPopupMenu(mHeadRight2);
                    } else {
                        addData(false, true, false, false);
                    }
                } else if (MyStringUtil.eq("确认\n修改", head_right2)) {
                    addData(false, true, false, false);
                }
            }
        });
        mTvHeadTitle.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                //如果有草稿提示草稿
                if (hasCache) {
                    // Tapping the title only reacts when a draft was loaded, and passes that draft
                    // to the helper's delete dialog.
                    util.showDialogDelCache(mCacheData);
                }
            }
        });
    }

    public List<String> menuList = new ArrayList<>();//用户可以访问的菜单

    private void showDialogMenu(View v) {
        MyPopupUtil.getInstance().showMenu(context, v, menuList)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void setOnItemClickListener(String text, int position) {
                        // Items are matched by their display text, including the full-width spaces
                        // inside the print and submit labels. A label changed in menuList must be
                        // changed in the matching case here too.
                        switch (text) {
                            case "支付状态":
                                queryScanPayStatus();
                                break;
                            case "打　　印":
                                if (Step5Util.getInstance().isShopOrder(orderTypeEnum)) {
                                    mCarPrintSet = null;
                                }
                                MyPrintUtil.getInstance().print(context, mCurrentData, orderTypeEnum, mCarPrintSet, false, MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.ORDER_NO, mCurrentData.getOrderNo()));
                                break;
                            case "分享快照": {
                                // Only an explicit 0 blocks sharing; a null isCreate lets it
                                // through.
                                if (isCreate != null && isCreate == 0) {
                                    ToastUtils.error("未生成发票单！");
                                    return;
                                }
                                // Builds the share page address from the stored login token and
                                // mOrderId, then opens it in the in-app web screen.
                                String urlH5 = "https://print.example/print/?token=" + SPUtils.getTK() + "#/share?id=" + mOrderId;
                                ActivityManager.getInstance().jumpToWebX5Activity(context, urlH5, "分 享");
                                break;
                            }
                            case "得实打印": {
                                MyParsentUtil.getInstance().downloadOrderPrintDdf(context, mOrderId, mCurrentData.getOrderNo());
                                break;
                            }
                            case "远程打印":
                                OnlinePrint();
                                break;
                            case "加载组合方案":
                                List<ShopInfoBean.Data> dataList = mRightAdapter.getList();
                                // A combination reload needs at least one goods row. Fee rows are
                                // not counted.
                                if (Objects.isNull(dataList) || dataList.size() < 1) {
                                    ToastUtils.warning("请先添加商品");
                                    return;
                                }
                                addCombinationDialog(dataList);
                                break;
                            case "客户信息":
                                // Customer info needs a customer id. The lookup also passes
                                // protype.
                                if (Objects.isNull(cId)) {
                                    ToastUtils.warning("请先选择客户");
                                    return;
                                }
                                MyDialogUtil.getInstance().showDialogCustomerInfo(context, null, cId, protype, null);
                            default:
                                break;
                            case "提交流程":
                                // Special-price adds submit with addFlow set after a confirmation.
                                // Other types open a new audit flow for the already-saved order's
                                // id.
                                if (orderTypeEnum == OrderTypeEnum.ORDER_TJ_ADD) {
                                    MyDialogUtil.getInstance().showDialogPublicTip(context, "‘提交特价单’成功后跳转到‘特价单流程审批’！！！").setOnOkClickListener(new OnOkClickListener() {
                                        @Override
                                        public void onOkClickListener() {
                                            addData(false, false, true, false);
                                        }
                                    });
                                } else {
                                    ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.ADD, auditModelTj, null, String.valueOf(mCurrentData.getId()), null, true);
                                }
                                break;
                            case "重新提交流程":
                                // Resubmitting reuses the order's existing flow number with an
                                // UPDATE type.
                                ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.UPDATE, auditModelTj, mCurrentData.getFlowNo(), String.valueOf(mCurrentData.getId()), null, true);
                                break;
                            case "查看流程":
                                ActivityManager.getInstance().jumpToAuditDetailActivity(context, mCurrentData.getFlowNo(), AuditNeedCheckEnum.DETAIL, null);
                                break;
                            case "历史订单":
                                ActivityManager.getInstance().jumpToOrderPageActivity(context, OrderPageEnum.HISTORY_ORDER, cId, null, null);
                                break;
                            case "提交并打印":
                                // Submit-and-print only goes ahead when the print helper's
                                // isCollect check returns true; the print itself happens in
                                // doPrint.
                                if (MyPrintUtil.getInstance().isCollect(context, null)) {
                                    addData(true, true, false, false);
                                }
                                break;
                            case "确认修改":
                            case "提　　交":
                                addData(false, true, false, false);
                                break;
                            case "提交并审批":
                                //配送[直供]（流程审核）
                                if (PszdEnum.DELIVERY == PszdEnum.getByName(currentPszd.getText())) {
                                    // Orders handed to a delivery partner are turned back here,
                                    // and the user is told to submit them plainly.
                                    ToastUtils.warning("转配送商请直接提交！");
                                    return;
                                }
                                // The same submit as the plain item, but with isAudit set.
                                addData(false, true, false, true);
                                break;
                            case "分享订单":
                                //分享H5
                                showDialogShareH5();
                                break;
                        }
                    }
                });
    }

    /**
     * 分享-H5
     */
    private void showDialogShareH5() {
        // Whether the user has the share-list menu decides what the share dialog offers. The
        // picked share type and flag go to the presenter together with mOrderId.
        boolean hasMenuShareH5List = MyMenuUtil.hasMenuShareH5List();
        MyDialogUtil.getInstance().showOrderShareDialog(context, "order", hasMenuShareH5List).setOnShareOrderListener(new OnShareOrderListener() {
            @Override
            public void onShareListener(int shareType, boolean mh) {
                getP().shareH5Order(context, shareType, mh, mOrderId);
            }
        });
    }

    private void OnlinePrint() {
        // The device list comes back through showDeviceList.
        getP().getDevice(context);
    }

    /**
     * 添加组合方案对话框
     */
    private void addCombinationDialog(List<ShopInfoBean.Data> data) {
        // After confirmation, doCombinationFunc does the reload.
        MyDialogUtil.getInstance().showDialogPublicTip(context, "确定开始重新加载组合促销方案赠品吗？ 会先去掉已添加的组合方案赠品并重新加载。").setOnOkClickListener(new OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                getP().doCombinationFunc(context);
            }
        });
    }

    private void showPopupMenu(View view) {
        // Two permission checks pick the popup items: add only gives the save item, flow only
        // gives the flow item, both give both, and neither shows a warning with no popup.
        String[] itemArr = new String[]{"暂存", "提交审批流"};
        String[] menuList;
        //弹出菜单 提交/暂存 追加权限
        if (!MyMenuUtil.hasMenuTjOrderAdd(false) && MyMenuUtil.hasMenuTjOrderAddFlow(false)) {
            menuList = new String[]{"提交审批流"};
        } else if (MyMenuUtil.hasMenuTjOrderAdd(false) && !MyMenuUtil.hasMenuTjOrderAddFlow(false)) {
            menuList = new String[]{"暂存"};
        } else if (MyMenuUtil.hasMenuTjOrderAdd(false) && MyMenuUtil.hasMenuTjOrderAddFlow(false)) {
            menuList = itemArr;
        } else {
            ToastUtils.warning("您没有提交的权限，请和管理员确认。");
            return;
        }
        MyPopupUtil.getInstance().showMenu(context, view, menuList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void setOnItemClickListener(String text, int position) {
                // The save item does a plain submit. The flow item asks for confirmation and
                // submits with addFlow, and only does so for special-price adds.
                if (MyStringUtil.eq("暂存", text)) {
                    addData(false, true, false, false);
                } else if (orderTypeEnum == OrderTypeEnum.ORDER_TJ_ADD) {
                    MyDialogUtil.getInstance().showDialogPublicTip(context, "‘提交特价单’成功后跳转到‘特价单流程审批’！！！").setOnOkClickListener(new OnOkClickListener() {
                        @Override
                        public void onOkClickListener() {
                            addData(false, false, true, false);
                        }
                    });
                }
            }
        });
    }

    /**
     * 初始UI值
     */
    public void initTop() {
        // Each top-form field opens a chooser in the helper, and the helper writes the result back
        // into the shared fields and views.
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

        mTvTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.showDialogTime();
            }
        });

        mTvPszd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.showDialogPszd();
            }
        });

        mTvPszd2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second delivery-mode picker gets the current main mode label, so its choices
                // depend on what mTvPszd shows.
                util.showDialogPszd2(mTvPszd.getText().toString().trim());
            }
        });

        mTvEpCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.showDialog2pCustomer();
            }
        });

        mTvSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.showDialogSettle();
            }
        });

        mTvMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member picker opens only when the order config allows editing for this order
                // type; otherwise the tap does nothing.
                if (MyConfigUtil.getOrderIsAble(orderTypeEnum)) {
                    util.showDialogTreeMember();
                }
            }
        });
        mTvDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.showDialogDriver();
            }
        });

        mTvVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.showDialogVehicle();
            }
        });

        mViewFixed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToChooseObjectActivity(context, null);
            }
        });

        // Freight goes to the helper on every text change, not on focus loss like the draft-saving
        // fields.
        mEtFreight.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String freight = s.toString().trim();
                util.doFreightChangeListener(freight);
            }
        });
    }

    /**
     * 初始费用订单
     */
    private void initTab() {
        // The tab bar is shown only for order and special-price types when fee orders are
        // configured; otherwise it keeps its layout visibility.
        if (Step5Util.getInstance().isDhOrder(orderTypeEnum) || Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
            //配置
            if (MyConfigUtil.hasOrderFee()) {
                mCommonTabLayout.setVisibility(View.VISIBLE);
            }
        }
        // Tab 0 is the goods table and tab 1 the cash-discount fee table, matching the position
        // check in the listener.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntity("销售产品", 0, 0));
        tabEntities.add(new TabEntity("现金折让", 0, 0));
        mCommonTabLayout.setTabData(tabEntities);

        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                mViewTabOrder.setVisibility(View.GONE);
                mViewTabOrderFee.setVisibility(View.GONE);

                // hasFee is toggled, not set from the position. With two tabs and reselects doing
                // nothing, every selection is a switch, so starting from false on tab 0 it is true
                // exactly while tab 1 shows.
                hasFee = !hasFee;
                if (position == 0) {
                    mViewTabOrder.setVisibility(View.VISIBLE);
                } else {
                    mViewTabOrderFee.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Tells doChooseWareCache and the storage-check path which table to update; false means the
     * goods table.
     */
    public boolean hasFee = false;

    /**
     * 初始表格
     */
    public void initTableView() {
        mLeftAdapter = new OrderEditLeftAdapter(context);
        mRightAdapter = new OrderEditRightAdapter(context, orderTypeEnum);
        // Both list views, both horizontal scroll views and both adapters of the goods table are
        // handed to MyTableUtil together.
        MyTableUtil.getInstance().init(mLvTableContentLeft, mLvTableContentRight, mSvTableTitleRight, mSvTableContentRight, mLeftAdapter, mRightAdapter);

        mRightAdapter.setOnChildListener(new OrderEditRightAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, int currentPosition, ShopInfoBean.Data currentItem) {
                //先处理当前的字段
                mCurrentItem = currentItem;
                // The tapped row and index are stored before the switch, so every helper dialog
                // below works on the same row.
                mCurrentPosition = currentPosition;
                switch (tce) {
                    case SALE_TYPE:
                        util.showDialogSaleType();
                        break;
                    case SHOW_FIXED:
                        // The fixed-field dialog is chosen by the sale type name the row currently
                        // has.
                        SaleTypeEnum typeEnum = SaleTypeEnum.getByName(mCurrentItem.getCurrentXstp());
                        util.showDialogFixedField(typeEnum);
                        break;
                    case UNIT:
                        util.showDialogChangeDw(currentItem, currentPosition);
                        break;
                    case DEL:
                        util.showDialogDel();
                        break;
                    case HISTORY_PRICE:
                        util.showDialogHistoryPrice(cId, mCurrentItem);
                        break;
                    case SHOW_PRODUCE_DATE_BATCH:
                        util.showDialogProduceDateRelevance(mCurrentItem.getWareNm(), mCurrentItem.getWareId() + "", mStkId);
                        break;
                    case SHOW_SUP_SELECT:
                        util.chooseSupCustomer();
                        break;
                }

                //开始显示状态栏
                if (TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
                    // Click types whose parent type is SHOW_DIALOG also open the row editing
                    // dialog, after any dialog from the switch. Here it is called with false; the
                    // storage check dialog calls it with true.
                    util.showDialogTable(tce, false);
                }
            }
        });
        mTvTableTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the left header opens the ware chooser for adding rows.
                util.chooseWare();
            }
        });

        //默认(隐藏)
        util.setEnableByTableTitle(orderTypeEnum, mTvTableTitleLeft, mViewTableTitleProduceDate, mViewTableTitleDel, mViewTableTitlePrice, mViewTableTitleMoney, mViewTableTitleHistoryPrice, mTvTableTitlePrice);
        mPriceTitleText = mTvTableTitlePrice.getText();
    }

    public void initTableViewFee() {
        // The fee table uses its own instance of the goods left adapter class, paired with a
        // fee-specific right adapter.
        mLeftAdapterFee = new OrderEditLeftAdapter(context);
        mRightAdapterFee = new OrderEditRightFeeAdapter(context, orderTypeEnum);
        MyTableUtil.getInstance().init(mLvTableContentLeftFee, mLvTableContentRightFee, mSvTableTitleRightFee, mSvTableContentRightFee, mLeftAdapterFee, mRightAdapterFee);
        mRightAdapterFee.setOnChildListener(new OrderEditRightFeeAdapter.OnChildListener() {
            @Override
            public void onChildListener(TableClickEnum tce, int currentPosition, ShopInfoBean.Data currentItem) {
                //先处理当前的字段
                mCurrentItemFee = currentItem;
                mCurrentPositionFee = currentPosition;
                switch (tce) {
                    case SALE_TYPE:
                        // On the fee table the sale-type cell opens the fee-type choice, and the
                        // fixed cell opens fee detail for the row's current sale type.
                        util.showDialogFeeType();
                        break;
                    case SHOW_FIXED:
                        util.showDialogFeeDetail(mCurrentItemFee.getCurrentXstp());
                        break;
                    case UNIT:
                        util.showDialogChangeDw(currentItem, currentPosition);
                        break;
                    case DEL:
                        util.showDialogDel();
                        break;
                }

                //开始显示状态栏
                if (TableClickEnum.SHOW_DIALOG == TableClickEnum.getByType(tce.getPType())) {
                    // The fee row editor takes no arguments and reads the fee row pair set above.
                    util.showDialogTableFee();
                }
            }
        });
        mTvTableTitleLeftFee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same chooser as the goods table; doChooseWareCache places the result
                // by hasFee.
                util.chooseWare();
            }
        });
    }

    /**
     * 初始底部
     */
    public void initBottomUI() {
        // Red-mark types hide the whole-order discount block, and count-only types hide the whole
        // bottom bar.
        mTvTotalCount.setVisibility(View.VISIBLE);
        if (Step5Util.getInstance().isRedMark(orderTypeEnum)) {
            mViewZdzk.setVisibility(View.GONE);
        }
        if (Step5Util.getInstance().hasOnlyCount(orderTypeEnum)) {
            mViewBottom.setVisibility(View.GONE);
        } else {
            mViewBottom.setVisibility(View.VISIBLE);
        }

        //金额转换
        mBtnZdzkConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The convert button hands the whole-order discount conversion to the helper.
                util.moneyConvert();
            }
        });
        mEtZdzk.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //处理ui
                String zdzk = s.toString().trim();
                // The whole-order discount goes to the helper on every text change, and also
                // triggers a draft save on focus loss.
                util.doZdzkListener(zdzk);
            }
        });

        //语音
        mViewVoice.setVisibility(View.VISIBLE);
        mViewVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                util.showDialogVoice();
            }
        });

        //折扣率
        mSbZkl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogZkl();
            }
        });

    }

    public void showDialogZkl() {
        // Empty input stops with an error. Any other text goes to the confirmation and then to
        // doZkl without a numeric check.
        String discountRate = mEtZkl.getText().toString().trim();
        if (MyStringUtil.isEmpty(discountRate)) {
            ToastUtils.error("请输入全单折扣率");
            return;
        }
        MyDialogUtil.getInstance().showDialogPublicTip(context, "是否所有商品的折扣率为" + discountRate + "%？").setOnOkClickListener(new OnOkClickListener() {
            @Override
            public void onOkClickListener() {
                //刷新所有商品的折扣率
                doZkl(discountRate);
            }
        });
    }

    /**
     * Applies one discount rate to every goods row. The base price is the small-unit sale price
     * when the row's unit code is S and the big-unit sale price otherwise. When the no-price flag
     * is 1, or the MyStringUtil check below passes for that base, the base is rebuilt from the
     * row's current price and existing rate. The row's price changes only if the final check
     * passes, but the new rate is stored on every row. An empty goods list changes nothing and
     * skips the redraw.
     */
    public void doZkl(String discountRate) {
        if (MyCollectionUtil.isNotEmpty(mRightAdapter.getList())) {
            for (ShopInfoBean.Data bean : mRightAdapter.getList()) {

                String xstp = bean.getCurrentXstp();//销售方式
                UnitCodeEnum unitCodeEnum = UnitCodeEnum.getByCode(bean.getCurrentCode());
                String currentPrice;

                if (UnitCodeEnum.S == unitCodeEnum) {
                    currentPrice = bean.getMinSalePrice();
                } else {
                    currentPrice = bean.getMaxSalePrice();
                }

                // The MyStringUtil check used here is the same one that guards the price update
                // below, so the rebuilt base is what that update uses.
                if (MyStringUtil.eq(1, bean.getNoPriceTag()) || MyStringUtil.isNotNumberNullOrZero(currentPrice)) {
                    currentPrice = MyUnitUtil.getSalePriceByDiscountRateAndPrice(bean.getCurrentPrice(), bean.getDiscountRate(), true);
                }

                //售价不为空（据折扣率计算）
                if (MyStringUtil.isNotNumberNullOrZero(currentPrice)) {
                    //折扣率
                    bean.setCurrentPrice(MyUnitUtil.getPriceByDiscountRate(currentPrice, discountRate));
                }

                //设置折扣率
                bean.setDiscountRate(discountRate);
            }
            //刷新adapter
            util.refreshAdapterTable(true, true, false);
        }
    }

    /**
     * 初始图片
     */
    private void initAdapterPic() {
        mViewAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add dialog gets the current picture count and the picStatus config along
                // with the parent view.
                MyDialogUtil.getInstance().showDialogAddPic(context, mParent, mPicAdapter.getData().size(), true, picStatus);
            }
        });
        // Pictures show five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        mRvPic.setLayoutManager(gridLayoutManager);
        mPicAdapter = new PublicPicAdapter(context, gridLayoutManager);
        mRvPic.setAdapter(mPicAdapter);

        mPicAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean picBean) {
                //删除图片
                //无id：调用接口删除
                //有id：标记图片变动，提交时再处理
                if (MyIdUtil.isNullOrZero(picBean.getId())) {
                    // Rows without an id go through the presenter with their position. Rows with
                    // an id are handled locally at once, and uploadPic marks the change for
                    // submitSuccess.
                    getP().delPic(context, picBean.getPic(), position);
                } else {
                    uploadPic = true;
                    // Removes the attachment whose object id equals the picture key, and the grid
                    // cell at that position.
                    delSuccessPic(picBean.getPic(), position);
                }
            }
        });

    }

    // -------------------------------------------------

    /**
     * 校验内容
     *
     * @param isPrint
     * @param isSubmit
     */
    public void addData(boolean isPrint, boolean isSubmit, boolean addFlow, boolean isAudit) {
        //1.基础信息
        if (util.checkData()) {
            //开始提交数据
            String linkman = mEtShr.getText().toString().trim();
            // Nothing is sent unless the helper's checkData passes. Every value is read as trimmed
            // view text at that moment, so the totals sent are the strings on screen.
            String phone = mEtPhone.getText().toString().trim();
            String address = mEtAddress.getText().toString().trim();
            String bz = mEtBz.getText().toString().trim();
            String zdzk = mEtZdzk.getText().toString().trim();
            String zje = mTvZje.getText().toString().trim();
            String cjje = mTvCjje.getText().toString().trim();
            String time = mTvTime.getText().toString().trim();
            String settleType = mTvSettle.getText().toString().trim();
            String freight = mEtFreight.getText().toString().trim();

            // mJsonStr and mJsonFee are sent as they stand; this method does not build them.
            // mQueryToken is null if doToken has not run yet.
            getP().checkOrder(context, cId, orderTypeEnum, mPdateStr,
                    mOrderId, mJsonStr, mJsonFee,
                    linkman, phone, address, bz,
                    zje, zdzk, cjje, time,
                    currentPszd, mStkId, mQueryToken,
                    mEpCustomerId, mEpCustomerName,
                    isPrint, mMemberId, settleType, mOrderUuid, freight,
                    driverId, vehicleId, addFlow, isAudit, mCurrentObjectEvent, filterBillNo);
        }

    }

    public String mJsonStr;
    public String mJsonFee;

    /**
     * Counts failed submits, and nothing in this class resets it.
     */
    public int mErrorCount;

    //页面反馈

    public void doUI(OrderBean bean, DStep5Bean mCacheData) {
        isCreate = bean.getIsCreate();//0:没开票 1:已开票

        //查看时获取
        getP().queryPsdzList(context, false, bean.getPszd());

        //草稿
        if (MyNullUtil.isNotNull(mCacheData)) {
            //草稿 开关
            hasCache = true;
            // With a draft, a non-empty draft uuid replaces mOrderUuid. Without one, a non-empty
            // order uuid replaces it. If neither has one, the uuid from the field initializer
            // stays.
            this.mCacheData = mCacheData;
            //如果是草稿箱，使用草稿箱ID
            if (MyStringUtil.isNotEmpty(mCacheData.getOrderUuid())) {
                mOrderUuid = mCacheData.getOrderUuid();
            }
        } else {
            //实例
            hasCache = false;
            this.mCacheData = null;
            //使用单据的ID
            if (MyStringUtil.isNotEmpty(bean.getOrderUuid())) {
                mOrderUuid = bean.getOrderUuid();
            }
        }

        // The order number becomes filterBillNo for checkOrder.
        filterBillNo = bean.getOrderNo();

        // The helper fills the form after hasCache, mCacheData and the uuid are settled, and gets
        // the same draft object.
        util.doUI(bean, mCacheData);
    }

    public void doPrint(OrderBean bean) {
        // Prints the returned order with the stored format and its number as the QR value, then
        // runs the normal success path with its id.
        MyPrintUtil.getInstance().print(context, bean, orderTypeEnum, mCarPrintSet, false, MyPrintUtil.getInstance().getQRCode(QRCodeKeyEnum.ORDER_NO, bean.getOrderNo()));
        submitSuccess(bean.getId());
    }

    public void doNormalStorage(List<StorageBean.Storage> list, boolean useCurrentStorage) {
        // Hands the warehouse list to the helper; the flag says whether the current warehouse
        // should be used.
        util.doNormalStorage(list, useCurrentStorage);
    }

    public void submitSuccess(Integer orderId) {
        // A null id falls back to mOrderId.
        Integer oId = MyNullUtil.isNull(orderId) ? mOrderId : orderId;
        //上传图片id 有删除 或者 添加 有变化的情况下更新
        getP().uploadAttachment(context, oId, attachmentList, uploadPic);

        //上传成功
        util.submitSuccess();
    }

    /**
     * 特价单提交成功
     *
     * @param orderId
     */
    public void addSuccessTj(Integer orderId) {
        //上传图片id 有删除 或者 添加 有变化的情况下更新
        getP().uploadAttachment(context, orderId, attachmentList, uploadPic);

        //上传成功
        util.submitSuccess();

        //跳转到提交审批流
        if (MyNullUtil.isNotNull(orderId)) {
            // The audit screen opens only when an id came back. The attachment upload and the
            // helper's success step run either way.
            ActivityManager.getInstance().jumpToAuditModelActivity(context, TypeEnum.ADD, auditModelTj, null, String.valueOf(orderId), null, true);
        }
    }

    /**
     * Token from queryToken, stored as given by doToken and sent with each submit.
     */
    public String mQueryToken;

    public void doToken(String tokenStr) {
        mQueryToken = tokenStr;
    }

    public void doOrderConfig(OrderConfigBean bean) {
        //订单配置 读取
        util.doOrderConfig(bean);
    }

    public void submitDataError() {
        // Example: the first three failures only count; the fourth makes the count 4 and shows the
        // helper's cache dialog, and every later failure shows it again.
        mErrorCount++;
        if (mErrorCount > 3) {
            util.showDialogCache();
        }
    }

    public void refreshAdapterSearch(List<ShopInfoBean.Data> list, String filter) {
        // Search results and the filter that produced them go to the helper.
        util.refreshAdapterSearch(list, filter);
    }

    public void scanPaySuccess() {
        // Reports the order amount, customer name and number. Closing the dialog closes this
        // screen and asks order lists to refresh.
        String response = mCurrentData.getOrderAmount() + "元支付成功\n" + mCurrentData.getCustomerName() + "," + mCurrentData.getOrderNo();
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(response).btnNum(1).btnText("知道了").show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      //关闭当前界面
                                      ActivityManager.getInstance().closeActivity(context);
                                      //刷新
                                      MyBusProviderUtil.refreshOrderList();
                                  }
                              }
        );
    }

    /**
     * 改变数据缓存
     */
    public void doChangeToSaveCache() {
        // Each of the five inputs asks the helper for a delayed draft save when it loses focus,
        // not on each keystroke.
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

    public void doScanPayError(String error) {
        NormalDialog dialog = new NormalDialog(context);
        // The second button checks payment status again; the first button has no listener and only
        // closes the dialog.
        dialog.content(error).btnText("取消", "查看支付状态").show();
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                queryScanPayStatus();
            }
        });
    }

    public void showDialogPayStatus(String response) {
        NormalDialog dialog = new NormalDialog(context);
        // Shows the status text with a single close button.
        dialog.content(response).btnText("取消").btnNum(1).show();
    }

    public void showDialogScanPay() {
        // Reused while it exists. dismissScanPay sets it to null, so the next payment builds a new
        // dialog.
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
     * 选择客户后处理配送方式
     */

    public PszdEnum doEpCustomerUI(ClientDetailBean.ClientDetail clientDetail) {
        // Defaults to COMPANY. A null customer returns that default without touching any field,
        // and only order and special-price types read the customer's own delivery mode.
        PszdEnum pszdEnum = PszdEnum.COMPANY;
        if (MyNullUtil.isNotNull(clientDetail)) {
            mCurrentCustomer = clientDetail;
            mEpCustomerId_ = mCurrentCustomer.getEpCustomerId();
            mEpCustomerName_ = mCurrentCustomer.getEpCustomerName();

            if (Step5Util.getInstance().isDhOrder(orderTypeEnum) || Step5Util.getInstance().isTjOrder(orderTypeEnum)) {
                pszdEnum = PszdEnum.getByCode(mCurrentCustomer.getPszd());
            }

            // DELIVERY sets the main label and COMPANY_EP the second label, and both show the
            // customer's partner. Any other mode stores the current warehouse id and label in the
            // temporary pair before setStorageByPszd runs.
            if (PszdEnum.DELIVERY == pszdEnum) {
                mTvPszd.setText(PszdEnum.DELIVERY.getName());
                util.setEpCustomerUI(mEpCustomerId_, mEpCustomerName_);
            } else if (PszdEnum.COMPANY_EP == pszdEnum) {
                mTvPszd2.setText(PszdEnum.COMPANY_EP.getName());
                util.setEpCustomerUI(mEpCustomerId_, mEpCustomerName_);
            } else {
                mTempStkId = mStkId;
                mTempStkName = mTvStorage.getText().toString().trim();
            }
            //设置仓库
            util.setStorageByPszd(pszdEnum);
        }
        return pszdEnum;
    }

    /**
     * 仓库产品查询结果
     */

    public void showDialogStorageWareCheck(List<StorageWareCheckBean> storageWareCheckList, TableClickEnum tc, boolean hasFee) {
        // The picked result's index is 1-based. For example, index 3 selects position 2 in the
        // table chosen by the hasFee argument, and that row's editor opens.
        MyStorageWareCheckDialog checkDialog = new MyStorageWareCheckDialog(context, storageWareCheckList, tc);
        checkDialog.show();
        checkDialog.setOnOkListener(new MyStorageWareCheckDialog.OnOkListener() {
            @Override
            public void onOkListener(StorageWareCheckBean stockWare) {
                if (hasFee) {
                    mCurrentPositionFee = stockWare.getIndex() - 1;
                    mCurrentItemFee = mRightAdapterFee.getList().get(mCurrentPositionFee);
                    util.showDialogTableFee();
                } else {
                    mCurrentPosition = stockWare.getIndex() - 1;
                    mCurrentItem = mRightAdapter.getList().get(mCurrentPosition);
                    util.showDialogTable(tc, true);
                }
            }
        });
    }

    public void doCarPrintSet(CarPrintSetBean bean) {
        // Stored even when null. A non-empty pay picture path is joined to the image host and
        // handed, with the set, to MyBitmapUtils.getBitmap.
        mCarPrintSet = bean;
        if (MyNullUtil.isNotNull(mCarPrintSet)) {
            //读取图片
            if (MyStringUtil.isNotEmpty(mCarPrintSet.getPayPic())) {
                MyBitmapUtils.getBitmap(Constans.IMGROOTHOST + mCarPrintSet.getPayPic(), mCarPrintSet);
            }
        }
    }

    private void doChooseWareCache(ChooseWareCacheEvent event) {
        if (event == null) return;
        // Any exception in this block is caught and dropped, so a failure leaves the lists as they
        // were at that point, without a redraw.
        try {
            TypeEnum typeEnum = event.getTypeEnum();//添加，修改，详情
            ShopInfoBean.Data wareCache = event.getWare();//商品
            boolean isMinUnitBoolean = event.isMinUnit();//最小 最大

            //费用
            if (hasFee) {
                // On the fee table, a row arriving with the NORMAL sale type takes the default fee
                // type's value, but only once doNormalFeeType has supplied one.
                if (MyNullUtil.isNotNull(normalFeeType) && SaleTypeEnum.NORMAL == SaleTypeEnum.getByName(wareCache.getCurrentXstp())) {
                    //费用
                    wareCache.setCurrentXstp(normalFeeType.getValue());
                }

                // ADD appends the same object to both lists of the pair, so left and right keep
                // the same length and order.
                if (TypeEnum.ADD == typeEnum) {
                    mLeftAdapterFee.getList().add(wareCache);
                    mRightAdapterFee.getList().add(wareCache);
                } else if (TypeEnum.DETAIL == typeEnum) {
                    // DETAIL removes the first row with the same ware id and either the same
                    // small-unit uuid (only checked when the event is for the small unit) or the
                    // same big-unit uuid. The break right after removal ends the for-each before
                    // it can continue over the changed list.
                    for (ShopInfoBean.Data data : mRightAdapterFee.getList()) {
                        if (isMinUnitBoolean && data.getMinUuid() != null && data.getMinUuid().equals(wareCache.getMinUuid()) && MyStringUtil.eq(data.getWareId(), wareCache.getWareId())) {
                            mLeftAdapterFee.getList().remove(data);
                            mRightAdapterFee.getList().remove(data);
                            break;
                        }

                        if (data.getMaxUuid() != null && data.getMaxUuid().equals(wareCache.getMaxUuid()) && MyStringUtil.eq(data.getWareId(), wareCache.getWareId())) {
                            mLeftAdapterFee.getList().remove(data);
                            mRightAdapterFee.getList().remove(data);
                            break;
                        }

                    }
                } else if (TypeEnum.UPDATE == typeEnum) {
                    for (ShopInfoBean.Data data : mRightAdapterFee.getList()) {
                        if (isMinUnitBoolean && data.getMinUuid() != null && data.getMinUuid() == wareCache.getMinUuid() && MyStringUtil.eq(data.getWareId(), wareCache.getWareId())) {
                            break;
                        }

                        if (data.getMaxUuid() != null && data.getMaxUuid() == wareCache.getMaxUuid() && MyStringUtil.eq(data.getWareId(), wareCache.getWareId())) {
                            break;
                        }

                    }
                }

                util.refreshAdapterTableFee(true, true, true);
            }
            //其他情况------------------------------------------------------------------------------------------
            else {

                if (TypeEnum.UPDATE == typeEnum) {
                    for (ShopInfoBean.Data data : mRightAdapter.getList()) {
                        if (isMinUnitBoolean && data.getMinUuid() != null && data.getMinUuid() == wareCache.getMinUuid() && MyStringUtil.eq(data.getWareId(), wareCache.getWareId())) {
                            break;
                        }

                        if (data.getMaxUuid() != null && data.getMaxUuid() == wareCache.getMaxUuid() && MyStringUtil.eq(data.getWareId(), wareCache.getWareId())) {
                            break;
                        }

                    }
                } else if (TypeEnum.DETAIL == typeEnum) {
                    // The goods-table removal uses the same match and the same break right after
                    // removing from both lists.
                    for (ShopInfoBean.Data data : mRightAdapter.getList()) {
                        if (isMinUnitBoolean && data.getMinUuid() != null && data.getMinUuid().equals(wareCache.getMinUuid()) && MyStringUtil.eq(data.getWareId(), wareCache.getWareId())) {
                            mLeftAdapter.getList().remove(data);
                            mRightAdapter.getList().remove(data);
                            break;
                        }

                        if (data.getMaxUuid() != null && data.getMaxUuid().equals(wareCache.getMaxUuid()) && MyStringUtil.eq(data.getWareId(), wareCache.getWareId())) {
                            mLeftAdapter.getList().remove(data);
                            mRightAdapter.getList().remove(data);
                            break;
                        }

                    }
                } else if (TypeEnum.ADD == typeEnum) {
                    // Added rows go to the end of both goods lists before the redraw below.
                    mLeftAdapter.getList().add(wareCache);
                    mRightAdapter.getList().add(wareCache);
                }
                //刷新
                util.refreshAdapterTable(true, true, true);
            }

        } catch (Exception e) {

        }
    }

    public void addSuccessPic(List<CommonPicBean> list) {
        // Each uploaded object id becomes both the full and thumbnail key of a new grid cell, and
        // an attachment whose url is the upload path plus that id.
        List<PublicPicBean> publicPicList = new ArrayList<>();
        for (CommonPicBean commonPicBean : list) {
            PublicPicBean publicPicBean = new PublicPicBean();
            publicPicBean.setPic(commonPicBean.getObjectId());
            publicPicBean.setPicMini(commonPicBean.getObjectId());

            publicPicList.add(publicPicBean);

            AttachmentInput attachment = new AttachmentInput();
            attachment.setUrl("/upload/" + commonPicBean.getObjectId());
            attachment.setFilename(commonPicBean.getOrigin());
            attachment.setSize(commonPicBean.getSize());
            attachment.setFileType(commonPicBean.getExt());
            attachment.setBucket(commonPicBean.getBucket());
            attachment.setObjectId(commonPicBean.getObjectId());

            attachmentList.add(attachment);
        }

        //刷新ui
        refreshAdapter(publicPicList, null);
    }

    public void delSuccessPic(String pic, int position) {
        // Only the first attachment with a matching object id is removed, and the break stops the
        // for-each after that removal. The grid cell is still removed by position even if nothing
        // matched.
        for (AttachmentInput attachment : attachmentList) {
            if (MyStringUtil.eq(pic, attachment.getObjectId())) {
                attachmentList.remove(attachment);
                break;
            }
        }

        //刷新ui
        refreshAdapter(null, position);
    }

    /**
     * 请求服务器查询图片
     *
     * @param list
     */

    public void querySuccessPic(List<AttachmentInput> list) {
        //有图片
        if (MyCollectionUtil.isNotEmpty(list)) {
            //复制也会出现上传图片的情况
            if (isCopy) {
                // Clearing the ids also affects the grid cells built below from the same objects:
                // they carry no id, so deleting one later goes through the presenter's delPic
                // path.
                uploadPic = true;
                for (AttachmentInput attachmentInput : list) {
                    //只保留obj path
                    attachmentInput.setId(null);
                    attachmentList.add(attachmentInput);
                }
            } else {
                // A normal load keeps the server ids, so deleting those pictures later only marks
                // uploadPic and removes them locally.
                attachmentList.addAll(list);
            }

            //附件集合
            List<PublicPicBean> publicPicList = new ArrayList<>();
            for (AttachmentInput attachment : list) {
                PublicPicBean publicPicBean = new PublicPicBean();
                publicPicBean.setId(attachment.getId());//id
                publicPicBean.setPic(attachment.getObjectId());
                publicPicBean.setPicMini(attachment.getObjectId());

                publicPicList.add(publicPicBean);
            }

            //刷新ui
            refreshAdapter(publicPicList, null);
        }
    }

    private void refreshAdapter(List<PublicPicBean> publicPicList, Integer position) {
        // An empty grid takes the list as new data; otherwise it is appended. A non-null position
        // is then removed, and the grid is redrawn in both cases.
        if (publicPicList != null) {
            if (MyCollectionUtil.isEmpty(mPicAdapter.getData())) {
                mPicAdapter.setNewData(publicPicList);
            } else {
                mPicAdapter.addData(publicPicList);
            }
        }
        if (position != null) {
            mPicAdapter.remove(position);
        }

        mPicAdapter.notifyDataSetChanged();
    }

    //修改，删除，添加图片，无论修改多少次的图片，添加几次图片，删除几次图片，都以最新情况计算（最新情况就是原有数组删减或者新增添加上去 开始上传服务器）

    public void doWaterMask(ArrayList<ImageItem> images) {
        // The watermark tool gets its listener before launch, and the listener's result starts the
        // upload. The stored location time and address are passed into each launch.
        WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
            @Override
            public void onGetWaterMaskList(List<String> picAttachList, long locationTime, String address, String longitude, String latitude) {
                //记录水印信息
                waterMaskLocationTime = locationTime;
                waterMaskAddress = address;
                // Empty coordinates keep the earlier values, while time and address are always
                // replaced by the latest report.
                waterMaskLongitude = MyStringUtil.isNotEmpty(longitude) ? longitude : waterMaskLongitude;
                waterMaskLatitude = MyStringUtil.isNotEmpty(latitude) ? latitude : waterMaskLatitude;

                // The returned paths are copied into a new ArrayList for the upload call.
                ArrayList<String> picOriginList = new ArrayList<>(picAttachList);
                //上传服务器
                getP().uploadPic(context, picOriginList);
            }
        }).launch(context, WaterMaskEnum.ORDER_PIC, images, WaterMaskEnum.ORDER_PIC.getTitle(), waterMaskLocationTime, waterMaskAddress, null, null);
    }


    /**
     * 审批的流程提交审批流
     */
    public void doAuditModelByTj(AuditModelBean payload) {
        // Stored as is; a null payload leaves the audit-flow screen with no model.
        auditModelTj = payload;
    }

    public void setPsdzList(List<PszdBean> payload, boolean isOrderInfo, String protype) {
        // When isOrderInfo is true, the protype argument is replaced by the main mode label shown
        // now. The search then looks for a child whose value equals it.
        pszdList = payload;
        if (isOrderInfo) {
            protype = mTvPszd.getText().toString().trim();
        }

        // The inner break only ends the child loop. Later parents are still scanned, so a match in
        // a later parent overwrites currentPszd and the labels.
        for (PszdBean bean : payload) {
            List<PszdBean> childList = bean.getChildren();
            if (MyCollectionUtil.isNotEmpty(childList)) {
                for (PszdBean child : childList) {
                    if (MyStringUtil.eq(protype, child.getValue())) {
                        childPszdList = childList;
                        currentPszd = child;
                        mTvPszd.setText(bean.getText());
                        mTvPszd2.setText(currentPszd.getText());

                        // The partner row is hidden with INVISIBLE, so it keeps its space in the
                        // layout.
                        mViewEPCustomer.setVisibility(MyTrueUtil.isTrue(currentPszd.getHasEp()) ? View.VISIBLE : View.INVISIBLE);

                        //设置配送商名称

                        mTvEpCustomerLabel.setText(MyStringUtil.isNotEmpty(currentPszd.getEpLabel()) ? currentPszd.getEpLabel() + ":" : "配送商：");

                        break;
                    }
                }
            }
        }

        // The second label shows only for COMPANY_ZG or COMPANY_EP. When nothing matched,
        // currentPszd keeps any earlier value and decides this check.
        if (MyNullUtil.isNotNull(currentPszd) && (PszdEnum.COMPANY_ZG == PszdEnum.getByName(currentPszd.getText()) || PszdEnum.COMPANY_EP == PszdEnum.getByName(currentPszd.getText()))) {
            mTvPszd2.setVisibility(View.VISIBLE);
        } else {
            mTvPszd2.setVisibility(View.GONE);
        }
    }


    /**
     * FeeTypeBean
     */
    public void doNormalFeeType(FeeTypeBean payload) {
        // Read in doChooseWareCache when fee rows arrive.
        normalFeeType = payload;
    }

    // 远程打印 ------------------------------------------------------------------------

    public void showDeviceList(List<OnlinePrintDeviceBean> list) {

        // Each device is listed by its user agent. The tapped position indexes back into the same
        // list, and that device gets a print request for mOrderId.
        ArrayList<DialogMenuItem> mMenuItems = new ArrayList<>();
        for (OnlinePrintDeviceBean bean : list) {
            DialogMenuItem item = new DialogMenuItem(bean.getDevice().getUserAgent(), 0);
            mMenuItems.add(item);
        }


        final NormalListDialog dialog = new NormalListDialog(context, mMenuItems);
        dialog.title("选择打印设备");
        dialog.show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                OnlinePrintDeviceBean bean = list.get(position);
                getP().postPrint(context, bean, String.valueOf(mOrderId));
            }
        });
    }

    /**
     * Kept across picker runs, so each watermark launch starts from the last reported time and
     * address.
     */
    private String waterMaskAddress, waterMaskLongitude, waterMaskLatitude;
    private long waterMaskLocationTime;

    // -----------------------------------------------------------------------------------
    @Override
    public int getLayoutId() {
        // Layout that the ButterKnife bindings above are resolved against.
        return R.layout.x_activity_order_edit;
    }

    public void shareWx(ShopAppShareVO payload) {
        //获取图片
        String imageUrl = Constans.IMGROOTHOST + payload.getPic();
        // The picture path is joined to the image host, and the log line records the final
        // address.
        XLog.d("share h5 : " + imageUrl);
        // Sends the picture address, redirect address, title and content through WeChatUtil's
        // sendSuperLine.
        WeChatUtil.getInstance(context).sendSuperLine(imageUrl, payload.getRedirectUrl(), payload.getTitle(), payload.getContent());
    }
}
