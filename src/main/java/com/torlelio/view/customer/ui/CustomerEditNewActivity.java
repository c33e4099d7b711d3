/*
 * Lets the user add, view or edit a customer record, choosing its unit type, location, sales
 * attributes, owner and two sets of photos. initData reads the intent, wires the views, then
 * either starts a location fix (add) or asks the PCustomerEditNew presenter to load the customer;
 * the presenter answers through doUI, the showDialog* methods, addPicSuccess, addSuccess and
 * updateSuccess. The activity fields hold what the user picked, kept separate from the text on
 * screen, and addData reads both when it submits. Pictures are uploaded first, store pictures and
 * then attached pictures, and each upload callback calls addData again until nothing is left to
 * upload.
 */
package com.torlelio.view.customer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.deadline.statebutton.StateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.CustomerTypeEnum;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.TypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnTreeCheckListener;
import com.torlelio.event.MineClientEvent;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyChooseTimeUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyIdUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.OtherUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.customer.model.BfCountBean;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.torlelio.view.customer.model.CustomerBean;
import com.torlelio.view.customer.model.XsjdNewBean;
import com.torlelio.view.customer.model.queryHzfsBean;
import com.torlelio.view.customer.parsent.PCustomerEditNew;
import com.torlelio.view.location.ui.LocationMarkActivity;
import com.torlelio.widget.commonlist.MyCommonListDialog;
import com.torlelio.widget.treedialog.MyTreeDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.ActionSheetDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改客户页面
 */
public class CustomerEditNewActivity extends XActivity<PCustomerEditNew> {
    /**
     * Views bound by ButterKnife from the layout that getLayoutId returns; the plain EditText
     * fields further down are found by hand in initOther instead.
     */
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.recyclerView_attach)
    RecyclerView mRecyclerViewPicAttach;
    @BindView(R.id.tv_customer_member)
    TextView mTvCustomerMember;//所属人员
    @BindView(R.id.view_customer_member)
    View mViewCustomerMember;//所属人员

    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_date)
    TextView mTvOpenDate;
    @BindView(com.zenmelio.cashier.R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.edit_usc_code)
    EditText mEditUscCode;
    @BindView(R.id.et_house_number)
    EditText mEtHouseNumber;//门牌号
    @BindView(R.id.sb_mark_address)
    StateButton mSbMarkAddress;//标注地址
    @BindView(R.id.sb_normal_address)
    StateButton mSbNormalAddress;//普通地址
    @BindView(R.id.tv_location)
    EditText mEtLocation;//定位结果（详细地址）
    @BindView(R.id.tv_province_city_area)
    TextView mTvProvinceCityArea;//省市区
    @BindView(R.id.edit_weixin)
    EditText mEtWeChat;//微信
    @BindView(R.id.edit_QQ)
    EditText mEtQq;//QQ
    @BindView(R.id.tv_provider)
    TextView mTvProvider;
    @BindView(R.id.tv_region)
    TextView mTvRegion;//区域
    @BindView(R.id.tv_QDType)
    TextView mTvCustomerType;//渠道类型
    @BindView(R.id.tv_salesStage)
    TextView mTvSalesStage;//销售阶段
    @BindView(R.id.tv_callOnCount)
    TextView mTvCallOnCount;//拜访频次
    @BindView(R.id.tv_hzfs)
    TextView mTvHzfs;//合作方式
    @BindView(R.id.tv_settle_type)
    TextView mTvSettleType;//结算方式
    @BindView(R.id.cb_is_ep)
    CheckBox mCbIsEp;//关联企业
    @BindView(R.id.tv_epCustomerName)
    TextView mTvEpCustomerName;//关联企业
    @BindView(R.id.view_ep)
    View mViewEp;//关联企业
    @BindView(R.id.view_usc_code)
    View mViewUscCode;//社会信用码
    @BindView(R.id.rb_customer_type_customer)
    RadioButton mRbCustomerTypeCustomer;//客户类型（往来单位类型）
    @BindView(R.id.rb_customer_type_provider)
    RadioButton mRbCustomerTypeProvider;//客户类型（往来单位类型）
    @BindView(R.id.rb_customer_type_fin_unit)
    RadioButton mRbCustomerTypeFinUnit;//客户类型（往来单位类型）
    @BindView(R.id.rg_customer_type)
    RadioGroup mRgCustomerType;//客户类型（往来单位类型）
    @BindView(R.id.view_customer_type)
    View mViewCustomerType;//客户类型（往来单位类型）
    @BindView(R.id.pb_map_refresh)
    ProgressBar mPbMapRefresh;
    @BindView(R.id.iv_map_refresh)
    ImageView mIvMapRefresh;
    @BindView(R.id.view_customer_type_customer)
    View mViewCustomerTypeCustomer;
    @BindView(R.id.view_customer_type_provider)
    View mViewCustomerTypeProvider;
    /**
     * Looked up with findViewById in initOther, so they are null until initUI has run.
     */
    private EditText edit_remo, edit_clientName, edit_phone, edit_tel, edit_lxr;
    private TextView tv_jwd;
    /**
     * Customer id from the "clientId" extra; sent to queryCustomer and again with every submit.
     */
    private String cid;//客户id
    /**
     * Raw "type" extra that doIntent maps through TypeEnum.getByType to pick add, detail or update
     * mode.
     */
    private String type;//TypeEnum
    /**
     * Longitude and latitude are kept as strings; they come from a location fix, the mark screen
     * or the loaded record, and addData refuses to submit while either is empty.
     */
    private String lng;//经度
    private String lat;//纬度
    /**
     * Address as last set by the location code, passed to the mark screen; the submitted address
     * is read from mEtLocation instead.
     */
    private String address;//地址
    private String markAddress;//标注地址
    /**
     * Address from the loaded record, copied back into the location field when the normal-address
     * button is tapped.
     */
    private String normalAddress;//普通地址
    private String province;//省份
    private String city;//城市
    private String area;//区县

    /**
     * Chosen ids and names, sent as they are by addData; they are set by the picker dialogs and by
     * doUI.
     */
    private String mCustomerTypeId;//渠道类型id
    private String mSaleStepId;//销售阶段id
    private String mHzfsId;//合作方式id
    private String hzfsNm;//合作方式name
    private String mSettleType;//结算方式
    /**
     * Comma-joined ids of server-side store pictures to delete, built up by the delete listener
     * and by getDelPicIds.
     */
    private String delPicIds;//要删除的图片id
    /**
     * Set to "1" or "0" by doIsEp from the check box.
     */
    private String mIsEp;//关联企业
    private String mEpCustomerId;//关联企业的客户id
    private String mEpCustomerName;//关联企业name
    private String mRegionIds;//区域id

    /**
     * Member tree returned by the last member dialog and passed back to it next time, so the tree
     * is reused rather than rebuilt.
     */
    List<TreeBean> memberTreeList;
    private String memId;
    private List<String> mPicList = new ArrayList<>();
    /**
     * Local file paths of attached pictures still waiting for upload; the second upload step in
     * addData is taken while this is not empty.
     */
    public List<String> mPicListAttach = new ArrayList<>();
    public String delPicIdsAttach;//要删除的图片id
    private PublicPicAdapter mPicAdapter;
    private PublicPicAdapter mPicAdapterAttach;
    /**
     * Which grid the next picker result or delete belongs to; it is set before the action sheet
     * opens and read again in onActivityResult.
     */
    private PicPathEnum picPathEnum;
    /**
     * List shown by the attached-picture grid; new picks are appended to it, so earlier entries
     * stay.
     */
    public List<PublicPicBean> attachPicList = new ArrayList<>();

    /**
     * JSON of the uploaded store pictures, filled by addPicSuccess for type 1 and sent with every
     * later submit.
     */
    public String httpPicListStr = "";

    /**
     * Region tree, filled once from the presenter result and then reused, as is the single dialog
     * built on it.
     */
    private List<TreeBean> mTreeRegion = new ArrayList<>();
    private MyTreeDialog mTreeRegionDialog;

    /**
     * Lists for the sales stage, cooperation mode and visit frequency pickers; each is fetched
     * once and then served from memory.
     */
    public List<XsjdNewBean> mXsjdNewList = new ArrayList<>();
    public List<queryHzfsBean.queryHzfs> mHzfsList = new ArrayList<>();
    private List<BfCountBean.BfCount> mCallCountList = new ArrayList<>();//拜访频次列表
    /**
     * Current unit type; it comes from the "customer_type" extra, from the radio group or from the
     * loaded record, and doCustomerTypeUI switches on it.
     */
    private CustomerTypeEnum customerTypeEnum;//当前客户类型


    @Override
    public int getLayoutId() {
        return R.layout.x_activity_customer_edit_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initUI();
        doIntent();
    }

    @Override
    public PCustomerEditNew newP() {
        return new PCustomerEditNew();
    }

    private void initIntent() {
        // customerTypeEnum is derived from the "customer_type" extra by CustomerTypeEnum.getById,
        // so the type panels can be set before any record is loaded.
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            cid = intent.getStringExtra("clientId");
            String customerTypeId = intent.getStringExtra("customer_type");
            //当前客户类型
            customerTypeEnum = CustomerTypeEnum.getById(customerTypeId);
        }
    }

    private void doIntent() {
        // Add mode shows the submit label, today's date and a location fix. Detail mode clears the
        // right label and makes it unclickable. Update mode shows the save label and locks the
        // type radios. Detail and update both load the record through the presenter, which later
        // calls doUI.
        TypeEnum typeB = TypeEnum.getByType(type);
        switch (typeB) {
            case ADD:
                mTvHeadTitle.setText("新增客户");
                mTvHeadRight.setText(getString(R.string.submit));
                mTvOpenDate.setText(MyTimeUtils.getToday());
                initLocation();
                break;
            case DETAIL:
                mTvHeadRight.setText("");
                mViewRight.setClickable(false);
                getP().queryCustomer(context, cid);
                break;
            case UPDATE:
                mTvHeadTitle.setText("修改客户");
                mTvHeadRight.setText(getString(R.string.save));
                // Only update mode shows the normal-address button; it restores the address held
                // in normalAddress, which doUI fills.
                mSbNormalAddress.setVisibility(View.VISIBLE);
                //单位类型不可修改
                mRbCustomerTypeFinUnit.setEnabled(false);
                mRbCustomerTypeProvider.setEnabled(false);
                mRbCustomerTypeCustomer.setEnabled(false);
                getP().queryCustomer(context, cid);
                break;
        }
    }

    /**
     * UI初始化
     */
    private void initUI() {
        // Each step only binds listeners or adapters, so the order mainly matters for the views
        // they touch, all of which are bound before initData runs.
        initHead();
        initCustomerTypeUI();
        initOther();
        initCustomerOnly();
        initMapRefresh();
        initAdapterPic();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // OnNoMoreClickListener guards the submit against repeated taps; null tells addData that
        // no pictures have been uploaded yet in this round.
        mViewRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                addData(null);
            }
        });
    }

    private void initCustomerTypeUI() {
        // Each radio choice sets customerTypeEnum and then redraws the type panels; an id that
        // matches no radio leaves the type unchanged but still redraws.
        mRgCustomerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                //根据ID判断当前点击的哪一个
                switch (id) {
                    case R.id.rb_customer_type_customer:
                        customerTypeEnum = CustomerTypeEnum.CUSTOMER;
                        break;
                    case R.id.rb_customer_type_provider:
                        customerTypeEnum = CustomerTypeEnum.STK_PROVIDER;
                        break;
                    case R.id.rb_customer_type_fin_unit:
                        customerTypeEnum = CustomerTypeEnum.FIN_UNIT;
                        break;
                    default:
                        break;
                }
                doCustomerTypeUI();
            }
        });
    }

    private void initMapRefresh() {
        // Shows the spinner in place of the refresh icon; initLocation2 turns it back in each of
        // its callbacks.
        mIvMapRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setMapRefreshUI(false);
                initLocation2();
            }
        });
    }

    /**
     * 初始化其他信息
     */
    private void initOther() {
        edit_clientName = (EditText) findViewById(R.id.edit_clientName);
        edit_lxr = (EditText) findViewById(R.id.edit_LXR);
        edit_phone = (EditText) findViewById(R.id.edit_phone);
        edit_tel = (EditText) findViewById(R.id.edit_tel);
        edit_remo = (EditText) findViewById(R.id.edit_bz);
        tv_jwd = (TextView) findViewById(R.id.tv_jwd);
        // Tapping the latitude and longitude row starts a new fix without the spinner, and the fix
        // then overwrites the address fields.
        findViewById(R.id.view_latlng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation2();
            }
        });
        // Opens the mark screen with the current position and address; its answer comes back in
        // onActivityResult under LocationMarkActivity.REQUEST_CODE.
        mSbMarkAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().jumpToLocationMarkActivity(context, lat, lng, address, province, city, area, true);
            }
        });
        mSbNormalAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtLocation.setText(normalAddress);
            }
        });
        //所属人员
        mTvCustomerMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMember();
            }
        });
    }

    /**
     * 图片适配器初始化
     */
    private void initAdapterPic() {
        // Both picture grids use three columns and their own PublicPicAdapter; the two listeners
        // differ only in which list and delete-id string they change and in the type number passed
        // to refreshAdapter.
        mRecyclerViewPic.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapter = new PublicPicAdapter(context);
        mRecyclerViewPic.setAdapter(mPicAdapter);
        mPicAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean picBean) {
                picPathEnum = PicPathEnum.PIC_CUSTOMER_STORE;
                if (MyIdUtil.isNullOrZero(picBean.getId())) {
                    mPicList.remove(MyStringUtil.removeStartsWith(picBean.getPic(), "file://"));
                } else {
                    delPicIds = MyIdUtil.getIds(delPicIds, picBean.getId());
                }
                // Removes the row at the given position from the store grid without replacing the
                // list (type 1).
                refreshAdapter(null, position, 1);
            }
        });

        mRecyclerViewPicAttach.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapterAttach = new PublicPicAdapter(context);
        mRecyclerViewPicAttach.setAdapter(mPicAdapterAttach);
        mPicAdapterAttach.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean picBean) {
                picPathEnum = PicPathEnum.PIC_CUSTOMER_ATTACH;
                if (MyIdUtil.isNullOrZero(picBean.getId())) {
                    mPicListAttach.remove(MyStringUtil.removeStartsWith(picBean.getPic(), "file://"));
                } else {
                    delPicIdsAttach = MyIdUtil.getIds(delPicIdsAttach, picBean.getId());
                }
                refreshAdapter(null, position, 2);
            }
        });
        findViewById(R.id.view_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action sheet opens only when MyStringUtil.hasNoMaxPicCountSin accepts the
                // number of pictures now in the grid; otherwise the tap does nothing.
                boolean isCanAdd = MyStringUtil.hasNoMaxPicCountSin(mPicAdapter.getData().size());
                if (isCanAdd) {
                    // Set before the sheet opens, so that onActivityResult sends the picked images
                    // to the store grid.
                    picPathEnum = PicPathEnum.PIC_CUSTOMER_STORE;
                    showActionSheetDialog();
                }
            }
        });
        findViewById(R.id.ll_view_add_pic_attach).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isCanAdd = MyStringUtil.hasNoMaxPicCountSin(mPicAdapterAttach.getData().size());
                if (isCanAdd) {
                    picPathEnum = PicPathEnum.PIC_CUSTOMER_ATTACH;
                    showActionSheetDialog();
                }
            }
        });
    }

    /**
     * 公共添加
     */
    private void addData(String picListStr) {
        // Every field is read and trimmed on each call, including calls coming back from an
        // upload, so text edited while an upload runs is what gets sent.
        String khNm = edit_clientName.getText().toString().trim();
        String mobile = edit_phone.getText().toString().trim();
        String linkman = edit_lxr.getText().toString().trim();
        String tel = edit_tel.getText().toString().trim();
        String address = mEtLocation.getText().toString().trim();
        String houseNumber = mEtHouseNumber.getText().toString().trim();
        String saleStepName = mTvSalesStage.getText().toString().trim();
        String bfpcNm = mTvCallOnCount.getText().toString().trim();
        String hzfsNm = mTvHzfs.getText().toString().trim();
        String openDate = mTvOpenDate.getText().toString().trim();
        String remo = edit_remo.getText().toString().trim();
        String qq = mEtQq.getText().toString().trim();
        String weChat = mEtWeChat.getText().toString().trim();
        String uscCode = mEditUscCode.getText().toString().trim();
        // Checks run in order: name, then address together with both coordinates, then the rule
        // that a sales stage whose name contains the cooperation-mode word needs a cooperation
        // mode. The first failure shows a toast and stops.
        if (MyStringUtil.isEmpty(khNm)) {
            ToastUtils.showCustomToast("请输入客户名称");
            return;
        }
        if (MyStringUtil.isEmpty(address) || MyStringUtil.isEmpty(lng) || MyStringUtil.isEmpty(lat)) {
            ToastUtils.showCustomToast("请选择地址");
            return;
        }
        // The cooperation-mode check reads the text of mTvHzfs, not mHzfsId, so a name loaded by
        // doUI counts as chosen.
        if (MyStringUtil.isContains(saleStepName, "合作方式") && MyStringUtil.isEmpty(hzfsNm)) {
            ToastUtils.showCustomToast("如果销售阶段选择了合作方式，底下的合作方式为必选");
            return;
        }
        // Submitting is a chain of calls. While local store pictures exist and picListStr is
        // empty, they are uploaded as type 1. Then local attached pictures are uploaded as type 2.
        // Each success calls addData again. Example: 2 store and 1 attached picture means store
        // upload, addPicSuccess clears mPicList and calls addData(null), attached upload, then
        // addData(json) reaches the presenter.
        if (MyCollectionUtil.isNotEmpty(mPicList) && MyStringUtil.isEmpty(picListStr)) {
            picPathEnum = PicPathEnum.PIC_CUSTOMER_STORE;
            getP().uploadPic(context, mPicList, 1);
        } else if (MyCollectionUtil.isNotEmpty(mPicListAttach) && MyStringUtil.isEmpty(picListStr)) {
            picPathEnum = PicPathEnum.PIC_CUSTOMER_ATTACH;
            getP().uploadPic(context, mPicListAttach, 2);
        } else {
            // this.hzfsNm is used, not the local hzfsNm read from the view, so the name sent is
            // the one stored by the picker or by doUI.
            getP().addData(context, cid, khNm, customerTypeEnum, linkman, mobile, tel, address,
                    markAddress, houseNumber, lat, lng,
                    province, city, area, mCustomerTypeId,
                    mSaleStepId, bfpcNm, mHzfsId, this.hzfsNm, mSettleType,
                    mRegionIds, mIsEp, mEpCustomerId, mEpCustomerName, openDate, remo, qq, weChat,
                    delPicIds, httpPicListStr, uscCode, memId, picListStr);
        }
    }

    /**
     * ButterKnife routes every listed view to this method; the switch picks the action by view id.
     */
    @OnClick({R.id.ll_QDType, R.id.ll_date, R.id.ll_salesStage, R.id.ll_callOnCount,
            R.id.ll_hzfs, R.id.view_ep, R.id.view_region, R.id.view_settle_type, R.id.cb_is_ep, R.id.view_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_QDType:
                //进行选择
                MyDialogUtil.getInstance().showDialogCustomerType(context, null).setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem item) {
                        mCustomerTypeId = item.mResId + "";
                        mTvCustomerType.setText(item.mOperName);
                    }
                });
                break;
            case R.id.ll_date:
                MyChooseTimeUtil.chooseDate(context, "开户日期", mTvOpenDate);
                break;
            case R.id.ll_salesStage:
                doXsjd();
                break;
            case R.id.ll_callOnCount:
                doCallCount();
                break;
            case R.id.ll_hzfs:
                doHzfs();
                break;
            case R.id.view_ep:
                showDialogCustomerEp();
                break;
            case R.id.view_region:
                // The region tree is fetched only when the cache is empty; the presenter's result
                // is then expected to reach showDialogRegion.
                if (MyCollectionUtil.isEmpty(mTreeRegion)) {
                    getP().queryRegionTree(context);
                } else {
                    showDialogRegion(mTreeRegion);
                }
                doIsEp();
                break;
            case R.id.view_settle_type:
                showDialogSettleType();
                break;
            // The check box toggles itself before the click arrives, so doIsEp reads the new
            // state.
            case R.id.cb_is_ep:
                doIsEp();
                break;
            case R.id.view_address:
                ActivityManager.getInstance().jumpToLocationMarkActivity(context, lat, lng, address, province, city, area, true);
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Results with LocationMarkActivity.REQUEST_CODE carry the chosen location. Both
            // address and markAddress are overwritten, and the text field and labels are refreshed
            // to match.
            if (requestCode == LocationMarkActivity.REQUEST_CODE) {
                lat = data.getStringExtra("latitude");
                lng = data.getStringExtra("longitude");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                address = data.getStringExtra("address");
                markAddress = data.getStringExtra("mark_address");
                mEtLocation.setText(address);
                tv_jwd.setText(lat + "&" + lng);
                mTvProvinceCityArea.setText(province + city + area);
            }
        }
        // The picture picker result is identified by ImagePicker.RESULT_CODE_ITEMS and the
        // "extra_result_items" extra. The target grid comes from picPathEnum, which was set when
        // the add button was tapped.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The cast trusts that the picker puts an ArrayList of ImageItem under this key.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // A null picPathEnum is treated like the store target and takes the else branch.
            if (images != null && MyCollectionUtil.isNotEmpty(images)) {
                // Attached picks are added to the existing lists and to the Constans attach cache,
                // so earlier attached pictures stay in the grid.
                if (picPathEnum != null && !picPathEnum.getPath().equals(PicPathEnum.PIC_CUSTOMER_STORE.getPath())) {
                    if (picPathEnum.getPath().equals(PicPathEnum.PIC_CUSTOMER_ATTACH.getPath())) {
                        for (ImageItem image1 : images) {
                            mPicListAttach.add(image1.path);
                            PublicPicBean addPicBean = new PublicPicBean();
                            addPicBean.setPic("file://" + image1.path);
                            attachPicList.add(addPicBean);
                            //缓存到图片工具类
                            Constans.publish_pics_attach.add(image1.path);
                        }
                        refreshAdapter(attachPicList, null, 2);
                    }

                } else {
                    //先缓存移除的图片id
                    getDelPicIds();
                    List<PublicPicBean> picBeanList = new ArrayList<>();
                    Constans.publish_pics1111.clear();
                    mPicList.clear();
                    for (ImageItem image : images) {
                        mPicList.add(image.path);
                        PublicPicBean addPicBean = new PublicPicBean();
                        addPicBean.setPic("file://" + image.path);
                        picBeanList.add(addPicBean);
                        //缓存到图片工具类
                        Constans.publish_pics1111.add(image.path);
                    }
                    refreshAdapter(picBeanList, null, 1);
                }
                // Scrolls to the bottom so the updated grids are visible.
                mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }
    }

    /**
     * 定位信息
     */
    private void initLocation() {
        // Used only in add mode. It fills coordinates, province, city and district from the fix,
        // and the code then removes the country, province, city and district names from the full
        // address. For example, country+province+city+district+"Main St 5" leaves "Main St 5",
        // which becomes both address and markAddress.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                // A null fix only shows a toast; fields filled earlier keep their values.
                if (location == null) {
                    ToastUtils.showCustomToast("定位失败");
                    return;
                }
                lat = String.valueOf(location.getLatitude());
                lng = String.valueOf(location.getLongitude());
                province = location.getProvince();
                city = location.getCity();
                area = location.getDistrict();
                // When the fix has no address, address and markAddress become empty, so addData
                // will ask the user to choose an address.
                if (location.getAddress() != null && location.getAddress().address != null) {
                    address = location.getAddress().address;
                    address = address.replace(MyStringUtil.show(location.getCountry()), "").
                            replace(MyStringUtil.show(province), "").
                            replace(MyStringUtil.show(city), "").replace(MyStringUtil.show(area), "");
                    markAddress = address;
                } else {
                    address = "";
                    markAddress = address;
                }
                mEtLocation.setText(MyStringUtil.show(address));
                // The coordinates are shown as latitude & longitude, the same format used by
                // onActivityResult and doUI.
                tv_jwd.setText(location.getLatitude() + "&" + location.getLongitude());
                mTvProvinceCityArea.setText(MyStringUtil.show(province) + MyStringUtil.show(city) + MyStringUtil.show(area));
            }

            @Override
            public void setAddressListener(String address) {

            }

            @Override
            public void setErrorListener() {

            }
        });
    }

    /**
     * 重新定位信息
     */
    private void initLocation2() {
        // Same parsing as initLocation, but every callback, including errors, calls
        // setMapRefreshUI(true), so the spinner started by the refresh icon is hidden again.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                setMapRefreshUI(true);
                if (location == null) {
                    ToastUtils.showCustomToast("定位失败");
                    return;
                }
                lng = String.valueOf(location.getLongitude());
                lat = String.valueOf(location.getLatitude());
                province = location.getProvince();
                city = location.getCity();
                area = location.getDistrict();
                // MyStringUtil.show is applied to the address text here, but getAddress() is used
                // without a null check.
                address = MyStringUtil.show(location.getAddress().address);
                address = address.replace(MyStringUtil.show(location.getCountry()), "").
                        replace(MyStringUtil.show(province), "").
                        replace(MyStringUtil.show(city), "").replace(MyStringUtil.show(area), "");
                markAddress = address;
                mEtLocation.setText(MyStringUtil.show(address));
                tv_jwd.setText(location.getLatitude() + "&" + location.getLongitude());
                mTvProvinceCityArea.setText(MyStringUtil.show(province) + MyStringUtil.show(city) + MyStringUtil.show(area));
            }

            @Override
            public void setErrorListener() {
                setMapRefreshUI(true);
            }

            @Override
            public void setAddressListener(String address) {
                setMapRefreshUI(true);
            }
        });
    }

    /**
     * 客户详情请求成功
     */
    public void doUI(ClientDetailBean.ClientDetail obj) {
        //客户类型
        this.customerTypeEnum = CustomerTypeEnum.getById(obj.getCustomerType());
        // The type panels are drawn from the record before any field is filled, and the type
        // radios already locked in update mode just show the stored type.
        doCustomerTypeUI();
        //普通地址
        normalAddress = obj.getAddress();
        // Ids are stored with + "", so a null id from the bean becomes the text "null" rather than
        // staying null.
        mCustomerTypeId = obj.getQdtypeId() + "";
        //销售阶段id
        mSaleStepId = obj.getSaleStepId();
        //合作方式id
        mHzfsId = obj.getHzfsId();
        this.hzfsNm = obj.getHzfsNm();
        mSettleType = obj.getSettleType();
        mTvHeadTitle.setText(obj.getKhNm());
        edit_clientName.setText(obj.getKhNm());
        edit_phone.setText(obj.getMobile());
        // Coordinates are converted with String.valueOf, so a missing value is stored as the text
        // "null"; that text is not empty, so addData's address check would pass.
        lng = String.valueOf(obj.getLongitude());
        lat = String.valueOf(obj.getLatitude());
        markAddress = obj.getMarkAddress();
        //开户日期
        this.mTvOpenDate.setText(obj.getOpenDate());
        mEtLocation.setText(obj.getAddress());
        //门牌号
        mEtHouseNumber.setText(MyStringUtil.show(obj.getHouseNumber()));
        //社会信用码
        mEditUscCode.setText(MyStringUtil.show(obj.getUscCode()));
        if (MyStringUtil.isNotEmpty(obj.getLatitude()) && MyStringUtil.isNotEmpty(obj.getLongitude())) {
            tv_jwd.setText(obj.getLatitude() +
                    "&" + obj.getLongitude());
        }
        if (MyStringUtil.isNotEmpty(obj.getProvince())) {
            mTvProvinceCityArea.setText(obj.getProvince() + obj.getCity() + obj.getArea());
        }
        if (MyStringUtil.isNotEmpty(obj.getLinkman())) {
            edit_lxr.setText(obj.getLinkman());
        }
        if (MyStringUtil.isNotEmpty(obj.getTel())) {
            edit_tel.setText(obj.getTel());
        }
        if (MyStringUtil.isNotEmpty(obj.getQq())) {
            mEtQq.setText(obj.getQq());
        }
        //微信
        if (MyStringUtil.isNotEmpty(obj.getWxCode())) {
            mEtWeChat.setText(obj.getWxCode());
        }
        //区域
        if (MyStringUtil.isNotEmpty(obj.getRegionNm())) {
            mTvRegion.setText(obj.getRegionNm());
            // The region id is kept only when a region name is present, so a record without a name
            // leaves mRegionIds unset.
            mRegionIds = String.valueOf(obj.getRegionId());
        }
        if (MyStringUtil.isNotEmpty(obj.getRemo())) {
            edit_remo.setText(obj.getRemo());
        }
        if (MyStringUtil.isNotEmpty(obj.getPkhNm())) {
            mTvProvider.setText(obj.getPkhNm());
            mTvProvider.setVisibility(View.VISIBLE);
        }
        if (MyStringUtil.isNotEmpty(obj.getQdtpNm())) {
            mTvCustomerType.setText(obj.getQdtpNm());
        }

        //销售阶段
        mTvSalesStage.setText(MyStringUtil.show(obj.getSaleStepName()));
        //拜访频次
        if (MyStringUtil.isNotEmpty(obj.getBfpcNm())) {
            mTvCallOnCount.setText(obj.getBfpcNm());
        }

        //合作方式
        if (MyStringUtil.isNotEmpty(obj.getHzfsNm())) {
            mTvHzfs.setText(obj.getHzfsNm());
        }

        //结算方式
        mTvSettleType.setText(MyStringUtil.show(obj.getSettleType()));

        //关联企业
        if (MyStringUtil.eq("1", obj.getIsEp())) {
            mCbIsEp.setChecked(true);
            mViewEp.setVisibility(View.GONE);
        } else {
            mCbIsEp.setChecked(false);
            mViewEp.setVisibility(View.VISIBLE);
            mTvEpCustomerName.setText(obj.getEpCustomerName());
        }
        // Province, city and district are taken from the record, with MyStringUtil.show applied,
        // after the combined label was drawn from the raw values.
        province = MyStringUtil.show(obj.getProvince());
        city = MyStringUtil.show(obj.getCity());
        area = MyStringUtil.show(obj.getArea());
        /**
         * 判断审核状态
         */
        if ("审核通过".equals(obj.getShZt())) {
            //通过
            mTvHeadRight.setVisibility(View.GONE);
            mViewRight.setClickable(false);
        } else {
            //不通过或者待通过
            mTvHeadRight.setVisibility(View.VISIBLE);
        }

        //所属人员
        this.memId = obj.getMemId() + "";
        mTvCustomerMember.setText(MyStringUtil.show(obj.getMemberNm()));
        //店铺图片
        List<PublicPicBean> customerStorePicList = obj.getCustomerStorePicList();
        if (MyCollectionUtil.isNotEmpty(customerStorePicList)) {
            refreshAdapter(customerStorePicList, null, 1);
        }
        //判断副现场图片集合
        this.attachPicList = obj.getCustomerPicList() == null ? new ArrayList<>() : obj.getCustomerPicList();
        if (MyCollectionUtil.isNotEmpty(attachPicList)) {
            refreshAdapter(attachPicList, null, 2);
        }
    }

    /**
     * 区域
     */
    public void showDialogRegion(List<TreeBean> treeRegion) {
        // The tree is copied in only while the cache is empty, so later calls ignore the list
        // passed in and reuse the first one.
        if (mTreeRegion != null && mTreeRegion.isEmpty()) {
            mTreeRegion.addAll(treeRegion);
        }
        if (mTreeRegionDialog == null) {
            mTreeRegionDialog = new MyTreeDialog(context, mTreeRegion, false);
        }
        mTreeRegionDialog.title("客户所属区域").show();
        // The listener is set again on each show, replacing the previous one. The name is found by
        // comparing mNodeId with each top-level TreeBean id; if none matches, the label keeps its
        // old text.
        mTreeRegionDialog.setOnClickListener(new MyTreeDialog.OnClickListener() {
            @Override
            public void onOkListener(String nodeNames, String mNodeId, Map<Integer, Integer> checkedStatus) {
                mRegionIds = mNodeId;
                for (TreeBean treeBean : mTreeRegion) {
                    if (mNodeId.equals(treeBean.get_id() + "")) {
                        mTvRegion.setText(treeBean.getName());
                        break;
                    }
                }
            }
        });
    }

    /**
     * 去获取销售阶段列表
     */
    public void doXsjd() {
        // Same fetch-once pattern as the other pickers: the presenter is asked only while the
        // cache is empty, and it is expected to answer through showDialogXsjd.
        if (MyCollectionUtil.isEmpty(mXsjdNewList)) {
            getP().queryXSJD(context);
        } else {
            showDialogXsjd(mXsjdNewList);
        }
    }

    /**
     * 销售阶段
     */
    public void showDialogXsjd(List<XsjdNewBean> xsjdNewList) {
        // The incoming list fills the cache only when the cache is empty; if it is still empty
        // afterwards, a no-data toast is shown and no dialog opens.
        if (MyCollectionUtil.isEmpty(mXsjdNewList)) {
            mXsjdNewList.addAll(xsjdNewList);
        }
        if (MyCollectionUtil.isEmpty(mXsjdNewList)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final List<DialogMenuItem> items = new ArrayList<>();
        for (XsjdNewBean xsjdNewBean : mXsjdNewList) {
            items.add(new DialogMenuItem(xsjdNewBean.getName(), xsjdNewBean.getId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择销售阶段").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = items.get(position);
                mTvSalesStage.setText(item.mOperName);
                mSaleStepId = item.mResId + "";
                // Picking a stage whose name contains the cooperation-mode word only shows a
                // warning; addData is where it is enforced.
                if (MyStringUtil.isContains(item.mOperName, "合作方式")) {
                    ToastUtils.showCustomToast("如果销售阶段选择了合作方式，底下的合作方式为必选");
                }
            }
        });
    }

    /**
     * 去获取合作方式列表
     */
    public void doHzfs() {
        if (MyCollectionUtil.isEmpty(mHzfsList)) {
            getP().queryHzfs(context);
        } else {
            showDialogHzfs(mHzfsList);
        }
    }

    /**
     * 合作方式
     */
    public void showDialogHzfs(List<queryHzfsBean.queryHzfs> hzfsList) {
        if (MyCollectionUtil.isEmpty(mHzfsList)) {
            mHzfsList.addAll(hzfsList);
        }
        if (MyCollectionUtil.isEmpty(mHzfsList)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final List<DialogMenuItem> items = new ArrayList<>();
        for (queryHzfsBean.queryHzfs item : mHzfsList) {
            items.add(new DialogMenuItem(item.getHzfsNm(), item.getId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择合作方式").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem item = items.get(position);
                // Both the id and the name are stored, and addData sends them with the text shown.
                mHzfsId = item.mResId + "";
                hzfsNm = item.mOperName;
                mTvHzfs.setText(item.mOperName);
            }
        });
    }

    /**
     * 结算方式
     */
    public void showDialogSettleType() {
        MyDialogUtil.getInstance().showDialogSettle(context, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                // For settlement type the name itself is the stored value; no id is kept.
                mSettleType = item.mOperName;
                mTvSettleType.setText(item.mOperName);
            }
        });
    }

    /**
     * 客户拜访频次
     */
    private void doCallCount() {
        if (MyCollectionUtil.isEmpty(mCallCountList)) {
            getP().queryCallCount(context);
        } else {
            showDialogCallCount(mCallCountList);
        }
    }

    public void showDialogCallCount(List<BfCountBean.BfCount> callCountList) {
        if (MyCollectionUtil.isEmpty(mCallCountList)) {
            mCallCountList.addAll(callCountList);
        }
        if (MyCollectionUtil.isEmpty(mCallCountList)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final List<DialogMenuItem> items = new ArrayList<>();
        for (BfCountBean.BfCount callCountBean : mCallCountList) {
            items.add(new DialogMenuItem(callCountBean.getPcNm(), callCountBean.getId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择拜访频数").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the label is set; addData sends this text as bfpcNm, and no frequency id is
                // kept.
                DialogMenuItem item = items.get(position);
                mTvCallOnCount.setText(item.mOperName);
            }
        });
    }

    private void doIsEp() {
        // A checked box means "1" and hides the linked-company row; unchecked means "0" and shows
        // it.
        if (mCbIsEp.isChecked()) {
            mIsEp = "1";
            mViewEp.setVisibility(View.GONE);
        } else {
            mIsEp = "0";
            mViewEp.setVisibility(View.VISIBLE);
        }
    }

    public void showDialogCustomerEp() {
        MyCommonListDialog dialog = new MyCommonListDialog(context);
        dialog.show();
        // The dialog is closed before the picked id and name are stored and shown.
        dialog.setOnClickListener(new MyCommonListDialog.OnClickListener() {
            @Override
            public void setOnClickListener(String id, String name) {
                dialog.dismiss();
                mEpCustomerId = id;
                mEpCustomerName = name;
                mTvEpCustomerName.setText(name);
            }
        });
    }

    /**
     * @param data 图片上传成功
     * @param type 1-店铺图片；2-现场图片
     */
    public void addPicSuccess(List<CommonPicBean> data, int type) {
        // Both branches turn each server file name into a PublicPicBean with pic and picMini set
        // to that name, then serialize the list with fastjson. An empty or null result does
        // nothing, so the submit chain stops there.
        if (MyCollectionUtil.isNotEmpty(data)) {
            if (type == 1) {
                List<PublicPicBean> picBeanList_s = new ArrayList<>();
                for (CommonPicBean bean : data) {
                    PublicPicBean picBean = new PublicPicBean();
                    picBean.setPic(bean.getName());
                    picBean.setPicMini(bean.getName());
                    picBeanList_s.add(picBean);
                }
                // Type 1: the JSON goes into httpPicListStr and mPicList is cleared, so the next
                // addData(null) skips the store upload and moves on to attached pictures or to the
                // submit.
                httpPicListStr = JSON.toJSONString(picBeanList_s);
                mPicList.clear();
                addData(null);
            } else if (type == 2) {
                List<PublicPicBean> picBeanList_s = new ArrayList<>();
                for (CommonPicBean bean : data) {
                    PublicPicBean picBean = new PublicPicBean();
                    picBean.setPic(bean.getName());
                    picBean.setPicMini(bean.getName());
                    picBeanList_s.add(picBean);
                }
                // Type 2: the JSON is passed straight to addData; because it is not empty, neither
                // upload branch runs and the presenter call is made.
                String picListStr = JSON.toJSONString(picBeanList_s);
                mPicList.clear();
                addData(picListStr);
            }
        }
    }

    /**
     * 添加客户成功
     */
    public void addSuccess() {
        //通知刷新，详情修改
        BusProvider.getBus().post(new MineClientEvent());
        ActivityManager.getInstance().closeActivity(context);
        OtherUtils.resetStepStatus(context);
    }

    /**
     * 修改客户成功
     */
    public void updateSuccess() {
        // The edited fields are read from the views, not from the saved record, so the caller gets
        // exactly what was submitted.
        String khNm = edit_clientName.getText().toString().trim();
        String mobile = edit_phone.getText().toString().trim();
        String address = mEtLocation.getText().toString().trim();
        String tel = edit_tel.getText().toString().trim();
        String linkman = edit_lxr.getText().toString().trim();
        //回调
        Intent intent = new Intent();
        intent.putExtra("state", true);
        intent.putExtra("address", address);
        intent.putExtra("KhNm", khNm);
        intent.putExtra("tel", tel);
        intent.putExtra("mobile", mobile);
        intent.putExtra("linkman", linkman);
        // The result code is RESULT_CANCELED, so a caller must read the extras, such as "state",
        // to see that the save worked.
        setResult(RESULT_CANCELED, intent);

        //通知刷新客户列表
        CustomerBean obj = new CustomerBean();
        obj.setKhNm(khNm);
        obj.setAddress(address);
        obj.setLinkman(linkman);
        obj.setTel(tel);
        obj.setMobile(mobile);
        obj.setLongitude(lng);
        obj.setLatitude(lat);
        MineClientEvent event = new MineClientEvent();
        event.setCustomerBean(obj);
        BusProvider.getBus().post(event);
        ActivityManager.getInstance().closeActivity(context);
        OtherUtils.resetStepStatus(context);
    }

    /**
     * 上传图片,弹出底部访问
     */
    private void showActionSheetDialog() {
        String[] stringItems = {"拍照", "相册"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, parent);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog closes first; position 0 is the camera and any other position the
                // album. Both results come back through onActivityResult.
                dialog.dismiss();
                if (position == 0) {
                    doCamera();
                } else {
                    doAlbum();
                }
            }
        });
    }

    /**
     * 相机
     */
    public void doCamera() {
        MyImageUtil.getInstance().getImageFromCamera(context, false, false);
    }

    /**
     * 相册
     */
    public void doAlbum() {
        MyImageUtil.getInstance().getImageFromAlbum(context, false, false);
    }

    /**
     * Type 1 is the store grid and type 2 the attached grid; any other value changes nothing. A
     * list replaces the data, and a position removes one row before the grid is redrawn.
     */
    private void refreshAdapter(List<PublicPicBean> picBeanList, Integer position, int type) {
        if (type == 1) {
            if (picBeanList != null) {
                mPicAdapter.setNewData(picBeanList);
            }
            if (position != null) {
                mPicAdapter.remove(position);
            }
            mPicAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            if (picBeanList != null) {
                mPicAdapterAttach.setNewData(picBeanList);
            }
            if (position != null) {
                mPicAdapterAttach.remove(position);
            }
            mPicAdapterAttach.notifyDataSetChanged();
        }
    }

    /**
     * This only runs for the store grid (picPathEnum null or store). It appends every non-zero id
     * in the grid, comma-joined; for example, ids 12 and 15 give "12,15".
     */
    private void getDelPicIds() {
        if (picPathEnum == null || picPathEnum.getPath().equals(PicPathEnum.PIC_CUSTOMER_STORE.getPath())) {
            for (PublicPicBean bean : mPicAdapter.getData()) {
                if (!MyIdUtil.isNullOrZero(bean.getId())) {
                    if (MyStringUtil.isEmpty(delPicIds)) {
                        delPicIds = bean.getId() + "";
                    } else {
                        delPicIds += "," + bean.getId();
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only the attached-picture cache is cleared when the screen closes.
        Constans.publish_pics_attach.clear();
        super.onDestroy();
    }


    /**
     * 设置刷新地图的状态
     */
    private void setMapRefreshUI(boolean isFinish) {
        // True shows the refresh icon and hides the spinner; false does the reverse, while a fix
        // is running.
        if (isFinish) {
            mPbMapRefresh.setVisibility(View.GONE);
            mIvMapRefresh.setVisibility(View.VISIBLE);
        } else {
            mPbMapRefresh.setVisibility(View.VISIBLE);
            mIvMapRefresh.setVisibility(View.GONE);
        }
    }


    public void initCustomerOnly() {

    }

    /**
     * 操作类型切换
     */
    public void doCustomerTypeUI() {
        // Both type panels are hidden first, so only the one chosen below shows. The customer case
        // leaves the credit-code row as it was; the provider case shows it and the financial-unit
        // case hides it.
        mViewCustomerTypeCustomer.setVisibility(View.GONE);
        mViewCustomerTypeProvider.setVisibility(View.GONE);
        switch (customerTypeEnum) {
            case CUSTOMER:
                mRbCustomerTypeCustomer.setChecked(true);
                mViewCustomerTypeCustomer.setVisibility(View.VISIBLE);
                break;
            case STK_PROVIDER:
                mRbCustomerTypeProvider.setChecked(true);
                mViewCustomerTypeProvider.setVisibility(View.VISIBLE);
                mViewUscCode.setVisibility(View.VISIBLE);
                break;
            case FIN_UNIT:
                mRbCustomerTypeFinUnit.setChecked(true);
                mViewCustomerTypeProvider.setVisibility(View.VISIBLE);
                mViewUscCode.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 所属人员
     */
    public void showDialogMember() {
        // The member now stored is pre-checked under key memId + 100000; for example, memId 7
        // gives key 100007 with value 1.
        Map<Integer, Integer> checkedStatus = new HashMap<>();
        if (MyStringUtil.isNotEmpty(memId)) {
            checkedStatus.put(Integer.valueOf(memId) + 100000, 1);
        }
        MyDialogUtil.getInstance().showDialogMember(context, memberTreeList, null, checkedStatus, false).
                setOnTreeCheckListener(new OnTreeCheckListener() {
                    @Override
                    public void onTreeListener(List<TreeBean> memberTreeList, String mNodeId, String nodeNames, Map<Integer, Integer> checkedStatus, String displayName) {
                        // The returned tree is cached for the next opening, and the node id and
                        // display name become the stored member.
                        CustomerEditNewActivity.this.memberTreeList = memberTreeList;
                        memId = mNodeId;
                        mTvCustomerMember.setText(displayName);
                    }
                });
    }
}
