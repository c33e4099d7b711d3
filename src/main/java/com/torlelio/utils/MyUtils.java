/*
 * Collects helpers for list, chat and image screens. It exposes the database held by MyApp and
 * caches child views of list items. It formats message times with relative day labels and decides
 * when a time header is due by a five-minute gap. It also opens the soft keyboard, opens the
 * dialer, saves bitmaps, and downsizes images into the cache directory before upload.
 */
package com.torlelio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torlelio.application.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 常用工具（聊天，列表，图片）
 */
public class MyUtils {

    /** getViewFromVH缓存控件用的tag key（应用资源id的范围） */
    private static final int KEY_VIEW_HOLDER = 0x7f7f0001;

    private MyUtils() {
    }

    public static SQLiteDatabase getDB() {
        return MyApp.getDB();
    }

    /** null，""和"null"都算空 */
    public static boolean isEmptyString(String str) {
        return MyStringUtil.isEmpty(str);
    }

    /**
     * 列表项里缓存找到的控件（存在convertView的tag里）
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T getViewFromVH(View convertView, int id) {
        SparseArray<View> holder = null;
        // The cache lives in the item view's own tag under one fixed key, so every id looked up on
        // a view shares a single SparseArray.
        Object tag = convertView.getTag(KEY_VIEW_HOLDER);
        // A tag of another type under this key is replaced by a new cache.
        if (tag instanceof SparseArray) {
            holder = (SparseArray<View>) tag;
        }
        if (holder == null) {
            holder = new SparseArray<>();
            convertView.setTag(KEY_VIEW_HOLDER, holder);
        }
        View child = holder.get(id);
        // An id that is not found caches null, so it is searched again on the next call.
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        // The cast is unchecked; asking for the wrong T fails with ClassCastException where the
        // caller assigns the result.
        return (T) child;
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getSysTime() {
        return getDateToStr("yyyy-MM-dd HH:mm:ss");
    }

    public static String getDateToStr(String pattern) {
        // Builds a new formatter on each call, so no formatter instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * 聊天，消息的时间显示：今天 HH:mm，昨天 HH:mm，今年 MM-dd HH:mm，其他 yyyy-MM-dd HH:mm
     */
    public static String formatTime2(String time) {
        // A time that cannot be parsed is shown as given.
        Date date = MyTimeUtils.toDate(time);
        if (date == null) {
            return MyStringUtil.show(time);
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        if (c.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // The day difference is compared only within one calendar year. A message from the
            // previous December 31 read on January 1 therefore gets the full yyyy-MM-dd form, not
            // the yesterday label.
            int days = now.get(Calendar.DAY_OF_YEAR) - c.get(Calendar.DAY_OF_YEAR);
            if (days == 0) {
                return "今天 " + hm;
            } else if (days == 1) {
                return "昨天 " + hm;
            }
            // Earlier days of the same year, and later dates that give a negative difference, use
            // the MM-dd form.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * 上一条比这一条早5分钟以上（要显示时间）；时间不能解析的也显示
     */
    public static boolean isBeforeFiveMinute(String lastTime, String currTime) {
        Date last = MyTimeUtils.toDate(lastTime);
        Date curr = MyTimeUtils.toDate(currTime);
        if (last == null || curr == null) {
            // If either time cannot be parsed, the result is true, so a time header is shown.
            return true;
        }
        // The gap must be strictly over 300000 ms: exactly five minutes gives false, and so does a
        // current time earlier than the last one.
        return curr.getTime() - last.getTime() > 5 * 60 * 1000;
    }

    /** 打开软键盘 */
    public static void opendIMM(EditText editText) {
        // Focus is requested first because showSoftInput works on the view that has focus.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** 打电话（拨号页面） */
    public static void call(Activity activity, String phone) {
        if (MyStringUtil.isEmpty(phone)) {
            ToastUtils.showCustomToast("没有电话号码");
            return;
        }
        // ACTION_DIAL only fills in the number in the dialer; the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** 保存PNG到文件 */
    public static File getFileFromBitmapPNG(Bitmap bitmap, File file) {
        // Try-with-resources closes the stream. The method returns null on IOException and the
        // same file object otherwise.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 上传前压缩图片：长边不超过1280，JPEG 80，存到缓存目录；不能解码的返回原文件
     */
    public static File getImageFileFromPath(String path) {
        File src = new File(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the width and height without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A size of zero or less means the file could not be decoded, so the original file is
        // returned untouched.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return src;
        }
        int sample = 1;
        // The sample size doubles until the long edge divided by it is at most 1280. For example,
        // 4000x3000 goes 1 (4000), 2 (2000), 4 (1000), giving roughly 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1280) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return src;
        }
        // The current millisecond makes the name unique per call; this method does not delete the
        // file afterwards.
        File out = new File(MyApp.getI().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            // If writing the compressed copy fails, the original file is returned.
            return src;
        }
        return out;
    }
}
