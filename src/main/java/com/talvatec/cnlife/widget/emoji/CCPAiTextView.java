/*
 * Text view whose setEmojiText shows a string as it is, through analyseString, with no image put
 * in for any emoji.
 */
package com.talvatec.cnlife.widget.emoji;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示可能带表情的文字（表情按文字显示）
 */
public class CCPAiTextView extends TextView {

    public CCPAiTextView(Context context) {
        super(context);
    }

    public CCPAiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCPAiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEmojiText(String text) {
        setText(analyseString(text));
    }

    public SpannableString analyseString(String text) {
        // Null becomes an empty string because SpannableString cannot wrap null; other text is
        // wrapped unchanged, with no spans added.
        return new SpannableString(text == null ? "" : text);
    }
}
