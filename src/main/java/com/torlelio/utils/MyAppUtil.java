/*
 * Reads the app's version name and code, sets up the third-party libraries the app uses, and
 * compares dotted version strings. initApp calls the setup methods in a fixed order and skips the
 * daemon service for one test account. Several setups pass MyApp.getI() as their context, so the
 * application instance must exist first.
 */
package com.torlelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.SDKInitializer;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.ninegrid.NineGridView;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.torlelio.application.MyApp;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.imageloader.GlideImageLoader;
import com.torlelio.view.longconnection.TimeServiceImpl;
import com.xdandroid.hellodaemon.DaemonEnv;

import dev.DevUtils;

import org.litepal.LitePal;

public class MyAppUtil {
    public static String getAppVersion() {
        // Any exception, such as the package not being found, gives an empty string;
        // getAppVersionNo likewise gives 0.
        try {
            PackageInfo info = MyApp.getI().getPackageManager().getPackageInfo(MyApp.getI().getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getAppVersionNo() {
        try {
            PackageInfo info = MyApp.getI().getPackageManager().getPackageInfo(MyApp.getI().getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 把库放到application里面初始化，使用application已初始化
     */
    public static void initApp() {
        MyAppUtil.initBiduMap();
        MyAppUtil.initDevUtils();

        //测试账号不启动守护服务
        if (!SPUtils.getSValues("memberMobile").equals("13000000000")) {
            MyAppUtil.initDeamonService();
        }
        MyAppUtil.initImagePicker();
        LitePal.initialize(MyApp.getI());

        MyAppUtil.initVoice();

        MyAppUtil.initNineGridView();
        MyAppUtil.initImageLoader();
    }

    /**
     * 百度地图
     */
    public static void initBiduMap() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.setAgreePrivacy(MyApp.getI(), true);
        SDKInitializer.initialize(MyApp.getI());
    }

    /**
     * DevUtils
     */
    public static void initDevUtils() {
        DevUtils.init(MyApp.getI());
    }

    /**
     * 守护服务
     */
    public static void initDeamonService() {
        // Keeps TimeServiceImpl alive through DaemonEnv with a wake-up interval of 60000 ms, which
        // is one minute.
        DaemonEnv.initialize(MyApp.getI(), TimeServiceImpl.class, 60000);
    }

    /**
     * 自定义图库
     */
    public static void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        //要设置好加载方式不然不显示图片
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setCrop(false);        //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setSelectLimit(Constans.maxImgCount);    //选中数量限制
        // The crop shape and the focus and output sizes take effect only when cropping is on, and
        // it is turned off above.
        imagePicker.setStyle(CropImageView.Style.CIRCLE);//裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * 讯飞语音识别API
     */
    public static void initVoice() {
        // 设置申请的应用appid
        SpeechUtility.createUtility(MyApp.getI(), "appid=" + Constans.APPID_VOICE);

        //关闭日志输出
        Setting.setShowLog(false);
    }

    /**
     * 工作圈初始化图片
     */
    public static void initNineGridView() {
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(final Context context, ImageView imageView, final String url) {
                // Each bind sets a fresh long-click listener, which replaces any earlier one on a
                // reused ImageView. The context is cast to Activity, so the grid must sit inside
                // an Activity.
                MyGlideUtil.getInstance().setCorners(imageView, url);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //长按弹出保存图片对话框
                        MyDialogUtil.getInstance().showDialogSavePic((Activity) context, url);
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // No cached bitmap is ever supplied, so the grid always gets null here.
                return null;
            }
        });
    }

    /**
     * 初始化图片的本地缓存方式
     */
    public static void initImageLoader() {
        // Loading runs at priority 3, which is NORM_PRIORITY 5 minus 2. LIFO loads the newest
        // requests first, disk-cache file names are MD5 hashes of the image URI, and only one size
        // per image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MyApp.getI())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 比较两个版本号
     * @param version1 版本1
     * @param version2 版本2
     * @return -1 version1小 1 version1大 0 version1==version2
     */
    public static int compareVersions(String version1, String version2) {
        // Parts are compared as numbers and a missing part counts as 0, so 1.2 vs 1.2.0 gives 0
        // and 1.10 vs 1.9 gives 1. A part like 0-beta, or an empty string, makes parseInt throw
        // NumberFormatException.
        String[] v1Parts = version1.split("\\.");
        String[] v2Parts = version2.split("\\.");

        int maxLength = Math.max(v1Parts.length, v2Parts.length);

        for (int i = 0; i < maxLength; i++) {
            int v1 = i < v1Parts.length ? Integer.parseInt(v1Parts[i]) : 0;
            int v2 = i < v2Parts.length ? Integer.parseInt(v2Parts[i]) : 0;

            // The first differing part decides: 2.0 vs 1.9.9 returns 1 at the first part without
            // looking further.
            if (v1 < v2) {
                return -1;
            } else if (v1 > v2) {
                return 1;
            }
        }

        return 0;
    }
}
