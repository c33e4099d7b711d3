/*
 * Encodes a string as a QR code bitmap, optionally overlays a centred logo, and saves the result
 * as a JPEG to a file path. createQRImage builds the black-and-white pixels from ZXing's bit
 * matrix, passes the bitmap to addLogo when a logo is given, and reports success only if compress
 * writes the file.
 */
package com.torlelio.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {

    /** 
     * 生成二维码 
     * @param content  待生成二维码的字符串 
     * @param QR_WIDTH 图片宽度 
     * @param QR_HEIGHT 图片高度 
     * @param logoBitmap 二维码中间添加LOGO 
     * @param destPath 二维码生成后存放的路径 
     * @return 是否保存成功
     */
    public static boolean createQRImage(String content, int QR_WIDTH, int QR_HEIGHT,
                                        Bitmap logoBitmap, String destPath) {
        try {
            // Null or empty content gives false without touching destPath.
            if (content == null || "".equals(content)) {
                return false;
            }
            // 编码使用utf-8
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction lets the code still be read even when part of it is
            // covered, as the logo covers the centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);  // 容错级别 这里选择最高H级别 

            BitMatrix bitMatrix = null;
            try {
                bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
                // The pixel array is row-major: module (x, y) goes to index y * QR_WIDTH + x, with
                // opaque black for set modules and opaque white otherwise.
                int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
                for (int y = 0; y < QR_HEIGHT; y++) {
                    for (int x = 0; x < QR_WIDTH; x++) {
                        if (bitMatrix.get(x, y)) {
                            pixels[y * QR_WIDTH + x] = 0xff000000;
                        } else {
                            pixels[y * QR_WIDTH + x] = 0xffffffff;
                        }
                    }
                }
                Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
                bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
                /** 
                 * 在二维码中间添加Logo图案 
                 */
                if (logoBitmap != null) {
                    bitmap = addLogo(bitmap, logoBitmap);
                }
                boolean isSaved =false;
                // addLogo returns null if drawing failed, and then no file is written and false is
                // returned.
                if (bitmap != null) {
                    //必须使用compress方法将bitmap保存到文件中再进行读取。直接返回的bitmap是没有任何压缩的，内存消耗巨大！  
                    try (FileOutputStream out = new FileOutputStream(destPath)) {
                        if(bitmap.compress(Bitmap.CompressFormat.JPEG, 100,out)){
                            isSaved = true;
                        }
                    }
                }
                return isSaved;
            } catch (WriterException e) {
                MyExceptionUtil.doTryCatch(e);
                return false;
            }
        } catch (IOException e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return false;
    }

    /** 
     * 在二维码中间添加Logo图案 
     */
    private static Bitmap addLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        Bitmap bitmap = null;
        // A null QR bitmap, or one with zero width or height, leaves bitmap null, so null is
        // returned.
        if (qrBitmap == null) {

        } else if (logoBitmap == null) {
            bitmap = qrBitmap;
        } else {
            int qrBitmapWidth = qrBitmap.getWidth();
            int qrBitmapHeight = qrBitmap.getHeight();
            int logoBitmapWidth = logoBitmap.getWidth();
            int logoBitmapHeight = logoBitmap.getHeight();
            if (qrBitmapWidth == 0 || qrBitmapHeight == 0) {

            } else if (logoBitmapWidth == 0 || logoBitmapHeight == 0) {
                return qrBitmap;
            } else {
                // logo缩放比，logo宽度为二维码宽度的1/5
                float scaleSize = qrBitmapWidth * 1.0f / 5 / logoBitmapWidth;
                Bitmap result = Bitmap.createBitmap(qrBitmapWidth, qrBitmapHeight, Bitmap.Config.ARGB_8888);
                try {
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(qrBitmap, 0, 0, null);
                    canvas.save();
                    // Scaling around the centre keeps the logo centred. In that example the logo
                    // is placed at 150 to 350 in unscaled space, and the 0.5 scale about 250 maps
                    // it to 200 to 300.
                    canvas.scale(scaleSize, scaleSize, qrBitmapWidth / 2, qrBitmapHeight / 2);
                    canvas.drawBitmap(logoBitmap, (qrBitmapWidth - logoBitmapWidth) / 2, (qrBitmapHeight - logoBitmapHeight) / 2, null);
                    // Restoring removes the scale, so the canvas returns to its state from before
                    // save.
                    canvas.restore();
                    bitmap = result;
                } catch (Exception e) {
                    MyExceptionUtil.doTryCatch(e);
                }
            }
        }
        return bitmap;
    }
}
