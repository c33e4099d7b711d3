package com.kathline.library.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import com.kathline.library.content.ZFileContent;
import com.kathline.library.listener.ZFileListener;

import java.io.File;

/**
 * Stand-in for ZFile's file kind (com.kathline.library.common.ZFileType): how a file of this kind
 * shows its icon and how it is opened (with the app that the system offers for its MIME type).
 */
public class ZFileType {

    public void loadingFile(String filePath, ImageView icon) {
        ZFileListener.ZFileImageListener images = ZFileContent.getZFileHelp().getImageLoadListener();
        String mime = mimeOf(filePath);
        if (images != null && mime != null && mime.startsWith("image/")) {
            images.loadImage(icon, new File(filePath));
        } else {
            icon.setImageResource(android.R.drawable.ic_menu_agenda);
        }
    }

    public void openFile(String filePath, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(filePath)), mimeOf(filePath));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(view.getContext(), "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    static String mimeOf(String filePath) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ZFileContent.getFileType(new File(filePath)));
        return mime == null ? "*/*" : mime;
    }
}
