/*
 * Shows a full-width bottom dialog with the picture at picUrl and a label that saves the currently
 * displayed image. onCreateView inflates the layout and binds the three views, then setUiBeforShow
 * attaches the cancel and save clicks to those bound fields. The save handler draws the
 * ImageView's bitmap onto a white ARGB_8888 canvas and writes it as PNG twice: through the
 * MediaStore content resolver, and to a file in Constans.DIR_IMAGE_SAVE that the media scanner is
 * then asked to index. Cancelling dismisses the dialog before notifying the optional
 * OnCancelListener.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.xm.qwb.dialog.dialog.widget.base.BottomBaseDialog;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.OutputStream;

public class MyPictureDialog extends BottomBaseDialog<MyPictureDialog> {

    @BindView(R.id.tv_cancel)
    View mViewCancel;
    @BindView(R.id.iv_picture)
    ImageView mViewPicture;
    @BindView(R.id.tv_title)
    TextView mViewTip;

    /**
     * Kept as an Activity so the save handler can reach its ContentResolver for the MediaStore
     * insert and stream.
     */
    private Activity context;

    private String picUrl;
    private String title;

    /**
     * Optional; while it is null, a cancel tap only dismisses the dialog.
     */
    public void setOnCancelListener(OnCancelListener listener) {
        this.listener = listener;
    }

    private OnCancelListener listener;

    public MyPictureDialog(Activity context,
                           String picUrl,
                           String title) {
        super(context);
        this.context = context;
        this.picUrl = picUrl;
        this.title = title;

    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        // With outside taps and the back key both disabled, the cancel view is the only control
        // here that closes the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View inflate = View.inflate(mContext, R.layout.x_dialog_my_picture, null);
        // setUiBeforShow dereferences these bound fields, so it depends on this bind having run
        // first.
        ButterKnife.bind(this, inflate);

        initUI();
        return inflate;
    }

    private void initUI() {

    }

    @Override
    public void setUiBeforShow() {
        mViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs with the dialog already closed.
                MyPictureDialog.this.dismiss();
                if (listener != null) {
                    listener.onCancelListener();
                }
            }
        });

        mViewTip.setText("下载到本地");
        MyGlideUtil.getInstance().displayImageSquere(picUrl, mViewPicture);

        mViewTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存图片
                String fileName = title+".png";
                // The title becomes the file name, e.g. title "A01" gives "A01.png", and a null
                // title gives "null.png".
                File dir = new File(Constans.DIR_IMAGE_SAVE);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(Constans.DIR_IMAGE_SAVE, fileName);

                // Requires the displayed drawable to be a BitmapDrawable; with any other drawable, or
                // none yet, nothing is saved.
                if (!(mViewPicture.getDrawable() instanceof BitmapDrawable)) {
                    return;
                }
                Bitmap bitmap = ((BitmapDrawable) mViewPicture.getDrawable()).getBitmap();
                //创建一个和原始图片大小相同的位图
                Bitmap newb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

                // Drawing the source over opaque white flattens its transparency, so transparent
                // pixels are saved as white.
                Canvas cv = new Canvas(newb);
                //白色背景
                cv.drawColor(-1);
                //在 0，0坐标开始画入原始位图
                cv.drawBitmap(bitmap, 0, 0, null);

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());

                values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                ContentResolver resolver = context.getContentResolver();
                // The insert returns the new row's content URI, which openOutputStream below
                // writes the PNG into.
                Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                XLog.d("图片保存file.getName() :" + file.getName());
                // Try-with-resources closes the stream; a failure here is only logged, and the
                // handler still goes on to the file copy, the toast and the broadcast.
                try (OutputStream outStream = context.getContentResolver().openOutputStream(uri)) {
                    newb.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                } catch (Exception e) {
                    XLog.d("图片保存err openOutputStream err :" + e.getMessage());
                    e.printStackTrace();
                }
                // The same flattened bitmap goes to the file under DIR_IMAGE_SAVE; this is the
                // file that the scan broadcast below points at.
                MyUtils.getFileFromBitmapPNG(newb, file);

                // The toast is shown on every path that reaches this point, since earlier failures
                // are only logged.
                ToastUtils.showLongCustomToast("图片已保存到" + Constans.DIR_IMAGE_SAVE);
                Uri fileUri = Uri.fromFile(file);
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));


            }
        });
    }


    /**
     * Fired after the cancel view has already dismissed the dialog.
     */
    public interface OnCancelListener {
        void onCancelListener();
    }
}
