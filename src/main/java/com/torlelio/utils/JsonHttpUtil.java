/*
 * Synchronous file downloader with a local cache. A relative path gets the image-server prefix,
 * and the file name comes from the last URL segment. A non-empty file with that name in the cache
 * "download" directory is returned at once. Otherwise the body is streamed through the OkHttp
 * client shared with OkHttpUtils into a temp file, then renamed into place. Every failure returns
 * "".
 */
package com.torlelio.utils;

import com.torlelio.application.MyApp;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件（语音，附件）：同步下载，在子线程调用；下过的直接用本地的（经OkHttpUtils的client）
 */
public class JsonHttpUtil {
    private static JsonHttpUtil instance;

    public static JsonHttpUtil getInstance() {
        if (instance == null) {
            instance = new JsonHttpUtil();
        }
        return instance;
    }

    /**
     * @param path 文件地址（相对地址加上图片服务器的前缀）
     * @return 本地文件的路径，下载失败为""
     */
    public String downFile(String path) {
        if (MyStringUtil.isEmpty(path)) {
            return "";
        }
        // For example, "a/b.amr" becomes Constans.IMGROOTHOST + "a/b.amr", while a full http or
        // https URL is used as is.
        String url = path.startsWith("http") ? path : Constans.IMGROOTHOST + path;
        // The name is the text after the last slash, with any query cut off: ".../x.amr?t=1" gives
        // "x.amr".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (MyStringUtil.isEmpty(name)) {
            // A URL ending in "/" leaves no name, so the URL's hash code becomes the file name.
            name = String.valueOf(url.hashCode());
        }
        File dir = new File(MyApp.getI().getCacheDir(), "download");
        File file = new File(dir, name);
        // The cache is keyed by file name only, so two URLs that end in the same name share one
        // local file.
        if (file.exists() && file.length() > 0) {
            return file.getAbsolutePath();
        }
        dir.mkdirs();
        Request request = new Request.Builder().url(url).build();
        // execute blocks until the response arrives, and try-with-resources closes the response
        // and its body.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            // Writing to a .tmp file first means an interrupted download never looks like a
            // finished file to the exists-and-non-empty check above.
            File tmp = new File(dir, name + ".tmp");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            if (!tmp.renameTo(file)) {
                return "";
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Errors are passed to MyExceptionUtil and reported to the caller only as "".
            MyExceptionUtil.doTryCatch(e);
            return "";
        }
    }
}
