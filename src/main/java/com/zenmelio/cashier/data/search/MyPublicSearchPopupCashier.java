/*
 * Runs a right-hand slide-in filter panel whose sections are built from a caller-supplied
 * SearchResult. init stores the result, shows the popup and then runs doUI, which shows a section
 * only when its bean is present, and for most sections hides it anyway. Each edit, typed text or a
 * pick in a child dialog, is written straight into that shared SearchResult. So the object handed
 * to OnOKListener on confirm is the same one the caller passed in. Reset clears both the beans and
 * their views, while tree data fetched for the tree pickers stays cached in fields across
 * openings.
 */
package com.zenmelio.cashier.data.search;

import com.torlelio.widget.dialog.search.SearchCreateNameBean;
import com.torlelio.widget.dialog.search.SearchCustomerLevelBean;
import com.torlelio.widget.dialog.search.SearchCustomerSourceBean;
import com.torlelio.widget.dialog.search.SearchCustomerTypeBean;
import com.torlelio.widget.dialog.search.SearchDateBean;
import com.torlelio.widget.dialog.search.SearchDriverBean;
import com.torlelio.widget.dialog.search.SearchMemberBean;
import com.torlelio.widget.dialog.search.SearchMobileBean;
import com.torlelio.widget.dialog.search.SearchPickBean;
import com.torlelio.widget.dialog.search.SearchRegionBean;
import com.torlelio.widget.dialog.search.SearchSortBean;
import com.torlelio.widget.dialog.search.SearchStatusBean;
import com.torlelio.widget.dialog.search.SearchStorageBean;
import com.torlelio.widget.dialog.search.SearchWareTypeBean;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmelio.cashier.R;
import com.zenmelio.cashier.data.TreeBean;
import com.torlelio.common.ApplyMenuEnum;
import com.zenmelio.cashier.data.eunm.ChooseWareRequestEnum;
import com.zenmelio.cashier.data.eunm.CustomerSortEnum;
import com.zenmelio.cashier.data.eunm.OrderTimeTypeEnum;
import com.torlelio.common.SearchSortEnum;
import com.torlelio.common.SearchStatusEnum;
import com.zenmelio.cashier.data.eunm.ServiceWareEnum;
import com.zenmelio.cashier.data.eunm.TimeTypeEnum;
import com.zenmelio.cashier.data.eunm.WareCatalogTypeEnum;
import com.zenmelio.cashier.listener.OnDialogItemClickListener;
import com.zenmelio.cashier.listener.OnTreeCheckListener;
import com.zenmelio.cashier.listener.OnTreeListener;
import com.zenmelio.cashier.listener.OnWareTypeListener;
import com.zenmelio.cashier.order.dialog.MyChooseDateDialog;
import com.zenmelio.cashier.order.dialog.MyPublicTreeDialog;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyDialogUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.talvatec.cnlife.view.widget.MyAfterTextWatcher;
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
 * 筛选条件弹窗
 */
public class MyPublicSearchPopupCashier extends BasePopup<MyPublicSearchPopupCashier> {
    /**
     * Id given to the "全部" entry of the sale status list. showDialogStatus stores it as the string
     * "-1000", which keeps it apart from the real entries -2 through 3.
     */
    private static final int ALL = -1000;

    /**
     * The view fields from here on are assigned only in onCreatePopupView. Every do*, reset and
     * dialog-callback method writes to them, so none of those may run before the popup view has
     * been created.
     */
    View mViewLeft;
    View mViewCancel;
    View mViewReset;
    View mViewOk;
    // 搜索
    EditText mEtSearch;
    View mViewSearch;
    // 订单NO
    TextView mTvOrderNo;
    EditText mEtOrderNo;
    View mViewOrderNo;
    // 单据编号
    TextView mTvBillNo;
    EditText mEtBillNo;
    View mViewBillNo;
    // 关联单据
    EditText mEtRelateOutNo;
    View mViewRelateOutNo;
    // 手机号
    TextView mTvMobile;
    EditText mEtMobile;
    View mViewMobile;
    // 商品类型
    TextView mTvWareIsType;
    View mViewWareIsType;
    // 订单时间类型
    TextView mTvOrderTimeType;
    View mViewOrderTimeType;
    // 考勤
    TextView mTvAttendance;
    View mViewAttendance;
    // 日期
    TextView mTvDate;
    View mViewDate;
    // 双时间
    TextView mTvDoubleDate;
    View mViewDoubleDate;
    // 状态，
    TextView mTvStatus;
    View mViewStatus;
    // 成员
    TextView mTvMemberLabel;
    TextView mTvMember;
    View mViewMember;
    // 制单人
    TextView mTvCreateName;
    View mViewCreateName;
    // 商品类别
    TextView mTvWareType;
    View mViewWareType;
    // 区域
    TextView mTvRegion;
    View mViewRegion;
    // 客户级别
    TextView mTvCustomerLevel;
    View mViewCustomerLevel;
    // 客户类型
    TextView mTvCustomerType;
    View mViewCustomerType;
    // 客户来源
    TextView mTvCustomerSource;
    View mViewCustomerSource;
    // 排序
    TextView mTvSort;
    View mViewSort;
    // 挑货人
    TextView mTvPick;
    View mViewPick;
    // 司机
    TextView mTvDriver;
    View mViewDriver;
    // 仓库
    TextView mTvStorage;
    View mViewStorage;
    // 提货单类型
    TextView mTvRequestType;
    View mViewRequestType;
    View mViewRequestTypeClose;

    /**
     * Filter state shared with the caller. init sets it, the editors mutate it or swap its beans,
     * and the OK button hands back this same object.
     */
    private SearchResult mResult;
    /**
     * Receives mResult on OK. While it is null the OK button does nothing, and the popup does not
     * even close.
     */
    private OnOKListener listener;
    /**
     * Tree returned by the member picker, kept so the next opening of that picker starts from it.
     * The create-name, region, level and type lists below are held the same way, and resetUI never
     * clears any of them.
     */
    private List<TreeBean> mMemberTreeList = new ArrayList<>(); // 成员
    private List<TreeBean> mCreateNameTreeList = new ArrayList<>(); // 制单人
    private List<TreeBean> mRegionTreeList = new ArrayList<>(); // 区域
    private List<TreeBean> mCustomerLevelTreeList = new ArrayList<>(); // 客户级别
    private List<TreeBean> mCustomerTypeTreeList = new ArrayList<>(); // 客户类型

    /**
     * Must be set before OK is pressed, because the OK handler checks for a listener before it
     * dismisses.
     */
    public void setOnOkListener(OnOKListener listener) {
        this.listener = listener;
    }

    public MyPublicSearchPopupCashier(Context context) {
        super(context);
    }

    /**
     * Builds the full-width, dimmed panel that slides in from and out to the right. Touching
     * outside does not close it, so only the left area, cancel and OK do.
     */
    @Override
    public View onCreatePopupView() {
        setCanceledOnTouchOutside(false);
        widthScale(1);
        dimEnabled(true);
        showAnim(new SlideRightEnter());
        dismissAnim(new SlideRightExit());

        // ButterKnife.bind runs on the inflated tree and then each field is assigned again with
        // findViewById. Those later assignments are what the fields finally hold.
        View inflate = View.inflate(mContext, R.layout.x_popup_my_public_search_cashier, null);
        ButterKnife.bind(this, inflate);
        mViewLeft = inflate.findViewById(R.id.view_left);
        mViewCancel = inflate.findViewById(R.id.tv_cancel);
        mViewReset = inflate.findViewById(R.id.tv_reset);
        mViewOk = inflate.findViewById(R.id.tv_ok);

        // 搜索
        mEtSearch = (EditText) inflate.findViewById(R.id.et_search);
        mViewSearch = inflate.findViewById(R.id.view_search);
        // 订单NO
        mTvOrderNo = (TextView) inflate.findViewById(R.id.tv_order_no);
        mEtOrderNo = (EditText) inflate.findViewById(R.id.et_order_no);
        mViewOrderNo = inflate.findViewById(R.id.view_order_no);
        // 单据编号
        mTvBillNo = (TextView) inflate.findViewById(R.id.tv_bill_no);
        mEtBillNo = (EditText) inflate.findViewById(R.id.et_bill_no);
        mViewBillNo = inflate.findViewById(R.id.view_bill_no);
        // 关联单据
        mEtRelateOutNo = (EditText) inflate.findViewById(R.id.et_relate_out_no);
        mViewRelateOutNo = inflate.findViewById(R.id.view_relate_out_no);
        // 手机号
        mTvMobile = (TextView) inflate.findViewById(R.id.tv_mobile);
        mEtMobile = (EditText) inflate.findViewById(R.id.et_mobile);
        mViewMobile = inflate.findViewById(R.id.view_mobile);
        // 商品类型
        mTvWareIsType = (TextView) inflate.findViewById(R.id.tv_ware_is_type);
        mViewWareIsType = inflate.findViewById(R.id.view_ware_is_type);
        // 订单时间类型
        mTvOrderTimeType = (TextView) inflate.findViewById(R.id.tv_order_time_type);
        mViewOrderTimeType = inflate.findViewById(R.id.view_order_time_type);
        // 考勤
        mTvAttendance = (TextView) inflate.findViewById(R.id.tv_attendance);
        mViewAttendance = inflate.findViewById(R.id.view_attendance);
        // 日期
        mTvDate = (TextView) inflate.findViewById(R.id.tv_date);
        mViewDate = inflate.findViewById(R.id.view_date);
        // 双时间
        mTvDoubleDate = (TextView) inflate.findViewById(R.id.tv_double_date);
        mViewDoubleDate = inflate.findViewById(R.id.view_double_date);
        // 状态，
        mTvStatus = (TextView) inflate.findViewById(R.id.tv_status);
        mViewStatus = inflate.findViewById(R.id.view_status);
        // 成员
        mTvMemberLabel = (TextView) inflate.findViewById(R.id.tv_member_label);
        mTvMember = (TextView) inflate.findViewById(R.id.tv_member);
        mViewMember = inflate.findViewById(R.id.view_member);
        // 制单人
        mTvCreateName = (TextView) inflate.findViewById(R.id.tv_create_name);
        mViewCreateName = inflate.findViewById(R.id.view_create_name);
        // 商品类别
        mTvWareType = (TextView) inflate.findViewById(R.id.tv_ware_type);
        mViewWareType = inflate.findViewById(R.id.view_ware_type);
        // 区域
        mTvRegion = (TextView) inflate.findViewById(R.id.tv_region);
        mViewRegion = inflate.findViewById(R.id.view_region);
        // 客户级别
        mTvCustomerLevel = (TextView) inflate.findViewById(R.id.tv_customer_level);
        mViewCustomerLevel = inflate.findViewById(R.id.view_customer_level);
        // 客户类型
        mTvCustomerType = (TextView) inflate.findViewById(R.id.tv_customer_type);
        mViewCustomerType = inflate.findViewById(R.id.view_customer_type);
        // 客户来源
        mTvCustomerSource = (TextView) inflate.findViewById(R.id.tv_customer_source);
        mViewCustomerSource = inflate.findViewById(R.id.view_customer_source);
        // 排序
        mTvSort = (TextView) inflate.findViewById(R.id.tv_sort);
        mViewSort = inflate.findViewById(R.id.view_sort);
        // 挑货人
        mTvPick = (TextView) inflate.findViewById(R.id.tv_pick);
        mViewPick = inflate.findViewById(R.id.view_pick);
        // 司机
        mTvDriver = (TextView) inflate.findViewById(R.id.tv_driver);
        mViewDriver = inflate.findViewById(R.id.view_driver);
        // 仓库
        mTvStorage = (TextView) inflate.findViewById(R.id.tv_storage);
        mViewStorage = inflate.findViewById(R.id.view_storage);
        // 提货单类型
        mTvRequestType = (TextView) inflate.findViewById(R.id.tv_request_type);
        mViewRequestType = inflate.findViewById(R.id.view_request_type);
        mViewRequestTypeClose = inflate.findViewById(R.id.view_request_type_close);
        return inflate;
    }

    /**
     * Wires the four footer controls. Left and cancel only dismiss. Edits are already written into
     * mResult as they happen, so closing this way does not undo them; it only skips the listener
     * call.
     */
    @Override
    public void setUiBeforShow() {
        // left
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // cancel
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mViewReset.setOnClickListener(new View.OnClickListener() { // reset
            @Override
            public void onClick(View v) {
                resetUI();
            }
        });
        // ok
        mViewOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    // dismiss is called before the listener, so whatever the listener starts runs
                    // after the close has begun.
                    dismiss();
                    listener.onOkListener(mResult);
                }
            }
        });
    }

    /**
     * init data
     */
    public MyPublicSearchPopupCashier init(SearchResult result) {
        // show() comes before doUI() because doUI writes into view fields that exist only once the
        // popup view is created. Returning this lets the caller keep a handle to the shown popup.
        mResult = result;
        show();
        doUI();
        return this;
    }

    /**
     * 加载UI
     */
    private void doUI() {
        // Only four sections can end up visible: search, date, double date and attendance, each
        // when its bean exists. Every other do* method hides its section whatever its bean holds.
        // The calls touch separate views, so their order does not matter.
        if (mResult != null) {
            doDate();
            doSearch();
            doOrderNo();
            doBillNo();
            doMobile();
            doRelateOutNo();
            doWareIsType();
            doOrderTimeType();
            doAttendance();
            doDoubleDate();
            doStatus();
            doMember();
            doCreateName();
            doWareType();
            doRegion();
            doCustomerType();
            doCustomerSource();
            doCustomerLevel();
            doSort();
            doPick();
            doDriver();
            doStorage();
            doRequestType();
        }
    }

    /**
     * 重置条件和UI
     */
    public void resetUI() {
        // Precondition: mResult is non-null, since it is read here without a check. A section is
        // cleared only when its bean exists, and bean and view are reset together so they agree.
        // The cached tree lists are kept, so a picker reopened after reset reuses them with an
        // empty check map.
        SearchBean search = mResult.getSearch();
        if (search != null) {
            search.setSearch("");
            mEtSearch.setText("");
        }
        SearchOrderNoBean orderNo = mResult.getOrderNoBean();
        if (orderNo != null) {
            orderNo.setOrderNo("");
            mEtOrderNo.setText("");
        }
        SearchBillNoBean billNo = mResult.getBillNoBean();
        if (billNo != null) {
            billNo.setBillNo("");
            mEtBillNo.setText("");
        }
        SearchWareIsTypeBean wareIsType = mResult.getWareIsType();
        if (wareIsType != null) {
            // Ware type is reset to the stock-ware catalog entry rather than emptied. After reset,
            // both the bean and the label hold that entry's name.
            wareIsType.setWareIsType(WareCatalogTypeEnum.STK_WARE.getName());
            mTvWareIsType.setText(WareCatalogTypeEnum.STK_WARE.getName());
        }
        SearchOrderTimeTypeBean orderTimeType = mResult.getOrderTimeTypeBean();
        if (orderTimeType != null) {
            // Order time type goes back to creation time rather than to an empty value.
            OrderTimeTypeEnum timeTypeEnum = OrderTimeTypeEnum.CREATE_TIME;
            orderTimeType.setOrderTimeTypeEnum(timeTypeEnum);
            mTvOrderTimeType.setText(timeTypeEnum.getName());
        }
        SearchDateBean date = mResult.getDate();
        if (date != null) {
            date.setDate(null);
            mTvDate.setText("");
        }
        SearchDoubleDateBean doubleDate = mResult.getDoubleDate();
        if (doubleDate != null) {
            // The preset becomes ALL with both dates null, and the label is blanked directly.
            // After reset the label is empty, but setDoubleDateUI, for example on a later doUI,
            // would show ALL's name for this same state.
            doubleDate.setTimeTypeEnum(TimeTypeEnum.ALL);
            doubleDate.setStartDate(null);
            doubleDate.setEndDate(null);
            mTvDoubleDate.setText("");
        }
        SearchStatusBean status = mResult.getStatus();
        if (status != null) {
            status.setStatusId(null);
            status.setStatusName("");
            mTvStatus.setText("");
        }
        SearchMemberBean member = mResult.getMember();
        if (member != null) {
            member.setIds(null);
            member.setNames("");
            member.setCheckMap(new HashMap<Integer, Integer>()); // 重置选中状态
            mTvMember.setText("");
            // The label is rewritten only when the bean carries a non-empty one; otherwise the
            // current label text stays.
            if (MyStringUtil.isNotEmpty(member.getLabel())) {
                mTvMemberLabel.setText(member.getLabel());
            }
        }
        SearchWareTypeBean wareType = mResult.getWareTypeBean();
        if (wareType != null) {
            wareType.setIds(null);
            wareType.setNames("");
            wareType.setCheckMap(new HashMap<Integer, Integer>()); // 重置选中状态
            mTvWareType.setText("");
        }
        SearchSortBean sort = mResult.getSort();
        if (sort != null) {
            sort.setSortId(null);
            sort.setSortName("");
            mTvSort.setText("");
        }
        SearchCustomerTypeBean customerType = mResult.getCustomerType();
        if (customerType != null) {
            customerType.setIds(null);
            customerType.setNames("");
            customerType.setCheckMap(new HashMap<Integer, Integer>()); // 重置选中状态
            mTvCustomerType.setText("");
        }
        SearchCustomerSourceBean customerSoucce = mResult.getCustomerSource();
        if (customerSoucce != null) {
            customerSoucce.setId(null);
            customerSoucce.setName("");
            mTvCustomerSource.setText("");
        }
        SearchCustomerLevelBean customerLevel = mResult.getCustomerLevel();
        if (customerLevel != null) {
            customerLevel.setIds(null);
            customerLevel.setNames("");
            customerLevel.setCheckMap(new HashMap<Integer, Integer>()); // 重置选中状态
            mTvCustomerLevel.setText("");
        }
        SearchRegionBean region = mResult.getRegion();
        if (region != null) {
            region.setIds(null);
            region.setNames("");
            region.setCheckMap(new HashMap<Integer, Integer>()); // 重置选中状态
            mTvRegion.setText("");
        }
        SearchPickBean pick = mResult.getPick();
        if (pick != null) {
            pick.setPickId(null);
            pick.setPickName(null);
            mTvPick.setText("");
        }
        SearchDriverBean driver = mResult.getDriver();
        if (driver != null) {
            driver.setDriverId(null);
            driver.setDriverName(null);
            mTvDriver.setText("");
        }
        SearchStorageBean storage = mResult.getStorage();
        if (storage != null) {
            storage.setStkId(null);
            storage.setStkName(null);
            mTvStorage.setText("");
        }
        SearchRequestTypeBean requestType = mResult.getRequestType();
        if (requestType != null) {
            // Request type is reset to C_EMPTY rather than to null.
            requestType.setChooseWareRequestEnum(ChooseWareRequestEnum.C_EMPTY);
            mTvRequestType.setText("");
        }
        SearchAttendanceBean attendanceBean = mResult.getAttendanceBean();
        if (attendanceBean != null) {
            attendanceBean.setAttendanceTypeEnum(null);
            mTvAttendance.setText("");
        }
        SearchMobileBean mobileBean = mResult.getMobileBean();
        if (mobileBean != null) {
            mobileBean.setMobile(null);
            mEtMobile.setText("");
        }
    }

    // 搜索
    private void doSearch() {
        // Declared final so the watcher below can write back into this same bean.
        final SearchBean searchBean = mResult.getSearch();
        if (searchBean != null) {
            mViewSearch.setVisibility(View.VISIBLE);
            mEtSearch.setText(MyStringUtil.show(searchBean.getSearch()));
            if (MyStringUtil.isNotEmpty(searchBean.getHint())) {
                mEtSearch.setHint(MyStringUtil.show(searchBean.getHint()));
            }
            // Moves the cursor after the prefilled text so that typing appends to it.
            if (MyStringUtil.isNotEmpty(searchBean.getSearch())) {
                mEtSearch.setSelection(searchBean.getSearch().length());
            }
            // Every edit is written to the bean at once, trimmed, so typing " ab " stores "ab"
            // while the field keeps the spaces. resetUI's setText("") also passes through here and
            // stores "". Cancelling the popup does not restore the earlier search text.
            mEtSearch.addTextChangedListener(new MyAfterTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    searchBean.setSearch(s.toString().trim());
                }
            });
        } else {
            mViewSearch.setVisibility(View.GONE);
        }
    }

    // 订单NO
    private void doOrderNo() {
        mViewOrderNo.setVisibility(View.GONE);
    }

    // 单据编号
    private void doBillNo() {
        mViewBillNo.setVisibility(View.GONE);
    }

    // 关联单据
    private void doRelateOutNo() {
        mViewRelateOutNo.setVisibility(View.GONE);
    }

    // 手机号
    private void doMobile() {
        mViewMobile.setVisibility(View.GONE);
    }

    // 商品类型
    private void doWareIsType() {
        mViewWareIsType.setVisibility(View.GONE);
    }

    // 订单时间类型
    private void doOrderTimeType() {
        mViewOrderTimeType.setVisibility(View.GONE);
    }

    // 考勤
    private void doAttendance() {
        // The label is filled only when a type is already set; otherwise it keeps its current
        // text. Tapping opens the attendance picker, which replaces this bean in mResult.
        final SearchAttendanceBean attendanceBean = mResult.getAttendanceBean();
        if (attendanceBean != null) {
            mViewAttendance.setVisibility(View.VISIBLE);
            if (attendanceBean.getAttendanceTypeEnum() != null) {
                mTvAttendance.setText(MyStringUtil.show(attendanceBean.getAttendanceTypeEnum().getName()));
            }
            mViewAttendance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogAttendance();
                }
            });
        } else {
            mViewAttendance.setVisibility(View.GONE);
        }
    }

    // 日期
    private void doDate() {
        // The click listener is attached only while this bean exists, and showDialogDate relies on
        // that when it reads the date without a check.
        final SearchDateBean dateBean = mResult.getDate();
        if (dateBean != null) {
            mViewDate.setVisibility(View.VISIBLE);
            // Shows the stored date text. A later pick replaces both this text and the bean.
            mTvDate.setText(MyStringUtil.show(dateBean.getDate()));
            mViewDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogDate();
                }
            });
        } else {
            mViewDate.setVisibility(View.GONE);
        }
    }

    // 双时间
    private void doDoubleDate() {
        // Same pattern as doDate. The label is drawn through setDoubleDateUI, so it follows the
        // same preset-over-dates rule as after a pick.
        final SearchDoubleDateBean doubleDateBean = mResult.getDoubleDate();
        if (doubleDateBean != null) {
            mViewDoubleDate.setVisibility(View.VISIBLE);
            setDoubleDateUI(doubleDateBean);
            mViewDoubleDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogDoubleDate();
                }
            });
        } else {
            mViewDoubleDate.setVisibility(View.GONE);
        }
    }

    /**
     * The date range is written first and is then overwritten by the preset's name for any
     * non-null preset other than CUSTOM. For example, start S and end E with CUSTOM show "S至E",
     * while the same dates with ALL show ALL's name. If neither case applies, the label keeps its
     * previous text.
     */
    private void setDoubleDateUI(SearchDoubleDateBean doubleDateBean) {
        if (MyStringUtil.isNotEmpty(doubleDateBean.getStartDate()) && MyStringUtil.isNotEmpty(doubleDateBean.getEndDate())) {
            mTvDoubleDate.setText(MyStringUtil.show(doubleDateBean.getStartDate() + "至" + doubleDateBean.getEndDate()));
        }
        TimeTypeEnum typeEnum = doubleDateBean.getTimeTypeEnum();
        if (MyNullUtil.isNotNull(typeEnum) && typeEnum != TimeTypeEnum.CUSTOM) {
            mTvDoubleDate.setText(doubleDateBean.getTimeTypeEnum().getName());
        }
    }

    // 状态，
    private void doStatus() {
        mViewStatus.setVisibility(View.GONE);
    }

    // 成员
    private void doMember() {
        mViewMember.setVisibility(View.GONE);
    }

    // 制单人
    private void doCreateName() {
        mViewCreateName.setVisibility(View.GONE);
    }

    // 商品类别
    private void doWareType() {
        mViewWareType.setVisibility(View.GONE);
    }

    // 区域
    private void doRegion() {
        mViewRegion.setVisibility(View.GONE);
    }

    // 客户级别
    private void doCustomerLevel() {
        mViewCustomerLevel.setVisibility(View.GONE);
    }

    // 客户类型
    private void doCustomerType() {
        mViewCustomerType.setVisibility(View.GONE);
    }

    // 客户来源
    private void doCustomerSource() {
        mViewCustomerSource.setVisibility(View.GONE);
    }

    // 排序
    private void doSort() {
        mViewSort.setVisibility(View.GONE);
    }

    // 挑货人
    private void doPick() {
        mViewPick.setVisibility(View.GONE);
    }

    // 司机
    private void doDriver() {
        mViewDriver.setVisibility(View.GONE);
    }

    // 仓库
    private void doStorage() {
        mViewStorage.setVisibility(View.GONE);
    }

    // 提货单类型
    private void doRequestType() {
        mViewRequestType.setVisibility(View.GONE);
    }

    // 商品类型
    public void showDialogIsType() {
        // Casts mContext to Activity, so the popup must be created with an Activity context. The
        // pick replaces the ware-is-type bean with a new one built from the chosen name.
        MyDialogUtil.getInstance().showDialogIsType((Activity) mContext).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mTvWareIsType.setText(item.mOperName);
                mResult.setWareIsType(new SearchWareIsTypeBean(item.mOperName));
            }
        });
    }

    // 日期
    private void showDialogDate() {
        // Reached only from the date row, which is wired only when this bean is present, so
        // dateBean is non-null here. The current date is passed to the picker.
        SearchDateBean dateBean = mResult.getDate();
        MyDialogUtil.getInstance().showDialogDate((Activity) mContext, dateBean.getDate(), null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mTvDate.setText(item.mOperName);
                // A new bean replaces the old one rather than updating it. Code still holding the
                // old bean will not see the new date, so read it back through mResult.
                mResult.setDate(new SearchDateBean(item.mOperName));
            }
        });
    }

    // 双时间
    private void showDialogDoubleDate() {
        // The dialog receives the current bean, and the bean its callback returns is stored in
        // mResult. The label is refreshed through setDoubleDateUI, so preset names override dates
        // as they do in doDoubleDate.
        SearchDoubleDateBean doubleDateBean = mResult.getDoubleDate();
        MyChooseDateDialog dialog = new MyChooseDateDialog(mContext, doubleDateBean);
        dialog.show();
        dialog.setOnClickListener(new MyChooseDateDialog.OnClickListener() {
            @Override
            public void setOnClickListener(SearchDoubleDateBean bean) {
                setDoubleDateUI(bean);
                mResult.setDoubleDate(bean);
            }
        });
    }

    // 订单时间类型
    private void showDialogOrderTimeType() {
        final ArrayList<DialogMenuItem> items = getStatusList();
        items.add(new DialogMenuItem(OrderTimeTypeEnum.CREATE_TIME.getName(), OrderTimeTypeEnum.CREATE_TIME.getType()));
        items.add(new DialogMenuItem(OrderTimeTypeEnum.BILL_TIME.getName(), OrderTimeTypeEnum.BILL_TIME.getType()));
        NormalListDialog dialog = new NormalListDialog(mContext, items);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked position indexes items directly, and mResId carries the enum type
                // that getByType maps back. The label changes even when the result has no
                // order-time bean, in which case nothing is stored.
                DialogMenuItem item = items.get(i);
                mTvOrderTimeType.setText(item.mOperName);
                SearchOrderTimeTypeBean orderTimeType = mResult.getOrderTimeTypeBean();
                if (orderTimeType != null) {
                    orderTimeType.setOrderTimeTypeEnum(OrderTimeTypeEnum.getByType(item.mResId));
                }
            }
        });
    }

    // 状态，
    private void showDialogStatus() {
        final ArrayList<DialogMenuItem> items = getStatusList();
        NormalListDialog dialog = new NormalListDialog(mContext, items);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DialogMenuItem item = items.get(i);
                mTvStatus.setText(item.mOperName);
                SearchStatusBean status = mResult.getStatus();
                if (status != null) {
                    // mResId is stored as a string: choosing 已发货 stores "1" and 全部 stores "-1000".
                    status.setStatusId(item.mResId + "");
                    status.setStatusName(item.mOperName);
                }
            }
        });
    }

    /**
     * Returns an empty list when there is no status bean, and for any status kind other than SALE.
     * The bean's enum must be non-null, because a switch on null throws NullPointerException.
     */
    private ArrayList<DialogMenuItem> getStatusList() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        SearchStatusBean status = mResult.getStatus();
        if (status == null) {
            return items;
        }
        SearchStatusEnum statusEnum = status.getSearchStatusEnum();
        switch (statusEnum) {
            case SALE:   // 销售
                items.add(new DialogMenuItem("全部", ALL));
                items.add(new DialogMenuItem("暂存", -2));
                items.add(new DialogMenuItem("未发货", 0));
                items.add(new DialogMenuItem("已发货", 1));
                items.add(new DialogMenuItem("作废", 2));
                items.add(new DialogMenuItem("终止未发完", 3));
                break;
        }
        return items;
    }

    // 排序方式，
    private void showDialogSort() {
        final ArrayList<DialogMenuItem> items = getSortList();
        NormalListDialog dialog = new NormalListDialog(mContext, items);
        dialog.title("排序方式").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DialogMenuItem item = items.get(i);
                mTvSort.setText(item.mOperName);
                SearchSortBean sort = mResult.getSort();
                if (sort != null) {
                    // Stores the CustomerSortEnum type as a string id next to its display name.
                    sort.setSortId(item.mResId + "");
                    sort.setSortName(item.mOperName);
                }
            }
        });
    }

    /**
     * Only the Customer sort kind yields entries. Any other kind, or a missing sort bean, gives an
     * empty list, and the enum must be non-null for the switch.
     */
    private ArrayList<DialogMenuItem> getSortList() {
        ArrayList<DialogMenuItem> items = new ArrayList<>();
        SearchSortBean sort = mResult.getSort();
        if (sort == null) {
            return items;
        }
        SearchSortEnum sortEnum = sort.getSearchSortEnum();
        switch (sortEnum) {
            case Customer:   // 客户
                items.add(new DialogMenuItem(CustomerSortEnum.distance_asc.getName(), CustomerSortEnum.distance_asc.getType()));
                items.add(new DialogMenuItem(CustomerSortEnum.call_desc.getName(), CustomerSortEnum.call_desc.getType()));
                items.add(new DialogMenuItem(CustomerSortEnum.call_asc.getName(), CustomerSortEnum.call_asc.getType()));
                break;
        }
        return items;
    }

    // 成员
    public void showDialogMember() {
        // menuEnum stays null without a bean, but the call below also reads the bean's check map
        // and multiple flag, so a member bean must be present.
        final SearchMemberBean memberBean = mResult.getMember();
        ApplyMenuEnum menuEnum = null;
        if (memberBean != null) {
            menuEnum = memberBean.getApplyMenuEnum();
        }
        MyDialogUtil.getInstance().showDialogMember((Activity) mContext, mMemberTreeList, menuEnum, memberBean.getCheckMap(), memberBean.isMultiple())
                .setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> treeBeans, String idsString, String namesDuplicate, Map<Integer, Integer> checkMap, String names) {
                        // The returned tree is cached for the next opening. The ids string, the
                        // names and the check map go into the bean, so the picker can restore its
                        // checks later.
                        mMemberTreeList = treeBeans;
                        mTvMember.setText(names);
                        memberBean.setIds(idsString);
                        memberBean.setNames(names);
                        memberBean.setCheckMap(checkMap);
                    }
                });
    }

    // 制单人
    public void showDialogCreateName() {
        // Same flow as showDialogMember, but passes false where that method passes the bean's
        // multiple flag, and caches into mCreateNameTreeList. A create-name bean must be present
        // because its check map is read.
        final SearchCreateNameBean createNameBean = mResult.getCreateName();
        ApplyMenuEnum menuEnum = null;
        if (createNameBean != null) {
            menuEnum = createNameBean.getApplyMenuEnum();
        }
        MyDialogUtil.getInstance().showDialogMember((Activity) mContext, mCreateNameTreeList, menuEnum, createNameBean.getCheckMap(), false)
                .setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> treeBeans, String idsString, String namesDuplicate, Map<Integer, Integer> checkMap, String names) {
                        mCreateNameTreeList = treeBeans;
                        mTvCreateName.setText(names);
                        createNameBean.setIds(idsString);
                        createNameBean.setNames(names);
                        createNameBean.setCheckMap(checkMap);
                    }
                });
    }

    // 商品类别
    public void showDialogWareType(final List<TreeBean> treeBeans) {
        // With a null or empty list, this queries the ware-type tree and calls itself with the
        // answer, so the second pass opens the dialog. An empty answer shows a toast instead. The
        // fetched tree is not kept in a field, so every call with an empty list queries again.
        final SearchWareTypeBean wareTypeBean = mResult.getWareTypeBean();
        if (MyCollectionUtil.isEmpty(treeBeans)) {
            MyParsentUtil.getInstance().queryWareTypeTree(null, WareCatalogTypeEnum.STK_WARE.getType(), "0", false, false, false, ServiceWareEnum.KIND)
                    .setOnWareTypeListener(new OnWareTypeListener() {
                        @Override
                        public void onWareTypeListener(List<TreeBean> treeBeans) {
                            if (MyCollectionUtil.isNotEmpty(treeBeans)) {
                                showDialogWareType(treeBeans);
                            } else {
                                ToastUtils.normal("暂无数据");
                            }
                        }
                    });
        } else {
            // The dialog starts from the bean's check map, and its callback writes the ids, the
            // names and the new map back into the bean.
            MyPublicTreeDialog dialog = new MyPublicTreeDialog(mContext, treeBeans, wareTypeBean.getCheckMap(), true);
            dialog.title("选择商品分类").show();
            dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
                @Override
                public void onOkListener(String idsString, String namesDuplicate, Map<Integer, Integer> map, String names) {
                    mTvWareType.setText(names);
                    wareTypeBean.setIds(idsString);
                    wareTypeBean.setNames(names);
                    wareTypeBean.setCheckMap(map);
                }
            });
        }
    }

    // 区域，
    public void showDialogRegion() {
        final SearchRegionBean wareTypeBean = mResult.getRegion();
        // The first call loads the region tree into mRegionTreeList and then re-enters this method
        // to show it. If the query returns nothing, no dialog opens and no message appears.
        if (MyCollectionUtil.isEmpty(mRegionTreeList)) {
            MyParsentUtil.getInstance().queryTreeRegion(null).setOnTreeListener(new OnTreeListener() {
                @Override
                public void onTreeListener(List<TreeBean> treeBeans) {
                    if (MyCollectionUtil.isNotEmpty(treeBeans)) {
                        mRegionTreeList = treeBeans;
                        showDialogRegion();
                    }
                }
            });
        } else {
            // The bean's check map restores earlier checks, and the OK callback overwrites the
            // ids, names and map together.
            MyPublicTreeDialog dialog = new MyPublicTreeDialog(mContext, mRegionTreeList, wareTypeBean.getCheckMap(), true);
            dialog.title("选择区域").show();
            dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
                @Override
                public void onOkListener(String idsString, String namesDuplicate, Map<Integer, Integer> map, String names) {
                    mTvRegion.setText(names);
                    wareTypeBean.setIds(idsString);
                    wareTypeBean.setNames(names);
                    wareTypeBean.setCheckMap(map);
                }
            });
        }
    }

    // 客户级别，
    public void showDialogCustomerLevel() {
        final SearchCustomerLevelBean wareTypeBean = mResult.getCustomerLevel();
        // Same load-once-then-re-enter pattern as showDialogRegion, with mCustomerLevelTreeList as
        // the cache.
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
        } else {
            MyPublicTreeDialog dialog = new MyPublicTreeDialog(mContext, mCustomerLevelTreeList, wareTypeBean.getCheckMap(), true);
            dialog.title("选择客户等级").show();
            dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
                @Override
                public void onOkListener(String idsString, String namesDuplicate, Map<Integer, Integer> map, String names) {
                    mTvCustomerLevel.setText(names);
                    wareTypeBean.setIds(idsString);
                    wareTypeBean.setNames(names);
                    wareTypeBean.setCheckMap(map);
                }
            });
        }
    }

    // 客户类型，
    public void showDialogCustomerType() {
        final SearchCustomerTypeBean wareTypeBean = mResult.getCustomerType();
        // Same load-once-then-re-enter pattern, cached in mCustomerTypeTreeList.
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
        } else {
            // Differs from the region and level pickers only in passing false as the dialog's last
            // flag.
            MyPublicTreeDialog dialog = new MyPublicTreeDialog(mContext, mCustomerTypeTreeList, wareTypeBean.getCheckMap(), false);
            dialog.title("选择客户类型").show();
            dialog.setOnClickListener(new MyPublicTreeDialog.OnClickListener() {
                @Override
                public void onOkListener(String idsString, String namesDuplicate, Map<Integer, Integer> map, String names) {
                    mTvCustomerType.setText(names);
                    wareTypeBean.setIds(idsString);
                    wareTypeBean.setNames(names);
                    wareTypeBean.setCheckMap(map);
                }
            });
        }
    }

    // 客户来源，
    public void showDialogCustomerSource() {
        final SearchCustomerSourceBean customerSoucce = mResult.getCustomerSource();
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        // The ids do not follow list order: choosing 供应商 stores id "0" and 往来单位 stores "3". The
        // callback writes into the bean without a check, so the result must carry one.
        items.add(new DialogMenuItem("销售客户", 2));
        items.add(new DialogMenuItem("供应商", 0));
        items.add(new DialogMenuItem("往来单位", 3));
        NormalListDialog dialog = new NormalListDialog(mContext, items);
        dialog.show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DialogMenuItem item = items.get(i);
                mTvCustomerSource.setText(item.mOperName);
                customerSoucce.setId(item.mResId + "");
                customerSoucce.setName(item.mOperName);
            }
        });
    }

    // 挑货人
    public void showDialogPick() {
        // The list comes from the shared dialog helper. The passed null and the chosen item are
        // handled there.
        MyDialogUtil.getInstance().showDialogPick((Activity) mContext, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mTvPick.setText(item.mOperName);
                SearchPickBean pickBean = mResult.getPick();
                // The pick bean is fetched when an item is chosen and written without a null
                // check, so the result must carry one. The id is stored as a string.
                pickBean.setPickId(item.mResId + "");
                pickBean.setPickName(item.mOperName);
            }
        });
    }

    // 司机
    public void showDialogDriver() {
        // Same shape as showDialogPick. The result must carry a driver bean, because the callback
        // writes into it unchecked.
        MyDialogUtil.getInstance().showDialogDriver((Activity) mContext, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mTvDriver.setText(item.mOperName);
                SearchDriverBean pickBean = mResult.getDriver();
                pickBean.setDriverId(item.mResId + "");
                pickBean.setDriverName(item.mOperName);
            }
        });
    }

    // 仓库
    public void showDialogStorage() {
        // Reads the storage bean's sale-car enum before the dialog opens, so a storage bean must
        // already exist.
        MyDialogUtil.getInstance().showDialogStorage((Activity) mContext, mResult.getStorage().getSaleCarEnum(), null,
                false, false)
                .setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        mTvStorage.setText(item.mOperName);
                        SearchStorageBean storage = mResult.getStorage();
                        storage.setStkId(item.mResId + "");
                        storage.setStkName(item.mOperName);
                    }
                });
    }

    // 考勤
    public void showDialogAttendance() {
        MyDialogUtil.getInstance().showDialogAttendance((Activity) mContext).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mTvAttendance.setText(item.mOperName);
                // Replaces the attendance bean with a new one built from the item's id, so any
                // earlier bean object is dropped from mResult.
                mResult.setAttendanceBean(new SearchAttendanceBean(item.mResId));
            }
        });
    }

    /**
     * Called with the same SearchResult passed to init, already edited in place, right after
     * dismiss has been called.
     */
    public interface OnOKListener {
        void onOkListener(SearchResult result);
    }
}
