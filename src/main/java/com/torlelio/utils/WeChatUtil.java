/*
 * Builds ACTION_SEND intents and routes every one through send, which pins the target package to
 * WECHAT_PACKAGE and shows a toast when no matching activity exists. sendBase64 decodes into a PNG
 * in the cache directory and then hands that file to sendImage, which shares it as a FileProvider
 * content URI. Each getInstance call returns a new object holding the given context.
 */
package com.torlelio.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 分享到微信：没有微信的SDK，经系统的分享发给微信（没装微信时提示）
 */
public class WeChatUtil {
    /** 微信的包名 */
    public static final String WECHAT_PACKAGE = "com.tencent.mm";

    private final Context context;

    private WeChatUtil(Context context) {
        this.context = context;
    }

    public static WeChatUtil getInstance(Context context) {
        return new WeChatUtil(context);
    }

    /** 分享图片 */
    public void sendImage(File file) {
        // A null or missing file shows a toast and nothing is sent.
        if (file == null || !file.exists()) {
            ToastUtils.error("图片不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority is the package name plus ".fileprovider". FileProvider throws
        // IllegalArgumentException unless a provider with that authority is declared with a path
        // that covers the file.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        // Lets the receiving app read the content URI without holding a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        send(intent);
    }

    /** 分享base64的图片（可带"data:image/png;base64,"的前缀） */
    public void sendBase64(String base64) {
        if (MyStringUtil.isEmpty(base64)) {
            return;
        }
        // Drops everything up to the first comma, so a "data:image/png;base64," prefix is removed
        // and bare base64 is used as it is.
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        // The file is always named .png, whatever the decoded bytes contain.
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.DEFAULT));
        } catch (IOException | IllegalArgumentException e) {
            ToastUtils.error("图片不正确");
            return;
        }
        sendImage(file);
    }

    /**
     * 分享链接：标题，描述和地址
     *
     * @param imgUrl 缩略图（系统分享不带）
     */
    public void sendSuperLine(String imgUrl, String url, String title, String description) {
        StringBuilder text = new StringBuilder();
        if (MyStringUtil.isNotEmpty(title)) {
            // The title and description each get their own line only when they are present, and
            // the URL always comes last. For example, title "A" with URL "u" gives "A\nu".
            text.append(title).append('\n');
        }
        if (MyStringUtil.isNotEmpty(description)) {
            text.append(description).append('\n');
        }
        text.append(MyStringUtil.show(url));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, MyStringUtil.show(title));
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        send(intent);
    }

    private void send(Intent intent) {
        intent.setPackage(WECHAT_PACKAGE);
        // NEW_TASK is required because the stored context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.error("请先安装微信");
        }
    }
}
