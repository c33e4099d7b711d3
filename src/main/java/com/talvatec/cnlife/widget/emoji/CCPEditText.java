/*
 * Edit text that takes an emoji as plain text at the cursor, and gives callers an input connection
 * for sending key events such as delete.
 */
package com.talvatec.cnlife.widget.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * 可输入表情的输入框（表情按文字输入）
 */
public class CCPEditText extends EditText {

    public CCPEditText(Context context) {
        super(context);
    }

    public CCPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCPEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 在光标处插入表情文字 */
    public void setEmojiText(String emojiName) {
        // getSelectionStart() is -1 when the view has no cursor; clamping to 0 then inserts at the
        // start of the text.
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, emojiName);
    }

    /** 向输入框发送按键（如删除键） */
    public InputConnection getInputConnection() {
        // A full-editor BaseInputConnection bound to this view; each call builds a new one.
        return new BaseInputConnection(this, true);
    }
}
