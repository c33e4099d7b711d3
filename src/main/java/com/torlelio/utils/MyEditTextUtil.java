/*
 * Helps with EditText input: static helpers rewrite a field's text to limit decimal input or move
 * the cursor to the end, while initSearch ties the keyboard's search action to an
 * OnSearchListener. getInstance lazily creates one shared instance, but initSearch returns a
 * separate helper for each field that copies the caller's current listener. A listener set later
 * on the shared instance therefore does not reach fields already bound.
 */
package com.torlelio.utils;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

public class MyEditTextUtil {
    /**
     * Created lazily by getInstance with no synchronization.
     */
    private static MyEditTextUtil myEditTextUtil;
    private OnSearchListener searchListener;

    public interface OnSearchListener {
        void onSearchListener(String keyword);
    }

    public void setOnSearchListener(OnSearchListener _searchListener) {
        this.searchListener = _searchListener;
    }

    public static MyEditTextUtil getInstance() {
        if (myEditTextUtil == null) {
            myEditTextUtil = new MyEditTextUtil();
        }
        return myEditTextUtil;
    }


    /**
     * @Desc 限制小数点后输入的位数
     * @params pointNumber 小数点后面允许的位数
     */
    public static void setInputPointLength(CharSequence s, EditText etNumber, int pointNumber) {
        if (MyStringUtil.isEmpty(String.valueOf(s))) return;
        // A leading zero may only be followed by a point: "05" is cut back to "0" with the cursor
        // after it.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            String value = s.toString().substring(1, 2);
            boolean isNext = value.equals(".");
            if (!isNext) {//如果首位输入"0",接下来的字符只能是"."
                s = s.subSequence(0, 1);
                etNumber.setText(s);
                etNumber.setSelection(1);
                return;
            }
        }
        // Input that starts with a point becomes "0." with the cursor at the end.
        if (s.toString().startsWith(".")) {
            etNumber.setText("0.");
            etNumber.setSelection(2);
            return;
        }
        //判断小数点后面几位输入
        if (s.toString().contains(".")) {
            // Counts the digits after the point. With pointNumber 2, "3.1415" gives 6 - 1 - 1 = 4,
            // which exceeds 2, so the text is cut to its first 1 + 2 + 1 = 4 characters, "3.14".
            int index = s.length() - 1 - s.toString().indexOf(".");
            if (index > pointNumber) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + pointNumber + 1);
                etNumber.setText(s);
                etNumber.setSelection(s.length());
            }
        }
    }

    /**
     * @Desc 设置光标为末尾
     */
    public static void setSelectionLast(String content, EditText et) {
        // Empty content leaves the field and its cursor as they are.
        if (MyStringUtil.isNotEmpty(content)) {
            et.setText(content);
            et.setSelection(content.length());
        }
    }

    /**
     * Returns a helper bound to this field. A listener already set is kept, and setOnSearchListener
     * may also be called on the returned helper afterwards; it is looked up when the key fires.
     */
    public MyEditTextUtil initSearch(EditText et) {
        // A fresh helper for each field keeps one field's listener from replacing another's.
        final MyEditTextUtil bound = new MyEditTextUtil();
        bound.searchListener = searchListener;
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = v.getText().toString().trim();
                    if (bound.searchListener != null) {
                        bound.searchListener.onSearchListener(keyword);
                    }
                    // The search action counts as handled even when no listener is set; any other
                    // action returns false and is left to the default handling.
                    return true;
                }
                return false;
            }

        });
        return bound;
    }
}
