/*
 * Builds gray horizontal dividers for RecyclerView lists. All use color gray_e and differ only in
 * the thickness resource (dp_0_5, dp_1, dp_5). Each call builds a new decoration.
 */
package com.torlelio.utils;

import android.content.Context;

import com.talvatec.qiweibao.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 列表的分割线（灰色）：0.5dp，1dp，5dp
 */
public class MyDividerUtil {

    /**
     * The private constructor keeps the class to its static builders.
     */
    private MyDividerUtil() {
    }

    public static HorizontalDividerItemDecoration getH05CGray(Context context) {
        return new HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.gray_e).sizeResId(R.dimen.dp_0_5).build();
    }

    public static HorizontalDividerItemDecoration getH1CGray(Context context) {
        return new HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.gray_e).sizeResId(R.dimen.dp_1).build();
    }

    public static HorizontalDividerItemDecoration getH5CGray(Context context) {
        return new HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.gray_e).sizeResId(R.dimen.dp_5).build();
    }
}
