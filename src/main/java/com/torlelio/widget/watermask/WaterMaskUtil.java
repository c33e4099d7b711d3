/*
 * Stamps photos with a watermark, saves each one as a JPEG file and reports the new paths to a
 * listener. launch either uses the address and time the caller passes or first gets a fresh fix
 * from the Baidu LocationClient; both paths end in doWaterMask. doWaterMask builds a WaterMaskBean
 * for each image and uses the WaterMaskEnum value to choose which fields show. Each image is
 * compressed, copied by drawBackground, drawn on by drawTextToBitmap and written by
 * saveWaterMaskPic. The layout values are static fields that drawTextToBitmap rewrites on every
 * call, while the listener and the error counter belong to the one instance returned by
 * getInstance.
 */
package com.torlelio.widget.watermask;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextPaint;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lzy.imagepicker.bean.ImageItem;
import com.torlelio.common.WaterMaskEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyMapUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeStampUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WaterMaskUtil {
    private static WaterMaskUtil instance;
    /**
     * logoWidth and logoHeight size the logo rectangle in pixels, which is placed 20 px in from
     * the bitmap's right and bottom edges.
     */
    static float logoWidth = 95;
    static float logoHeight = 40;
    static float logoRightOffset;
    static float logoBottomOffset;
    /**
     * Every text row is placed at picHeight minus (sumHeight minus a multiple of lineHeight), so
     * the row at multiple 0 sits 200 px above the bottom and the row at multiple 4 sits 40 px
     * above it.
     */
    static float sumHeight = 200;//右下角信息一共的高度
    /**
     * shadowHeight is the height that drawTxt and drawLogo pass to drawBackground.
     */
    static float shadowHeight = 300;//阴影高度
    /**
     * picHeight and picWidth are reset from the current bitmap at the start of each
     * drawTextToBitmap call.
     */
    static float picHeight;
    static float picWidth;
    static int lineHeight = 40;//行高
    static float smallFontSize = 30;
    static float bigFontSize = 60;
    static float offsetLeftX = 45;
    /**
     * These start at 20, but drawTextToBitmap recomputes them from the bitmap width before each
     * drawing.
     */
    static float offsetRightTextX = 20;
    static float offsetRightTextX_NAME = 20;
    static float offsetRightImageX = 20;
    /**
     * imageSize is the side, in pixels, of the square that each row icon is scaled into.
     */
    static int imageSize = 33;
    /**
     * offsetRightY raises an icon's top edge above its row's baseline, so a 33 px icon spans from
     * 30 px above the baseline to 3 px below it.
     */
    static float offsetRightY = 30;

    private static double proportion_qwb = 0.8;

    /**
     * Creates one shared instance on first use; the listener set on it and its errorCount are
     * shared by every caller of getInstance.
     */
    public static WaterMaskUtil getInstance() {
        if (null == instance) {
            instance = new WaterMaskUtil();
        }
        return instance;
    }

    /**
     * 准备水印需要的图片，（这里进行等比压缩）
     *
     * @param context
     * @param filePath
     * @return
     */
    private static Bitmap getBitmap(Context context, String filePath, WaterMaskBean waterMaskBean, boolean isDeleted) {
        File file = new File(filePath);
        // isDeleted picks the compress overload: true uses the three-argument form, false the form
        // with an extra true argument. The compressed file is decoded and handed to drawTxt, whose
        // watermarked copy is returned.
        File fileCompress = isDeleted ? MyFileUtil.getCompressFile(context, 0, file)
                : MyFileUtil.getCompressFile(context, 0, file, true);
        return drawTxt(context, BitmapFactory.decodeFile(fileCompress.getAbsolutePath()), waterMaskBean);
    }

    /**
     * 这个图片属于压缩后的图片，需要删除
     *
     * @param context
     * @param filePath
     * @param waterMaskBean
     * @return 水印图片路径
     */
    public static String getWaterMaskFileName(Context context, String filePath, WaterMaskBean waterMaskBean, boolean isDeleted) {
        // The logo is forced on, whatever the caller set on the bean.
        waterMaskBean.setShowLogo(true);
        // getBitmap is always called with true here; the isDeleted argument only decides, inside
        // saveWaterMaskPic, whether the saved path goes into ConstantUtils.DEL_PIC_LIST.
        Bitmap drawBitmap = getBitmap(context, filePath, waterMaskBean, true);
        String fileName;
        File file;
        file = new File(Constans.DIR_IMAGE_WATER_MASK_NORMAL);
        // If the directory neither exists nor can be created, null is returned and no file is
        // written, although the bitmap has already been drawn.
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        // The name is the directory constant, then the current milliseconds, then ".JPEG", because
        // CompressFormat.JPEG.name() is the enum constant's name.
        fileName = Constans.DIR_IMAGE_WATER_MASK_NORMAL + System.currentTimeMillis() + "." + Bitmap.CompressFormat.JPEG.name();
        // The path is returned even if saving fails, since saveWaterMaskPic only prints its
        // exceptions.
        saveWaterMaskPic(context, drawBitmap, fileName, isDeleted);
        return fileName;
    }

    /**
     * 这里的图片是拍照摄像头的图片直接画,会删除
     *
     * @param context
     * @param filePath
     * @param waterMaskBean
     * @return 水印图片路径
     */
    public static String getWaterMaskFileNameByCamera(Context context, String filePath, WaterMaskBean waterMaskBean, WaterMaskEnum maskEnum) {
        waterMaskBean.setShowLogo(true);
        Bitmap drawBitmap = getBitmap(context, filePath, waterMaskBean, false);
        String fileName;
        File file;
        // A null maskEnum falls back to CAMERA, and the enum's getDir() chooses the target folder.
        if (null == maskEnum) maskEnum = WaterMaskEnum.CAMERA;
        file = new File(maskEnum.getDir());
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        fileName = maskEnum.getDir() + System.currentTimeMillis() + "." + Bitmap.CompressFormat.JPEG.name();
        // Passing false keeps the saved file out of DEL_PIC_LIST.
        saveWaterMaskPic(context, drawBitmap, fileName, false);
        return fileName;
    }


    /**
     * 绘制部分：绘制文字
     *
     * @param context
     * @param bitmap
     * @param waterMaskBean 水印绘制角落信息
     * @return
     */
    public static Bitmap drawTextToBitmap(Context context,
                                          Bitmap bitmap,
                                          WaterMaskBean waterMaskBean) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // Bitmaps that report no config are copied as ARGB_8888.
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }
        // A mutable copy is needed because a Canvas can only draw into a mutable bitmap; the
        // bitmap passed in is not drawn on.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);

        // Both paints come from getPaint. The 30 px one draws the date, title, activity, address
        // and customer rows; the 60 px one draws the time and the member name.
        TextPaint paint = getPaint(context);//(1)
        paint.setTextSize(smallFontSize);
        TextPaint paintName = getPaint(context);//(2)
        paintName.setTextSize(bigFontSize);

        //先从上面往下写
        offsetRightTextX_NAME = bitmap.getWidth() / 3;
        // width / 3 is integer division. For a 1080 px wide bitmap the name column starts at 360,
        // the icon column at 670 and the icon text at 720; for 1000 px the name column is 333.
        offsetRightImageX = offsetRightTextX_NAME * 2 - 50;
        offsetRightTextX = offsetRightImageX + 50;

        // For a 1920 px high bitmap, the date baseline below lands at 1720 and the big-font time
        // at 1790. Both are drawn whether or not waterMaskBean is null.
        picHeight = bitmap.getHeight();
        picWidth = bitmap.getWidth();

        //*********************************************************************************************画时间、地址
        //日期
        canvas.drawText(MyTimeUtils.getToday(), offsetLeftX, picHeight - sumHeight, paint);
        //时分
        canvas.drawText(MyTimeUtils.getNowHM(), offsetLeftX, picHeight - (sumHeight -  lineHeight*1 - 30), paintName);

        // Without a bean, only the logo is added to the date and time.
        if (null != waterMaskBean) {
            //*********************************************************************************************先把要画的东西搞定
            //人
            Bitmap bmp_member = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_water_mask_member);
            //岗位
            Bitmap bmp_job = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_water_mask_title);
            //活动方式
            Bitmap bmp_hz = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_water_mask_hz);
            //客户
            Bitmap bmp_customer = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_water_mask_customer);
            //logo
            Bitmap bmp_logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_water_mask_logo);

            //*********************************************************************************************然后计算坐标位置
            float textHeight_name = picHeight - (sumHeight - lineHeight*1 - 30);                //人名文字的坐标
            // With a 1920 px height: name and time share 1790, the title row is 1720, the address
            // 1840 and the customer row 1880.
            float textHeight_title = picHeight - (sumHeight - lineHeight*0);                    //岗位文字的坐标
            float textHeight_hz = picHeight - (sumHeight - lineHeight*1);                       //活动方式坐标
            float textHeight_customer = picHeight - (sumHeight - lineHeight*4);                 //客户文字的坐标
            // For 1080x1920 the logo rectangle spans left 965, top 1840, right 1060, bottom 1900.
            logoRightOffset = picWidth - 20;
            logoBottomOffset = picHeight - 20; //logo的坐标
            float textHeight_address = picHeight - (sumHeight - lineHeight*3);                  //地址文字坐标

            Rect rectJob = new Rect((int) offsetRightImageX, (int) (textHeight_name - offsetRightY), (int) offsetRightImageX + imageSize, (int) (textHeight_name - offsetRightY) + imageSize);
            // rectMember sits at the name column on the title row; in the 1920 px example it runs
            // from 1690 to 1723 vertically.
            Rect rectMember = new Rect((int) offsetRightTextX_NAME, (int) (textHeight_title - offsetRightY), (int) offsetRightTextX_NAME + imageSize, (int) (textHeight_title - offsetRightY) + imageSize);
            // rectHz shares the title row but sits at the icon column, two thirds of the way
            // across minus 50.
            Rect rectHz = new Rect((int) offsetRightImageX, (int) (textHeight_title - offsetRightY), (int) offsetRightImageX + imageSize, (int) (textHeight_title - offsetRightY) + imageSize);
            // The activity baseline is moved onto the title row to match rectHz, which is built
            // from textHeight_title; the earlier value is replaced.
            textHeight_hz = picHeight - (sumHeight - lineHeight*0);     //这个计算和title一样
            // The customer icon sits at the left margin on the bottom text row, 40 px above the
            // edge.
            Rect rectCustomer = new Rect((int) offsetLeftX, (int) (textHeight_customer - offsetRightY), (int) offsetLeftX + imageSize, (int) (textHeight_customer - offsetRightY) + imageSize);
            Rect rectLogo = new Rect((int) (logoRightOffset - logoWidth), (int) (logoBottomOffset - logoHeight), (int) logoRightOffset, (int) logoBottomOffset);


            //*********************************************************************************************开始绘制水印信息
            //人名
            if (MyStringUtil.isNotEmpty(waterMaskBean.getMemberName())) {
                // The name uses the big paint at the name column, on the same baseline as the time
                // at the left.
                canvas.drawText(waterMaskBean.getMemberName(), offsetRightTextX_NAME, textHeight_name, paintName);
            }
            //岗位
            if (MyTrueUtil.isTrue(waterMaskBean.isShowTitle()) && MyStringUtil.isNotEmpty(waterMaskBean.getTitle())){
                // The title's icon goes into rectMember, and its text starts 50 px right of the
                // name column, leaving room for the 33 px icon.
                canvas.drawBitmap(bmp_job, null, rectMember, null);
                canvas.drawText(waterMaskBean.getTitle(), offsetRightTextX_NAME + 50, textHeight_title, paint);
            }

            //活动方式
            if (MyTrueUtil.isTrue(waterMaskBean.isShowHzfs()) && MyStringUtil.isNotEmpty(waterMaskBean.getHzName())){
                // Each optional row is drawn only when MyTrueUtil.isTrue accepts its flag and its
                // text is not empty.
                canvas.drawBitmap(bmp_hz, null, rectHz, null);
                canvas.drawText(waterMaskBean.getHzName(), offsetRightTextX, textHeight_hz, paint);
            }


            //logo
            if (MyTrueUtil.isTrue(waterMaskBean.isShowLogo())) {
                canvas.drawBitmap(bmp_logo, null, rectLogo, null);
            }

            //地址
            if (MyStringUtil.isNotEmpty(waterMaskBean.getAddress())) {
                // The address has no show flag and is drawn whenever it is not empty; drawText
                // does not wrap, so it stays on one line.
                canvas.drawText(waterMaskBean.getAddress(), offsetLeftX, textHeight_address, paint);
            }

            //客户
            if (MyTrueUtil.isTrue(waterMaskBean.isShowCustomer()) && MyStringUtil.isNotEmpty(waterMaskBean.getCustomerName())) {
                canvas.drawBitmap(bmp_customer, null, rectCustomer, null);
                // The customer text starts 50 px right of the left margin, clearing its icon.
                canvas.drawText(waterMaskBean.getCustomerName(), offsetLeftX + 50, textHeight_customer, paint);
            }
        } else {
            // Same logo placement as the branch above, computed from the current picWidth and
            // picHeight.
            Bitmap bmp_logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_water_mask_logo);
            logoRightOffset = picWidth - 20;
            logoBottomOffset = picHeight - 20; //logo的坐标
            Rect rectLogo = new Rect((int) (logoRightOffset - logoWidth), (int) (logoBottomOffset - logoHeight), (int) logoRightOffset, (int) logoBottomOffset);
            //logo
            canvas.drawBitmap(bmp_logo, null, rectLogo, null);
        }

        return bitmap;
    }

    /****
     * 初始化画笔s
     *
     * @param context
     * @return
     */
    public static TextPaint getPaint(Context context) {
        // Each call builds a new white, anti-aliased, dithered TextPaint and loads kaiti.ttf from
        // the assets again through Typeface.createFromAsset.
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);

        //自定义 楷体字体
        paint.setTypeface(Typeface.createFromAsset(context.getAssets(), "kaiti.ttf"));
        return paint;
    }


    /**
     * 获得背景根据提供的Bitmap
     *
     * @param src   产生背景的Bitmap
     * @param shadowHeight   阴影的高度,从下往上
     * @return 带有矩形背景的得Bitmap
     */
    public static Bitmap drawBackground(Bitmap src, float shadowHeight) {
        // The result is always a new ARGB_8888 bitmap of the source size, with src drawn at the
        // origin.
        Bitmap target = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(target);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.BLACK);
        // With setAlpha(0) the rounded rectangle is fully transparent, so under the default
        // blending the copied pixels stay as in src.
        paint.setAlpha(0);
        // 画出底部矩形背景
        float shadowTop = target.getHeight() - shadowHeight;
        int shadowBottom = target.getHeight() - 20;//底部向上偏离20px
        canvas.drawBitmap(src, 0, 0, null);
        // For a 1920 px height and shadowHeight 300, the rectangle spans y 1620 to 1900 and x 20
        // to width minus 20, with a 10 px corner radius.
        canvas.drawRoundRect(new RectF(20, shadowTop, target.getWidth() - 20, shadowBottom), 10, 10, paint);
        return target;
    }

    /**
     * Used by getBitmap; drawLogo below runs the same two steps and is public.
     */
    private static Bitmap drawTxt(Context context, Bitmap bitmap, WaterMaskBean waterMaskBean) {
        bitmap = drawBackground(bitmap, shadowHeight);
        bitmap = drawTextToBitmap(context, bitmap, waterMaskBean);
        return bitmap;
    }

    public static Bitmap drawLogo(Context context, Bitmap bitmap, WaterMaskBean waterMaskBean) {
        bitmap = drawBackground(bitmap, shadowHeight);
        bitmap = drawTextToBitmap(context, bitmap, waterMaskBean);
        return bitmap;
    }

    /**
     * 水印图片生成之后直接保存
     *
     * @param context
     * @param watermarkpic
     * @param filename
     */
    public static void saveWaterMaskPic(Context context, Bitmap watermarkpic, String filename, boolean isAddDel) {
        FileOutputStream fo = null;
        File file = new File(filename);
        try {
            fo = new FileOutputStream(file);
            // JPEG is written at quality 100. The stream is flushed and closed inside the success
            // branch, and always closed in finally.
            if (watermarkpic.compress(Bitmap.CompressFormat.JPEG, 100, fo)) {
                fo.flush();
                fo.close();
            }
            // The media-scanner broadcast is sent even when compress returns false; only an
            // exception while opening or writing skips it and the list entry.
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (isAddDel) {
                // The absolute path is recorded in the shared static DEL_PIC_LIST.
                ConstantUtils.DEL_PIC_LIST.add(file.getAbsolutePath());
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private OnWaterMaskListener listener;

    /**
     * Returns this, so a call such as getInstance().setOnWaterMaskListener(l).launch(...) can be
     * chained.
     */
    public WaterMaskUtil setOnWaterMaskListener(OnWaterMaskListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * errorCount counts null callbacks for the current location request.
     */
    private int errorCount;

    private void initLocation(final Context context, final WaterMaskEnum waterMaskEnum, final ArrayList<ImageItem> imageItems, final String title,final String hzfsName,final String customerName) {
        errorCount = 0;
        try {
            final LocationClient finalClient = new LocationClient(context);

            //设置定位属性
            LocationClientOption option = new LocationClientOption();
            // The options ask for high accuracy, bd09ll coordinates and address data, so that
            // MyMapUtil can build the address text from the result.
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms
            option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
            option.setOpenGps(true);//可选，设置是否使用gps，默认false
            option.setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            option.setWifiCacheTimeOut(10000);//可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
            finalClient.setLocOption(option);
            // The listener is registered before start so that no callback is missed.
            finalClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    // A fix stops the client at once; null results keep the 1000 ms periodic
                    // requests going until the third one. errorCount is reset on each initLocation,
                    // and the toast is shown only when it equals exactly 3.
                    if (null == bdLocation) {
                        errorCount++;
                        if (3 == errorCount) {
                            ToastUtils.error("水印图片定位失败，请重新拍照");
                            finalClient.stop();
                        }
                        return;
                    }
                    finalClient.stop();
                    // visitTime becomes the time the fix arrived, not any time the caller passed
                    // to launch.
                    long visitTime = System.currentTimeMillis();
                    String address = MyMapUtil.getInstance().getAddress(bdLocation);
                    // Longitude and latitude are turned into strings by concatenation with an
                    // empty string.
                    doWaterMask(context, waterMaskEnum, imageItems, title, visitTime, address, bdLocation.getLongitude() + "", bdLocation.getLatitude() + "",hzfsName,customerName);
                }
            });
            finalClient.start();
        } catch (Exception e) {
            // Any exception during setup is only printed, and the listener is never called.
            e.printStackTrace();
        }
    }

    /**
     *
     * @param title 岗位
     * @param visitTime
     */
    public void launch(Context context, WaterMaskEnum waterMaskEnum, ArrayList<ImageItem> imageItems, String title, long visitTime, String address,String hzfsName,String customerName) {
        //首先判断规则 是否过期
        if (MyTimeStampUtil.isOverVisitTime(visitTime) || MyStringUtil.isEmpty(address)) {
            // When the helper reports visitTime as over, or the address is empty, a toast is shown
            // and a fresh fix is requested; otherwise the images are watermarked at once with null
            // coordinates.
            ToastUtils.normal("水印定位中...");
            initLocation(context, waterMaskEnum, imageItems, title,hzfsName,customerName);
        } else {
            doWaterMask(context, waterMaskEnum, imageItems, title, visitTime, address, null, null,hzfsName,customerName);
        }
    }

    /**
     * 水印
     */
    private void doWaterMask(Context context, WaterMaskEnum waterMaskEnum, ArrayList<ImageItem> selectedImages, String title, long visitTime, String address, String longitude, String latitude,String hzfsName,String customerName) {
        // One path is collected per selected image, in selection order.
        List<String> waterImgList = new ArrayList<>();
        for (ImageItem imageItem : selectedImages) {
            WaterMaskBean waterMaskBean = new WaterMaskBean();
            waterMaskBean.setMemberName(SPUtils.getUserName());
            waterMaskBean.setTitle(title);
            waterMaskBean.setAddress(address);
            waterMaskBean.setShowLogo(true);
            //根据选择的类型  生成不同水印
            String newImagePath = null;
            switch (waterMaskEnum) {
                case CAMERA:      //照片
                case ORDER_PIC:   //大单展示
                case FLOW_FB:     //流程审批-反馈照片
                    // The first switch only sets which rows show; any flag left unset keeps the
                    // bean's default.
                    waterMaskBean.setShowTitle(false);
                    waterMaskBean.setShowCustomer(false);
                    break;
                case FLOW://流程审批
                case MY_FOOT://我的足迹
                    waterMaskBean.setCustomerName(customerName);
                    break;
                // WORK_SIGN_IN and WORK_SIGN_OUT fall through into default, which adds nothing.
                case WORK_SIGN_IN:
                case WORK_SIGN_OUT:
                    waterMaskBean.setShowCustomer(false);
                default:
                    break;
            }

            // The second switch picks the save route: the camera-style values save into the enum's
            // own directory, off DEL_PIC_LIST; the sign-in and visit-step values save into the
            // normal directory and register the file on DEL_PIC_LIST.
            switch (waterMaskEnum) {
                case CAMERA:      //照片
                case FLOW_FB:     //流程审批-反馈照片
                case ORDER_PIC:   //大单展示
                case FLOW://流程审批
                case MY_FOOT://我的足迹
                    waterMaskBean.setShowHzfs(false);
                    newImagePath = WaterMaskUtil.getWaterMaskFileNameByCamera(context, imageItem.path, waterMaskBean, waterMaskEnum);
                    break;
                case WORK_SIGN_IN:
                case WORK_SIGN_OUT:
                    waterMaskBean.setShowHzfs(false);
                    newImagePath = WaterMaskUtil.getWaterMaskFileName(context, imageItem.path, waterMaskBean, true);
                    break;
                // The visit steps leave the activity flag at the bean's default and add the
                // activity and customer names.
                case VISIT_STEP_SIGN_IN:
                case VISIT_STEP_SIGN_OUT:
                case VISIT_STEP_VIVID:
                case VISIT_STEP_STORAGE_CHECK:
                    waterMaskBean.setHzName(hzfsName);
                    waterMaskBean.setCustomerName(customerName);
                    newImagePath = WaterMaskUtil.getWaterMaskFileName(context, imageItem.path, waterMaskBean, true);
                    break;
            }
            // A null path, from an enum value not matched above or a directory that cannot be
            // created, is still added, so the list keeps one entry per image.
            waterImgList.add(newImagePath);
        }
        // With no listener the results are dropped, although the files are already written.
        if (null != listener) {
            listener.onGetWaterMaskList(waterImgList, visitTime, address, longitude, latitude);
        }
    }

    /**
     * longitude and latitude arrive as null when launch skipped the location request.
     */
    public interface OnWaterMaskListener {
        void onGetWaterMaskList(List<String> waterMaskPics, long visitTime, String address, String longitude, String latitude);
    }
}
