/*
 * Records one footprint entry on the device. The screen starts locating as soon as it opens. The
 * user can add camera photos, which pass through a watermark step, and type a remark. When the
 * header's right button is pressed, everything is written as a DFlowBean of the MY_FOOT type. The
 * location fields are shared state: the location callback fills them, onActivityResult hands them
 * to the watermark step and takes back the values it returns, and save() reads whatever they hold
 * at that moment. Photos live only in picAdapter until save serializes them.
 */
package com.torlelio.view.foot.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.deadline.statebutton.StateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.talvatec.qiweibao.R;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.widget.watermask.WaterMaskUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：记录足迹：定位，备注，水印照片；保存到本地（我的足迹）
 */
public class FootEditActivity extends XActivity {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mtvHeadRight;
    @BindView(R.id.iv_refresh)
    ImageView mIvRefresh;
    @BindView(R.id.pb_refresh)
    ProgressBar mPbRefresh;
    @BindView(R.id.layout_voice)
    View mLayoutVoice;
    @BindView(R.id.btn_voice)
    StateButton mBtnVoice;
    @BindView(R.id.layout_play_voice)
    View mLayoutPlayVoice;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.layout_del_voice)
    View mLayoutDelVoice;
    @BindView(R.id.et_bz)
    EditText mEtBz;
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.iv_del_pic)
    ImageView mIvDelPic;
    @BindView(R.id.recyclerview_pic)
    RecyclerView mRecyclerViewPic;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * Holds the photos shown in the five-column grid; its data is the only photo store, and save()
     * serializes it directly.
     */
    PublicPicAdapter picAdapter;
    /**
     * The location fields start null and stay null until a location or watermark callback arrives,
     * so a save before either stores a null address and null coordinates.
     */
    private String waterMaskAddress;
    private String waterMaskLongitude;
    private String waterMaskLatitude;
    /**
     * Set from the clock on each location success and overwritten with the watermark result's
     * time; it is passed into the next watermark launch.
     */
    private long waterMaskLocationTime;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_foot_edit;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText(WaterMaskEnum.MY_FOOT.getName());
        mtvHeadRight.setText("保存");
        mLayoutVoice.setVisibility(View.GONE);
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        mHeadRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Five pictures per row; the same manager is also handed to the adapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        mRecyclerViewPic.setLayoutManager(gridLayoutManager);
        picAdapter = new PublicPicAdapter(context, gridLayoutManager, false);
        mRecyclerViewPic.setAdapter(picAdapter);
        mIvAddPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current photo count to the camera helper; the picked images come back
                // through onActivityResult.
                MyImageUtil.getInstance().getImageFromCamera(context, picAdapter.getData().size());
            }
        });
        mIvDelPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole grid at once; there is no per-picture removal here.
                picAdapter.setNewData(null);
            }
        });
        // Location starts at once so the address fields can be filled before photos are taken and
        // watermarked.
        initLocation();
    }

    //重新定位
    public void onClickLocation(View clickedView) {
        initLocation();
    }

    /**
     * Shows the spinner in place of the refresh icon until either the success or the error
     * callback below swaps them back.
     */
    private void initLocation() {
        mIvRefresh.setVisibility(View.GONE);
        mPbRefresh.setVisibility(View.VISIBLE);
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation bdLocation) {
                // Coordinates are kept as decimal strings, for example longitude 121.5 becomes
                // "121.5", because DFlowBean takes them as text.
                waterMaskLocationTime = System.currentTimeMillis();
                waterMaskLongitude = bdLocation.getLongitude() + "";
                waterMaskLatitude = bdLocation.getLatitude() + "";
                waterMaskAddress = MyMapUtil.getInstance().getAddress(bdLocation);
                mTvAddress.setText(waterMaskAddress);
                mIvRefresh.setVisibility(View.VISIBLE);
                mPbRefresh.setVisibility(View.GONE);
            }

            @Override
            public void setErrorListener() {
                // On failure the earlier coordinates and address fields are kept; only the label
                // shows the error.
                mTvAddress.setText("定位失败，请重新定位");
                mIvRefresh.setVisibility(View.VISIBLE);
                mPbRefresh.setVisibility(View.GONE);
            }

            // Address-only updates are ignored; the address comes from the success callback.
            @Override
            public void setAddressListener(String address) {
            }
        });
    }

    //存到本地，打卡查询里看
    private void save() {
        // Builds the record from whatever the location fields hold, so it does not wait for a
        // location, then stores it through MyDataUtils, shows a toast and closes the screen.
        DFlowBean bean = new DFlowBean();
        bean.setType(String.valueOf(WaterMaskEnum.MY_FOOT.getType()));
        bean.setAddress(waterMaskAddress);
        bean.setLongitude(waterMaskLongitude);
        bean.setLatitude(waterMaskLatitude);
        bean.setCustomerName(null);
        bean.setRemark(mEtBz.getText().toString().trim());
        bean.setPicJson(MyCollectionUtil.isEmpty(picAdapter.getData()) ? "" : JSON.toJSONString(picAdapter.getData()));
        MyDataUtils.getInstance().saveFlow(bean);
        ToastUtils.success("保存成功");
        ActivityManager.getInstance().closeActivity(context);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After the base handling, only the image picker's item result with non-null data is
        // processed; other results are ignored here.
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker.RESULT_CODE_ITEMS: 选图片的结果
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The picker returns its selection as a serializable ArrayList under this key.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // The selected images are watermarked with the current location time and address; the
            // listener receives the output file paths and the location the watermark used.
            WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
                @Override
                public void onGetWaterMaskList(List<String> list, long addressTime, String address, String longitude, String latitude) {
                    waterMaskLocationTime = addressTime;
                    waterMaskAddress = address;
                    // Coordinates are replaced only when the watermark step returns non-empty
                    // values, but time and address are always overwritten, even with empty ones.
                    waterMaskLongitude = MyStringUtil.isNotEmpty(longitude) ? longitude : waterMaskLongitude;
                    waterMaskLatitude = MyStringUtil.isNotEmpty(latitude) ? latitude : waterMaskLatitude;
                    addPic(list);
                }
            }).launch(context, WaterMaskEnum.MY_FOOT, images, WaterMaskEnum.MY_FOOT.getTitle(), waterMaskLocationTime, waterMaskAddress, null, null);
        }
    }

    /**
     * Converts local file paths into grid items; an empty or null list adds nothing.
     */
    private void addPic(List<String> list) {
        if (MyCollectionUtil.isEmpty(list)) {
            return;
        }
        List<PublicPicBean> picList = new ArrayList<>();
        for (String pic : list) {
            PublicPicBean bean = new PublicPicBean();
            bean.setPic("file://" + pic);
            bean.setPicMini("file://" + pic);
            picList.add(bean);
        }
        // Appends, so repeated camera rounds accumulate photos in the grid.
        picAdapter.addData(picList);
    }
}
