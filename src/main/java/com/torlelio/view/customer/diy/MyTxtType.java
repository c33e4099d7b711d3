/*
 * A text file type whose list icon is always the app's own text drawable, whatever the suffix.
 */
package com.torlelio.view.customer.diy;

import android.widget.ImageView;

import com.kathline.library.type.TxtType;
import com.talvatec.qiweibao.R;

public class MyTxtType extends TxtType {

    @Override
    public void loadingFile(String suffix, ImageView icon) {
        icon.setImageResource(R.drawable.ic_my_txt);
    }
}
