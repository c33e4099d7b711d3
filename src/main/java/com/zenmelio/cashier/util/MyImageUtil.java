/*
 * Opens the ImagePicker grid activity so the user can pick album photos or take a camera shot, and
 * opens ImagePagerActivity to view a set of image URLs. Each picker method first writes crop and
 * multi-select settings onto the ImagePicker singleton, and some also write a selection limit,
 * before starting ImageGridActivity for a result. Those settings stay on the singleton and carry
 * into later calls that do not overwrite them. Album pickers report under Constans.TAKE_PIC_XC and
 * camera pickers under Constans.TAKE_PIC_XJ, which the calling activity handles in
 * onActivityResult. Camera variants first request camera and storage permissions and open the
 * picker only when all are granted.
 */
package com.zenmelio.cashier.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class MyImageUtil {


    /**
     * Lazily created single instance. The class keeps no other state, so every picker setting
     * lives on the ImagePicker singleton instead.
     */
    private static MyImageUtil MANAGER;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static MyImageUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyImageUtil();
        }
        return MANAGER;
    }

    private MyImageUtil() {
    }

    /**
     * The urls array and the starting position go to the pager as extras. Position is passed
     * unchecked, so a caller must keep it within the bounds of urls.
     */
    public void zoomImage(Activity context, String[] urls, int position){
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index" , position );
        context.startActivity(intent);
    }

    /**
     * Multi-select album picker whose limit is the room left. imgSize is treated as the number
     * already held: with a maximum of 9 and 3 held the picker allows 6. At the maximum or above,
     * only a toast is shown and nothing opens.
     */
    public void getImageFromAlbum(Activity context, int imgSize) {
        if (imgSize >= Constans.maxImgCount) {
            ToastUtils.showCustomToast("最多选择" + Constans.maxImgCount + "张照片");
            return;
        }
        ImagePicker.getInstance().setSelectLimit(Constans.maxImgCount -imgSize);
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setCrop(false);
        Intent intent = new Intent(context, ImageGridActivity.class);
        context.startActivityForResult(intent,Constans.TAKE_PIC_XC);
    }

    /**
     * Same count check and limit as the multi-select version, but with multi-select off, so at
     * most one image comes back.
     */
    public void getImageFromAlbumSingle(Activity context, int imgSize) {
        if (imgSize >= Constans.maxImgCount) {
            ToastUtils.showCustomToast("最多选择" + Constans.maxImgCount + "张照片");
            return;
        }
        ImagePicker.getInstance().setSelectLimit(Constans.maxImgCount -imgSize);
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(false);
        Intent intent = new Intent(context, ImageGridActivity.class);
        context.startActivityForResult(intent,Constans.TAKE_PIC_XC);
    }

    /**
     * 通过相机来获取图片
     * @param context
     */
    public void getImageFromCamera(Activity context) {
        final Activity activity = context;
        // Requests camera and both storage permissions in one call. RxPermissions emits a single
        // true only when every one of them is granted.
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // No select limit is set here, so the limit left on ImagePicker by the
                            // last call that set one stays in effect.
                            ImagePicker.getInstance().setMultiMode(true);
                            ImagePicker.getInstance().setCrop(false);
                            if(activity!=null) {
                                Intent intentXj = new Intent(activity, ImageGridActivity.class);
                                intentXj.putExtra("TAKE", true); // 是否是直接打开相机
                                activity.startActivityForResult(intentXj, Constans.TAKE_PIC_XJ);
                            }
                        } else {
                            ToastUtils.showCustomToast("拍照权限和存储权限未开启，请在手机设置中打开权限！");
                        }
                    }
                });
    }

    /**
     * Camera capture with the same remaining-room check as the album methods. The limit is written
     * only after permission is granted, so a denial leaves the picker settings as they were.
     * imgSize is read inside the callback, so it must stay effectively final.
     */
    public void getImageFromCamera(Activity context, int imgSize) {
        final Activity activity = context;
        if (imgSize >= Constans.maxImgCount) {
            ToastUtils.showCustomToast("最多选择" + Constans.maxImgCount + "张照片");
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().setSelectLimit(Constans.maxImgCount -imgSize);
                            ImagePicker.getInstance().setMultiMode(true);
                            ImagePicker.getInstance().setCrop(false);
                            if(activity!=null) {
                                Intent intentXj = new Intent(activity, ImageGridActivity.class);
                                intentXj.putExtra("TAKE", true); // 是否是直接打开相机
                                activity.startActivityForResult(intentXj, Constans.TAKE_PIC_XJ);
                            }
                        } else {
                            ToastUtils.showCustomToast("拍照权限和存储权限未开启，请在手机设置中打开权限！");
                        }
                    }
                });
    }


    /**
     * 图片选择
     * @param isCrop 是否裁剪
     * @param isMultip 是否多选
     */
    public void getImageFromAlbum(Activity context, boolean isCrop, boolean isMultip) {
        // Checks no count and sets no limit. Crop and multi-select come straight from the
        // arguments.
        ImagePicker.getInstance().setCrop(isCrop);
        ImagePicker.getInstance().setMultiMode(isMultip);
        Intent intent = new Intent(context, ImageGridActivity.class);
        context.startActivityForResult(intent,Constans.TAKE_PIC_XC);
    }

    /**
     * 通过相机来获取图片
     * @param isCrop 是否裁剪
     * @param isMultip 是否多选
     * @param context
     */
    public void getImageFromCamera(final Activity context, final boolean isCrop, final boolean isMultip) {
        // Camera form of the configurable picker. Crop and multi-select are applied only once all
        // three permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().setCrop(isCrop);
                            ImagePicker.getInstance().setMultiMode(isMultip);
                            Intent intentXj = new Intent(context, ImageGridActivity.class);
                            intentXj.putExtra("TAKE", true); // 是否是直接打开相机
                            context.startActivityForResult(intentXj, Constans.TAKE_PIC_XJ);
                        } else {
                            ToastUtils.showCustomToast("拍照权限和存储权限未开启，请在手机设置中打开权限！");
                        }
                    }
                });
    }

    /**
     * Single-image camera capture with cropping off, reported under TAKE_PIC_XJ.
     */
    public void getImageFromCameraBySingle(final Activity context) {
        RxPermissions rxPermissions = new RxPermissions(context);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().setCrop(false);
                            ImagePicker.getInstance().setMultiMode(false);
                            Intent intentXj = new Intent(context, ImageGridActivity.class);
                            intentXj.putExtra("TAKE", true); // 是否是直接打开相机
                            context.startActivityForResult(intentXj, Constans.TAKE_PIC_XJ);
                        } else {
                            ToastUtils.showCustomToast("拍照权限和存储权限未开启，请在手机设置中打开权限！");
                        }
                    }
                });
    }


    /**
     * 图片选择
     * @param context
     */
    public void getImageFromAlbumSingle(Activity context) {
        // Single-select album picker with no count check. Any selection limit from an earlier call
        // is left untouched.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(false);
        Intent intent = new Intent(context, ImageGridActivity.class);
        context.startActivityForResult(intent,Constans.TAKE_PIC_XC);
    }

}
