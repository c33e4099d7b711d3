/*
 * Shows a full-width bottom dialog with cancel, camera and album options, and starts the image
 * picker for the chosen source. Camera and album both configure the shared ImagePicker singleton
 * through setImagePicker. That method caps the selection at Constans.maxImgCount minus the
 * pictures already held, and stops the flow once the cap is reached. The camera path first goes
 * through RxPermissions for camera and storage access: directly when all three are already
 * granted, and otherwise only after an explanatory AlertDialog is accepted. The picker is started
 * on the Activity passed in, with request code Constans.TAKE_PIC_XJ for camera and
 * Constans.TAKE_PIC_XC for album, so results return to that Activity.
 */
package com.torlelio.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.log.XLog;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xm.qwb.dialog.dialog.widget.base.BottomBaseDialog;
import com.talvatec.qiweibao.R;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyCameraDialog extends BottomBaseDialog<MyCameraDialog> {

    /**
     * Activity that starts the picker screens. Their results come back to this Activity under the
     * request codes used below, not to the dialog.
     */
    private Activity context;

    /**
     * Count of pictures already chosen elsewhere. setImagePicker subtracts it from
     * Constans.maxImgCount to get how many more may be picked.
     */
    private int picNum;
    /**
     * Passed to ImagePicker.setMultiMode to choose between single and multiple selection.
     */
    private boolean isMulti;

    @BindView(R.id.tv_cancel)
    View mViewCancel;
    @BindView(R.id.tv_camera)
    View mViewCamera;
    @BindView(R.id.tv_album)
    View mViewAlbum;

    public interface OnCancelListener {
        void onCancelListener();
    }

    /**
     * Notified both when the user taps cancel and when setImagePicker refuses because the picture
     * limit is already reached.
     */
    private OnCancelListener listener;

    public void setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
    }
    
    public MyCameraDialog(Activity context, int picNum, boolean isMulti) {
        super(context);
        this.context = context;
        this.picNum = picNum;
        this.isMulti = isMulti;
    }

    @Override
    public View onCreateView() {
        // The dialog spans the full width and ignores outside touches and the back key, so only
        // the three option views close it.
        widthScale(1f);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_camera, null);
        // Fills the three option fields that setUiBeforShow attaches click handlers to.
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    private void initUI() {

    }

    @Override
    public void setUiBeforShow() {
        // Each handler dismisses the dialog before acting, so the permission prompt or picker
        // screen appears without the sheet behind it.
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (null != listener) listener.onCancelListener();
            }
        });
        mViewCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                fromCamera(context, picNum, isMulti);
            }
        });
        mViewAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                fromAlbum(context, picNum, isMulti);
            }
        });
    }

    /**
     * Opens the camera through ImageGridActivity once camera and storage permissions are
     * confirmed. Both branches end in the same RxPermissions request and the same launch.
     */
    public void fromCamera(final Activity context, final int picNum, final boolean isMulti) {
        // When all three permissions are already granted, the request goes straight through
        // RxPermissions, which then reports success without prompting. If any one is missing, the
        // explanatory dialog comes first.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    if (aBoolean) {  //同意
                        // A false result means the limit is reached and the cancel listener has
                        // already been told, so nothing is opened.
                        if (!setImagePicker(picNum, isMulti)) {
                            return;
                        }
                        Intent intent = new Intent(context, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        context.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                    } else {
                        ToastUtils.showCustomToast("拍照权限未开启，请在手机设置中打开权限！");
                    }
                }
            });
        } else {
            // Only the positive button leads to the system permission request. The negative button
            // just shows an error toast and leaves the camera closed.
            new AlertDialog.Builder(context)
                    .setTitle("权限请求")
                    .setMessage("需要获取设备相机、读写设备图库权限，才能正常使用该功能，是否尝试获取？")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {  //同意
                                        if (!setImagePicker(picNum, isMulti)) {
                                            return;
                                        }
                                        Intent intent = new Intent(context, ImageGridActivity.class);
                                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                                        context.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                                    } else {
                                        ToastUtils.showCustomToast("拍照权限未开启，请在手机设置中打开权限！");
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ToastUtils.error("未给予权限可能会导致部分功能无法正常使用，如需重新授权，请手动重启应用或前往应用设置手动修改。");
                        }
                    })
                    .show();
        }
    }

    /**
     * Opens the picker grid for album selection with no permission check, applying the same limit
     * as the camera path.
     */
    public void fromAlbum(final Activity activity, final int picNum, final boolean isMulti) {
        if (!setImagePicker(picNum, isMulti)) {
            return;
        }
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, Constans.TAKE_PIC_XC);
    }

    /**
     * 进行图片选择的一些配置
     */
    private boolean setImagePicker(int picNum, boolean isMulti) {
        // Example: if Constans.maxImgCount were 9 and picNum 3, the picker limit becomes 6. With
        // picNum 9 or more, the user gets a toast, the cancel listener runs and false is returned.
        if (picNum >= Constans.maxImgCount) {
            ToastUtils.showCustomToast("图片最多选择" + Constans.maxImgCount + "张");
            if (null != listener) listener.onCancelListener();
            return false;
        }
        // These settings are made on the ImagePicker singleton, so they apply to the next picker
        // screen launched here.
        ImagePicker.getInstance().setSelectLimit(Constans.maxImgCount - picNum);
        ImagePicker.getInstance().setCrop(false);        //不支持裁剪
        ImagePicker.getInstance().setMultiMode(isMulti);    //是否多选
        return true;
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            List<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if(MyCollectionUtil.isNotEmpty(imageList)){
                XLog.e("imageList","-----"+imageList.size()+"--------------");
                for (ImageItem imageItem : imageList) {
                    String path = imageItem.path;
                }
            }
        }

        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            List<ImageItem> imageList = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if(MyCollectionUtil.isNotEmpty(imageList)){
                XLog.e("imageList","-----"+imageList.size()+"--------------");
                Uri[] imgUris=new Uri[imageList.size()];
                for (int i=0;i<imageList.size();i++) {
                    ImageItem imageItem=imageList.get(i);
                    Uri imgUri = Uri.fromFile(new File(imageItem.path));
                    imgUris[i]=imgUri;
                }

            }

        }
    }
}
