package com.kathline.library.listener;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.kathline.library.common.ZFileType;

import java.io.File;

/**
 * Stand-in for ZFile's listeners (com.kathline.library.listener.ZFileListener): how pictures are
 * loaded, which kind a suffix is, and the rename and delete operations (asked in a dialog, done on
 * the file).
 */
public class ZFileListener {

    public abstract static class ZFileImageListener {
        public abstract void loadImage(ImageView imageView, File file);
    }

    public static class ZFileTypeListener {
        public ZFileType getFileType(String suffix) {
            return new ZFileType();
        }
    }

    public interface RenameCallback {
        void invoke(boolean flag, String name);
    }

    public interface DeleteCallback {
        void invoke(boolean flag);
    }

    public static class ZFileOperateListener {

        /** Asks the new name (without the suffix) and renames the file in its folder. */
        public void renameFile(String filePath, Context context, RenameCallback block) {
            final File file = new File(filePath);
            final EditText input = new EditText(context);
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            input.setText(dot < 0 ? name : name.substring(0, dot));
            new AlertDialog.Builder(context)
                    .setTitle("重命名")
                    .setView(input)
                    .setPositiveButton("确定", (dialog, which) -> {
                        String newName = input.getText().toString().trim();
                        String suffix = dot < 0 ? "" : name.substring(dot);
                        boolean ok = newName.length() > 0 && file.renameTo(new File(file.getParentFile(), newName + suffix));
                        block.invoke(ok, newName);
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

        /** Asks for confirmation and deletes the file. */
        public void deleteFile(String filePath, Context context, DeleteCallback block) {
            new AlertDialog.Builder(context)
                    .setTitle("温馨提示")
                    .setMessage("您确定要删除吗？")
                    .setPositiveButton("删除", (dialog, which) -> block.invoke(new File(filePath).delete()))
                    .setNegativeButton("取消", null)
                    .show();
        }
    }
}
