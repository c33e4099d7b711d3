/*
 * Starts the image viewer and image-picking screens, and turns file or content URIs into
 * file-system paths. Gallery picks set the shared ImagePicker singleton (select limit, multi mode,
 * crop) and start ImageGridActivity for TAKE_PIC_XC; the single gallery pick with an image count
 * instead opens PictureSelector for request code 1004. Camera picks first call showDialog, which
 * returns true only when camera and both storage permissions are already held and otherwise shows
 * a confirm dialog whose accept button runs setFunction with a funType code from 1 to 4. Each
 * camera path then requests the permissions through RxPermissions and, when granted, starts
 * ImageGridActivity with the TAKE extra for TAKE_PIC_XJ, so results return to the caller's
 * onActivityResult under these request codes.
 */
package com.torlelio.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;
import androidx.loader.content.CursorLoader;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;

import io.reactivex.functions.Consumer;

public class MyImageUtil {
    /**
     * Created on first getInstance call; creation is not synchronized.
     */
    private static MyImageUtil MANAGER;

    public static MyImageUtil getInstance() {
        if (null == MANAGER) {
            MANAGER = new MyImageUtil();
        }
        return MANAGER;
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private MyImageUtil() {

    }

    /******************************************************************************************/
    /************************************* 放大图片 start **********************************************/
    /******************************************************************************************/

    /**
     * @param imgUrls, 图片的Url 数组
     * @param imgIndex 当前显示的图片（选中的图片序号）
     * @method 放大图片
     */
    public void zoomImage(Activity activity, String[] imgUrls, int imgIndex) {
        Intent intent = new Intent(activity, ImagePagerActivity.class);
        // The URL array and the starting position travel as the extras "image_urls" and
        // "image_index".
        intent.putExtra("image_urls", imgUrls);
        intent.putExtra("image_index", imgIndex);
        activity.startActivity(intent);
    }

    /******************************************************************************************/
    /************************************* 放大图片 end **********************************************/
    /******************************************************************************************/


    /******************************************************************************************/
    /************************************* 获取图片（内调相册） start **********************************************/
    /******************************************************************************************/

    /**
     * @param imageCount 已经选择的图片数
     * @method 从相册中获取图片
     */
    public void getImageFromAlbum(Activity activity, int imageCount) {
        // Refuses once the limit is reached and shows a toast with that limit; otherwise only the
        // remaining slots may be picked, e.g. if maxImgCountSin were 9 and 3 are already chosen,
        // the limit becomes 6.
        if (imageCount >= Constans.maxImgCountSin) {
            ToastUtils.showCustomToast("\u6700\u591a\u9009\u62e9" + Constans.maxImgCountSin + "\u5f20\u7167\u7247");
            return;
        }
        // These settings go to the ImagePicker singleton, so a later pick that does not set the
        // select limit, such as getImageFromAlbum(activity, isCrop, isMulti), keeps the value set
        // here.
        ImagePicker.getInstance().setSelectLimit(Constans.maxImgCountSin - imageCount);
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setCrop(false);//不进行裁剪
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, Constans.TAKE_PIC_XC);
    }

    /**
     * @param imageCount 已经选择的图片数
     * @method 从相册中获取图片（单选）
     */
    public void getImageFromAlbumSingle(Activity activity, int imageCount) {
        // Same limit check as getImageFromAlbum, but the pick itself always allows one image
        // whatever imageCount is.
        if (imageCount >= Constans.maxImgCountSin) {
            ToastUtils.showCustomToast("\u6700\u591a\u9009\u62e9" + Constans.maxImgCountSin + "\u5f20\u7167\u7247");
            return;
        }
        getPicSelect(activity, imageCount);
    }

    /**
     * @method 调用PictureSelect实现图片选择（单张）
     */
    private void getPicSelect(Activity activity, int imageCount) {
        // Image-only gallery with one selectable image and no camera tile; the result arrives
        // under request code 1004 rather than TAKE_PIC_XC, and imageCount is not used.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(1)// 单选
                .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(false)
                .forResult(1004);
    }

    /**
     * @method 从相机中获取图片
     */
    public void getImageFromCamera(Activity activity) {
        if (activity == null) {
            return;
        }
        // funType 1 tells setFunction which branch to run if the user accepts the dialog; a false
        // return means the dialog is showing and this call ends here.
        boolean isShow = showDialog(activity, 1, false, false, 0);
        if (isShow) {
            // RxPermissions emits true only when all three permissions are granted; on false a
            // toast is shown and no screen opens.
            new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {//权限请求
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        ImagePicker.getInstance().setMultiMode(true);
                        ImagePicker.getInstance().setCrop(false);//不进行裁剪
                        if (activity != null) {
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            activity.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                        }
                    } else {
                        ToastUtils.showCustomToast("\u62cd\u7167\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\uff01");
                    }
                }
            });

        }
    }

    /**
     * @method 从相机中获取图片（有数量限制）
     */
    public void getImageFromCamera(Activity activity, int imageCount) {
        // Checks against maxImgCount, while the gallery methods with a count use maxImgCountSin.
        if (imageCount >= Constans.maxImgCount) {
            ToastUtils.showCustomToast("\u6700\u591a\u9009\u62e9" + Constans.maxImgCount + "\u5f20\u7167\u7247");
            return;
        }

        if (activity == null) {
            return;
        }
        // funType 2 and imageCount go through showDialog so the dialog path in setFunction applies
        // the same remaining-count limit.
        boolean isShow = showDialog(activity, 2, false, false, imageCount);
        if (isShow) {
            new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {//权限请求
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        // Remaining slots, e.g. if maxImgCount were 9 with 4 chosen, 5 more may be
                        // taken.
                        ImagePicker.getInstance().setSelectLimit(Constans.maxImgCount - imageCount);
                        ImagePicker.getInstance().setMultiMode(true);
                        ImagePicker.getInstance().setCrop(false);//不进行裁剪
                        if (activity != null) {
                            Intent intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            activity.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                        }
                    } else {
                        ToastUtils.showCustomToast("\u62cd\u7167\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\uff01");
                    }
                }
            });

        }
    }


    /**
     * @method 从相册中获取图片
     */
    public void getImageFromAlbum(Activity activity, boolean isCrop, boolean isMulti) {
        // No count check and no permission prompt here; the select limit is whatever the
        // ImagePicker singleton last held.
        ImagePicker.getInstance().setCrop(isCrop);
        ImagePicker.getInstance().setMultiMode(isMulti);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, Constans.TAKE_PIC_XC);
    }

    /**
     * @method 从相机中获取图片
     */
    public void getImageFromCamera(Activity activity, boolean isCrop, boolean isMulti) {
        if (activity == null) {
            return;
        }
        // isCrop and isMulti travel through showDialog to setFunction case 3 so the dialog path
        // configures the picker the same way.
        boolean isShow = showDialog(activity, 3, isCrop, isMulti, 0);
        if (isShow) {
            new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {//权限请求
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        ImagePicker.getInstance().setCrop(isCrop);
                        ImagePicker.getInstance().setMultiMode(isMulti);
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        activity.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                    } else {
                        ToastUtils.showCustomToast("\u62cd\u7167\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\uff01");
                    }
                }
            });
        }
    }

    /**
     * @method 从相机中获取图片（单张）
     */
    public void getImageFromCameraBySingle(Activity activity) {
        if (activity == null) {
            return;
        }
        // funType 4 maps to the single, uncropped camera branch in setFunction.
        boolean isShow = showDialog(activity, 4, false, false, 0);
        if (isShow) {
            new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {//权限请求
                @Override
                public void accept(Boolean granted) throws Exception {
                    if (granted) {
                        ImagePicker.getInstance().setCrop(false);
                        ImagePicker.getInstance().setMultiMode(false);
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        activity.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                    } else {
                        ToastUtils.showCustomToast("\u62cd\u7167\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\uff01");
                    }
                }
            });
        }
    }

    /**
     * @method 从相册中获取图片（单张）
     */
    public void getImageFromAlbumSingle(Activity activity) {
        // Multi mode is switched off before launching, so the grid allows one image and no crop
        // step.
        ImagePicker.getInstance().setMultiMode(false);
        ImagePicker.getInstance().setCrop(false);
        Intent intent = new Intent(activity, ImageGridActivity.class);
        activity.startActivityForResult(intent, Constans.TAKE_PIC_XC);
    }

    /**
     * Picks a lookup by scheme, compared without regard to case. "file" strips the prefix,
     * "content" queries the provider unless it is a document URI, and anything else, including a
     * null scheme, is treated as a document URI. Returns null for a null context or URI.
     */
    public static String getRealPathFromUri(Context context, Uri fileUrl) {
        String fileName = null;
        if (context == null || fileUrl == null) {
            return null;
        }
        // Scheme checks use equalsIgnoreCase on the constant, so a null scheme falls through to
        // the document branch.
        if ("file".equalsIgnoreCase(fileUrl.getScheme())) {
            fileName = getRealPathFromUri_Byfile(context, fileUrl);
        } else if ("content".equalsIgnoreCase(fileUrl.getScheme()) && !DocumentsContract.isDocumentUri(context, fileUrl)) {
            fileName = getRealPathFromUri_Api11To18(context, fileUrl);
        } else {
            // A document content URI, or any scheme other than file and content, lands here; that
            // branch reads the part of the document id after the first ':' as a MediaStore image
            // row id.
            fileName = getRealPathFromUri_AboveApi19(context, fileUrl);
        }
        return fileName;
    }

    /**
     * Looks up the external MediaStore images table by _ID and returns its DATA column, e.g. a
     * document id "image:42" queries _ID 42; returns null when no row matches.
     */
    @SuppressLint("NewApi")
    private static String getRealPathFromUri_AboveApi19(Context context, Uri uri) {
        String filePath = null;
        String wholeID = DocumentsContract.getDocumentId(uri);

        // 使用':'分割
        String id = wholeID.split(":")[1];

        String[] projection = {MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media._ID + "=?";
        String[] selectionArgs = {id};

        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
        int columnIndex = cursor.getColumnIndex(projection[0]);

        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        cursor.close();
        return filePath;
    }

    private static String getRealPathFromUri_Byfile(Context context, Uri uri) {
        String uriStr = uri.toString();
        return Uri.decode(uriStr.substring(uriStr.indexOf(":") + 3));
    }

    /**
     * Queries the URI itself for the DATA column; loadInBackground runs the query on the calling
     * thread, and the result is null when the cursor is null, the column is absent or there are no
     * rows.
     */
    private static String getRealPathFromUri_Api11To18(Context context, Uri uri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, uri, projection, null, null, null);
        Cursor cursor = loader.loadInBackground();

        if (cursor != null) {
            int columnIndex = cursor.getColumnIndex(projection[0]);
            if (columnIndex != -1 && cursor.moveToFirst()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
        }
        return filePath;
    }

    private static String getRealPathFromUri_BelowApi11(Context context, Uri uri) {
        String filePath = null;
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
        return filePath;
    }


    /**
     * 显示对话给用户选择
     */
    private boolean showDialog(Activity context, int funType, boolean isCrop, boolean isMulti, int imageCount) {
        // Returns at once in both cases: true when all three permissions are granted, false after
        // showing the dialog, so callers stop on false and the agree button later continues
        // through setFunction with the same arguments.
        if (context == null) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            // 弹出弹窗，询问用户
            new AlertDialog.Builder(context)
                    .setTitle("\u6743\u9650\u8bf7\u6c42")
                    .setMessage("\u9700\u8981\u83b7\u53d6\u8bbe\u5907\u76f8\u673a\u3001\u8bfb\u5199\u8bbe\u5907\u56fe\u5e93\u6743\u9650\uff0c\u624d\u80fd\u6b63\u5e38\u4f7f\u7528\u8be5\u529f\u80fd\uff0c\u662f\u5426\u5c1d\u8bd5\u83b7\u53d6\uff1f")
                    .setPositiveButton("\u540c\u610f", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setFunction(context, funType, isCrop, isMulti, imageCount);
                        }
                    })
                    .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining only shows an error toast; no permission request or picker
                            // launch follows.
                            ToastUtils.error("\u672a\u7ed9\u4e88\u6743\u9650\u53ef\u80fd\u4f1a\u5bfc\u81f4\u90e8\u5206\u529f\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528\uff0c\u5982\u9700\u91cd\u65b0\u6388\u6743\uff0c\u8bf7\u624b\u52a8\u91cd\u542f\u5e94\u7528\u6216\u524d\u5f80\u5e94\u7528\u8bbe\u7f6e\u624b\u52a8\u4fee\u6539\u3002");
                        }
                    })
                    .show();
            return false;
        }
    }

    /**
     * Replays the permission request and picker launch of the camera method chosen by funType: 1
     * plain, 2 with a remaining-count limit from imageCount, 3 with the given crop and multi
     * flags, 4 single without crop; any other code does nothing. Each case repeats the body of the
     * matching getImageFromCamera method, so a change to one must be made in both.
     */
    public void setFunction(Activity context, int funType, boolean isCrop, boolean isMulti, int imageCount) {
        switch (funType) {
            case 1:// 从相机中获取（不带数量限制）
                new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {//权限请求
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().setMultiMode(true);
                            ImagePicker.getInstance().setCrop(false);//不进行裁剪
                            if (context != null) {
                                Intent intent = new Intent(context, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                context.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                            }
                        } else {
                            ToastUtils.showCustomToast("\u62cd\u7167\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\uff01");
                        }
                    }
                });
                break;
            case 2:// 从相机中获取（有数量限制）
                new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {//权限请求
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().setSelectLimit(Constans.maxImgCount - imageCount);
                            ImagePicker.getInstance().setMultiMode(true);
                            ImagePicker.getInstance().setCrop(false);//不进行裁剪
                            if (context != null) {
                                Intent intent = new Intent(context, ImageGridActivity.class);
                                intent.putExtra("TAKE", true); // 是否是直接打开相机
                                context.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                            }
                        } else {
                            ToastUtils.showCustomToast("\u62cd\u7167\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\uff01");
                        }
                    }
                });
                break;
            case 3:// 从相机中获取（可设置裁剪、多选）
                new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {//权限请求
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().setCrop(isCrop);
                            ImagePicker.getInstance().setMultiMode(isMulti);
                            Intent intent = new Intent(context, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            context.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                        } else {
                            ToastUtils.showCustomToast("\u62cd\u7167\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\uff01");
                        }
                    }
                });
                break;
            case 4:// 从相机中获取（单张）
                new RxPermissions(context).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {//权限请求
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            ImagePicker.getInstance().setCrop(false);
                            ImagePicker.getInstance().setMultiMode(false);
                            Intent intent = new Intent(context, ImageGridActivity.class);
                            intent.putExtra("TAKE", true); // 是否是直接打开相机
                            context.startActivityForResult(intent, Constans.TAKE_PIC_XJ);
                        } else {
                            ToastUtils.showCustomToast("\u62cd\u7167\u6743\u9650\u548c\u5b58\u50a8\u6743\u9650\u672a\u5f00\u542f\uff0c\u8bf7\u5728\u624b\u673a\u8bbe\u7f6e\u4e2d\u6253\u5f00\u6743\u9650\uff01");
                        }
                    }
                });
                break;
            default:
                break;
        }
    }
    /******************************************************************************************/
    /************************************* 获取图片（内调相册）end **********************************************/
    /******************************************************************************************/

}
