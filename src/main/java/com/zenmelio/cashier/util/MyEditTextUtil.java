/*
 * Helpers for EditText fields: one static method trims decimal input as it is typed, another puts
 * text in a field with the cursor at its end, and initSearch wires the keyboard search key to a
 * search callback. The search callback is kept per object, so it is set on the shared instance
 * before initSearch copies it into the object it returns.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyStringUtil;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class MyEditTextUtil {

    private static MyEditTextUtil instance;

    private OnSearchListener searchListener;

    public interface OnSearchListener {
        void onSearchListener(String key);
    }

    public void setOnSearchListener(OnSearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public static MyEditTextUtil getInstance() {
        if (instance == null) {
            instance = new MyEditTextUtil();
        }
        return instance;
    }

    /**
     * EditText 输入时 小数点后位数控制
     */
    public static void setInputPointLength(CharSequence s, EditText editText, int length) {

        if (MyStringUtil.isEmpty(String.valueOf(s))) {
            return;
        }

        // A leading zero may only be followed by a dot, so "05" is cut back to "0" with the cursor
        // after it; each rule returns at once, so only one rewrite happens per call.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1
                && !s.toString().substring(1, 2).equals(".")) {
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
            return;
        }

        // Any text starting with a dot becomes exactly "0.", with the cursor after the dot.
        if (s.toString().startsWith(".")) {
            editText.setText("0.");
            editText.setSelection(2);
            return;
        }

        if (s.toString().contains(".")) {
            // Digits after the dot: for "3.456" the dot is at 1, so 5 - 1 - 1 = 3; with length 2
            // the text is cut to index 1 + 2 + 1 = 4, giving "3.45".
            int pointLenth = (s.length() - 1 - s.toString().indexOf("."));
            if (pointLenth > length) {
                CharSequence resu = s.toString().subSequence(0, s.toString().indexOf(".") + length + 1);
                editText.setText(resu);
                editText.setSelection(resu.length());
            }
        }
    }

    /**
     * editText 光标最后
     */
    public static void setSelectionLast(String edit, EditText editText) {
        if (MyStringUtil.isNotEmpty(edit)) {
            editText.setText(edit);
            editText.setSelection(edit.length());
        }
    }

    public MyEditTextUtil initSearch(final EditText editText) {
        // The listener is copied into a fresh object, so a later setOnSearchListener on the shared
        // instance does not change this field's callback, while one on the returned object does.
        final MyEditTextUtil bound = new MyEditTextUtil();
        bound.searchListener = searchListener;
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = v.getText().toString().trim();
                    if (bound.searchListener != null) {
                        bound.searchListener.onSearchListener(key);
                    }
                    return true;
                }
                return false;
            }
        });
        return bound;
    }

}
