/*
 * Lets the user take photos, stamps them with a caption, time and address, and shows the stamped
 * files in a five-column grid where each one can be deleted. On start it builds the header and
 * grid, loads the files already in the watermark folder, and listens for location fixes that fill
 * four shared stamp fields. Tapping the image opens the camera, and an item result code in
 * onActivityResult sends the images to doWaterMask. That callback writes the stamp's location back
 * into the same fields and puts the new paths at the front of the grid.
 */
package com.torlelio.view.watermask.ui;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.ware.parsent.PChooseWare;
import com.torlelio.widget.watermask.WaterMaskUtil;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaterMaskActivity extends XActivity<PChooseWare> {

    @BindView(R.id.iv_water_mask)
    ImageView mIvWaterMask;
    //*******************************************Head**************************************************
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    //**********************************************列表*********************************************
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in initAdapter. Every later list change (initial load, prepend after stamping,
     * delete) goes through this adapter, so it must exist before any of them runs.
     */
    PublicPicAdapter picAdapter;
    //********************************************定位**********************************************
    private long waterMaskLocationTime;
    /**
     * Last known stamp location, shared by the location listener and doWaterMask's callback. The
     * time is in epoch milliseconds and the coordinates are decimal degrees as text. They stay 0
     * or null until the first fix or stamp arrives.
     */
    private String waterMaskAddress;
    private String waterMaskLongitude;
    private String waterMaskLatitude;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_water_mask;
    }

    @Override
    public PChooseWare newP() {
        return new PChooseWare();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initUI runs first because it creates the adapter that getWaterMaskPicList fills during
        // that same call.
        initUI();
        initLocation();
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Only the success callback does anything: each new fix overwrites the time, address and
        // coordinates. Address-only and error callbacks are ignored.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                //1.获取定位的数据
                waterMaskLocationTime = System.currentTimeMillis();
                waterMaskAddress = MyMapUtil.getInstance().getAddress(location);
                // Concatenating with an empty string turns the double into its decimal text, e.g.
                // 116.404 becomes "116.404".
                waterMaskLongitude = location.getLongitude() + "";
                waterMaskLatitude = location.getLatitude() + "";
            }

            @Override
            public void setAddressListener(String addr) {

            }

            @Override
            public void setErrorListener() {

            }
        });
    }

    /**
     * 显示
     **/
    private void initUI() {
        mIvWaterMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts camera capture. Results come back through onActivityResult, which only
                // acts on the ImagePicker item result code.
                MyImageUtil.getInstance().getImageFromCamera(context);
            }
        });
        initHead();
        initAdapter();
    }

    private void initHead() {
        //状态栏-颜色
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText("水印相机");
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with no intent, or with any other result code, are ignored, so no watermarking
        // runs.
        if (data != null) {
            if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                //打开相机-添加水印
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                doWaterMask(images);
            }
        }
    }

    /**
     * 添加水印
     *
     * @param resultList
     */
    public void doWaterMask(ArrayList<ImageItem> resultList) {
        //水印参数
        WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
            // Gets the saved stamped file paths and the location used for them. Time and address
            // are always taken from the callback. The coordinates replace the stored ones only
            // when they are non-empty: an empty longitude with "116.4" stored keeps "116.4".
            @Override
            public void onGetWaterMaskList(List<String> picList, long locationTime, String locationAddress, String locationLongitude, String locationLatitude) {
                //水印图片-已经保存到指定位置
                waterMaskLocationTime = locationTime;
                waterMaskAddress = locationAddress;
                waterMaskLongitude = MyStringUtil.isNotEmpty(locationLongitude) ? locationLongitude : waterMaskLongitude;
                waterMaskLatitude = MyStringUtil.isNotEmpty(locationLatitude) ? locationLatitude : waterMaskLatitude;
                refreshAdapter(picList);
            }
        }).launch(context, WaterMaskEnum.CAMERA, resultList,
                /*picOne标题*/WaterMaskEnum.CAMERA.getTitle(),
                /*时间*/waterMaskLocationTime,
                /*地址*/waterMaskAddress,
                /*经度*/null,
                /*纬度*/null);
    }

    /**
     * 列表
     */
    private void initAdapter() {
        //1.布局
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        // Five columns per row. The same layout manager is also passed to the adapter.
        mRecyclerView.setLayoutManager(layoutManager);
        picAdapter = new PublicPicAdapter(context, layoutManager, false);
        mRecyclerView.setAdapter(picAdapter);
        //2.删除图片
        picAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean picBean) {
                File file = new File(picBean.getPic().replace("file://", ""));
                MyFileUtil.deleteFile(file);
                // Rescans the deleted path so the system media index drops the removed image.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
                // The row is removed by position only after the file is deleted.
                picAdapter.remove(position);
                picAdapter.notifyDataSetChanged();
                ToastUtils.success("删除成功");
            }
        });
        //3.展示图片
        getWaterMaskPicList();
    }


    /**
     * 展示图片
     * 注意：如果用网络图片，记得不要用加载本地路径(file://")
     */
    public void getWaterMaskPicList() {
        // Lists every file in the watermark camera folder. If the folder does not exist yet, the
        // grid is left as it is.
        File file = new File(Constans.DIR_IMAGE_WATER_MASK_CAMERA);
        if (file.exists()) {
            File[] fileList = file.listFiles();
            List<PublicPicBean> picBeans = new ArrayList<>();
            for (File f : fileList) {
                PublicPicBean picBean = new PublicPicBean();
                picBean.setPicMini("file://" + f.getPath());
                picBean.setPic("file://" + f.getPath());
                picBeans.add(picBean);
            }
            picAdapter.setNewData(picBeans);
        }
    }

    private void refreshAdapter(List<String> picList) {
        List<PublicPicBean> picBeans = new ArrayList<>();
        // A null or empty path list leaves the grid unchanged.
        if (MyCollectionUtil.isNotEmpty(picList)) {
            for (String imgPath : picList) {
                PublicPicBean picBean = new PublicPicBean();
                picBean.setPicMini("file://" + imgPath);
                picBean.setPic("file://" + imgPath);
                picBeans.add(picBean);
            }
            // An empty grid is replaced outright. Otherwise the new photos are inserted at index 0
            // so the newest come first, e.g. existing [a, b] plus [c] gives [c, a, b].
            if (MyCollectionUtil.isEmpty(picAdapter.getData())) {
                picAdapter.setNewData(picBeans);
            } else {
                picAdapter.addData(0, picBeans);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

}
