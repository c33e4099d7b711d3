/*
 * Runs the attendance screen. It binds the header, the punch and field-work buttons, the address
 * row and the remark box. The latest location fix is kept in the waterMask fields, which every
 * submit path reads, and submissions go to the PAttendance presenter. initLocation fills those
 * fields through setAddressUI. A punch opens a dialog that either submits at once or goes through
 * the camera, then onActivityResult and doWaterMask, before reaching addData. The public
 * doAttendanceTodayLast and initOutStatus switch the buttons between sign-in/sign-out and
 * field-work on/off, and every punch action first requires non-empty latitude and longitude.
 */
package com.torlelio.view.attendance.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.deadline.statebutton.StateButton;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.AttendanceTypeEnum;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.dialog.MyPopupUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnItemClickListener;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyColorUtil;
import com.torlelio.utils.MyImageUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeStampUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.attendance.model.AttendanceTodayLastBean;
import com.torlelio.view.attendance.parsent.PAttendance;
import com.torlelio.view.longconnection.GpsUtil;
import com.torlelio.view.longconnection.MyAddressUploadUtil;
import com.torlelio.view.longconnection.MyCustomPhoneUtil;
import com.torlelio.widget.watermask.WaterMaskUtil;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnBtnClickL;
import com.xm.qwb.dialog.dialog.widget.NormalDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The type argument ties getP() to the PAttendance instance that newP() creates.
 */
public class AttendanceActivity extends XActivity<PAttendance> {

    /**
     * Root view, passed as the anchor to the attendance dialog in doAttendance and
     * doAttendanceOut.
     */
    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.head_left)
    View mViewLeft;
    @BindView(R.id.head_right)
    View mViewRight;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;
    @BindView(R.id.iv_head_right)
    ImageView mIvHeadRight;

    @BindView(R.id.tv_attendance_status)
    TextView mTvAttendanceStatus;
    @BindView(R.id.sb_attendance)
    StateButton mSbAttendance;
    @BindView(R.id.sb_attendance_out)
    StateButton mSbAttendanceOut;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.pb_refresh_address)
    ProgressBar mPbRefreshAddress;
    @BindView(R.id.iv_refresh_address)
    ImageView mIvRefreshAddress;
    @BindView(R.id.et_remark)
    EditText mEtRemark;

    private LocationManager locationManager;
    private LocationListener listener;

    //水印
    private String waterMaskAddress;//地点
    /**
     * Coordinates are held as strings. An empty value is what the punch actions and the map link
     * treat as "no fix yet".
     */
    private String waterMaskLongitude;//经度
    private String waterMaskLatitude;//纬度
    /**
     * Set to the wall-clock time when a fix arrives in setAddressUI, or to the time returned by
     * the watermark step. addData checks it with MyTimeStampUtil.isOverWorkTime before submitting.
     */
    private long waterMaskLocationTime;//定位时间
    /**
     * Source of the fix as reported by MyMapUtil; it is forwarded unchanged to both presenter
     * submit calls.
     */
    private String locationFrom;

    /**
     * Starts as sign-in and is recomputed in doAttendanceTodayLast from the last record's type. It
     * selects the dialog variant, the watermark type and the flag sent to the presenter.
     */
    boolean isNeedSignIn = true;//true签到，false签退

    /**
     * Watermarked image paths appended in doWaterMask and sent with every addData call. Nothing in
     * this class clears the list, so results accumulate across punches while the activity lives.
     */
    private List<String> mPicList = new ArrayList<>();

    /**
     * Request code matched in onRequestPermissionsResult. Any result for it triggers
     * addData(true), whether or not the permission was granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_WRITE = 703;


    @Override
    public PAttendance newP() {
        return new PAttendance();
    }


    @Override
    protected void onStart() {
        super.onStart();
        if (GpsUtil.isOPen(context, true)) {
            initLocation(false);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initUI();
        getP().queryAddressUpload();
        if (MyMenuUtil.hasMenuWorkOut()) {
            getP().initOutUploadStatus();
        } else {
            if (SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS) == 1) {//没有外勤权限时，关闭外勤定位状态
                SPUtils.setintValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS, 0);
            }
        }
    }

    /**
     * 获取水印成功之后，提交数据
     */
    public void addData(boolean isSignOut) {
        //判断是否超过工作时长
        if (MyTimeStampUtil.isOverWorkTime(waterMaskLocationTime)) {
            // When the fix time is past the allowed work time, a new fix is requested with
            // isNeedSubmit true. The location listener then calls addData again once fresh
            // coordinates arrive, so the stale fix is never submitted.
            initLocation(true);
            return;
        }

        String remark = mEtRemark.getText().toString().trim();

        // Remark is trimmed. Coordinates, address and source come from the latest fix or watermark
        // result, and mPicList carries any photos taken for this punch.
        getP().addData(context,
                remark,
                waterMaskLongitude,
                waterMaskLatitude,
                waterMaskAddress,
                locationFrom,
                isNeedSignIn,
                mPicList);
    }

    /**
     * 提交外出考勤
     */
    public void addOutAttData(int outUploadStatus) {
        String remark = mEtRemark.getText().toString().trim();
        // Latitude is passed before longitude here, the reverse of addData. outUploadStatus is the
        // status read before the confirm dialog opened.
        getP().clickOutAttendance(waterMaskLatitude, waterMaskLongitude, waterMaskAddress,
                locationFrom, outUploadStatus);
    }

    // *********************************初始化UI**********************************************
    private void showExplanationDialog() {
        // Agreeing requests READ_PHONE_STATE under MY_PERMISSIONS_REQUEST_READ_WRITE, so the
        // answer arrives in onRequestPermissionsResult; cancelling only shows an error toast.
        new AlertDialog.Builder(AttendanceActivity.this)
                .setTitle("权限请求")
                .setMessage("根据企业的后台设定，需要读取设备权限来获取设备信息保证打卡准确性，是否尝试获取？")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //申请读取设备权限
                        ActivityCompat.requestPermissions(context,
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                MY_PERMISSIONS_REQUEST_READ_WRITE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ToastUtils.error("未给予权限可能会导致部分功能无法正常使用，请手动前往应用权限设置中给与读取设备权限。");
                    }
                }).show();
    }


    /**
     * 初始化UI
     */
    private void initUI() {
        initHead();
        initBottom();
        initAddressUI();
    }

    private void initHead() {
        MyStatusBarUtil.getInstance().setColorBlue(context);
        mTvHeadTitle.setText("考勤");
        // The header's right icon is forced to a 20dp square; the dimension resource is converted
        // to pixels and truncated to int.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dp_20),
                (int) getResources().getDimension(R.dimen.dp_20));
        mIvHeadRight.setLayoutParams(params);
        mIvHeadRight.setImageResource(R.drawable.icon_more_white);

        // back
        mViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });

        // menu
        mViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMenu(v);
            }
        });

        mTvHeadTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title shows work info only on devices MyCustomPhoneUtil flags as
                // custom; otherwise the tap does nothing.
                boolean customPhone = MyCustomPhoneUtil.getInstance().isCustomPhone();
                if (customPhone) {
                    ToastUtils.showCustomToast(MyAddressUploadUtil.getWorkInfo());
                }
            }
        });
    }

    private void initBottom() {
        // The field-work button shows only with the field-work menu permission, the same check
        // initData uses before querying its status.
        if (MyMenuUtil.hasMenuWorkOut()) {
            mSbAttendanceOut.setVisibility(View.VISIBLE);
        } else {
            mSbAttendanceOut.setVisibility(View.GONE);
        }
        // 考勤
        mSbAttendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doAttendance();
            }
        });
        // 外出考勤
        mSbAttendanceOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOutAttendance();
            }
        });
    }

    private void initAddressUI() {
        // 查看地图
        mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map opens only when all three values are non-empty. A refresh clears
                // latitude and longitude, so taps during a pending fix do nothing.
                if (MyStringUtil.isNotEmpty(waterMaskLatitude)
                        && MyStringUtil.isNotEmpty(waterMaskLongitude)
                        && MyStringUtil.isNotEmpty(waterMaskAddress)) {
                    ActivityManager.getInstance().jumpActivityNavMap(context, waterMaskLatitude, waterMaskLongitude, waterMaskAddress);
                }
            }
        });

        // 刷新地址
        mIvRefreshAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are cleared and the spinner is shown before the request, so old
                // coordinates cannot be submitted while the new fix is pending.
                setAddressUI(true, null);
                //调用定位
                initLocation(false);
            }
        });
    }

    /**
     * With isReset true, this clears the coordinates and swaps the refresh icon for the progress
     * bar. Otherwise a non-null location overwrites time, address, coordinates and source, while a
     * null one only shows the failure text. Example: refresh tap, then a location error leaves
     * latitude and longitude as "", so the next punch asks for location again.
     */
    private void setAddressUI(boolean isReset, BDLocation location) {
        if (isReset) {//是否是刷新地址之前状态
            waterMaskLongitude = "";
            waterMaskLatitude = "";
            mTvAddress.setText(null);
            mIvRefreshAddress.setVisibility(View.GONE);
            mPbRefreshAddress.setVisibility(View.VISIBLE);
        } else {
            if (MyNullUtil.isNotNull(location)) {
                waterMaskLocationTime = System.currentTimeMillis();
                waterMaskAddress = MyMapUtil.getInstance().getAddress(location);
                // Doubles become strings by concatenation, e.g. 30.5 becomes "30.5". These strings
                // are what the emptiness checks test.
                waterMaskLongitude = location.getLongitude() + "";
                waterMaskLatitude = location.getLatitude() + "";
                locationFrom = MyMapUtil.getInstance().getLocationFrom(location);
                mTvAddress.setText(waterMaskAddress);
            } else {
                mTvAddress.setText("定位失败，请重新定位");
            }
            mIvRefreshAddress.setVisibility(View.VISIBLE);
            mPbRefreshAddress.setVisibility(View.GONE);
        }
    }

    // *********************************考勤**********************************************


    /**
     * 考勤最后一次
     */
    public void doAttendanceTodayLast(AttendanceTodayLastBean bean) {
        // Defaults to sign-in with a visible button, and switches to sign-out only when the last
        // record maps to SIGN_IN. A null bean or an unrecognised type gives the sign-in state with
        // a blue 上班 button.
        isNeedSignIn = true;
        mSbAttendance.setVisibility(View.VISIBLE);
        if (MyNullUtil.isNotNull(bean) && AttendanceTypeEnum.SIGN_IN == AttendanceTypeEnum.getByTag(bean.getTp())) {
            isNeedSignIn = false;
            // When the stored field-work status is 1, the status line is left alone so the
            // field-work text set by initOutStatus is not overwritten.
            if (!MyStringUtil.eq("1", SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS))) {
                mTvAttendanceStatus.setVisibility(View.VISIBLE);
                mTvAttendanceStatus.setText("上班中......");
            }
            mSbAttendance.setText("下班");
            mSbAttendance.setNormalBackgroundColor(MyColorUtil.getColorResId(R.color.x_red));
        } else if (MyNullUtil.isNotNull(bean) && AttendanceTypeEnum.SIGN_OUT == AttendanceTypeEnum.getByTag(bean.getTp())) {
            if (!MyStringUtil.eq("1", SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS))) {
                mTvAttendanceStatus.setVisibility(View.VISIBLE);
                mTvAttendanceStatus.setText("下班中......");
            }
            mSbAttendance.setText("上班");
            mSbAttendance.setNormalBackgroundColor(MyColorUtil.getColorResId(R.color.x_blue));
        } else {
            if (!MyStringUtil.eq("1", SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS))) {
                mTvAttendanceStatus.setVisibility(View.GONE);
            }

            mSbAttendance.setText("上班");
            mSbAttendance.setNormalBackgroundColor(MyColorUtil.getColorResId(R.color.x_blue));
        }
    }


    public void doOutAttendance() {
        // Without coordinates it shows an error and starts a fix without submitting, so the user
        // has to tap again after the address appears.
        if (MyStringUtil.isEmpty(waterMaskLatitude) || MyStringUtil.isEmpty(waterMaskLongitude)) {
            ToastUtils.error(getString(R.string.get_location_err));
            initLocation(false);
            return;
        }
        // Read once before the dialog and captured by the listener. The prompt and the submitted
        // value therefore agree: 1 asks to turn field-work off, any other value asks to turn it
        // on.
        int outUpload = SPUtils.getIValues(ConstantUtils.Sp.TRACK_UPLOAD_OUT_STATUS);

        String s = outUpload == 1 ? "是否确定关闭外勤定位?" : "是否确定开启外勤打卡，（请确保外出打卡期间定位权限正常）？";
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(s).show();
        // 确定
        dialog.setOnBtnClickL(null, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                addOutAttData(outUpload);
            }
        });
    }

    public void doAttendance() {
        if (MyStringUtil.isEmpty(waterMaskLatitude) || MyStringUtil.isEmpty(waterMaskLongitude)) {
            ToastUtils.error(getString(R.string.get_location_err));
            initLocation(false);
            return;
        }
        // An item whose name contains 拍照 launches the camera, and submission continues later from
        // onActivityResult; any other item submits immediately.
        MyDialogUtil.getInstance().showDialogAttendance(context, parent, isNeedSignIn).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                if (MyStringUtil.isContains(item.mOperName, "拍照")) {
                    MyImageUtil.getInstance().getImageFromCamera(context, false, false);
                } else {
                    addData(false);
                }
            }
        });
    }

    public void doAttendanceOut() {
        if (MyStringUtil.isEmpty(waterMaskLatitude) || MyStringUtil.isEmpty(waterMaskLongitude)) {
            ToastUtils.error(getString(R.string.get_location_err));
            initLocation(false);
            return;
        }
        // Same flow as doAttendance; only the flag passed to addData differs.
        MyDialogUtil.getInstance().showDialogAttendance(context, parent, isNeedSignIn).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                if (MyStringUtil.isContains(item.mOperName, "拍照")) {
                    MyImageUtil.getInstance().getImageFromCamera(context, false, false);
                } else {
                    addData(true);
                }
            }
        });
    }

    /**
     * 刷新地址
     * isNeedSubmit是否在定位成功之后需要提交数据
     */
    private void initLocation(final boolean isNeedSubmit) {
        // Each call installs a new listener on the client MyMapUtil returns. Success updates the
        // address row and, if isNeedSubmit, submits with the new fix; failure only shows the
        // failure text, and the address-only callback is ignored.
        MyMapUtil.getInstance().getLocationClient(context).setOnLocationListener(new MyMapUtil.OnLocationListener() {
            @Override
            public void setOnSuccessListener(BDLocation location) {
                setAddressUI(false, location);
                if (isNeedSubmit) addData(true);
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

    /**
     * 处理返回图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images are read from "extra_result_items" only when data is present and
        // resultCode is ImagePicker.RESULT_CODE_ITEMS.
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Unchecked cast: the extra is expected to hold an ArrayList of ImageItem.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            doWaterMask(images);
        }
    }

    /**
     * 拿水印图片
     */
    public void doWaterMask(ArrayList<ImageItem> images) {
        WaterMaskEnum wme = null;
        // Watermark type follows isNeedSignIn: WORK_SIGN_IN for a sign-in punch, WORK_SIGN_OUT for
        // a sign-out.
        if (isNeedSignIn) {
            wme = WaterMaskEnum.WORK_SIGN_IN;
        } else {
            wme = WaterMaskEnum.WORK_SIGN_OUT;
        }
        if (MyNullUtil.isNull(wme)) {
            ToastUtils.error("水印图片的类型未指定");
            return;
        }
        WaterMaskUtil.getInstance().setOnWaterMaskListener(new WaterMaskUtil.OnWaterMaskListener() {
            @Override
            public void onGetWaterMaskList(List<String> list, long locationTime, String address, String longitude, String latitude) {
                // Time and address are taken as returned, but an empty longitude or latitude keeps
                // the current value. That way a result without coordinates still submits the last
                // fix's position.
                waterMaskLocationTime = locationTime;
                waterMaskAddress = address;
                waterMaskLongitude = MyStringUtil.isNotEmpty(longitude) ? longitude : waterMaskLongitude;
                waterMaskLatitude = MyStringUtil.isNotEmpty(latitude) ? latitude : waterMaskLatitude;
                mPicList.addAll(list);
                addData(true);
            }
        }).launch(context, wme, images, wme.getTitle(), waterMaskLocationTime, waterMaskAddress, null, null);
    }


    /**
     * 菜单
     */
    private void showDialogMenu(View view) {
        // The 考勤位置 entry exists only with the location menu permission, so positions shift.
        // Dispatch therefore switches on the label text, not the position.
        List<String> menuData = new ArrayList<>();
        menuData.add("考勤列表");
        if (MyMenuUtil.hasMenuAttendanceLocation()) {
            menuData.add("考勤位置");
        }
        menuData.add("考勤图片");
        MyPopupUtil.getInstance().showMenu(context, view, menuData)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void setOnItemClickListener(String operName, int position) {
                        switch (operName) {
                            case "考勤列表":
                                ActivityManager.getInstance().jumpActivity(context, WorkListActivity.class);
                                break;
                            case "考勤位置":
                                ActivityManager.getInstance().jumpActivity(context, WorkClassListActivity.class);
                                break;
                            case "考勤图片":
                                ActivityManager.getInstance().jumpActivity(context, WorkPicActivity.class);
                                break;
                        }
                    }
                });
    }


    /**
     * 更新外勤记录的状态
     */
    public void initOutStatus(int status) {
        // Status 1 shows the active field-work state. Any other value restores the normal button
        // and asks the presenter for the last attendance record; checkLocalLocation runs in both
        // cases.
        if (MyStringUtil.eq("1", status)) {
            mTvAttendanceStatus.setVisibility(View.VISIBLE);
            mTvAttendanceStatus.setText("外出考勤生效中...");
            mSbAttendanceOut.setText("停止外出打卡");
            mSbAttendanceOut.setNormalBackgroundColor(MyColorUtil.getColorResId(R.color.x_red));
        } else {
            mTvAttendanceStatus.setVisibility(View.GONE);
            mSbAttendanceOut.setText("外出打卡");
            mSbAttendanceOut.setNormalBackgroundColor(MyColorUtil.getColorResId(R.color.x_blue));
            getP().queryAttendanceTodayLast();
        }
        getP().checkLocalLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this request code is handled, and it submits whatever the grant results are; other
        // codes fall through with no action.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_WRITE:
                addData(true);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this activity; it must contain every id bound above.
        return R.layout.x_activity_attendance;
    }

}
