package com.kathline.library.util;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileContent;

import java.io.File;

/**
 * Stand-in for ZFile's file actions (com.kathline.library.util.ZFileUtil): open a file by its kind,
 * show its details, and drop the settings and listeners.
 */
public class ZFileUtil {

    public static void openFile(String filePath, View view) {
        String suffix = ZFileContent.getFileType(new File(filePath));
        ZFileContent.getZFileHelp().getFileTypeListener().getFileType(suffix).openFile(filePath, view);
    }

    public static void infoFile(ZFileBean bean, Context context) {
        new AlertDialog.Builder(context)
                .setTitle("文件详情")
                .setMessage("名称：" + bean.getFileName() + "\n路径：" + bean.getFilePath()
                        + "\n大小：" + bean.getSize() + "\n修改日期：" + bean.getDate())
                .setPositiveButton("确定", null)
                .show();
    }

    public static void resetAll() {
        ZFileContent.getZFileHelp().reset();
    }
}
