/*
 * Lays out one single-line EditText across the full width, centred vertically, and exposes both
 * the field itself and its text trimmed.
 */
package com.xm.qwb.searchview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 搜索框：一个输入框
 */
public class SearchView extends LinearLayout {
    private final EditText mEtSearch;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mEtSearch = new EditText(context);
        mEtSearch.setSingleLine(true);
        mEtSearch.setHint("搜索");
        addView(mEtSearch, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return mEtSearch;
    }

    public String getText() {
        Editable text = mEtSearch.getText();
        // A null Editable gives an empty string, and input of only spaces also comes back empty
        // after trim.
        return text == null ? "" : text.toString().trim();
    }
}
