/*
 * Maps a file suffix to a ZFileType so that json, xml and txt files share the MyTxtType icon,
 * while every other kind keeps the library's default mapping.
 */
package com.torlelio.view.customer.diy;

import com.kathline.library.common.ZFileType;
import com.kathline.library.listener.ZFileListener;
import com.kathline.library.util.ZFileHelp;

public class MyFileTypeListener extends ZFileListener.ZFileTypeListener {

    @Override
    public ZFileType getFileType(String suffix) {
        String fileTypeBySuffix = ZFileHelp.getFileTypeBySuffix(suffix);
        // The json and xml cases have no return of their own, so they fall through to the txt
        // case.
        switch (fileTypeBySuffix) {
            case "json":
                //json类型是文本类型，所以返回文本类型即可
            case "xml":
                //xml类型是文本类型，所以返回文本类型即可
            case "txt":
                //文本类型，可以用MyTxtType这个显示图标
                return new MyTxtType();
            default:
                break;
        }
        // Reached for any other type name, after the default branch breaks out.
        return super.getFileType(suffix);
    }
}
