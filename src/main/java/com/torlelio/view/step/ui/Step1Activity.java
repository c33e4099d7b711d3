/*
 * Runs the first visit step, a sign-in form with a map position, three text boxes, a two-way radio
 * choice and watermarked photos, while PStep1 does the data work. initData reads the customer and
 * the mode from the Intent, builds the views, starts locating, and asks the presenter for the
 * default remark entries and, when count is "1", for the saved record. The public methods
 * setInModelList, doUI, addSuccessPic, delSuccessPic and the two submit callbacks update the form
 * with outside results. mPicList is the one picture list that these methods, the delete listener
 * and submit share.
 */
package com.torlelio.view.step.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.talvatec.qiweibao.R;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyIdUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.step.model.StepVividSubBean;
import com.torlelio.view.step.model.VisitStep1Bean;
import com.torlelio.view.step.parsent.PStep1;
import com.torlelio.widget.watermask.WaterMaskUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：拜访第一步：签到拍照（定位，货架，广告，是否有效拜访，备注，照片）
 */
public class Step1Activity extends XActivity<PStep1> {

    @BindView(R.id.parent)
    View mParent;
    @BindView(R.id.bmapView)
    MapView mMapView;
    @BindView(R.id.tv_location)
    TextView mTvAddress;
    @BindView(R.id.ckin_bnt_refadr)
    View mIvRefresh;
    @BindView(R.id.pb_refresh)
    View mPbRefresh;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.edit_hbzt)
    EditText mEtHbzt;
    @BindView(R.id.edit_ggyy)
    EditText mEtGgyy;
    @BindView(R.id.edit_remo)
    EditText mEtRemo;
    @BindView(R.id.rb_wu)
    RadioButton mRbWu;
    @BindView(R.id.rb_you)
    RadioButton mRbYou;
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.recyclerview_pic)
    RecyclerView mRecyclerViewPic;

    /**
     * Created in initUI; every change to mPicList is followed by setNewData on this adapter so the
     * grid matches the list.
     */
    PublicPicAdapter mPicAdapter;
    /**
     * Holds both saved pictures loaded by doUI and new ones added by addSuccessPic, and is the
     * list submit sends.
     */
    private List<PublicPicBean> mPicList = new ArrayList<>();
    /**
     * Set by the delete listener before either branch runs, so that delSuccessPic removes the
     * entry the user tapped.
     */
    private int mDelPosition;
    private String cid;
    private String khNm;
    private String hzfs;
    /**
     * count equal to "1" means edit mode: the header button shows the edit label, the saved record
     * is queried, and the value is passed on with the submit.
     */
    private String count;
    private String pdate;
    /**
     * Null for a new sign-in; doUI fills it from a loaded record, and submit passes it to
     * addDataNew.
     */
    private String id;
    /**
     * longitude, latitude and address come from the latest location callbacks and stay null until
     * the first one arrives.
     */
    private String longitude;
    private String latitude;
    private String address;
    /**
     * Milliseconds of the last successful fix, passed to the watermark; it stays 0 if no fix has
     * come yet.
     */
    private long locationTime;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_step1;
    }

    @Override
    public PStep1 newP() {
        return new PStep1();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cid = intent.getStringExtra("clientId");
        khNm = intent.getStringExtra("clientName");
        hzfs = intent.getStringExtra("hzfs");
        count = intent.getStringExtra("count");
        pdate = intent.getStringExtra("pdate");
        // initUI creates mPicAdapter and the click handlers, which doUI and the other callbacks
        // rely on, so it runs before the presenter queries start.
        initUI();
        initLocation();
        getP().queryVividInList(context);
        // 修改时先查已签到的记录
        if (MyStringUtil.eq("1", count)) {
            getP().queryData(context, cid, pdate);
        }
    }

    private void initUI() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText(khNm);
        // The header action switches on the same count test that decides whether the saved record
        // is loaded.
        mTvHeadRight.setText(MyStringUtil.eq("1", count) ? "修改" : "提交");
        // You is the default choice; doUI overrides it when a saved record arrives.
        mRbYou.setChecked(true);
        mTvHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                submit();
            }
        });
        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLocation();
            }
        });
        mIvAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses once the list reaches Constans.maxImgCount; otherwise the current
                // picture count is passed on to the camera helper.
                if (mPicList.size() >= Constans.maxImgCount) {
                    ToastUtils.showCustomToast("最多" + Constans.maxImgCount + "张照片");
                    return;
                }
                MyImageUtil.getInstance().getImageFromCamera(context, mPicList.size());
            }
        });
        // Shows the pictures three to a row.
        mRecyclerViewPic.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapter = new PublicPicAdapter(context);
        mRecyclerViewPic.setAdapter(mPicAdapter);
        mPicAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean item) {
                mDelPosition = position;
                // A picture whose id is null or zero, such as one added by addSuccessPic, goes to
                // the presenter's delPic with its pic value; a picture that carries an id, as
                // loaded by doUI, is only removed from the local list.
                if (MyIdUtil.isNullOrZero(item.getId())) {
                    getP().delPic(context, item.getPic());
                } else {
                    delSuccessPic();
                }
            }
        });
    }

    private void initLocation() {
        // The spinner stays visible until the success or error callback hides it; the address-only
        // callback leaves it as it is.
        mPbRefresh.setVisibility(View.VISIBLE);
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                // Stamps the fix time used by the watermark.
                locationTime = System.currentTimeMillis();
                // Each double becomes a String by concatenation, so 121.47 gives "121.47".
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
                address = MyMapUtil.getInstance().getAddress(location);
                mTvAddress.setText(address);
                mPbRefresh.setVisibility(View.GONE);
            }

            @Override
            public void setAddressListener(String addr) {
                // Updates only the address; the coordinates and locationTime keep their previous
                // values.
                address = addr;
                mTvAddress.setText(addr);
            }

            @Override
            public void setErrorListener() {
                mPbRefresh.setVisibility(View.GONE);
                // Shows a retry prompt in the label but leaves the address field untouched, so an
                // address from an earlier callback still lets submit go through.
                mTvAddress.setText("定位失败，点击刷新");
            }
        });
    }

    private void submit() {
        // Only address is checked; until a location or address callback sets it, a tap shows a
        // waiting toast and sends nothing.
        if (MyStringUtil.isEmpty(address)) {
            ToastUtils.showCustomToast("正在定位，请稍后");
            return;
        }
        // The texts are trimmed, the radio state becomes "1" when You is checked and "0"
        // otherwise, and mPicList itself is passed.
        getP().addDataNew(context, count, cid, id, longitude, latitude, address,
                mEtHbzt.getText().toString().trim(), mEtGgyy.getText().toString().trim(),
                mEtRemo.getText().toString().trim(), mRbYou.isChecked() ? "1" : "0",
                mPicList, pdate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS: 选图片的结果
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // An unchecked cast of the picker's extra; a null or empty list returns early just
            // below.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (MyCollectionUtil.isEmpty(images)) {
                return;
            }
            // Watermarks the picked images for sign-in with the customer name, the last fix time,
            // the address and hzfs; the callback passes only the resulting path list to uploadPic
            // and ignores its other values.
            WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
                @Override
                public void onGetWaterMaskList(List<String> list, long visitTime, String addr, String lng, String lat) {
                    getP().uploadPic(context, list);
                }
            }).launch(context, WaterMaskEnum.VISIT_STEP_SIGN_IN, images, khNm, locationTime, address, hzfs, khNm);
        }
    }

    //签到的默认话术
    public void setInModelList(List<StepVividSubBean> list) {
        // Sets only a hint, and only while the remark box is empty, so a remark already filled in
        // by doUI is never covered; just the first entry is used, its name when non-empty, else
        // fixedName.
        if (MyCollectionUtil.isNotEmpty(list) && MyStringUtil.isEmpty(mEtRemo.getText().toString())) {
            StepVividSubBean bean = list.get(0);
            mEtRemo.setHint(MyStringUtil.isNotEmpty(bean.getName()) ? bean.getName() : bean.getFixedName());
        }
    }

    //已签到的记录
    public void doUI(VisitStep1Bean bean) {
        if (bean == null) {
            return;
        }
        id = bean.getId();
        mEtHbzt.setText(bean.getHbzt());
        mEtGgyy.setText(bean.getGgyy());
        mEtRemo.setText(bean.getRemo());
        // Exactly "0" checks Wu and anything else, null included, checks You, so the two buttons
        // always end up opposite.
        mRbYou.setChecked(!MyStringUtil.eq("0", bean.getIsXy()));
        mRbWu.setChecked(MyStringUtil.eq("0", bean.getIsXy()));
        // A null or empty picture list leaves mPicList as it was.
        if (MyCollectionUtil.isNotEmpty(bean.getPicList())) {
            mPicList.clear();
            mPicList.addAll(bean.getPicList());
            mPicAdapter.setNewData(mPicList);
        }
    }

    public void addSuccessPic(List<CommonPicBean> picList) {
        for (CommonPicBean bean : picList) {
            PublicPicBean pic = new PublicPicBean();
            // objectId fills both pic and picMini; the id stays unset, so deleting this picture
            // later takes the delPic branch.
            pic.setPic(bean.getObjectId());
            pic.setPicMini(bean.getObjectId());
            mPicList.add(pic);
        }
        mPicAdapter.setNewData(mPicList);
    }

    public void delSuccessPic() {
        // If the list has shrunk below the stored index, nothing is removed, but the adapter is
        // refreshed either way.
        if (mDelPosition < mPicList.size()) {
            mPicList.remove(mDelPosition);
        }
        mPicAdapter.setNewData(mPicList);
    }

    public void submitDataSuccess() {
        ToastUtils.success("签到成功");
        // RESULT_OK is set before closing so that the calling screen sees the success.
        setResult(RESULT_OK);
        ActivityManager.getInstance().closeActivity(context);
    }

    public void submitDataError() {
        // Only shows a toast; the screen stays open with its inputs so the user can try again.
        ToastUtils.error("提交失败");
    }
}
