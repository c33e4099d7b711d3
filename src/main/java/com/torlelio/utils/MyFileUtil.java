/*
 * Prepares image files for upload and handles general file work on disk. getCompressFile reads an
 * image's bounds, picks a power-of-two sample size, decodes the image and writes a JPEG into the
 * app cache under compress. It records each written path in ConstantUtils.DEL_PIC_LIST, and any
 * failure returns the input file. The other helpers delete recursively, measure and format sizes,
 * sort directory listings by name, ask the media scanner to index a file, and map extensions to
 * icon drawables.
 */
package com.torlelio.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.talvatec.qiweibao.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * 文件：压缩图片，删除，大小，按扩展名显示图标
 */
public class MyFileUtil {

    /** 压缩后图片的长边 */
    private static final int MAX_SIDE = 1280;
    /** JPEG质量 */
    private static final int QUALITY = 80;

    private MyFileUtil() {
    }

    public static boolean isFileExist(String path) {
        return MyStringUtil.isNotEmpty(path) && new File(path).exists();
    }

    /**
     * 压缩图片（上传前）：长边不超过1280，存到缓存目录，文件名倒数第六个字符是序号（compress_时间_序号_.jpg）；
     * 不能解码的返回原文件
     */
    public static File getCompressFile(Context context, int index, File file) {
        return getCompressFile(context, index, file, false);
    }

    /**
     * @param keepSize 为true时不缩小尺寸，只重新压缩质量
     */
    public static File getCompressFile(Context context, int index, File file, boolean keepSize) {
        // The first decode only fills outWidth and outHeight without allocating pixels. A zero or
        // negative size means the file could not be read as an image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return file;
        }
        int sample = 1;
        if (!keepSize) {
            // Doubles the sample until the longer side fits in 1280. A 4000x3000 photo gives 4000,
            // then 2000, then 1000 at sample 4. With keepSize the sample stays 1 and only the JPEG
            // quality changes.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return file;
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        // The milliseconds plus the caller's index keep names apart when several images are
        // compressed in one batch.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + index + "_.jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } catch (IOException e) {
            return file;
        }
        // Only newly written files are recorded. When the original file is returned, nothing is
        // added.
        ConstantUtils.DEL_PIC_LIST.add(out.getAbsolutePath());
        return out;
    }

    /** 删除文件或文件夹 */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so files skip the loop. Directories are emptied
        // first because File.delete cannot remove a non-empty directory.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        if (MyStringUtil.isNotEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    public static long getFileSizeForLong(File file) {
        return file == null || !file.exists() ? 0 : file.length();
    }

    /** 文件大小：B，KB，MB，GB */
    public static String getFileSize(File file) {
        long size = getFileSizeForLong(file);
        if (size < 1024) {
            return size + "B";
        }
        // For example, 1536 bytes is 1.5 and prints as "1.50KB". Sizes below 1024 print as whole
        // bytes.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        }
        if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /** 文件夹里的文件，按名称排序 */
    public static File[] orderByName(File dir) {
        // Returns null when dir is null or is not a listable directory.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                // String.compareTo orders by character code, so uppercase names sort before
                // lowercase ones.
                return o1.getName().compareTo(o2.getName());
            }
        });
        return files;
    }

    /** 通知相册有新图片 */
    public static void refreshAlbum(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        context.sendBroadcast(intent);
    }

    /** 按扩展名显示文件图标 */
    public static void showPicByExt(ImageView imageView, String ext) {
        // Every dot is removed and the case is folded, so ".PDF" matches "pdf". Unknown extensions
        // and multi-part ones such as "tar.gz" fall through to file_other.
        String e = MyStringUtil.show(ext).toLowerCase(Locale.ROOT).replace(".", "");
        int resId;
        switch (e) {
            case "doc":
            case "docx":
                resId = R.drawable.file_word;
                break;
            case "xls":
            case "xlsx":
                resId = R.drawable.file_excel;
                break;
            case "ppt":
            case "pptx":
                resId = R.drawable.file_ppt;
                break;
            case "pdf":
                resId = R.drawable.file_pdf;
                break;
            case "txt":
                resId = R.drawable.file_txt;
                break;
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                resId = R.drawable.file_pic;
                break;
            default:
                resId = R.drawable.file_other;
                break;
        }
        imageView.setImageResource(resId);
    }
}
