/*
 * Screen for a storage check step that shows a list of form items, lets the user add remarks and
 * watermarked camera photos to each item, and submits the list through its presenter. On start it
 * reads the customer parameters from the intent, builds the header and the list, then either asks
 * for the saved record (edit mode) or for the blank form model, and starts listening for location
 * fixes. Adding or deleting a photo first records the touched item in mCurrentItem. Later steps
 * (camera result, watermark, upload, delete) read that item, so they depend on a tag or delete
 * click having happened first. Public methods such as setModelList, addSuccessPic, delSuccessPic,
 * refreshAdapter and submitDataSuccess let other classes hand results back into the screen.
 */
package com.torlelio.view.step.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyIdUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.OtherUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.step.adapter.StepStorageAdapter;
import com.torlelio.view.step.model.StepStorageModelBean;
import com.torlelio.view.step.parsent.PStepStorage;
import com.torlelio.widget.watermask.WaterMaskUtil;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * description: 步骤-仓库考核
 */
public class StepStorageActivity extends XActivity<PStepStorage> {

    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.head_left)
    View mViewHeadLeft;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Public, unlike the other bound views, so code outside this class can reach the root view.
     */
    @BindView(R.id.parent)
    public View mParent;

    /**
     * 接口参数
     */
    private String count;//等于1 修改
    private String cid;//客户id
    private String date;//日期
    private String waterMaskLongitude;//经纬度
    /**
     * Coordinates are kept as text, built from doubles in the location callback, and sent on as
     * text.
     */
    private String waterMaskLatitude;
    private String waterMaskAddress;//地址
    private long waterMaskLocationTime;//定位时间
    /**
     * Index, in mCurrentItem's picture list, of the picture being deleted; set by the delete
     * callback and read by delSuccessPic.
     */
    private int mCurrentPicPosition;
    private String mCustomerName;
    /**
     * Form item whose photos are being changed; set by the adapter callbacks and read later by
     * doWaterMask, addSuccessPic and delSuccessPic, which throw if it is still null.
     */
    private StepStorageModelBean mCurrentItem;
    /**
     * Passed to the watermark launcher together with the customer name.
     */
    private String hzfsName;

    StepStorageAdapter mAdapter;
    /**
     * Copy of the last model list given to setModelList.
     */
    private List<StepStorageModelBean> listModel;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_step_storage;
    }

    @Override
    public PStepStorage newP() {
        return new PStepStorage();
    }

    /**
     * Checks the items in order and stops at the first failure with a warning, so nothing is sent
     * unless every required remark and photo is present. Example: if the first item is required
     * and has an empty remark, only its remark warning is shown, even if later items also lack
     * photos.
     */
    public void addData() {
        //非空判断
        List<StepStorageModelBean> data = mAdapter.getData();
        for (StepStorageModelBean bean : data) {
            // Objects.equals with the boxed 1 is false for a null flag, so an item with no flag is
            // treated as optional.
            if (Objects.equals(1, bean.getRequired())) {
                if (MyStringUtil.isEmpty(bean.getRemo())) {
                    ToastUtils.warning(bean.getMdNm() + " 摘要为必填字段！");
                    return;
                }
            }
            if (Objects.equals(1, bean.getRequiredPic())) {
                // A null photo list and an empty one are both treated as missing.
                if (Objects.isNull(bean.getPicList()) || bean.getPicList().size() <= 0) {
                    ToastUtils.warning(bean.getMdNm() + " 图片为必填字段！");
                    return;
                }
            }
        }

        // Sends the adapter's own list, so edits made in the rows are what gets submitted. The
        // coordinates and address stay null until a location fix or a watermark callback sets
        // them.
        getP().addData(context, count, cid, waterMaskLongitude, waterMaskLatitude, waterMaskAddress, data);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: the extras must be read before doIntent uses cid, count and the customer
        // name, and initUI must create the adapter before doIntent starts the queries that fill
        // it.
        initIntent();
        initUI();
        doIntent();
        //定位
        initLocation();//定位
    }

    private void initIntent() {
        Intent intent = getIntent();
        // With no intent, every parameter stays null.
        if (intent != null) {
            cid = intent.getStringExtra("clientId");
            hzfsName = intent.getStringExtra("hzfs");
            mCustomerName = intent.getStringExtra("clientName");
            count = intent.getStringExtra("count");
            date = intent.getStringExtra("pdate");
        }
    }

    private void doIntent() {
        mTvHeadTitle.setText(mCustomerName);
        // Only the string "1" selects edit mode, which queries by cid; any other value requests
        // form model 1 instead.
        if (MyStringUtil.eq("1", count)) {//修改
            getP().query(context, cid);
            mTvHeadRight.setText("修改");
        } else {
            //获取动态表单
            getP().queryModelList(context, 1);
            mTvHeadRight.setText("提交");
        }
    }

    /**
     * Copies the required flags from the model list onto adapter items with the same mdNm. Items
     * with no match keep their flags, and if a name repeats in the model list, the last matching
     * model wins.
     */
    public void setModelList(List<StepStorageModelBean> list) {
        listModel = new ArrayList<>();
        listModel.addAll(list);
        for (StepStorageModelBean modelBean : list) {
            for (StepStorageModelBean bean : mAdapter.getData()) {
                if (MyStringUtil.eq(bean.getMdNm(), modelBean.getMdNm())) {
                    bean.setRequired(modelBean.getRequired());
                    bean.setRequiredPic(modelBean.getRequiredPic());
                }
            }
        }
    }

    /**
     * 定位
     */
    private void initLocation() {
        // Each successful fix overwrites the time, coordinates and address; the address-only and
        // error callbacks change nothing. Whichever of this callback and the watermark callback
        // runs last decides what gets submitted.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                waterMaskLocationTime = System.currentTimeMillis();
                // Appending an empty string turns each double into its decimal text.
                waterMaskLongitude = location.getLongitude() + "";
                waterMaskLatitude = location.getLatitude() + "";
                waterMaskAddress = MyMapUtil.getInstance().getAddress(location);
            }

            @Override
            public void setAddressListener(String address) {

            }

            @Override
            public void setErrorListener() {

            }
        });
    }


    private void initUI() {
        initHead();
        initTop();
        initAdapter();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        // The back view closes the activity through the activity manager without submitting.
        mViewHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // Both submit and edit go through addData, which validates the items before sending.
        mTvHeadRight.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                addData();
            }
        });
    }

    private void initTop() {
        mTvDate.setText(MyTimeUtils.getToday());
    }

    private void initAdapter() {
        mAdapter = new StepStorageAdapter(context);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter, R.dimen.dp_5);
        mAdapter.setOnTagClickListener(new StepStorageAdapter.OnTagClickListener() {
            @Override
            public void onTagClickListener(StepStorageModelBean bean, int itemPosition, int isAdd) {
                mCurrentItem = bean;
                // Only isAdd == 1 opens the camera; any other value just records the item.
                if (isAdd == 1) {
                    int currentCount = 0;
                    if (MyCollectionUtil.isNotEmpty(bean.getPicList())) {
                        currentCount = bean.getPicList().size();
                    }
                    // Example: with the limit at N and N photos already on the item, a toast is
                    // shown and the camera is not opened. With fewer than N, the current count is
                    // passed to the camera helper.
                    if (currentCount >= Constans.maxImgCountSin) {
                        String msg = "本次最多选择" + Constans.maxImgCountSin + "张照片";
                        ToastUtils.showCustomToast(msg);
                        return;
                    }
                    MyImageUtil.getInstance().getImageFromCamera(context, currentCount);
                }
            }

            @Override
            public void onDelPicClickListener(StepStorageModelBean bean, int itemPosition, PublicPicBean picBean, int picPosition) {
                // The item and the position are stored before either branch runs, because
                // delSuccessPic reads both when the removal completes.
                mCurrentItem = bean;
                mCurrentPicPosition = picPosition;
                if (MyIdUtil.isNullOrZero(picBean.getId())) {
                    //本地上传，需要请求接口
                    getP().delPic(context, picBean.getPic());
                } else {
                    //修改拜访，直接移除
                    delSuccessPic();
                }
            }
        });
    }


    /**
     * 水印拍照
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code RESULT_CODE_ITEMS with non-null data is treated as picked images. The
        // request code is not checked.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The picked images come back as a serializable list under extra_result_items.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            doWaterMask(images);
        }
    }

    public void doWaterMask(ArrayList<ImageItem> images) {
        // mCurrentItem must already be set by a tag click, or this throws; its mdNm is passed to
        // the launcher as the visit name.
        String visitName = mCurrentItem.getMdNm();
        WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
            @Override
            public void onGetWaterMaskList(List<String> mWaterMaskImageList, long locationTime, String address, String longitude, String latitude) {
                //水印图片回调
                waterMaskLocationTime = locationTime;
                waterMaskAddress = address;
                // Non-empty coordinates from the watermark replace the stored ones, while the time
                // and address are always taken as given.
                waterMaskLongitude = MyStringUtil.isNotEmpty(longitude) ? longitude : waterMaskLongitude;
                waterMaskLatitude = MyStringUtil.isNotEmpty(latitude) ? latitude : waterMaskLatitude;
                //上传图片
                getP().uploadPic(context, mWaterMaskImageList);
            }
        }).launch(context, WaterMaskEnum.VISIT_STEP_STORAGE_CHECK, images, visitName, waterMaskLocationTime,
                waterMaskAddress, hzfsName, mCustomerName);
    }


    /**
     * 提交成功
     */
    public void submitDataSuccess(int submit) {
        // Returns result code 0 with state set to true and the submit value as is_auto, resets the
        // step status, then closes the screen.
        Intent intent = new Intent();
        intent.putExtra("state", true);
        intent.putExtra("is_auto", submit);
        setResult(0, intent);
        OtherUtils.resetStepStatus(context);
        ActivityManager.getInstance().closeActivity(context);
    }

    public void addSuccessPic(List<CommonPicBean> commonApiPicBeanList) {
        // Each uploaded object id is used for both the full picture and the thumbnail.
        List<PublicPicBean> picBeanList = new ArrayList<>();
        for (CommonPicBean bean : commonApiPicBeanList) {
            PublicPicBean picBean = new PublicPicBean();
            picBean.setPic(bean.getObjectId());
            picBean.setPicMini(bean.getObjectId());
            picBeanList.add(picBean);
        }

        // A missing or empty list is replaced by the new list; otherwise the new photos are added
        // at the end, so the positions of existing photos stay valid for later deletes.
        if (MyCollectionUtil.isEmpty(mCurrentItem.getPicList())) {
            mCurrentItem.setPicList(picBeanList);
        } else {
            mCurrentItem.getPicList().addAll(picBeanList);
        }
        refreshAdapter();
    }

    public void delSuccessPic() {
        // Removes by index, so mCurrentPicPosition must still match the list; an index out of
        // range throws.
        mCurrentItem.getPicList().remove(mCurrentPicPosition);
        refreshAdapter();
    }

    public void refreshAdapter(List<StepStorageModelBean> collect) {
        // Replaces the adapter's whole list, whereas refreshAdapter() with no argument only
        // redraws the current items after changes made in place.
        mAdapter.setNewData(collect);
    }

    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }
}
