/*
 * Drives the sign-out step of a client visit through the PStep6 presenter: location, a visit
 * summary, to-do items, the next visit date, photos and a voice note. initData reads the extras,
 * wires the UI, starts locating and asks the presenter for default sign-out phrases. When count is
 * "1" it also loads the existing record, so submitting changes that record. Photos are watermarked
 * and uploaded as soon as they are picked, and a voice note is uploaded as soon as recording ends.
 * The presenter reports back through the public methods at the end, which keep mPicList, voiceUrl
 * and voiceTime in step.
 */
package com.torlelio.view.step.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;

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
import com.torlelio.view.step.model.VisitStep6Bean;
import com.torlelio.view.step.parsent.PStep6;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.widget.recordvoice.MyRecordVoiceDialog;
import com.torlelio.widget.watermask.WaterMaskUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * DESC：拜访第六步：签退（定位，拜访总结，待办事项，下次拜访日期，照片，录音）
 */
public class Step6Activity extends XActivity<PStep6> {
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
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.recyclerview_pic)
    RecyclerView mRecyclerViewPic;
    EditText mEtBcbfzj;//拜访总结
    EditText mEtDbsx;//待办事项
    EditText mEtXcdate;//下次拜访日期
    TextView mTvVoiceTime;//录音时长
    MyRecordVoiceDialog mRecordDialog;

    PublicPicAdapter mPicAdapter;
    /**
     * Photos already uploaded or loaded from an existing record; each entry's pic holds the stored
     * reference that submit sends on.
     */
    private List<PublicPicBean> mPicList = new ArrayList<>();
    /**
     * Index of the photo whose delete was last requested. delSuccessPic removes this index, so it
     * must be written before any delete starts.
     */
    private int mDelPosition;
    private String cid;
    private String khNm;
    private String hzfs;
    private String count;
    private String pdate;
    /**
     * Record id, set only by doUI when an existing sign-out was loaded; otherwise addData receives
     * null.
     */
    private String id;
    private String longitude;
    private String latitude;
    private String address;
    /**
     * Wall-clock millis of the last successful fix, passed to the watermark along with the
     * address.
     */
    private long locationTime;
    private String voiceUrl;
    /**
     * Boxed so that null can mean no voice note; doUI and delSuccessVoice show empty label text in
     * that case.
     */
    private Integer voiceTime;
    /**
     * Length reported by the record dialog, held until the upload of that recording succeeds and
     * addSuccessVoice copies it.
     */
    private long recordTime;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_step6;
    }

    @Override
    public PStep6 newP() {
        return new PStep6();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        cid = intent.getStringExtra("clientId");
        khNm = intent.getStringExtra("clientName");
        hzfs = intent.getStringExtra("hzfs");
        count = intent.getStringExtra("count");
        pdate = intent.getStringExtra("pdate");
        // Without a pdate extra today's date is used, both for loading an existing record and for
        // submitting.
        if (MyStringUtil.isEmpty(pdate)) {
            pdate = MyTimeUtils.getToday();
        }
        mEtBcbfzj = findViewById(R.id.et_bcbfzj);
        mEtDbsx = findViewById(R.id.et_dbsx);
        mEtXcdate = findViewById(R.id.et_xcdate);
        mTvVoiceTime = findViewById(R.id.tv_voice_time);
        initUI();
        initLocation();
        // Default phrases are always requested. The existing record is queried only when count is
        // "1", and its result arrives through doUI.
        getP().queryVividOutList(context);
        if (MyStringUtil.eq("1", count)) {
            getP().query(context, cid, pdate);
        }
    }

    private void initUI() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText(khNm);
        // The same button submits in both cases; the text only shows whether an existing record
        // will be changed.
        mTvHeadRight.setText(MyStringUtil.eq("1", count) ? "修改" : "提交");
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
                // Adding stops once mPicList reaches Constans.maxImgCount. Below that, the current
                // count is passed to the camera helper.
                if (mPicList.size() >= Constans.maxImgCount) {
                    ToastUtils.showCustomToast("最多" + Constans.maxImgCount + "张照片");
                    return;
                }
                MyImageUtil.getInstance().getImageFromCamera(context, mPicList.size());
            }
        });
        findViewById(R.id.btn_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRecord();
            }
        });
        findViewById(R.id.layout_del_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the voice note needs a stored voiceUrl. The fields are cleared only
                // when the presenter calls delSuccessVoice.
                if (MyStringUtil.isNotEmpty(voiceUrl)) {
                    getP().delVoice(context, voiceUrl);
                }
            }
        });
        mRecyclerViewPic.setLayoutManager(new GridLayoutManager(context, 3));
        mPicAdapter = new PublicPicAdapter(context);
        mRecyclerViewPic.setAdapter(mPicAdapter);
        mPicAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int position, PublicPicBean item) {
                mDelPosition = position;
                // When MyIdUtil.isNullOrZero accepts the id, the presenter's delPic is given the
                // pic value and the list changes later through delSuccessPic. For any other photo
                // the entry is dropped from the local list at once.
                if (MyIdUtil.isNullOrZero(item.getId())) {
                    getP().delPic(context, item.getPic());
                } else {
                    delSuccessPic();
                }
            }
        });
    }

    private void initLocation() {
        mPbRefresh.setVisibility(View.VISIBLE);
        // Each refresh registers a new listener on the client returned by MyMapUtil. The progress
        // view stays visible until either success or error arrives.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                locationTime = System.currentTimeMillis();
                // Coordinates are kept as strings built by concatenation, and the address comes
                // from the same fix, so all three describe one location.
                longitude = location.getLongitude() + "";
                latitude = location.getLatitude() + "";
                address = MyMapUtil.getInstance().getAddress(location);
                mTvAddress.setText(address);
                mPbRefresh.setVisibility(View.GONE);
            }

            @Override
            public void setAddressListener(String addr) {
                // A later address result replaces the text and address without touching the
                // coordinates or the progress view.
                address = addr;
                mTvAddress.setText(addr);
            }

            @Override
            public void setErrorListener() {
                mPbRefresh.setVisibility(View.GONE);
                // On error the previous address, if any, is kept, so submit still works after an
                // earlier successful fix.
                mTvAddress.setText("定位失败，点击刷新");
            }
        });
    }

    private void submit() {
        // address stays null until a location or address result arrives, so this blocks submitting
        // before the first fix.
        if (MyStringUtil.isEmpty(address)) {
            ToastUtils.showCustomToast("正在定位，请稍后");
            return;
        }
        // Photos and voice go out as references that were already uploaded; with no recording,
        // voiceUrl and voiceTime are null.
        getP().addData(context, count, id, cid, longitude, latitude, address, pdate, voiceUrl, voiceTime,
                mEtBcbfzj.getText().toString().trim(), mEtDbsx.getText().toString().trim(),
                mEtXcdate.getText().toString().trim(), mPicList);
    }

    /**
     * 录音：录好后上传，上传成功后记下地址和时长
     */
    private void doRecord() {
        mRecordDialog = new MyRecordVoiceDialog(context);
        mRecordDialog.setEnrecordVoiceListener(new MyRecordVoiceDialog.EnRecordVoiceListener() {
            @Override
            public void onFinishRecord(long time, String name, String path) {
                // The dialog field is cleared on finish and on close, so onPause only pauses a
                // dialog that is still open.
                mRecordDialog = null;
                recordTime = time;
                // The upload result comes back through addSuccessVoice, which turns recordTime
                // into voiceTime.
                getP().uploadVoice(context, path);
            }

            @Override
            public void onCloseRecord() {
                mRecordDialog = null;
            }
        });
        mRecordDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRecordDialog != null) {
            mRecordDialog.pauseVoiceRecord();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS: 选图片的结果
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // An empty selection returns without watermarking or uploading anything.
            if (MyCollectionUtil.isEmpty(images)) {
                return;
            }
            // Picked images are first watermarked as sign-out photos using the client name, fix
            // time, address and hzfs. Only the watermarked paths are uploaded, and the presenter
            // passes the result to addSuccessPic.
            WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
                @Override
                public void onGetWaterMaskList(List<String> list, long visitTime, String addr, String lng, String lat) {
                    getP().uploadPic(context, list);
                }
            }).launch(context, WaterMaskEnum.VISIT_STEP_SIGN_OUT, images, khNm, locationTime, address, hzfs, khNm);
        }
    }

    //签退的默认话术
    public void setOutModelList(List<StepVividSubBean> list) {
        // Only the hint is set, and only while the summary is blank, so loaded or typed text is
        // never replaced. The first entry's name is used, with fixedName as the fallback when the
        // name is empty.
        if (MyCollectionUtil.isNotEmpty(list) && MyStringUtil.isEmpty(mEtBcbfzj.getText().toString())) {
            StepVividSubBean bean = list.get(0);
            mEtBcbfzj.setHint(MyStringUtil.isNotEmpty(bean.getName()) ? bean.getName() : bean.getFixedName());
        }
    }

    //已签退的记录
    public void doUI(VisitStep6Bean bean) {
        if (bean == null) {
            return;
        }
        // Keeping the record id makes the next addData call change this record rather than add
        // one.
        id = bean.getId();
        mEtBcbfzj.setText(bean.getBcbfzj());
        mEtDbsx.setText(bean.getDbsx());
        mEtXcdate.setText(bean.getXcdate());
        voiceUrl = bean.getVoiceUrl();
        voiceTime = bean.getVoiceTime();
        // A loaded voiceTime of 12 shows as 12s''; null clears the label.
        mTvVoiceTime.setText(voiceTime == null ? "" : voiceTime + "s''");
        // An empty picture list in the record leaves the photos already in mPicList as they are.
        if (MyCollectionUtil.isNotEmpty(bean.getPicList())) {
            mPicList.clear();
            mPicList.addAll(bean.getPicList());
            mPicAdapter.setNewData(mPicList);
        }
    }

    public void addSuccessPic(List<CommonPicBean> picList) {
        for (CommonPicBean bean : picList) {
            PublicPicBean pic = new PublicPicBean();
            // The returned object id serves as both the full image and the thumbnail. No id is set
            // on these entries, so deleting one goes through the presenter.
            pic.setPic(bean.getObjectId());
            pic.setPicMini(bean.getObjectId());
            mPicList.add(pic);
        }
        mPicAdapter.setNewData(mPicList);
    }

    public void delSuccessPic() {
        // The bounds check keeps an out-of-range position from throwing; the adapter is refreshed
        // either way.
        if (mDelPosition < mPicList.size()) {
            mPicList.remove(mDelPosition);
        }
        mPicAdapter.setNewData(mPicList);
    }

    public void addSuccessVoice(List<CommonPicBean> list) {
        if (MyCollectionUtil.isNotEmpty(list)) {
            voiceUrl = list.get(0).getObjectId();
            // The long length is narrowed to int; a recordTime of 12 gives voiceTime 12 and the
            // label 12s''.
            voiceTime = (int) recordTime;
            mTvVoiceTime.setText(voiceTime + "s''");
        }
    }

    public void delSuccessVoice() {
        voiceUrl = null;
        voiceTime = null;
        mTvVoiceTime.setText("");
    }

    public void submitDataSuccess() {
        ToastUtils.success("签退成功");
        // RESULT_OK lets a screen that started this one for a result know that sign-out went
        // through.
        setResult(RESULT_OK);
        ActivityManager.getInstance().closeActivity(context);
    }

    public void submitDataError() {
        ToastUtils.error("提交失败");
    }
}
