package com.kathline.library.async;

import android.content.Context;
import android.os.Environment;
import android.text.format.Formatter;

import com.kathline.library.content.ZFileBean;
import com.kathline.library.content.ZFileConfiguration;
import com.kathline.library.content.ZFileContent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for ZFile's storage scan (com.kathline.library.async.ZFileAsyncImpl): walks the shared
 * storage for files whose suffix is one of the given ones (all files when none are given), no
 * larger than the configured size, sorted by modification date.
 */
public class ZFileAsyncImpl extends ZFileAsync {

    public ZFileAsyncImpl(Context context, CallBack callBack) {
        super(context, callBack);
    }

    @Override
    protected List<ZFileBean> doingWork(String[] filterArray) {
        ZFileConfiguration configuration = ZFileContent.getZFileHelp().getConfiguration();
        List<String> suffixes = filterArray == null ? null : Arrays.asList(filterArray);
        List<ZFileBean> list = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), suffixes, configuration, list);
        Collections.sort(list, (a, b) -> Long.compare(Long.parseLong(a.getOriginalDate()), Long.parseLong(b.getOriginalDate())));
        return list;
    }

    private void walk(File dir, List<String> suffixes, ZFileConfiguration configuration, List<ZFileBean> list) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        for (File file : files) {
            if (list.size() >= configuration.getMaxLength()) return;
            if (file.isDirectory()) {
                walk(file, suffixes, configuration, list);
            } else if ((suffixes == null || suffixes.contains(ZFileContent.getFileType(file)))
                    && file.length() <= configuration.getMaxSize()) {
                ZFileBean bean = new ZFileBean();
                bean.setFileName(file.getName());
                bean.setFile(true);
                bean.setFilePath(file.getPath());
                bean.setDate(format.format(new Date(file.lastModified())));
                bean.setOriginalDate(String.valueOf(file.lastModified()));
                bean.setSize(Formatter.formatFileSize(context, file.length()));
                bean.setOriginalSize(file.length());
                list.add(bean);
            }
        }
    }
}
