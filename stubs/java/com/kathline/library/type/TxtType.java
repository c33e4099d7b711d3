package com.kathline.library.type;

import android.widget.ImageView;

import com.kathline.library.common.ZFileType;

/**
 * Stand-in for ZFile's text file kind (com.kathline.library.type.TxtType): text files show a
 * document icon.
 */
public class TxtType extends ZFileType {

    @Override
    public void loadingFile(String filePath, ImageView icon) {
        icon.setImageResource(android.R.drawable.ic_menu_edit);
    }
}
