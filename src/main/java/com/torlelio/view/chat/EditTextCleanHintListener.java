/*
 * Hides an EditText's hint while it has focus by saving the hint in the view's tag, and puts it
 * back from that tag when focus is lost.
 */
package com.torlelio.view.chat;

import android.view.View;
import android.widget.EditText;

/**
 * EditText获取焦点时清除提示
 */

public class EditTextCleanHintListener implements View.OnFocusChangeListener {


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText et = (EditText) v;
        if (hasFocus) {
            //获得焦点，记住hint并清空
            et.setTag(et.getHint().toString());
            et.setHint("");
        } else {
            //失去焦点
            Object tag = et.getTag();
            // The tag is null if focus is lost before it was ever gained.
            if (tag != null) {
                //还原hint
                et.setHint(tag.toString());
            }
        }
    }
}
