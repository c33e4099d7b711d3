/*
 * Screen for filling in a customer visit's vivid items, where each row holds a remark and photos,
 * and photos are taken with the camera, watermarked, uploaded and then validated and submitted as
 * one list. initData reads the intent extras, builds the header and list, asks PStepVivid for
 * either the saved record or the blank item list, and starts location. A row click records
 * mCurrentItem, which the camera result, addSuccessPic and delSuccessPic all write into, so a
 * click must come before them. Location fixes and watermark results share the waterMask fields
 * that addData sends.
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
import com.torlelio.view.step.adapter.StepVividAdapter;
import com.torlelio.view.step.model.StepVividSubBean;
import com.torlelio.view.step.model.vivid.VisitStepVividBean;
import com.torlelio.view.step.model.vivid.VisitStepVividSub;
import com.torlelio.view.step.parsent.PStepVivid;
import com.torlelio.widget.watermask.WaterMaskUtil;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StepVividActivity extends XActivity<PStepVivid> {
    @BindView(R.id.parent)
    public View mParent;

    @BindView(R.id.head_left)
    View mViewHeadLeft;
    @BindView(R.id.head_right)
    View mViewHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mTvHeadRight;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;


    /**
     * Record id taken from the VisitStepVividBean in doUI and sent with the submission in addData.
     */
    Integer id;
    private String cid;//客户ID
    StepVividAdapter mAdapter;
    private String mCustomerName;
    /**
     * Raw "count" extra; only the value "1" makes doIntent load and edit an existing record.
     */
    private String count2;
    private String mPdateStr;

    /**
     * Row last touched by a photo or delete click; the later picture callbacks change this item,
     * not the row passed to them.
     */
    private StepVividSubBean mCurrentItem;

    /**
     * Index within mCurrentItem's picture list that delSuccessPic removes.
     */
    private int mCurrentPicPosition;
    /**
     * Address, coordinates and time from the latest location fix or watermark result; the
     * coordinates and address go out with the submission, and address and time feed the next
     * watermark.
     */
    private String waterMaskAddress;
    private String waterMaskLongitude;
    private String waterMaskLatitude;
    private long waterMaskLocationTime;
    private String hzfsName;

    @Override
    public PStepVivid newP() {
        return new PStepVivid();
    }


    /**
     * Checks every row and, only when all pass, builds one VisitStepVividSub per row and hands the
     * list to the presenter with the record id, client id and last known location.
     */
    public void addData() {
        List<VisitStepVividSub> mVisitStepVividSubList = new ArrayList<>();
        for (StepVividSubBean vividSubBean : mAdapter.getData()) {
            VisitStepVividSub vividSub = new VisitStepVividSub();
            // A row with required equal to 1 and an empty remark stops the whole submission at
            // that row, so earlier valid rows are not sent either; e.g. a row with no name and
            // fixed name "Shelf" warns with "Shelf" as the label.
            if (Objects.equals(1, vividSubBean.getRequired()) && MyStringUtil.isEmpty(vividSubBean.getRemark())) {
                ToastUtils.warning((MyStringUtil.isNotEmpty(vividSubBean.getName()) ? vividSubBean.getName() : vividSubBean.getFixedName()) + " 摘要为必填字段！");
                return;
            }
            // requiredPic equal to 1 needs at least one picture; a null list and an empty list are
            // both rejected.
            if (Objects.equals(1, vividSubBean.getRequiredPic()) && (Objects.isNull(vividSubBean.getPicList()) || vividSubBean.getPicList().size() <= 0)) {
                ToastUtils.warning((MyStringUtil.isNotEmpty(vividSubBean.getName()) ? vividSubBean.getName() : vividSubBean.getFixedName()) + " 图片为必填字段！");
                return;
            }
            vividSub.setRequired(vividSubBean.getRequired());
            vividSub.setRequiredPic(vividSubBean.getRequiredPic());
            // The row's master id becomes the vivid id and its own id the sub id.
            vividSub.setVividId(vividSubBean.getMastId());
            vividSub.setVividSubId(vividSubBean.getId());
            vividSub.setVividSubName(MyStringUtil.isNotEmpty(vividSubBean.getName()) ? vividSubBean.getName() : vividSubBean.getFixedName());
            vividSub.setRemark(vividSubBean.getRemark());
            vividSub.setPicList(vividSubBean.getPicList());
            mVisitStepVividSubList.add(vividSub);
        }
        getP().addData(context, id, cid,
                waterMaskLongitude, waterMaskLatitude, waterMaskAddress, mVisitStepVividSubList);
    }


    /**************************************************
     *                  初始化相关
     **************************************************/


    /*加载数据*/
    @Override
    public void initData(Bundle savedInstanceState) {
        // initIntent runs first because doIntent reads the title and count2 it fills; initUI runs
        // before doIntent so the adapter exists before any list data is applied.
        initIntent();
        initUI();
        doIntent();
        getP().queryToken(null);
        initLocation();
    }


    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            cid = intent.getStringExtra("clientId");
            hzfsName = intent.getStringExtra("hzfs");
            mCustomerName = intent.getStringExtra("clientName");
            count2 = intent.getStringExtra("count");
            mPdateStr = intent.getStringExtra("pdate");
        }
    }


    /**
     * Shows the customer name as title; count2 "1" loads this client's saved record and labels the
     * right button as edit, any other value loads the item list and labels it as submit.
     */
    private void doIntent() {
        mTvHeadTitle.setText(mCustomerName);
        if (MyStringUtil.eq("1", count2)) {
            getP().query(context, cid);
            mTvHeadRight.setText("修改");
        } else {
            getP().queryVividList(context);
            mTvHeadRight.setText("提交");
        }
    }

    private void initLocation() {
        // Each successful fix overwrites the watermark time, coordinates and address; until a fix
        // or watermark result arrives they keep their initial null or zero values.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                waterMaskLocationTime = System.currentTimeMillis();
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
        mViewHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        //右侧按钮
        mViewHeadRight.setOnClickListener(new OnNoMoreClickListener() {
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
        mAdapter = new StepVividAdapter(context);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter, R.dimen.dp_5);
        mAdapter.setOnTagClickListener(new StepVividAdapter.OnTagClickListener() {
            @Override
            public void onTagClickListener(StepVividSubBean item, int position, int tagPosition) {
                mCurrentItem = item;
                // Only tag position 1 opens the camera; other tags just remember the row.
                if (tagPosition == 1) {
                    int size = 0;
                    if (MyCollectionUtil.isNotEmpty(item.getPicList())) size = item.getPicList().size();
                    // A null or empty list counts as 0; once the row holds Constans.maxImgCountSin
                    // pictures no more are taken, otherwise the current count is passed to the
                    // camera helper.
                    if (size >= Constans.maxImgCountSin) {
                        ToastUtils.showCustomToast("本次最多选择" + Constans.maxImgCountSin + "张照片");
                        return;
                    }
                    MyImageUtil.getInstance().getImageFromCamera(context, size);
                }
            }

            @Override
            public void onDelPicClickListener(StepVividSubBean item, int position, PublicPicBean publicPicBean, int picPosition) {
                mCurrentItem = item;
                mCurrentPicPosition = picPosition;
                // A null or zero picture id is deleted through the presenter by its pic value; any
                // other id is dropped from the row at once with delSuccessPic.
                if (MyIdUtil.isNullOrZero(publicPicBean.getId())) {//网络图片
                    getP().delPic(context, publicPicBean.getPic());
                } else {//本地图片
                    delSuccessPic();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS: image picker result code
        if (data != null && (resultCode == ImagePicker.RESULT_CODE_ITEMS)) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            doWaterMask(images);
        }
    }

    /**
     * Labels the watermark with the current row's name, falling back to its fixed name, and passes
     * the last fix time and address plus hzfsName and the customer name.
     */
    public void doWaterMask(ArrayList<ImageItem> images
    ) {
        String name = MyStringUtil.isNotEmpty(mCurrentItem.getName()) ? mCurrentItem.getName() : mCurrentItem.getFixedName();
        WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
            @Override
            public void onGetWaterMaskList(List<String> list, long timeLong, String address, String longitude, String latitude) {
                // Time and address are always replaced, but an empty longitude or latitude keeps
                // the earlier value, so a fix from initLocation survives; the stamped files are
                // then uploaded.
                waterMaskLocationTime = timeLong;
                waterMaskAddress = address;
                waterMaskLongitude = MyStringUtil.isNotEmpty(longitude) ? longitude : waterMaskLongitude;
                waterMaskLatitude = MyStringUtil.isNotEmpty(latitude) ? latitude : waterMaskLatitude;
                getP().uploadPic(context, list);
            }
        }).launch(context, WaterMaskEnum.VISIT_STEP_VIVID, images, name, waterMaskLocationTime, waterMaskAddress,hzfsName,mCustomerName);
    }


    /**
     * Stores the record id for addData and replaces the list with the given rows.
     */
    public void doUI(VisitStepVividBean vividBean, List<StepVividSubBean> mStepVividSubBeanList) {
        id = vividBean.getId();
        refreshAdapter(mStepVividSubBeanList);
    }


    /**
     * 提交新增成功
     */
    public void submitDataSuccess(int isAuto) {
        // Returns state true and is_auto to the caller with result code 0, resets the step status
        // and closes the screen.
        Intent intent = new Intent();
        intent.putExtra("state", true);
        intent.putExtra("is_auto", isAuto);
        setResult(0, intent);
        OtherUtils.resetStepStatus(context);
        ActivityManager.getInstance().closeActivity(context);
    }

    /**
     * Each uploaded object id becomes both the full and the thumbnail path of a new picture.
     */
    public void addSuccessPic(List<CommonPicBean> picList) {
        List<PublicPicBean> list = new ArrayList<>();
        for (CommonPicBean commonPicBean : picList) {
            PublicPicBean publicPicBean = new PublicPicBean();
            publicPicBean.setPic(commonPicBean.getObjectId());
            publicPicBean.setPicMini(commonPicBean.getObjectId());
            list.add(publicPicBean);
        }
        // A null or empty list is replaced; otherwise the new pictures are appended in place, e.g.
        // 2 existing plus 3 uploaded gives 5 in that order.
        if (MyCollectionUtil.isEmpty(mCurrentItem.getPicList())) {
            mCurrentItem.setPicList(list);
        } else {
            mCurrentItem.getPicList().addAll(list);
        }
        refreshAdapter();
    }

    public void delSuccessPic() {
        // Removes by the index stored at the delete click, so the list must still hold that
        // position.
        mCurrentItem.getPicList().remove(mCurrentPicPosition);
        refreshAdapter();
    }

    /**********************************************************
     *                     Adapter相关
     **********************************************************/


    public void refreshAdapter(List<StepVividSubBean> list) {
        mAdapter.setNewData(list);
    }

    /**
     * Only notifies, for changes made in place to rows already held, such as their picture lists.
     */
    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.x_activity_step_vivid;
    }

}
