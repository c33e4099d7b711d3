/*
 * Screen for recording a mobile check-in: it gets a location fix, lets the user record and replay
 * a short voice note, take watermarked photos and enter a customer name and remark, then hands all
 * of it to the PFlow presenter on save. The address, longitude, latitude and location time fields
 * are shared state: location callbacks and the watermark callback write them, while photo
 * watermarking, the customer location screen and save read them. The voice path, file and length
 * likewise move together between recording, playback, delete and save.
 */
package com.torlelio.view.flow.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.deadline.statebutton.StateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.VoiceDirEnum;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyEditTextUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.OtherUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.common.adapter.PublicPicAdapter;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.flow.parsent.PFlow;
import com.torlelio.view.location.ui.LocationMarkActivity;
import com.torlelio.widget.recordvoice.VoiceManager;
import com.torlelio.widget.watermask.WaterMaskUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xm.qwb.voicerecorder.widget.VoiceRecorderView;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/************
 * 添加流动
 */
public class FlowActivity extends XActivity<PFlow> {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.head_right)
    View mHeadRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.tv_head_right)
    TextView mtvHeadRight;//保存
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.pb_refresh_address)
    ProgressBar mPbRefreshAddress;
    @BindView(R.id.iv_refresh_address)
    ImageView mIvRefreshAddress;
    @BindView(R.id.layout_voice)
    View mViewVoice;//语音布局

    @BindView(R.id.btn_voice)
    StateButton mBtnVoice;
    @BindView(R.id.layout_play_voice)
    View mViewPlayVoice;//播放语音
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;//播放按钮图标
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;//语音时长
    @BindView(R.id.layout_del_voice)
    View mViewDelVoice;//删除语音
    @BindView(R.id.voice_recorder)
    VoiceRecorderView voiceRecorderView;
    @BindView(R.id.et_remark)
    EditText mEtRemark;//备注内容
    @BindView(R.id.et_customer)
    EditText mEtCustomer;//客户名称
    @BindView(R.id.sb_customer_location)
    StateButton mSbCustomerLocation;//选择客户位置
    @BindView(R.id.iv_add_pic)
    ImageView mIvAddPic;
    @BindView(R.id.iv_del_pic)
    ImageView mIvDelPic;
    @BindView(R.id.recyclerview_pic)
    RecyclerView mRecyclerView;

    /**
     * Chosen from the intent's "type" extra; it names the screen, picks the voice folder, and is
     * passed to the watermark tool and the presenter.
     */
    WaterMaskEnum waterMaskEnum;
    private PublicPicAdapter picAdapter;

    /**
     * Location state: setAddressUI and the watermark callback write these, and doWaterMask, the
     * customer location button and save read them.
     */
    private String waterMaskAddress;
    private String waterMaskLongitude;//经度
    private String waterMaskLatitude;//纬度
    private long waterMaskLocationTime;//地址时间

    /**
     * Set together when a recording completes and cleared together on delete; the file and length
     * go to save, the path is used for playback.
     */
    private long mVoiceTime;
    String mVoiceFilePath = null;
    private File mVoiceFile = null;

    /**
     * Both are created on the first playback and reused by later taps.
     */
    private AnimationDrawable voiceAnimation;
    private VoiceManager voiceManager;//声音播放器

    @Override
    public PFlow newP() {
        return new PFlow();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Order matters: initIntent sets waterMaskEnum, which initVoiceRecorder reads inside
        // initUI and doIntent reads last.
        initIntent();
        initUI();
        initLocation();
        doIntent();
    }

    private void initIntent() {
        Intent i = getIntent();
        if (i != null) {
            // A missing "type" extra gives 0 to WaterMaskEnum.getByType.
            waterMaskEnum = WaterMaskEnum.getByType(i.getIntExtra("type", 0));
        }
    }

    private void doIntent() {
        // Runs after initHead, so this enum name replaces the fixed title set there.
        mTvHeadTitle.setText(waterMaskEnum.getName());
    }

    private void initUI() {
        initHead();
        initAddressUI();
        initVoice();
        //初始化适配器
        initAdapter();
        //初始化声音布局
        initVoiceRecorder();
        //其他
        initOther();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("流动打卡");
        mtvHeadRight.setText("保存");
        mHeadLeft.setOnClickListener(v -> {
            ActivityManager.getInstance().closeActivity(context);
        });

        mHeadRight.setOnClickListener(v -> {
            save();
        });
    }

    //region 初始化地址布局
    private void initAddressUI() {
        mIvRefreshAddress.setOnClickListener(v -> {
            // Enters the loading state, which clears the stored coordinates and address before a
            // new fix is requested.
            setAddressUI(true, null);
            initLocation();//初始化地址
        });
    }

    /**
     * With isLocation true the stored coordinates become empty strings, the address null, and the
     * spinner replaces the refresh icon. With false a non-null bdLocation fills the coordinates
     * and address, a null one only shows the failure text and keeps the cleared values, and the
     * refresh icon comes back either way.
     */
    private void setAddressUI(boolean isLocation, BDLocation bdLocation) {
        if (isLocation) {
            waterMaskLongitude = "";
            waterMaskLatitude = "";
            waterMaskAddress = null;
            mTvAddress.setText(null);
            mIvRefreshAddress.setVisibility(View.GONE);
            mPbRefreshAddress.setVisibility(View.VISIBLE);
        } else {
            if (MyNullUtil.isNotNull(bdLocation)) {
                // Concatenating with an empty string gives the double's Java text form, for
                // example 113.25 becomes "113.25".
                waterMaskLongitude = bdLocation.getLongitude() + "";
                waterMaskLatitude = bdLocation.getLatitude() + "";
                waterMaskAddress = MyMapUtil.getInstance().getAddress(bdLocation);
                mTvAddress.setText(waterMaskAddress);
            } else {
                mTvAddress.setText("定位失败，请重新定位");
            }
            mIvRefreshAddress.setVisibility(View.VISIBLE);
            mPbRefreshAddress.setVisibility(View.GONE);
        }
    }


    private void initLocation() {
        // Success and error both leave the loading state through setAddressUI(false, ...); the
        // separate address callback is ignored.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation bdLocation) {
                setAddressUI(false, bdLocation);
            }

            @Override
            public void setErrorListener() {
                setAddressUI(false, null);
            }

            @Override
            public void setAddressListener(String address) {

            }
        });
    }
    //endregion

    private void initVoice() {
        //播放声音
        mViewPlayVoice.setOnClickListener(v -> {
            doPlayVoice();
        });

        //删除声音
        mViewDelVoice.setOnClickListener(v -> {
            //先清除上次的文件
            MyFileUtil.deleteFile(mVoiceFile);
            // The recorded file is deleted first, then the panel is hidden and all three voice
            // fields are reset, so save sends no voice and playback finds no path.
            mViewVoice.setVisibility(View.GONE);
            mVoiceFile = null;
            mVoiceTime = 0;
            mVoiceFilePath = null;
        });

    }

    //region  初始化声音布局
    private void initVoiceRecorder() {
        VoiceDirEnum voiceDirEnum = VoiceDirEnum.FLOW;
        // The footprint type records into its own folder; every other type uses the flow folder.
        if (waterMaskEnum == WaterMaskEnum.MY_FOOT) {//我的足迹另一个文件夹
            voiceDirEnum = VoiceDirEnum.MY_FOOT;
        }
        voiceRecorderView.setVoiceDirPath(voiceDirEnum.getDir());//语音存储文件夹

        mBtnVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A one-element array so the callback inside sendLy can write the result; onTouch
                // returns whatever it holds once sendLy returns, so a result only counts if that
                // callback has already run.
                boolean[] isSend = new boolean[]{false};
                // Microphone, storage write and storage read must all be granted; if any is
                // missing, the touch is not forwarded and a dialog offers to request them.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(context).setTitle("权限请求").setMessage("需要获取设备相机、读写设备图库权限，才能正常使用该功能，是否尝试获取？").setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The request result is not used here, so after granting the user has
                            // to press the button again to reach the else branch.
                            new RxPermissions(context).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                            });
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            ToastUtils.error("未给予权限可能会导致部分功能无法正常使用，如需重新授权，请手动重启应用或前往应用设置手动修改。");
                        }
                    }).show();

                } else {
                    // Even with permissions held, sendLy requests them again and forwards the
                    // event only inside the granted callback.
                    sendLy(isSend, v, event);
                }
                return isSend[0];
            }
        });
    }

    /**
     * Requests the permissions, then passes the touch event to the recorder only when they are
     * granted and external storage is mounted.
     */
    public void sendLy(boolean[] isSend, View v, MotionEvent event) {
        new RxPermissions(context).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            if (!granted) {
                ToastUtils.error("未给予权限可能会导致部分功能无法正常使用，如需重新授权，请手动重启应用或前往应用设置手动修改。");
            } else if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils.error("SD卡不存在！，无法存储录音，请确认设备硬件状态后再操作。");
            } else {
                // The recorder view handles press and release itself; when a recording completes,
                // the callback stores path, file and length and shows the voice panel.
                boolean isSend2 = voiceRecorderView.onPressToSpeakBtnTouch(v, event, new VoiceRecorderView.EaseVoiceRecorderCallback() {
                    @Override
                    public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                        mVoiceFilePath = voiceFilePath;
                        mVoiceFile = new File(voiceFilePath);
                        mVoiceTime = voiceTimeLength;
                        // The length is in seconds, so a 7 second recording shows "7s''".
                        mTvVoiceTime.setText(voiceTimeLength + "s''");
                        mViewVoice.setVisibility(View.VISIBLE);
                    }
                });
                isSend[0] = isSend2;
            }
        });

    }
    //endregion

    private void initOther() {
        //客户位置
        mSbCustomerLocation.setOnClickListener(v -> {
            // Opens the location mark screen with the current fix. The chosen address comes back
            // through LocationMarkActivity.REQUEST_CODE in onActivityResult.
            ActivityManager.getInstance().jumpToLocationMarkActivity(context, waterMaskLatitude, waterMaskLongitude, waterMaskAddress, null, null, null, true);
        });
    }

    private void doPlayVoice() {
        try {
            // The play icon's background must be an AnimationDrawable; the cast sits inside the
            // try, so a failure goes to MyExceptionUtil.
            if (voiceAnimation == null) {
                voiceAnimation = (AnimationDrawable) mIvVoice.getBackground();
            }

            if (voiceManager == null) {
                voiceManager = VoiceManager.getInstance(context);
            }
            // Playback already running is stopped and the animation reset to its first frame
            // before the new playback below starts.
            if (voiceManager.isPlaying()) {
                voiceManager.stopPlay();
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }
            // Only playFinish does anything: it stops the animation and returns it to frame 0.
            voiceManager.setVoicePlayListener(new VoiceManager.VoicePlayCallBack() {
                @Override
                public void voiceTotalLength(long current, String type) {

                }

                @Override
                public void playDoing(long current, String type) {

                }

                @Override
                public void playStart() {

                }

                @Override
                public void playPause() {

                }

                @Override
                public void playFinish() {
                    if (voiceAnimation != null) {
                        voiceAnimation.stop();
                        voiceAnimation.selectDrawable(0); // 恢复最初状态
                    }
                }
            });
            // With no recording, a tap only installs the listener and plays nothing.
            if (MyStringUtil.isNotEmpty(mVoiceFilePath)) {
                voiceAnimation.start();
                voiceManager.startPlay(mVoiceFilePath);
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    private void initAdapter() {
        // Thumbnails are laid out five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        picAdapter = new PublicPicAdapter(context, gridLayoutManager, false);
        mRecyclerView.setAdapter(picAdapter);
        //添加照片按钮
        mIvAddPic.setOnClickListener(v -> {
            // The camera opens only while MyStringUtil.hasNoMaxPicCountSin accepts the current
            // count, which is also passed on.
            if (MyStringUtil.hasNoMaxPicCountSin(picAdapter.getData().size())) {
                MyImageUtil.getInstance().getImageFromCamera(context, picAdapter.getData().size());
            }
        });
        picAdapter.setOnDeletePicListener(new PublicPicAdapter.OnDeletePicListener() {
            @Override
            public void onDeletePicListener(int i, PublicPicBean data) {
                //删除图片
                File file = new File(data.getPic().replace("file://", ""));
                MyFileUtil.deleteFile(file);//删除图片
                //刷新系统相册
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
                // Removed by adapter position, then the whole list is redrawn.
                picAdapter.remove(i);
                picAdapter.notifyDataSetChanged();
                ToastUtils.success("删除成功");
            }
        });
    }

    //region 返回事件
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are recognised by ImagePicker.RESULT_CODE_ITEMS rather than by
        // requestCode. Both checks are independent, so one result can match both.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {//多选图片
            // The picker puts the chosen items under this key as a serialized ArrayList.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            doWaterMask(images);
        }
        if (data != null && requestCode == LocationMarkActivity.REQUEST_CODE) {
            String customerAddress = data.getStringExtra("address");
            // The address from the location-mark screen is written into the customer field through
            // MyEditTextUtil.setSelectionLast.
            MyEditTextUtil.setSelectionLast(customerAddress, mEtCustomer);
        }
    }

    //获取水印信息
    public void doWaterMask(ArrayList<ImageItem> images) {
        //水印内容
        String customerName = mEtCustomer.getText().toString().trim();//客户名称
        //水印工具类
        WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
            // The tool returns the new image paths and the location it stamped. Address and time
            // are taken as given, while longitude and latitude replace the stored ones only when
            // non-empty, so an empty longitude keeps the earlier fix.
            @Override
            public void onGetWaterMaskList(List<String> waterMaskPathList, long addressTime, String address, String longitude, String latitude) {
                waterMaskLocationTime = addressTime;
                waterMaskAddress = address;
                waterMaskLongitude = MyStringUtil.isNotEmpty(longitude) ? longitude : waterMaskLongitude;
                waterMaskLatitude = MyStringUtil.isNotEmpty(latitude) ? latitude : waterMaskLatitude;
                refreshAdapter(waterMaskPathList);
                OtherUtils.resetStepStatus(context);
            }
        }).launch(context, waterMaskEnum, images, waterMaskEnum.getTitle(), waterMaskLocationTime, waterMaskAddress, null, customerName);
    }

    //endregion

    private void refreshAdapter(List<String> piclist) {
        List<PublicPicBean> picBeanList = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(piclist)) {
            for (String pic : piclist) {
                PublicPicBean picBean = new PublicPicBean();
                picBean.setPicMini("file://" + pic);
                picBean.setPic("file://" + pic);
                picBeanList.add(picBean);
            }
            // An empty adapter gets the list through setNewData, otherwise the new pictures are
            // appended after the existing ones.
            if (MyCollectionUtil.isEmpty(picAdapter.getData())) {
                picAdapter.setNewData(picBeanList);
            } else {
                picAdapter.addData(picBeanList);
                picAdapter.notifyDataSetChanged();
            }
        }
    }

    //保存
    private void save() {
        // Remark and customer name are trimmed before sending.
        String remark = mEtRemark.getText().toString().trim();
        String customerName = mEtCustomer.getText().toString().trim();
        List<String> piclist = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(picAdapter.getData())) {
            for (PublicPicBean pb : picAdapter.getData()) {
                piclist.add(MyStringUtil.removeStartsWith(pb.getPic(), "file://"));
            }
        }
        getP().save(context, waterMaskEnum, waterMaskAddress, waterMaskLongitude, waterMaskLatitude, customerName, remark, picAdapter.getData(), mVoiceFile, mVoiceTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_flow;
    }
}
