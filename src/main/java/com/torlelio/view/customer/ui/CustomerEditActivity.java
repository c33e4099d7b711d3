/*
 * Runs an Android form that adds, edits or shows one customer, with a PCustomerEdit presenter
 * doing the requests and calling back into the public show and success methods here. initData
 * reads the launch extras and wires the views. In ADD mode it stamps today's date and starts a
 * location fix; in UPDATE and DETAIL it loads the customer, which doUI renders. Pick lists are
 * fetched once and then cached in list fields. Location fields are shared state, written by the
 * location callbacks, the mark-screen result or doUI, and read when saving. Saving takes two
 * passes when new local photos exist: addData first requests an upload, and addPicSuccess calls
 * addData again with the uploaded pictures as JSON.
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
import com.torlelio.common.TypeEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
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
import com.torlelio.view.customer.model.ClientLevelBean;
import com.torlelio.view.customer.model.CustomerBean;
import com.torlelio.view.customer.model.QdTypeBean;
import com.torlelio.view.customer.model.XsjdNewBean;
import com.torlelio.view.customer.model.queryHzfsBean;
import com.torlelio.view.customer.parsent.PCustomerEdit;
import com.torlelio.view.location.ui.LocationMarkActivity;
import com.torlelio.widget.commonlist.MyCommonListDialog;
import com.torlelio.widget.treedialog.MyTreeDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.widget.ActionSheetDialog;
import com.xm.qwb.dialog.dialog.widget.NormalListDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends XActivity typed on its presenter: newP supplies the presenter, getLayoutId the layout,
 * and initData is the setup entry point overridden from XActivity.
 */
public class CustomerEditActivity extends XActivity<PCustomerEdit> {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerViewPic;
    @BindView(com.zenmelio.cashier.R.id.iv_head_left)
    ImageView mIvHeadLeft;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.et_house_number)
    EditText mEtHouseNumber;
    @BindView(R.id.tv_region)
    TextView mTvRegion;
    @BindView(dev.utils.R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.cb_is_ep)
    CheckBox mCbIsEp;
    @BindView(R.id.view_ep)
    View mViewEp;
    @BindView(R.id.tv_epCustomerName)
    TextView mTvEpCustomerName;
    @BindView(R.id.pb_map_refresh)
    ProgressBar mPbMapRefresh;
    @BindView(R.id.iv_map_refresh)
    ImageView mIvMapRefresh;
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.sb_normal_address)
    StateButton mSbNormalAddress;
    @BindView(R.id.sb_mark_address)
    StateButton mSbMarkAddress;
    @BindView(R.id.tv_settle_type)
    TextView mTvSettleType;
    @BindView(R.id.view_province_city_area)
    View mViewProvinceCityArea;
    @BindView(R.id.tv_province_city_area)
    TextView mTvProvinceCityArea;
    /**
     * Launch extras. type is parsed by TypeEnum.getByType in doIntent. cid is the client id passed
     * to queryCustomer and addData. customerType goes through unchanged to addData.
     */
    private String type;
    private String cid;
    private String customerType;

    /**
     * Coordinates kept as strings. addData refuses to submit while either is empty. They are
     * written by initLocation, initLocation2, the mark-screen result in onActivityResult, or doUI.
     */
    private String lat;
    private String lng;
    /**
     * markAddress is the address sent on submit. address is the last located or picked address,
     * and it is also handed to the mark screen. normalAddress is the server address from doUI,
     * which mSbNormalAddress writes back into the address box.
     */
    private String markAddress;
    private String address;
    private String normalAddress;
    private String province;
    private String city;
    private String area;

    /**
     * mRegionIds comes from the region dialog or doUI. mIsEp is assigned only in doIsEp, as "1" or
     * "0", so it stays null until the checkbox or region row is tapped. The two mEpCustomer fields
     * are filled by showDialogCustomerEp.
     */
    private String mRegionIds;
    private String mIsEp;
    private String mEpCustomerId;
    private String mEpCustomerName;
    //删除图片ids
    private String delPicIds;
    //图片相关
    private PublicPicAdapter mPicAdapter;
    private List<String> mPicList = new ArrayList<>();
    /**
     * Caches for the pick dialogs. Each is filled only while empty, so the first result list a
     * show method receives is kept for later taps. The customer level list is the exception: it is
     * cleared whenever the customer type changes.
     */
    private List<TreeBean> mTreeRegion = new ArrayList<>();
    public List<XsjdNewBean> mXsjdNewList = new ArrayList<>();
    public List<queryHzfsBean.queryHzfs> mHzfsList = new ArrayList<>();
    private List<QdTypeBean.Qdtypels> mQdTypeList = new ArrayList<>();
    private List<ClientLevelBean.ClientLevel> mCustomerLevelList = new ArrayList<>();
    private List<BfCountBean.BfCount> mCallCountList = new ArrayList<>();
    /**
     * Ids picked in dialogs or loaded by doUI. addData submits them next to the displayed names.
     * mCustomerLevelId is reset to null when a new customer type is chosen, because the levels are
     * queried per type.
     */
    private String mCustomerTypeId;
    private String mCustomerLevelId;
    private String mSaleStepId;
    private String mHzfsId;
    /**
     * Holds the chosen settle option's label text, not an id.
     */
    private String mSettleType;

    /**
     * Created on the first showDialogRegion call and reused afterwards, so it keeps the tree it
     * was built with.
     */
    private MyTreeDialog mTreeRegionDialog;

    /**
     * Looked up with findViewById in initOther rather than bound by annotation. They must be
     * assigned before doIntent runs, because ADD mode writes tv_date right away.
     */
    private EditText edit_location;
    private TextView tv_QDType;
    /**
     * Written only by doCustomerLevel, as a snapshot of the customer type text.
     */
    private String qdtypeStr;
    private TextView tv_clientGrade;
    private TextView tv_salesStage;
    private TextView tv_callOnCount;
    private TextView tv_provider;
    private TextView tv_hzfs;
    private TextView tv_date;
    private TextView tv_jwd;

    private EditText edit_clientName;
    private EditText edit_lxr;
    private EditText edit_phone;
    private EditText edit_tel;
    private EditText edit_QQ;
    private EditText edit_weixin;
    private EditText edit_remo;

    @Override
    public PCustomerEdit newP() {
        return new PCustomerEdit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_customer_edit;
    }

    /**
     * The order matters. initIntent must run first because doIntent reads type and cid. initUI
     * must run before doIntent because doIntent and the location callback it starts write to views
     * that initOther looks up.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initIntent();
        initUI();
        doIntent();
    }


    /**
     * Reads the three string extras. When there is no intent the fields stay null.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            cid = intent.getStringExtra("clientId");
            customerType = intent.getStringExtra("customer_type");
        }
    }

    /**
     * UPDATE shows the restore-address button and loads the customer. ADD fills today's date and
     * starts a one-shot location fix. DETAIL blanks the right header and makes it unclickable, so
     * nothing can be saved, then loads the customer. Any other value leaves the form empty.
     */
    private void doIntent() {
        TypeEnum byType = TypeEnum.getByType(type);
        switch (byType) {
            case UPDATE:
                mTvHeadTitle.setText("修改客户");
                mTvHeadRight.setText(getString(R.string.save));
                mSbNormalAddress.setVisibility(View.VISIBLE);
                // doUI is the method that renders the loaded ClientDetail into the form.
                getP().queryCustomer(context, cid);
                break;
            case ADD:
                mTvHeadTitle.setText("新增客户");
                mTvHeadRight.setText(getString(R.string.submit));
                tv_date.setText(MyTimeUtils.getToday());
                initLocation();
                break;
            case DETAIL:
                mTvHeadRight.setText("");
                mViewRight.setClickable(false);
                getP().queryCustomer(context, cid);
                break;
            default:
                break;
        }
    }

    private void initUI() {
        initHead();
        initOther();
        initMapRefresh();
        initAdapterPic();
    }

    /**
     * Tapping refresh swaps the icon for a progress bar. Each initLocation2 callback swaps it
     * back.
     */
    private void initMapRefresh() {
        mIvMapRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMapRefreshUI(false);
                initLocation2();
            }
        });
    }

    /**
     * true is the idle state, with the icon shown; false is the busy state, with the progress bar
     * shown.
     */
    private void setMapRefreshUI(boolean flag) {
        if (flag) {
            mPbMapRefresh.setVisibility(View.GONE);
            mIvMapRefresh.setVisibility(View.VISIBLE);
        } else {
            mPbMapRefresh.setVisibility(View.VISIBLE);
            mIvMapRefresh.setVisibility(View.GONE);

        }
    }


    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // OnNoMoreClickListener is subclassed through OnMoreClick. A null picJson tells addData
        // that no pictures have been uploaded yet in this save.
        mViewRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                addData(null);
            }
        });
    }

    /**
     * Looks up the remaining form views and sets three location handlers: the coordinate row
     * relocates, the mark button opens the mark screen, and the normal-address button restores the
     * server address.
     */
    private void initOther() {

        edit_location = findViewById(R.id.tv_location);//地址
        tv_QDType = findViewById(R.id.tv_QDType);//客户类型
        tv_clientGrade = findViewById(R.id.tv_clientGrade);//客户等级
        tv_salesStage = findViewById(R.id.tv_salesStage);//销售阶段
        tv_callOnCount = findViewById(R.id.tv_callOnCount);//拜访次数
        tv_hzfs = findViewById(R.id.tv_hzfs);//合作方式
        tv_provider = findViewById(R.id.tv_provider);//上级供应商
        tv_date = findViewById(R.id.tv_date);//开户日期

        edit_clientName = findViewById(R.id.edit_clientName);//客户名称
        edit_lxr = findViewById(R.id.edit_LXR);//联系人
        edit_phone = findViewById(R.id.edit_phone);//手机号
        edit_tel = findViewById(R.id.edit_tel);//固定电话
        edit_QQ = findViewById(R.id.edit_QQ);//QQ
        edit_weixin = findViewById(R.id.edit_weixin);//微信
        edit_remo = findViewById(R.id.edit_bz);//备注

        tv_jwd = findViewById(R.id.tv_jwd);//经纬度
        findViewById(R.id.view_latlng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation2();
            }
        });
        mSbMarkAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current coordinates and region to the mark screen. onActivityResult
                // reads its extras under LocationMarkActivity.REQUEST_CODE.
                ActivityManager.getInstance().jumpToLocationMarkActivity(context, lat, lng, address, province, city, area, true);
            }
        });
        mSbNormalAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only UPDATE mode makes this button visible in doIntent, and normalAddress is set
                // only by doUI.
                edit_location.setText(normalAddress);
            }
        });
    }

    /**
     * Shows pictures in a three-column grid and handles per-picture delete and the add button.
     */
    private void initAdapterPic() {
        mRecyclerViewPic.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapter = new PublicPicAdapter(context);
        mRecyclerViewPic.setAdapter(mPicAdapter);
        mPicAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean bean) {
                if (MyIdUtil.isNullOrZero(bean.getId())) {
                    mPicList.remove(MyStringUtil.removeStartsWith(bean.getPic(), "file://"));
                } else {
                    delPicIds = MyIdUtil.getIds(delPicIds, bean.getId());
                }
                // With a null list, refreshAdapter only removes the row at position.
                refreshAdapter(null, position);
            }
        });
        findViewById(R.id.view_add_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The camera or album sheet opens only while MyStringUtil.hasNoMaxPicCount
                    // accepts the current picture count.
                    if (MyStringUtil.hasNoMaxPicCount(mPicAdapter.getData().size())) {
                        showActionSheetDialog();
                    }
            }
        });
    }

    /**
     * Reads every field, trimmed, and stops with a toast at the first failed check: name, then
     * address with coordinates, then cooperation mode. It then either uploads the pictures or
     * submits.
     */
    private void addData(String picJson) {
        String name = edit_clientName.getText().toString().trim();
        String mobile = edit_phone.getText().toString().trim();
        String address = edit_location.getText().toString().trim();
        String houseNumber = mEtHouseNumber.getText().toString().trim();
        String qdtype = tv_QDType.getText().toString().trim();
        String customLevel = tv_clientGrade.getText().toString().trim();
        String salesStage = tv_salesStage.getText().toString().trim();
        String callOnCount = tv_callOnCount.getText().toString().trim();
        String hzfs = tv_hzfs.getText().toString().trim();
        String hzconnect = edit_lxr.getText().toString().trim();
        String hztel = edit_tel.getText().toString().trim();
        String openDate = tv_date.getText().toString().trim();
        String remark = edit_remo.getText().toString().trim();
        String qq = edit_QQ.getText().toString().trim();
        String wxNum = edit_weixin.getText().toString().trim();

        if (MyStringUtil.isEmpty(name)) {
            ToastUtils.showCustomToast("请输入客户名称");
            return;
        }
        // All three must be present. Text typed into the address box is not enough without
        // coordinates from a fix, the mark screen or doUI.
        if (MyStringUtil.isEmpty(address) || MyStringUtil.isEmpty(lng) || MyStringUtil.isEmpty(lat)) {
            ToastUtils.showCustomToast("请选择地址");
            return;
        }
        // When the sales stage name contains the text 合作方式, a cooperation mode must also be
        // chosen. showDialogXsjd only warns about this rule; the block happens here.
        if (MyStringUtil.isContains(salesStage, "合作方式") && MyStringUtil.isEmpty(hzfs)) {
            ToastUtils.showCustomToast("如果销售阶段选择了合作方式，底下的合作方式为必选");
            return;
        }

        // First pass, pictures pending: picJson is null, so only the upload runs, and
        // addPicSuccess re-enters with JSON. Second pass: picJson is non-empty and the else branch
        // submits. mPicList is not cleared after the upload, so the non-empty picJson is what ends
        // the cycle. With no new pictures the form submits directly with picJson null.
        if (MyCollectionUtil.isNotEmpty(mPicList) && MyStringUtil.isEmpty(picJson)) {
            getP().uploadPic(context, mPicList);
        } else {
            getP().addData(context, cid, name, mobile, address, markAddress, houseNumber, lat, lng, qdtype, customLevel,
                    mCustomerTypeId, mCustomerLevelId, salesStage, mSaleStepId, callOnCount, mHzfsId, hzfs, mSettleType,
                    hzconnect, hztel, openDate, remark, province, city, area, null, mRegionIds, mIsEp, mEpCustomerId, mEpCustomerName,
                    qq, wxNum, delPicIds, picJson,customerType);
        }
    }


    /**
     * Butter Knife sends clicks from every listed id here. The date row's id comes from another
     * package's R class, so both the annotation and the case name it fully.
     */
    @OnClick({com.zenmelio.cashier.R.id.ll_date, R.id.view_address, R.id.ll_QDType, R.id.ll_clientGrade, R.id.ll_salesStage, R.id.ll_callOnCount, R.id.ll_hzfs, R.id.view_ep, R.id.cb_is_ep, R.id.view_region, R.id.view_settle_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.zenmelio.cashier.R.id.ll_date:
                MyChooseTimeUtil.chooseDate(context, "开户日期", tv_date);
                break;
            case R.id.view_address:
                ActivityManager.getInstance().jumpToLocationMarkActivity(context, lat, lng, address, province, city, area, true);
                break;
            case R.id.ll_QDType:
                // Changing the type clears the level text, its id and the cached level list.
                // doCustomerLevel then queries levels for the new type.
                MyDialogUtil.getInstance().showDialogCustomerType(context, null).setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem menuItem) {
                        mCustomerTypeId = menuItem.mResId + "";
                        tv_QDType.setText(menuItem.mOperName);
                        tv_clientGrade.setText("");
                        mCustomerLevelId = null;
                        mCustomerLevelList.clear();
                    }
                });

                break;
            case R.id.ll_clientGrade:
                doCustomerLevel();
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
            case R.id.view_settle_type:
                doSettleType();
                break;
            // With an empty cache the presenter is asked for the tree, and showDialogRegion is the
            // public method that takes the result. doIsEp then syncs mIsEp with the checkbox.
            case R.id.view_region:
                if (MyCollectionUtil.isEmpty(mTreeRegion)) {
                    getP().queryRegionTree(context);
                } else {
                    showDialogRegion(mTreeRegion);
                }
                doIsEp();
                break;
            // A CheckBox toggles before its click listeners run, so isChecked in doIsEp already
            // reflects the new state.
            case R.id.cb_is_ep:
                doIsEp();
                break;
            case R.id.view_ep:
                showDialogCustomerEp();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // LocationMarkActivity.REQUEST_CODE carries the location picked on the mark screen.
            // Only the request code and non-null data are checked here.
            if (requestCode == LocationMarkActivity.REQUEST_CODE) {
                lat = data.getStringExtra("latitude");
                lng = data.getStringExtra("longitude");
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                area = data.getStringExtra("area");
                address = data.getStringExtra("address");
                markAddress = data.getStringExtra("mark_address");
                edit_location.setText(address);
                // Coordinates are shown as latitude&longitude, for example "24.5&118.1".
                tv_jwd.setText(lat + "&" + lng);
                mTvProvinceCityArea.setText(province + city + area);
            }
        }

        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && MyCollectionUtil.isNotEmpty(images)) {
                getDelPicIds();
                List<PublicPicBean> picBeanList = new ArrayList<>();
                // Constans.publish_pics1111 and mPicList are cleared and refilled so both hold
                // exactly the new selection's paths.
                Constans.publish_pics1111.clear();
                mPicList.clear();
                for (ImageItem imageItem : images) {
                    mPicList.add(imageItem.path);
                    PublicPicBean picBean = new PublicPicBean();
                    picBean.setPic("file://" + imageItem.path);
                    picBeanList.add(picBean);
                    Constans.publish_pics1111.add(imageItem.path);
                }
                refreshAdapter(picBeanList, null);
                mScrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
    }

    /**
     * 百度地图定位
     */
    private void initLocation() {
        // The one-shot fix used in ADD mode. Its address and error callbacks do nothing, so a
        // failed fix leaves the location fields unset and addData blocks the save.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                if (location == null) {
                    ToastUtils.showCustomToast("定位失败");
                    return;
                }
                lat = String.valueOf(location.getLatitude());
                lng = String.valueOf(location.getLongitude());
                province = location.getProvince();
                city = location.getCity();
                area = location.getDistrict();
                // Removes the country, province, city and district names from the full address,
                // each passed through MyStringUtil.show, leaving the street part. For example
                // "CountryProvCityDistRoad 1" becomes "Road 1". address and markAddress get the
                // same value.
                address = markAddress = MyStringUtil.show(location.getAddress().address).replace(MyStringUtil.show(location.getCountry()), "").replace(MyStringUtil.show(province), "").replace(MyStringUtil.show(city), "").replace(MyStringUtil.show(area), "");
                edit_location.setText(MyStringUtil.show(address));
                tv_jwd.setText(location.getLatitude() + "&" + location.getLongitude());
                // The region line joins province, city and district with no separator.
                mTvProvinceCityArea.setText(MyStringUtil.show(province) + MyStringUtil.show(city) + MyStringUtil.show(area));
            }

            @Override
            public void setAddressListener(String sLocation) {
            }

            @Override
            public void setErrorListener() {

            }
        });
    }

    /**
     * 百度地图定位
     */
    private void initLocation2() {
        // The refresh variant. It uses getLocationClient2 and restores the refresh icon in all
        // three callbacks, so the progress bar cannot stay shown.
        MyMapUtil.getInstance().getLocationClient2(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                // Called before the null check, so the icon returns on a failed fix as well.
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
                address = markAddress = MyStringUtil.show(location.getAddress().address).replace(MyStringUtil.show(location.getCountry()), "").replace(MyStringUtil.show(province), "").replace(MyStringUtil.show(city), "").replace(MyStringUtil.show(area), "");

                edit_location.setText(MyStringUtil.show(address));
                tv_jwd.setText(location.getLatitude() + "&" + location.getLongitude());
                mTvProvinceCityArea.setText(MyStringUtil.show(province) + MyStringUtil.show(city) + MyStringUtil.show(area));
            }

            @Override
            public void setErrorListener() {
                setMapRefreshUI(true);
            }

            @Override
            public void setAddressListener(String sLocation) {
                setMapRefreshUI(true);

            }
        });
    }

    /**
     * 显示 客户详情
     */
    public void doUI(ClientDetailBean.ClientDetail clientDetail) {
        normalAddress = clientDetail.getAddress();
        mCustomerTypeId = clientDetail.getQdtypeId() + "";
        mCustomerLevelId = clientDetail.getKhlevelId() + "";
        mSaleStepId = clientDetail.getSaleStepId();
        // The header title becomes the customer name, replacing the title doIntent set.
        mTvHeadTitle.setText(clientDetail.getKhNm());
        edit_clientName.setText(clientDetail.getKhNm());
        edit_phone.setText(clientDetail.getMobile());
        lng = String.valueOf(clientDetail.getLongitude());
        lat = String.valueOf(clientDetail.getLatitude());
        markAddress = clientDetail.getMarkAddress();
        tv_date.setText(clientDetail.getOpenDate());
        edit_location.setText(clientDetail.getAddress());
        mEtHouseNumber.setText(MyStringUtil.show(clientDetail.getHouseNumber()));
        // Coordinates are shown only when both are non-empty, but lat and lng above are assigned
        // either way.
        if (MyStringUtil.isNotEmpty(clientDetail.getLatitude()) && MyStringUtil.isNotEmpty(clientDetail.getLongitude())) {
            tv_jwd.setText(clientDetail.getLatitude() + "&" + clientDetail.getLongitude());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getProvince())) {
            mTvProvinceCityArea.setText(clientDetail.getProvince() + clientDetail.getCity() + clientDetail.getArea());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getLinkman())) {
            edit_lxr.setText(clientDetail.getLinkman());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getTel())) {
            edit_tel.setText(clientDetail.getTel());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getQq())) {
            edit_QQ.setText(clientDetail.getQq());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getWxCode())) {
            edit_weixin.setText(clientDetail.getWxCode());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getRegionNm())) {
            mTvRegion.setText(clientDetail.getRegionNm());
            mRegionIds = clientDetail.getRegionId() + "";
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getRemo())) {
            edit_remo.setText(clientDetail.getRemo());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getPkhNm())) {
            tv_provider.setText(clientDetail.getPkhNm());
            tv_provider.setVisibility(View.VISIBLE);
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getQdtpNm())) {
            tv_QDType.setText(clientDetail.getQdtpNm());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getKhdjNm())) {
            tv_clientGrade.setText(clientDetail.getKhdjNm());
        }
        tv_salesStage.setText(MyStringUtil.show(clientDetail.getSaleStepName()));

        if (MyStringUtil.isNotEmpty(clientDetail.getBfpcNm())) {
            tv_callOnCount.setText(clientDetail.getBfpcNm());
        }
        if (MyStringUtil.isNotEmpty(clientDetail.getHzfsNm())) {
            tv_hzfs.setText(clientDetail.getHzfsNm());
        }
        mTvSettleType.setText(MyStringUtil.show(clientDetail.getSettleType()));
        // isEp "1" checks the box and hides the linked-customer row. Any other value unchecks it
        // and shows the row with the linked name. mIsEp itself is left for doIsEp to set.
        if (MyStringUtil.eq("1", clientDetail.getIsEp())) {
            mCbIsEp.setChecked(true);
            mViewEp.setVisibility(View.GONE);
        } else {
            mCbIsEp.setChecked(false);
            mViewEp.setVisibility(View.VISIBLE);
            mTvEpCustomerName.setText(clientDetail.getEpCustomerName());
        }
        province = MyStringUtil.show(clientDetail.getProvince());
        city = MyStringUtil.show(clientDetail.getCity());
        area = MyStringUtil.show(clientDetail.getArea());
        // Only the exact status text 审核通过 hides the save button and disables the right header. Any
        // other status shows the button.
        if ("审核通过".equals(clientDetail.getShZt())) {
            mTvHeadRight.setVisibility(View.GONE);
            mViewRight.setClickable(false);
        } else {
            mTvHeadRight.setVisibility(View.VISIBLE);
        }
        // Server pictures carry ids, so deleting one later records its id in delPicIds instead of
        // touching mPicList.
        List<PublicPicBean> headPic = clientDetail.getCustomerStorePicList();
        if (MyCollectionUtil.isNotEmpty(headPic)) {
            refreshAdapter(headPic, null);
        }
    }


    /**
     * 客户所属区域
     *
     * @param list
     */
    public void showDialogRegion(List<TreeBean> list) {
        if (mTreeRegion != null && mTreeRegion.isEmpty()) {
            mTreeRegion.addAll(list);
        }
        if (mTreeRegionDialog == null) {
            mTreeRegionDialog = new MyTreeDialog(context, mTreeRegion, false);
        }
        mTreeRegionDialog.title("客户所属区域").show();
        mTreeRegionDialog.setOnClickListener(new MyTreeDialog.OnClickListener() {
            @Override
            public void onOkListener(String checkStr, String string, Map<Integer, Integer> map) {
                mRegionIds = string;
                for (TreeBean bean : mTreeRegion) {
                    if (string.equals(bean.get_id() + "")) {
                        mTvRegion.setText(bean.getName());
                        break;
                    }
                }
            }
        });
    }

    /**
     * Asks the presenter for sales stages on first use; afterwards it reuses the cache.
     */
    public void doXsjd() {
        if (MyCollectionUtil.isEmpty(mXsjdNewList)) {
            getP().queryXSJD(context);
        } else {
            showDialogXsjd(mXsjdNewList);
        }
    }

    /**
     * resultList is copied only into an empty cache, so later lists are ignored. If the cache is
     * still empty after that, the toast reports no data and no dialog opens.
     */
    public void showDialogXsjd(List<XsjdNewBean> resultList) {
        if (MyCollectionUtil.isEmpty(mXsjdNewList)) {
            mXsjdNewList.addAll(resultList);
        }
        if (MyCollectionUtil.isEmpty(mXsjdNewList)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (XsjdNewBean bean : mXsjdNewList) {
            items.add(new DialogMenuItem(bean.getName(), bean.getId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择销售阶段").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem menuItem = items.get(position);
                tv_salesStage.setText(menuItem.mOperName);
                // The menu item's mResId carries the bean id given when the item was built, and it
                // is stored as text.
                mSaleStepId = menuItem.mResId + "";
                // Only warns here; addData enforces the rule when saving.
                if (MyStringUtil.isContains(menuItem.mOperName, "合作方式")) {
                    ToastUtils.showCustomToast("如果销售阶段选择了合作方式，底下的合作方式为必选");
                }
            }
        });
    }

    public void doHzfs() {
        if (MyCollectionUtil.isEmpty(mHzfsList)) {
            getP().queryHzfs(context);
        } else {
            showDialogHzfs(mHzfsList);
        }
    }

    /**
     * Same cache-then-show pattern as showDialogXsjd, for cooperation modes. The chosen id and
     * name go to mHzfsId and tv_hzfs.
     */
    public void showDialogHzfs(List<queryHzfsBean.queryHzfs> resultList) {
        if (MyCollectionUtil.isEmpty(mHzfsList)) {
            mHzfsList.addAll(resultList);
        }
        if (MyCollectionUtil.isEmpty(mHzfsList)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (queryHzfsBean.queryHzfs bean : mHzfsList) {
            items.add(new DialogMenuItem(bean.getHzfsNm(), bean.getId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择合作方式").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem menuItem = items.get(position);
                mHzfsId = menuItem.mResId + "";
                tv_hzfs.setText(menuItem.mOperName);
            }
        });
    }


    /**
     * Stores the chosen label itself as mSettleType.
     */
    public void doSettleType() {
        MyDialogUtil.getInstance().showDialogSettle(context, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem menuItem) {
                mSettleType = menuItem.mOperName;
                mTvSettleType.setText(menuItem.mOperName);
            }
        });
    }


    /**
     * 客户类型
     */
    private void doCustomerType() {
        if (MyCollectionUtil.isEmpty(mQdTypeList)) {
            getP().queryCustomerType(context);
        } else {
            showDialogCustomerType(mQdTypeList);
        }
    }

    /**
     * Builds the type dialog from the cache. Picking a type clears the dependent level choice and
     * level cache, as the ll_QDType handler does.
     */
    public void showDialogCustomerType(List<QdTypeBean.Qdtypels> resultList) {
        if (MyCollectionUtil.isEmpty(mQdTypeList)) {
            mQdTypeList.addAll(resultList);
        }
        if (MyCollectionUtil.isEmpty(mQdTypeList)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (QdTypeBean.Qdtypels bean : mQdTypeList) {
            items.add(new DialogMenuItem(bean.getQdtpNm(), bean.getId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择客户类型").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem menuItem = items.get(position);
                mCustomerTypeId = menuItem.mResId + "";
                tv_QDType.setText(menuItem.mOperName);
                tv_clientGrade.setText("");
                mCustomerLevelId = null;
                mCustomerLevelList.clear();
            }
        });
    }


    /**
     * 客户等级
     */
    private void doCustomerLevel() {
        // A level can be chosen only after a type has been chosen, because levels are queried by
        // mCustomerTypeId.
        qdtypeStr = tv_QDType.getText().toString();
        if (MyStringUtil.isEmpty(qdtypeStr)) {
            ToastUtils.showCustomToast("请先选择客户类型");
            return;
        }
        if (MyCollectionUtil.isEmpty(mCustomerLevelList)) {
            getP().queryCustomerLevel(context, mCustomerTypeId + "");
        } else {
            showDialogCustomerLevel(mCustomerLevelList);
        }

    }

    /**
     * Fills the level cache on first use. A new type empties it, so the next call queries again.
     */
    public void showDialogCustomerLevel(List<ClientLevelBean.ClientLevel> resultList) {
        if (MyCollectionUtil.isEmpty(mCustomerLevelList)) {
            mCustomerLevelList.addAll(resultList);
        }
        if (MyCollectionUtil.isEmpty(mCustomerLevelList)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (ClientLevelBean.ClientLevel bean : mCustomerLevelList) {
            items.add(new DialogMenuItem(bean.getKhdjNm(), bean.getId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择客户等级").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem menuItem = items.get(position);
                mCustomerLevelId = menuItem.mResId + "";
                tv_clientGrade.setText(menuItem.mOperName);
            }
        });
    }


    /**
     * 拜访频次
     */
    private void doCallCount() {
        if (MyCollectionUtil.isEmpty(mCallCountList)) {
            getP().queryCallCount(context);
        } else {
            showDialogCallCount(mCallCountList);
        }
    }

    /**
     * Only the label is kept for visit frequency. There is no id field, and addData submits the
     * tv_callOnCount text.
     */
    public void showDialogCallCount(List<BfCountBean.BfCount> resultList) {
        if (MyCollectionUtil.isEmpty(mCallCountList)) {
            mCallCountList.addAll(resultList);
        }
        if (MyCollectionUtil.isEmpty(mCallCountList)) {
            ToastUtils.showCustomToast("暂无数据");
            return;
        }
        final ArrayList<DialogMenuItem> items = new ArrayList<>();
        for (BfCountBean.BfCount bean : mCallCountList) {
            items.add(new DialogMenuItem(bean.getPcNm(), bean.getId()));
        }
        final NormalListDialog dialog = new NormalListDialog(context, items);
        dialog.title("选择拜访频数").show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                DialogMenuItem menuItem = items.get(position);
                tv_callOnCount.setText(menuItem.mOperName);
            }
        });
    }

    /**
     *  是否是电商拓展 0：否  1：是
     */
    private void doIsEp() {
        // Checked sets "1" and hides the linked-customer row. Unchecked sets "0" and shows it, so
        // a linked customer can be picked.
        if (mCbIsEp.isChecked()) {
            mIsEp = "1";
            mViewEp.setVisibility(View.GONE);
        } else {
            mIsEp = "0";
            mViewEp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择拓展关联客户
     */
    public void showDialogCustomerEp() {
        // The dialog closes itself on a pick and stores the picked id and name for submit.
        final MyCommonListDialog dialog = new MyCommonListDialog(context);
        dialog.show();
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
     * Turns the upload result into PublicPicBean entries, with pic and picMini both set to the
     * uploaded name, serializes them with fastjson and re-enters addData. When info is empty
     * nothing is submitted.
     */
    public void addPicSuccess(List<CommonPicBean> info) {
        if (MyCollectionUtil.isNotEmpty(info)) {
            List<PublicPicBean> albumListJson = new ArrayList<>();
            for (CommonPicBean commonPicBean : info) {
                PublicPicBean albumBean = new PublicPicBean();
                albumBean.setPic(commonPicBean.getName());
                albumBean.setPicMini(commonPicBean.getName());
                albumListJson.add(albumBean);
            }
            addData(JSON.toJSONString(albumListJson));
        }
    }

    /**
     * 添加成功之后操作
     */
    public void addSuccess() {
        // Posts a bare MineClientEvent, closes the screen, then calls OtherUtils.resetStepStatus.
        BusProvider.getBus().post(new MineClientEvent());
        ActivityManager.getInstance().closeActivity(context);
        OtherUtils.resetStepStatus(context);
    }

    /**
     * 修改客户成功 之后操作
     */
    public void updateSuccess() {
        String name = edit_clientName.getText().toString().trim();
        String mobile = edit_phone.getText().toString().trim();
        String address = edit_location.getText().toString().trim();
        String tel = edit_tel.getText().toString().trim();
        String hzconnect = edit_lxr.getText().toString().trim();

        // Returns the edited summary fields with state true under result code 0, and posts an
        // event carrying the same values plus the coordinates.
        Intent intent = new Intent();
        intent.putExtra("state", true);
        intent.putExtra("address", address);
        intent.putExtra("KhNm", name);
        intent.putExtra("tel", tel);
        intent.putExtra("mobile", mobile);
        intent.putExtra("linkman", hzconnect);
        setResult(0, intent);
        CustomerBean bean = new CustomerBean();
        bean.setKhNm(name);
        bean.setAddress(address);
        bean.setLinkman(hzconnect);
        bean.setTel(tel);
        bean.setMobile(mobile);
        bean.setLongitude(lng);
        bean.setLatitude(lat);
        MineClientEvent event = new MineClientEvent();
        event.setCustomerBean(bean);
        BusProvider.getBus().post(event);
        ActivityManager.getInstance().closeActivity(context);
        OtherUtils.resetStepStatus(context);
    }


    /**
     * 拍照和相册
     */
    private void showActionSheetDialog() {
        // Position 0 is the camera and any other position is the album. The sheet is dismissed
        // before either one starts.
        final String[] strings = {"拍照", "相册"};
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(context, strings, parent);
        actionSheetDialog.isTitleShow(false).show();
        actionSheetDialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                actionSheetDialog.dismiss();
                if (position == 0) {
                    doCamera();
                } else {
                    doAlbum();
                }
            }
        });
    }

    public void doCamera() {
        MyImageUtil.getInstance().getImageFromCamera(context, false, false);
    }

    public void doAlbum() {
        MyImageUtil.getInstance().getImageFromAlbum(context, false, false);
    }

    /**
     * 刷新adapter
     *
     * @param picList
     * @param position
     */
    private void refreshAdapter(List<PublicPicBean> picList, Integer position) {
        if (picList != null) {
            mPicAdapter.setNewData(picList);
        }
        if (position != null) {
            mPicAdapter.remove(position);
        }
        mPicAdapter.notifyDataSetChanged();
    }

    /**
     * 删除图片ids
     */
    private void getDelPicIds() {
        // It appends every adapter picture with a non-zero id to the comma list, so ids 12 and 15
        // give "12,15".
        List<PublicPicBean> data = mPicAdapter.getData();
        for (PublicPicBean bean : data) {
            // Pictures without an id are local picks that have no server copy, so nothing is
            // recorded for them.
            if (MyIdUtil.isNullOrZero(bean.getId())) {

            } else {
                // The first id starts the list without a leading comma.
                if (MyStringUtil.isEmpty(delPicIds)) {
                    delPicIds = bean.getId() + "";
                } else {
                    delPicIds += "," + bean.getId();
                }
            }
        }
    }
}
