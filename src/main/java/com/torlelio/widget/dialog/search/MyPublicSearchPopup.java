/*
 * Runs a full-width filter panel that slides in from the right and edits a caller's SearchResult
 * in place. init stores the result, shows the popup and calls doUI. doUI shows one section per
 * non-null condition bean, hides the rest, and wires text watchers and click handlers; every edit
 * or pick then writes straight into those beans or replaces a bean inside the result. resetUI
 * clears the beans and views or restores their defaults. OK dismisses and hands the same
 * SearchResult object to OnOKListener; cancel only dismisses, and edits made so far stay in the
 * result.
 */
package com.torlelio.widget.dialog.search;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
import com.talvatec.qiweibao.R;
import com.torlelio.common.ApplyMenuEnum;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.CustomerSortEnum;
import com.torlelio.common.OrderTimeTypeEnum;
import com.torlelio.common.SearchSortEnum;
import com.torlelio.common.SearchStatusEnum;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.TimeTypeEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnOrderSaleOrderTypeListener;
import com.torlelio.common.inter.OnOrderSaleTypeListener;
import com.torlelio.common.inter.OnSortListDialogListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.common.inter.OnTreeListener;
import com.torlelio.common.inter.OnWareTypeListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.SaleTypeBean;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.view.sort.query.SortWareQuery;
import com.torlelio.widget.MyChooseDateDialog;
import com.torlelio.widget.treedialog.MyPublicTreeDialog;
import com.xm.qwb.dialog.animation.SlideEnter.SlideRightEnter;
import com.xm.qwb.dialog.animation.SlideExit.SlideRightExit;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.xm.qwb.dialog.dialog.widget.popup.base.BasePopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 筛选条件弹窗：SearchResult 里有的条件才显示；改动直接写回这个 SearchResult，确定时关闭并交给监听
 */
public class MyPublicSearchPopup extends BasePopup<MyPublicSearchPopup> {
    /**
     * “全部”状态的值，在真实状态 -2 到 3 之外
     */
    private static final int ALL = -1000;

    /**
     * Tapping this area dismisses the panel, the same as tv_cancel.
     */
    @BindView(R.id.view_left)
    View mViewLeft;
    @BindView(R.id.tv_cancel)
    View mViewCancel;
    @BindView(R.id.tv_reset)
    View mViewReset;
    @BindView(R.id.tv_ok)
    View mViewOk;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.view_search)
    View mViewSearch;
    @BindView(R.id.tv_ware_nm)
    TextView mTvWareNm;
    @BindView(R.id.et_ware_nm)
    EditText mEtWareNm;
    @BindView(R.id.view_ware_nm)
    View mViewWareNm;
    @BindView(R.id.tv_order_no)
    TextView mTvOrderNo;
    @BindView(R.id.et_order_no)
    EditText mEtOrderNo;
    @BindView(R.id.view_order_no)
    View mViewOrderNo;
    @BindView(R.id.tv_bill_no)
    TextView mTvBillNo;
    @BindView(R.id.et_bill_no)
    EditText mEtBillNo;
    @BindView(R.id.view_bill_no)
    View mViewBillNo;
    @BindView(R.id.et_relate_out_no)
    EditText mEtRelateOutNo;
    @BindView(R.id.view_relate_out_no)
    View mViewRelateOutNo;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.et_mobile)
    EditText mEtMobile;
    @BindView(R.id.view_mobile)
    View mViewMobile;
    @BindView(R.id.tv_linkman)
    TextView mTvLinkman;
    @BindView(R.id.et_linkman)
    EditText mEtLinkman;
    @BindView(R.id.view_linkman)
    View mViewLinkman;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.view_address)
    View mViewAddress;
    @BindView(R.id.tv_ware_is_type)
    TextView mTvWareIsType;
    @BindView(R.id.view_ware_is_type)
    View mViewWareIsType;
    @BindView(R.id.tv_order_time_type)
    TextView mTvOrderTimeType;
    @BindView(R.id.view_order_time_type)
    View mViewOrderTimeType;
    @BindView(R.id.tv_mc_time_type)
    TextView mTvMcTimeType;
    @BindView(R.id.view_mc_time_type)
    View mViewMcTimeType;
    @BindView(R.id.tv_mc_show_type)
    TextView mTvMcShowType;
    @BindView(R.id.view_mc_show_type)
    View mViewMcShowType;
    @BindView(R.id.tv_mc_show_folder)
    TextView mTvMcShowFolder;
    @BindView(R.id.view_mc_show_folder)
    View mViewMcShowFolder;
    @BindView(R.id.tv_mc_show_directory)
    TextView mTvMcShowDirect;
    @BindView(R.id.view_mc_show_directory)
    View mViewMcShowDirect;
    @BindView(R.id.tv_mc_show_tag)
    TextView mTvMcTagType;
    @BindView(R.id.view_mc_show_tag)
    View mViewMcTagType;
    @BindView(R.id.tv_attendance)
    TextView mTvAttendance;
    @BindView(R.id.view_attendance)
    View mViewAttendance;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.view_date)
    View mViewDate;
    @BindView(R.id.tv_double_date)
    TextView mTvDoubleDate;
    @BindView(R.id.view_double_date)
    View mViewDoubleDate;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.view_status)
    View mViewStatus;
    @BindView(R.id.tv_member_label)
    TextView mTvMemberLabel;
    @BindView(R.id.tv_member)
    TextView mTvMember;
    @BindView(R.id.view_member)
    View mViewMember;
    @BindView(R.id.tv_create_name)
    TextView mTvCreateName;
    @BindView(R.id.tv_create_name_label)
    TextView mTvCreateNameLabel;
    @BindView(R.id.view_create_name)
    View mViewCreateName;
    @BindView(R.id.tv_ware_type)
    TextView mTvWareType;
    @BindView(R.id.view_ware_type)
    View mViewWareType;
    @BindView(R.id.tv_ware_brand)
    TextView mTvWareBrand;
    @BindView(R.id.view_ware_brand)
    View mViewWareBrand;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(R.id.view_region)
    View mViewRegion;
    @BindView(R.id.tv_customer_level)
    TextView mTvCustomerLevel;
    @BindView(R.id.view_customer_level)
    View mViewCustomerLevel;
    @BindView(R.id.tv_crm_customer_tag)
    TextView mTvCustomerTag;
    @BindView(R.id.view_crm_customer_tag)
    View mViewCustomerTag;
    @BindView(R.id.tv_crm_customer_label)
    TextView mTvCustomerLabel;
    @BindView(R.id.view_crm_customer_label)
    View mViewCustomerLabel;
    @BindView(R.id.tv_crm_customer_label_sale)
    TextView mTvCustomerLabelSale;
    @BindView(R.id.view_crm_customer_label_sale)
    View mViewCustomerLabelSale;
    @BindView(R.id.tv_crm_customer_city_area)
    TextView mTvCustomerCityArea;
    @BindView(R.id.view_crm_customer_city_area)
    View mViewCustomerCityArea;
    @BindView(R.id.tv_crm_customer_label_partner)
    TextView mTvCustomerLabelPartner;
    @BindView(R.id.view_crm_customer_label_partner)
    View mViewCustomerLabelPartner;
    @BindView(R.id.tv_customer_type)
    TextView mTvCustomerType;
    @BindView(R.id.view_customer_type)
    View mViewCustomerType;
    @BindView(R.id.tv_customer_source)
    TextView mTvCustomerSource;
    @BindView(R.id.view_customer_source)
    View mViewCustomerSource;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.view_sort)
    View mViewSort;
    @BindView(R.id.tv_pick)
    TextView mTvPick;
    @BindView(R.id.view_pick)
    View mViewPick;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    @BindView(R.id.view_driver)
    View mViewDriver;
    @BindView(R.id.tv_storage)
    TextView mTvStorage;
    @BindView(R.id.view_storage)
    View mViewStorage;
    @BindView(R.id.tv_request_type)
    TextView mTvRequestType;
    @BindView(R.id.view_request_type)
    View mViewRequestType;
    /**
     * A separate close control that sets the request type back to C_EMPTY; the request-type row
     * itself does nothing when tapped.
     */
    @BindView(R.id.view_request_type_close)
    View mViewRequestTypeClose;
    @BindView(R.id.tv_hzfs)
    TextView mTvHzfs;
    @BindView(R.id.view_hzfs)
    View mViewHzfs;
    @BindView(R.id.tv_sale_type)
    TextView mTvSaleType;
    @BindView(R.id.view_sale_type)
    View mViewSaleType;
    @BindView(R.id.tv_sale_order_type)
    TextView mTvSaleOrderType;
    @BindView(R.id.view_sale_order_type)
    View mViewSaleOrderType;
    @BindView(R.id.tv_pszd)
    TextView mTvPszd;
    @BindView(R.id.tv_pszd2)
    TextView mTvPszd2;
    @BindView(R.id.view_pszd)
    View viewPszd;
    @BindView(R.id.view_pszd1)
    View viewPszd1;
    @BindView(R.id.view_pszd2)
    View viewPszd2;
    @BindView(R.id.tv_sort_bill_no)
    TextView mTvSortBillNo;
    /**
     * Bound from an et_ id but typed as TextView; it shows the names returned by
     * showDialogSortOut, not typed input.
     */
    @BindView(R.id.et_sort_bill_no)
    TextView mEtSortBillNo;
    @BindView(R.id.view_sort_bill_no)
    View mViewSortBillNo;

    /**
     * The caller's object, shared rather than copied: watchers and pickers write into it, and OK
     * hands it back.
     */
    private SearchResult mResult;
    private OnOKListener listener;
    /**
     * 分拣单号（有值时显示出库单号条件）
     */
    private String mMastNo;
    /**
     * Tree data kept between openings. The member and creator lists are replaced by what their
     * dialogs return, while the region, level and type lists are fetched once and reused after the
     * first non-empty answer.
     */
    private List<TreeBean> mMemberTreeList = new ArrayList<>(); // 成员
    private List<TreeBean> mCreateNameTreeList = new ArrayList<>(); // 制单人
    private List<TreeBean> mRegionTreeList = new ArrayList<>(); // 区域
    private List<TreeBean> mCustomerLevelTreeList = new ArrayList<>(); // 客户级别
    private List<TreeBean> mCustomerTypeTreeList = new ArrayList<>(); // 客户类型

    public MyPublicSearchPopup(Context context) {
        super(context);
    }

    /**
     * Must be set before OK is tapped, or OK neither closes the panel nor reports anything.
     */
    public void setOnOkListener(OnOKListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreatePopupView() {
        // Outside taps are ignored; the panel closes through its left area, cancel or OK.
        setCanceledOnTouchOutside(false);
        // Full width, dimmed backdrop, sliding in and out on the right.
        widthScale(1);
        dimEnabled(true);
        showAnim(new SlideRightEnter());
        dismissAnim(new SlideRightExit());
        // Views are bound here, so setUiBeforShow and doUI must run after the popup view is
        // created.
        View inflate = View.inflate(mContext, R.layout.x_popup_my_public_search, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Closing this way rolls nothing back: text and picks were already written into mResult.
        mViewLeft.setOnClickListener(v -> dismiss());
        mViewCancel.setOnClickListener(v -> dismiss());
        // Reset keeps the panel open and changes the beans at once, without calling the listener.
        mViewReset.setOnClickListener(v -> resetUI());
        mViewOk.setOnClickListener(v -> {
            // 没有监听时不关闭
            if (null != listener) {
                dismiss();
                // The listener runs after dismiss and gets the same object that was passed to
                // init.
                listener.onOkListener(mResult);
            }
        });
    }

    /**
     * 显示弹窗，按 result 显示各个条件
     */
    public MyPublicSearchPopup init(SearchResult result) {
        // show comes before doUI because doUI uses the views bound in onCreatePopupView. Calling
        // init again on the same popup runs doUI again and adds further text watchers on top of
        // the earlier ones.
        mResult = result;
        show();
        doUI();
        return this;
    }

    /**
     * 分拣：mastNo 为分拣单号，出库单号按它查询
     */
    public MyPublicSearchPopup init(SearchResult result, String mastNo, String mastId) {
        // mMastNo must be set before init, since doUI reads it to decide whether the sort-number
        // section shows.
        mMastNo = mastNo;
        return init(result);
    }

    /**
     * Writes edited text back into one condition bean.
     */
    private interface TextSetter {
        void set(String text);
    }

    /**
     * 文字条件：bean 为空时隐藏；输入时随时写回 bean
     */
    private void doText(View section, TextView label, String labelText, EditText et, Object bean, String value, final TextSetter setter) {
        // Hides the section and returns when bean is null, so the setter only ever runs with the
        // non-null bean the caller captured. The label is replaced only by non-empty text;
        // otherwise the layout's own label stays.
        if (bean == null) {
            section.setVisibility(View.GONE);
            return;
        }
        section.setVisibility(View.VISIBLE);
        if (label != null && MyStringUtil.isNotEmpty(labelText)) {
            label.setText(labelText);
        }
        // The text is filled before the watcher is attached, so loading the first value does not
        // write back. After that each edit stores trimmed text, so typing " 12 " stores "12".
        et.setText(MyStringUtil.show(value));
        et.addTextChangedListener(new MyAfterTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setter.set(s.toString().trim());
            }
        });
    }

    /**
     * 选择条件：bean 为空时隐藏；点击时选择
     */
    private void doChoose(View section, TextView tv, Object bean, String text, View.OnClickListener onClick) {
        // The whole section takes the click, not only the text view; a null bean hides it with no
        // listener set.
        if (bean == null) {
            section.setVisibility(View.GONE);
            return;
        }
        section.setVisibility(View.VISIBLE);
        tv.setText(MyStringUtil.show(text));
        section.setOnClickListener(onClick);
    }

    private void doUI() {
        // With no result, nothing is shown or hidden, so every section keeps its layout
        // visibility.
        if (mResult == null) {
            return;
        }
        // Text watchers keep the bean objects read here, while picker callbacks look beans up in
        // mResult when tapped, so a bean replaced later is seen only by the pickers.
        final SearchResult r = mResult;
        final SearchBean search = r.getSearch();
        // The setter lambdas use their beans without checks; doText attaches them only when the
        // bean is non-null.
        doText(mViewSearch, null, null, mEtSearch, search, search == null ? null : search.getSearch(), s -> search.setSearch(s));
        // A hint from the bean replaces the layout hint only when it is non-empty.
        if (search != null && MyStringUtil.isNotEmpty(search.getHint())) {
            mEtSearch.setHint(search.getHint());
        }
        // Ware name, relate-out number, mobile and address pass no label, so their layout labels
        // stay as they are.
        final SearchWareNmBean wareNm = r.getWareNmBean();
        doText(mViewWareNm, null, null, mEtWareNm, wareNm, wareNm == null ? null : wareNm.getName(), s -> wareNm.setName(s));
        final SearchOrderNoBean orderNo = r.getOrderNoBean();
        // Order number, bill number and linkman take their labels from the bean when that text is
        // non-empty.
        doText(mViewOrderNo, mTvOrderNo, orderNo == null ? null : orderNo.getLabel(), mEtOrderNo, orderNo, orderNo == null ? null : orderNo.getOrderNo(), s -> orderNo.setOrderNo(s));
        final SearchBillNoBean billNo = r.getBillNoBean();
        doText(mViewBillNo, mTvBillNo, billNo == null ? null : billNo.getLabel(), mEtBillNo, billNo, billNo == null ? null : billNo.getBillNo(), s -> billNo.setBillNo(s));
        final SearchRelateOutNoBean relateOutNo = r.getRelateOutNoBean();
        doText(mViewRelateOutNo, null, null, mEtRelateOutNo, relateOutNo, relateOutNo == null ? null : relateOutNo.getRelateOutNo(), s -> relateOutNo.setRelateOutNo(s));
        final SearchMobileBean mobile = r.getMobileBean();
        doText(mViewMobile, null, null, mEtMobile, mobile, mobile == null ? null : mobile.getMobile(), s -> mobile.setMobile(s));
        final SearchLinkmanBean linkman = r.getLinkmanBean();
        doText(mViewLinkman, mTvLinkman, linkman == null ? null : linkman.getLabel(), mEtLinkman, linkman, linkman == null ? null : linkman.getLinkman(), s -> linkman.setLinkman(s));
        final SearchAddressBean address = r.getAddressBean();
        doText(mViewAddress, null, null, mEtAddress, address, address == null ? null : address.getAddress(), s -> address.setAddress(s));

        // Choice sections show the bean's current text; each click opens the matching picker
        // below.
        SearchWareIsTypeBean wareIsType = r.getWareIsType();
        doChoose(mViewWareIsType, mTvWareIsType, wareIsType, wareIsType == null ? null : wareIsType.getWareIsType(), v -> showDialogIsType());
        SearchOrderTimeTypeBean orderTimeType = r.getOrderTimeTypeBean();
        // Order time and attendance show the enum's name, or empty text when the enum is null.
        doChoose(mViewOrderTimeType, mTvOrderTimeType, orderTimeType,
                orderTimeType == null || orderTimeType.getOrderTimeTypeEnum() == null ? null : orderTimeType.getOrderTimeTypeEnum().getName(), v -> showDialogOrderTimeType());
        SearchAttendanceBean attendance = r.getAttendanceBean();
        doChoose(mViewAttendance, mTvAttendance, attendance,
                attendance == null || attendance.getAttendanceTypeEnum() == null ? null : attendance.getAttendanceTypeEnum().getName(), v -> showDialogAttendance());
        SearchDateBean date = r.getDate();
        doChoose(mViewDate, mTvDate, date, date == null ? null : date.getDate(), v -> showDialogDate());
        SearchDoubleDateBean doubleDate = r.getDoubleDate();
        // No text is passed for double date; setDoubleDateUI builds it instead and can show either
        // the range or a preset name.
        doChoose(mViewDoubleDate, mTvDoubleDate, doubleDate, null, v -> showDialogDoubleDate());
        if (doubleDate != null) {
            setDoubleDateUI(doubleDate);
        }
        SearchStatusBean status = r.getStatus();
        doChoose(mViewStatus, mTvStatus, status, status == null ? null : status.getStatusName(), v -> showDialogStatus());
        SearchMemberBean member = r.getMember();
        doChoose(mViewMember, mTvMember, member, member == null ? null : member.getNames(), v -> showDialogMember());
        // Member and creator rows can carry their own label from the bean.
        if (member != null && MyStringUtil.isNotEmpty(member.getLabel())) {
            mTvMemberLabel.setText(member.getLabel());
        }
        SearchCreateNameBean createName = r.getCreateName();
        doChoose(mViewCreateName, mTvCreateName, createName, createName == null ? null : createName.getNames(), v -> showDialogCreateName());
        if (createName != null && MyStringUtil.isNotEmpty(createName.getLabel())) {
            mTvCreateNameLabel.setText(createName.getLabel());
        }
        SearchWareTypeBean wareType = r.getWareTypeBean();
        // Passing null makes showDialogWareType fetch the tree first.
        doChoose(mViewWareType, mTvWareType, wareType, wareType == null ? null : wareType.getNames(), v -> showDialogWareType(null));
        SearchRegionBean region = r.getRegion();
        doChoose(mViewRegion, mTvRegion, region, region == null ? null : region.getNames(), v -> showDialogRegion());
        // 区域条件可以只为控制显示而存在
        if (region != null && !region.isShow()) {
            // isShow false hides the row after doChoose has shown it; the bean still stays in the
            // result and resetUI still clears it.
            mViewRegion.setVisibility(View.GONE);
        }
        SearchCustomerLevelBean customerLevel = r.getCustomerLevel();
        doChoose(mViewCustomerLevel, mTvCustomerLevel, customerLevel, customerLevel == null ? null : customerLevel.getNames(), v -> showDialogCustomerLevel());
        SearchCustomerTypeBean customerType = r.getCustomerType();
        doChoose(mViewCustomerType, mTvCustomerType, customerType, customerType == null ? null : customerType.getNames(), v -> showDialogCustomerType());
        SearchCustomerSourceBean customerSource = r.getCustomerSource();
        doChoose(mViewCustomerSource, mTvCustomerSource, customerSource, customerSource == null ? null : customerSource.getName(), v -> showDialogCustomerSource());
        SearchSortBean sort = r.getSort();
        doChoose(mViewSort, mTvSort, sort, sort == null ? null : sort.getSortName(), v -> showDialogSort());
        SearchPickBean pick = r.getPick();
        doChoose(mViewPick, mTvPick, pick, pick == null ? null : pick.getPickName(), v -> showDialogPick());
        SearchDriverBean driver = r.getDriver();
        doChoose(mViewDriver, mTvDriver, driver, driver == null ? null : driver.getDriverName(), v -> showDialogDriver());
        SearchStorageBean storage = r.getStorage();
        doChoose(mViewStorage, mTvStorage, storage, storage == null ? null : storage.getStkName(), v -> showDialogStorage());
        SearchHzfsBean hzfs = r.getHzfsBean();
        doChoose(mViewHzfs, mTvHzfs, hzfs, hzfs == null ? null : hzfs.getName(), v -> showDialogHzfs());
        SearchOrderSaleTypeBean saleType = r.getOrderSaleTypeBean();
        doChoose(mViewSaleType, mTvSaleType, saleType, saleType == null ? null : saleType.getText(), v -> showDialogSaleType());
        SearchOrderSaleOrderTypeBean saleOrderType = r.getOrderSaleOrderTypeBean();
        doChoose(mViewSaleOrderType, mTvSaleOrderType, saleOrderType, saleOrderType == null ? null : saleOrderType.getText(), v -> showDialogSaleOrderType());
        SearchRequestTypeBean requestType = r.getRequestType();
        // Tapping this row does nothing; the value is only shown here and is cleared through the
        // separate close control.
        doChoose(mViewRequestType, mTvRequestType, requestType,
                requestType == null || requestType.getChooseWareRequestEnum() == null ? null : requestType.getChooseWareRequestEnum().getName(), v -> {
                });
        // This is set even when there is no request-type bean. It checks mResult at tap time, so a
        // bean added later is cleared too, and the text is emptied either way.
        mViewRequestTypeClose.setOnClickListener(v -> {
            if (mResult.getRequestType() != null) {
                mResult.getRequestType().setChooseWareRequestEnum(ChooseWareRequestEnum.C_EMPTY);
            }
            mTvRequestType.setText("");
        });
        SearchPszdBean pszd = r.getPszdBean();
        doChoose(viewPszd, mTvPszd, pszd, pszd == null ? null : pszd.getPstypeText(), v -> showDialogPszd());
        if (pszd != null) {
            // pszd fills two text views: the type text through doChoose and the second text here.
            mTvPszd2.setText(MyStringUtil.show(pszd.getPszdText()));
        }
        SearchSortOutBean sortOut = r.getSearchSortOutBean();
        // Visibility here depends on mMastNo, not on sortOut: any non-empty mMastNo shows the row,
        // and its text comes from sortOut's names if that bean exists.
        doChoose(mViewSortBillNo, mEtSortBillNo, MyStringUtil.isNotEmpty(mMastNo) ? r : null, sortOut == null ? null : sortOut.getNames(), v -> showDialogSortOut());
        // 以下条件用各自页面的对话框选择，这里不显示
        mViewWareBrand.setVisibility(View.GONE);
        mViewMcTimeType.setVisibility(View.GONE);
        mViewMcShowType.setVisibility(View.GONE);
        mViewMcShowFolder.setVisibility(View.GONE);
        mViewMcShowDirect.setVisibility(View.GONE);
        mViewMcTagType.setVisibility(View.GONE);
        mViewCustomerTag.setVisibility(View.GONE);
        mViewCustomerLabel.setVisibility(View.GONE);
        mViewCustomerLabelSale.setVisibility(View.GONE);
        mViewCustomerCityArea.setVisibility(View.GONE);
        mViewCustomerLabelPartner.setVisibility(View.GONE);
    }

    /**
     * 重置：清空显示的条件；商品类型、订单时间类型、双日期和提货单类型恢复默认值
     */
    public void resetUI() {
        // Needs init to have run, because unlike doUI it reads mResult without a null check. Each
        // bean is cleared first and its view after. Clearing an edit box fires its watcher, which
        // writes the trimmed empty text back, so a mobile set to null ends as an empty string when
        // the box held text. Tree caches are kept; only the check maps are replaced.
        SearchResult r = mResult;
        if (r.getSearch() != null) {
            r.getSearch().setSearch("");
            mEtSearch.setText("");
        }
        // Text beans are set to empty strings, except mobile, which is set to null.
        if (r.getWareNmBean() != null) {
            r.getWareNmBean().setName("");
            mEtWareNm.setText("");
        }
        if (r.getOrderNoBean() != null) {
            r.getOrderNoBean().setOrderNo("");
            mEtOrderNo.setText("");
        }
        if (r.getBillNoBean() != null) {
            r.getBillNoBean().setBillNo("");
            mEtBillNo.setText("");
        }
        if (r.getRelateOutNoBean() != null) {
            r.getRelateOutNoBean().setRelateOutNo("");
            mEtRelateOutNo.setText("");
        }
        if (r.getMobileBean() != null) {
            r.getMobileBean().setMobile(null);
            mEtMobile.setText("");
        }
        if (r.getLinkmanBean() != null) {
            r.getLinkmanBean().setLinkman("");
            mEtLinkman.setText("");
        }
        if (r.getAddressBean() != null) {
            r.getAddressBean().setAddress("");
            mEtAddress.setText("");
        }
        if (r.getWareIsType() != null) {
            // getWareIsType returns to STK_WARE's name and the order time type to CREATE_TIME, not
            // to empty.
            r.getWareIsType().setWareIsType(WareCatalogTypeEnum.STK_WARE.getName());
            mTvWareIsType.setText(WareCatalogTypeEnum.STK_WARE.getName());
        }
        if (r.getOrderTimeTypeBean() != null) {
            r.getOrderTimeTypeBean().setOrderTimeTypeEnum(OrderTimeTypeEnum.CREATE_TIME);
            mTvOrderTimeType.setText(OrderTimeTypeEnum.CREATE_TIME.getName());
        }
        if (r.getDate() != null) {
            r.getDate().setDate(null);
            mTvDate.setText("");
        }
        if (r.getDoubleDate() != null) {
            // Double date falls back to TimeTypeEnum.ALL with both ends null.
            r.getDoubleDate().setTimeTypeEnum(TimeTypeEnum.ALL);
            r.getDoubleDate().setStartDate(null);
            r.getDoubleDate().setEndDate(null);
            mTvDoubleDate.setText("");
        }
        if (r.getStatus() != null) {
            r.getStatus().setStatusId(null);
            r.getStatus().setStatusName("");
            mTvStatus.setText("");
        }
        if (r.getMember() != null) {
            r.getMember().setIds(null);
            r.getMember().setNames("");
            // A fresh empty map is passed to the tree dialog on its next opening; the cached tree
            // list itself is kept.
            r.getMember().setCheckMap(new HashMap<Integer, Integer>());
            mTvMember.setText("");
        }
        if (r.getCreateName() != null) {
            r.getCreateName().setIds(null);
            r.getCreateName().setNames("");
            r.getCreateName().setCheckMap(new HashMap<Integer, Integer>());
            mTvCreateName.setText("");
        }
        if (r.getWareTypeBean() != null) {
            r.getWareTypeBean().setIds(null);
            r.getWareTypeBean().setNames("");
            r.getWareTypeBean().setCheckMap(new HashMap<Integer, Integer>());
            mTvWareType.setText("");
        }
        if (r.getRegion() != null) {
            r.getRegion().setIds(null);
            r.getRegion().setNames("");
            r.getRegion().setCheckMap(new HashMap<Integer, Integer>());
            mTvRegion.setText("");
        }
        if (r.getCustomerLevel() != null) {
            r.getCustomerLevel().setIds(null);
            r.getCustomerLevel().setNames("");
            r.getCustomerLevel().setCheckMap(new HashMap<Integer, Integer>());
            mTvCustomerLevel.setText("");
        }
        if (r.getCustomerType() != null) {
            r.getCustomerType().setIds(null);
            r.getCustomerType().setNames("");
            r.getCustomerType().setCheckMap(new HashMap<Integer, Integer>());
            mTvCustomerType.setText("");
        }
        // Single-value choices clear both id and name. Pick, driver, storage and hzfs take null
        // names; the others take empty strings.
        if (r.getCustomerSource() != null) {
            r.getCustomerSource().setId(null);
            r.getCustomerSource().setName("");
            mTvCustomerSource.setText("");
        }
        if (r.getSort() != null) {
            r.getSort().setSortId(null);
            r.getSort().setSortName("");
            mTvSort.setText("");
        }
        if (r.getPick() != null) {
            r.getPick().setPickId(null);
            r.getPick().setPickName(null);
            mTvPick.setText("");
        }
        if (r.getDriver() != null) {
            r.getDriver().setDriverId(null);
            r.getDriver().setDriverName(null);
            mTvDriver.setText("");
        }
        if (r.getStorage() != null) {
            r.getStorage().setStkId(null);
            r.getStorage().setStkName(null);
            mTvStorage.setText("");
        }
        if (r.getHzfsBean() != null) {
            r.getHzfsBean().setId(null);
            r.getHzfsBean().setName(null);
            mTvHzfs.setText("");
        }
        if (r.getRequestType() != null) {
            // Request type goes back to C_EMPTY, the same as its close control does.
            r.getRequestType().setChooseWareRequestEnum(ChooseWareRequestEnum.C_EMPTY);
            mTvRequestType.setText("");
        }
        if (r.getOrderSaleTypeBean() != null) {
            r.getOrderSaleTypeBean().setValue(null);
            r.getOrderSaleTypeBean().setText("");
            mTvSaleType.setText("");
        }
        if (r.getOrderSaleOrderTypeBean() != null) {
            r.getOrderSaleOrderTypeBean().setValue(null);
            r.getOrderSaleOrderTypeBean().setText("");
            mTvSaleOrderType.setText("");
        }
        if (r.getPszdBean() != null) {
            r.getPszdBean().setPszd(null);
            r.getPszdBean().setPstypeText("");
            mTvPszd.setText("");
        }
        if (r.getAttendanceBean() != null) {
            // Attendance gets a null enum, so doUI would later show empty text for it.
            r.getAttendanceBean().setAttendanceTypeEnum(null);
            mTvAttendance.setText("");
        }
        // The sort-out bean is cleared in place even though its row depends on mMastNo.
        if (r.getSearchSortOutBean() != null) {
            r.getSearchSortOutBean().setIds(null);
            r.getSearchSortOutBean().setNames(null);
            mEtSortBillNo.setText("");
        }
    }

    /**
     * 开始、结束都有时显示“开始至结束”；预设的时间类型（非自定义）显示它的名称
     */
    private void setDoubleDateUI(SearchDoubleDateBean bean) {
        // The range is written first and a preset type after it, so a preset wins: with both dates
        // set and type ALL, the name of ALL shows. With no full range and a CUSTOM or null type,
        // the text is left as it was.
        if (MyStringUtil.isNotEmpty(bean.getStartDate()) && MyStringUtil.isNotEmpty(bean.getEndDate())) {
            mTvDoubleDate.setText(bean.getStartDate() + "至" + bean.getEndDate());
        }
        TimeTypeEnum typeEnum = bean.getTimeTypeEnum();
        if (MyNullUtil.isNotNull(typeEnum) && typeEnum != TimeTypeEnum.CUSTOM) {
            mTvDoubleDate.setText(typeEnum.getName());
        }
    }

    private Activity activity() {
        // The popup's context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        return (Activity) mContext;
    }

    // 商品类型
    private void showDialogIsType() {
        // Replaces the whole bean with a new one built from the chosen name rather than updating
        // the old one.
        MyDialogUtil.getInstance().showDialogIsType(activity()).setOnItemClickListener(item -> {
            // Both the view and the bean take the item's name; its id is not used.
            mTvWareIsType.setText(item.mOperName);
            mResult.setWareIsType(new SearchWareIsTypeBean(item.mOperName));
        });
    }

    // 日期
    private void showDialogDate() {
        // The date bean must exist here. The click is only wired when doUI saw one, and each pick
        // replaces it with another non-null bean built from the picked text.
        MyDialogUtil.getInstance().showDialogDate(activity(), mResult.getDate().getDate(), null).setOnItemClickListener(item -> {
            mTvDate.setText(item.mOperName);
            mResult.setDate(new SearchDateBean(item.mOperName));
        });
    }

    // 双日期
    private void showDialogDoubleDate() {
        // The dialog gets the current double-date bean; the bean it returns is shown first and
        // then stored in the result.
        MyChooseDateDialog dialog = new MyChooseDateDialog(mContext, mResult.getDoubleDate());
        dialog.show();
        dialog.setOnClickListener(bean -> {
            setDoubleDateUI(bean);
            mResult.setDoubleDate(bean);
        });
    }

    /**
     * Callers pass ArrayLists, as the cast requires. The tapped position indexes the same items
     * list the dialog was built from, so the order must match; a null title skips the title call.
     */
    private void showList(String title, final List<DialogMenuItem> items, final OnDialogItemClickListener listener) {
        NormalListDialog dialog = new NormalListDialog(mContext, (ArrayList<DialogMenuItem>) items);
        if (title != null) {
            dialog.title(title);
        }
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialog.dismiss();
                // The callback gets the item object itself, whose mResId carries the id.
                listener.onItemClickListener(items.get(i));
            }
        });
    }

    // 订单时间类型
    private void showDialogOrderTimeType() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        // Each item carries the enum's type as its id, which getByType maps back to the enum when
        // it is picked.
        items.add(new DialogMenuItem(OrderTimeTypeEnum.CREATE_TIME.getName(), OrderTimeTypeEnum.CREATE_TIME.getType()));
        items.add(new DialogMenuItem(OrderTimeTypeEnum.BILL_TIME.getName(), OrderTimeTypeEnum.BILL_TIME.getType()));
        showList(null, items, item -> {
            // The view shows the picked name, while the bean gets the enum found from the item's
            // id.
            mTvOrderTimeType.setText(item.mOperName);
            mResult.getOrderTimeTypeBean().setOrderTimeTypeEnum(OrderTimeTypeEnum.getByType(item.mResId));
        });
    }

    // 状态
    private void showDialogStatus() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        // Items depend on the status bean's enum: SALE gets six and JOIN_COMPANY four, each led by
        // ALL; any other enum gets an empty list.
        SearchStatusEnum statusEnum = mResult.getStatus().getSearchStatusEnum();
        if (SearchStatusEnum.SALE == statusEnum) {
            items.add(new DialogMenuItem("全部", ALL));
            items.add(new DialogMenuItem("暂存", -2));
            items.add(new DialogMenuItem("未发货", 0));
            items.add(new DialogMenuItem("已发货", 1));
            items.add(new DialogMenuItem("作废", 2));
            items.add(new DialogMenuItem("终止未发完", 3));
        } else if (SearchStatusEnum.JOIN_COMPANY == statusEnum) {
            items.add(new DialogMenuItem("全部", ALL));
            items.add(new DialogMenuItem("待审核", 0));
            items.add(new DialogMenuItem("已同意", 1));
            items.add(new DialogMenuItem("已拒绝", 2));
        }
        showList("选择状态", items, item -> {
            mTvStatus.setText(item.mOperName);
            // The id is stored as text, so picking ALL stores "-1000" and the item with id -2
            // stores "-2".
            mResult.getStatus().setStatusId(item.mResId + "");
            mResult.getStatus().setStatusName(item.mOperName);
        });
    }

    // 排序
    private void showDialogSort() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        // Each item's id is its index into sorts, so the second item, id 1, stores call_desc's
        // type. Only the Customer sort enum fills the list; otherwise it opens empty.
        final CustomerSortEnum[] sorts = {CustomerSortEnum.distance_asc, CustomerSortEnum.call_desc, CustomerSortEnum.call_asc};
        if (SearchSortEnum.Customer == mResult.getSort().getSearchSortEnum()) {
            for (int i = 0; i < sorts.length; i++) {
                items.add(new DialogMenuItem(sorts[i].getName(), i));
            }
        }
        showList("排序方式", items, item -> {
            mTvSort.setText(item.mOperName);
            // sorts[item.mResId] works because the loop above makes ids equal to indexes.
            mResult.getSort().setSortId(sorts[item.mResId].getType());
            mResult.getSort().setSortName(item.mOperName);
        });
    }

    // 成员
    private void showDialogMember() {
        final SearchMemberBean memberBean = mResult.getMember();
        // Single or multiple choice follows the bean; the returned tree replaces mMemberTreeList
        // for the next opening.
        MyDialogUtil.getInstance().showDialogMember(activity(), mMemberTreeList, memberBean.getApplyMenuEnum(), memberBean.getCheckMap(), memberBean.isMultiple())
                .setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> treeBeans, String ids, String leafIds, Map<Integer, Integer> checkMap, String names) {
                        mMemberTreeList = treeBeans;
                        mTvMember.setText(names);
                        // Member stores the full ids string, while the creator picker below stores
                        // leafIds.
                        memberBean.setIds(ids);
                        memberBean.setNames(names);
                        memberBean.setCheckMap(checkMap);
                    }
                });
    }

    // 制单人（单选）
    private void showDialogCreateName() {
        final SearchCreateNameBean createNameBean = mResult.getCreateName();
        // Always single choice, and unlike the member picker it stores leafIds.
        MyDialogUtil.getInstance().showDialogMember(activity(), mCreateNameTreeList, createNameBean.getApplyMenuEnum(), createNameBean.getCheckMap(), false)
                .setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> treeBeans, String ids, String leafIds, Map<Integer, Integer> checkMap, String names) {
                        mCreateNameTreeList = treeBeans;
                        mTvCreateName.setText(names);
                        createNameBean.setIds(leafIds);
                        createNameBean.setNames(names);
                        createNameBean.setCheckMap(checkMap);
                    }
                });
    }

    // 商品类别
    private void showDialogWareType(List<TreeBean> treeBeans) {
        final SearchWareTypeBean wareTypeBean = mResult.getWareTypeBean();
        // Without a tree it queries one and then calls itself with the answer. The answer is not
        // cached, so every opening queries again, and an empty answer shows a toast instead.
        if (MyCollectionUtil.isEmpty(treeBeans)) {
            MyParsentUtil.getInstance().queryWareTypeTree(null, WareCatalogTypeEnum.STK_WARE.getType(), "0", false, false, false, ServiceWareEnum.KIND)
                    .setOnWareTypeListener(new OnWareTypeListener() {
                        @Override
                        public void onWareTypeListener(List<TreeBean> list) {
                            if (MyCollectionUtil.isNotEmpty(list)) {
                                // The recursive call gets a non-empty list, so it goes straight to
                                // the tree and does not query again.
                                showDialogWareType(list);
                            } else {
                                ToastUtils.normal("暂无数据");
                            }
                        }
                    });
            return;
        }
        // Multiple choice, opened with the bean's check map.
        showTree("选择商品分类", treeBeans, wareTypeBean.getCheckMap(), true, (ids, names, map) -> {
            mTvWareType.setText(names);
            wareTypeBean.setIds(ids);
            wareTypeBean.setNames(names);
            wareTypeBean.setCheckMap(map);
        });
    }

    /**
     * Receives the chosen ids, display names and check map from a tree dialog.
     */
    private interface TreeResult {
        void set(String ids, String names, Map<Integer, Integer> map);
    }

    private void showTree(String title, List<TreeBean> list, Map<Integer, Integer> checkMap, boolean multiple, final TreeResult result) {
        MyPublicTreeDialog dialog = new MyPublicTreeDialog(mContext, list, checkMap, multiple);
        // The title is set before show, and the result callback is attached after show.
        dialog.title(title).show();
        dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
            @Override
            public void onOkListener(String ids, String leafIds, Map<Integer, Integer> map, String names) {
                // leafIds from the tree dialog are dropped; callers get the ids string.
                result.set(ids, names, map);
            }
        });
    }

    // 区域
    private void showDialogRegion() {
        final SearchRegionBean bean = mResult.getRegion();
        // The first opening fetches the region tree and calls itself once the answer is non-empty.
        // An empty answer opens nothing and shows no message, and the next tap fetches again.
        if (MyCollectionUtil.isEmpty(mRegionTreeList)) {
            MyParsentUtil.getInstance().queryTreeRegion(null).setOnTreeListener(new OnTreeListener() {
                @Override
                public void onTreeListener(List<TreeBean> treeBeans) {
                    if (MyCollectionUtil.isNotEmpty(treeBeans)) {
                        mRegionTreeList = treeBeans;
                        // With the cache now filled, this call goes straight to the tree.
                        showDialogRegion();
                    }
                }
            });
            return;
        }
        showTree("选择区域", mRegionTreeList, bean.getCheckMap(), true, (ids, names, map) -> {
            mTvRegion.setText(names);
            bean.setIds(ids);
            bean.setNames(names);
            bean.setCheckMap(map);
        });
    }

    // 客户级别
    private void showDialogCustomerLevel() {
        final SearchCustomerLevelBean bean = mResult.getCustomerLevel();
        // Same lazy fetch-and-cache as for regions, with multiple choice.
        if (MyCollectionUtil.isEmpty(mCustomerLevelTreeList)) {
            MyParsentUtil.getInstance().queryTreeCustomerLevel(null).setOnTreeListener(new OnTreeListener() {
                @Override
                public void onTreeListener(List<TreeBean> treeBeans) {
                    if (MyCollectionUtil.isNotEmpty(treeBeans)) {
                        mCustomerLevelTreeList = treeBeans;
                        showDialogCustomerLevel();
                    }
                }
            });
            return;
        }
        showTree("选择客户等级", mCustomerLevelTreeList, bean.getCheckMap(), true, (ids, names, map) -> {
            mTvCustomerLevel.setText(names);
            bean.setIds(ids);
            bean.setNames(names);
            bean.setCheckMap(map);
        });
    }

    // 客户类型（单选）
    private void showDialogCustomerType() {
        final SearchCustomerTypeBean bean = mResult.getCustomerType();
        // Same fetch-and-cache, but the tree dialog runs single choice.
        if (MyCollectionUtil.isEmpty(mCustomerTypeTreeList)) {
            MyParsentUtil.getInstance().queryTreeCustomerType(null).setOnTreeListener(new OnTreeListener() {
                @Override
                public void onTreeListener(List<TreeBean> treeBeans) {
                    if (MyCollectionUtil.isNotEmpty(treeBeans)) {
                        mCustomerTypeTreeList = treeBeans;
                        showDialogCustomerType();
                    }
                }
            });
            return;
        }
        showTree("选择客户类型", mCustomerTypeTreeList, bean.getCheckMap(), false, (ids, names, map) -> {
            mTvCustomerType.setText(names);
            bean.setIds(ids);
            bean.setNames(names);
            bean.setCheckMap(map);
        });
    }

    // 客户来源
    private void showDialogCustomerSource() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        // List order differs from the ids: the three sources carry ids 2, 0 and 3, which are
        // stored as text.
        items.add(new DialogMenuItem("销售客户", 2));
        items.add(new DialogMenuItem("供应商", 0));
        items.add(new DialogMenuItem("往来单位", 3));
        showList(null, items, item -> {
            mTvCustomerSource.setText(item.mOperName);
            mResult.getCustomerSource().setId(item.mResId + "");
            mResult.getCustomerSource().setName(item.mOperName);
        });
    }

    // 挑货人
    private void showDialogPick() {
        MyDialogUtil.getInstance().showDialogPick(activity(), null).setOnItemClickListener(item -> {
            mTvPick.setText(item.mOperName);
            // Ids become text, so id 5 is stored as "5".
            mResult.getPick().setPickId(item.mResId + "");
            mResult.getPick().setPickName(item.mOperName);
        });
    }

    // 司机
    private void showDialogDriver() {
        MyDialogUtil.getInstance().showDialogDriver(activity(), null).setOnItemClickListener(item -> {
            mTvDriver.setText(item.mOperName);
            mResult.getDriver().setDriverId(item.mResId + "");
            mResult.getDriver().setDriverName(item.mOperName);
        });
    }

    // 仓库
    private void showDialogStorage() {
        // The storage list depends on getSaleCarEnum of the storage bean.
        MyDialogUtil.getInstance().showDialogStorage(activity(), mResult.getStorage().getSaleCarEnum(), null, false, false)
                .setOnItemClickListener(item -> {
                    mTvStorage.setText(item.mOperName);
                    mResult.getStorage().setStkId(item.mResId + "");
                    mResult.getStorage().setStkName(item.mOperName);
                });
    }

    // 考勤
    private void showDialogAttendance() {
        MyDialogUtil.getInstance().showDialogAttendance(activity()).setOnItemClickListener(item -> {
            mTvAttendance.setText(item.mOperName);
            // Replaces the attendance bean with a new one built from the picked id.
            mResult.setAttendanceBean(new SearchAttendanceBean(item.mResId));
        });
    }

    // 合作方式
    private void showDialogHzfs() {
        MyDialogUtil.getInstance().showDialogHzfs(activity(), null).setOnItemClickListener(item -> {
            mTvHzfs.setText(item.mOperName);
            mResult.getHzfsBean().setId(item.mResId + "");
            mResult.getHzfsBean().setName(item.mOperName);
        });
    }

    // 销售类型
    private void showDialogSaleType() {
        MyDialogUtil.getInstance().showDialogOrderSaleType(activity(), null).setOnOrderSaleTypeListener(new OnOrderSaleTypeListener() {
            @Override
            public void onOrderSaleTypeListener(SaleTypeBean bean) {
                mTvSaleType.setText(bean.getText());
                // The existing sale-type bean takes the chosen id as its value, together with its
                // text.
                mResult.getOrderSaleTypeBean().setValue(bean.getId());
                mResult.getOrderSaleTypeBean().setText(bean.getText());
            }
        });
    }

    // 单据类型
    private void showDialogSaleOrderType() {
        MyDialogUtil.getInstance().showDialogOrderSaleOrderType(activity(), null).setOnOrderSaleOrderTypeListener(new OnOrderSaleOrderTypeListener() {
            @Override
            public void onOrderSaleOrderTypeListener(SaleTypeBean bean) {
                mTvSaleOrderType.setText(bean.getText());
                mResult.getOrderSaleOrderTypeBean().setValue(bean.getId());
                mResult.getOrderSaleOrderTypeBean().setText(bean.getText());
            }
        });
    }

    // 配送方式
    private void showDialogPszd() {
        MyDialogUtil.getInstance().showDialogPszd(activity(), null).setOnPszdListener(pszdBean -> {
            mTvPszd.setText(pszdBean.getText());
            // Stores the chosen text and value in the existing pszd bean.
            mResult.getPszdBean().setPstypeText(pszdBean.getText());
            mResult.getPszdBean().setPszd(pszdBean.getValue());
        });
    }

    // 出库单号（分拣）
    private void showDialogSortOut() {
        SortWareQuery query = new SortWareQuery();
        // The list is limited to the number given to init, and the whole returned bean replaces
        // the one in the result.
        query.setMastNo(mMastNo);
        MyDialogUtil.getInstance().showDialogSortOutList(activity(), null, query, null, false)
                .setOnSortListDialogListener(new OnSortListDialogListener() {
                    @Override
                    public void OnSortListDialogListener(List<SortWareBean> list, String ids, String names, Map<Integer, Integer> checked, SearchSortOutBean bean) {
                        mEtSortBillNo.setText(names);
                        // Only names go to the text view; ids and checks live in the returned
                        // bean.
                        mResult.setSearchSortOutBean(bean);
                    }
                });
    }

    /**
     * 确定时交回 init 时传入的 SearchResult（弹窗已关闭）
     */
    public interface OnOKListener {
        void onOkListener(SearchResult result);
    }
}
