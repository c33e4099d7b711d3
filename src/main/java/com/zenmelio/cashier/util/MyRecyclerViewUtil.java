/*
 * Sets up RecyclerViews as vertical lists with a given adapter, and keeps two ListViews scrolled
 * to the same row. Each init variant attaches a LinearLayoutManager, an optional horizontal
 * divider and the adapter, and turns off the overscroll effect. Any exception goes to
 * MyExceptionUtil instead of being thrown. The scroll helpers post the selection to run later on
 * the left list's message queue and apply the same position to both lists.
 */
package com.zenmelio.cashier.util;

import android.content.Context;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenmelio.cashier.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class MyRecyclerViewUtil {

    public static void initNoLine(Context context, RecyclerView view, BaseQuickAdapter adapter) {
        try {
            // Declares that adapter changes don't change the view's own size, so RecyclerView can
            // skip re-measuring itself on them.
            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(context));
            view.setAdapter(adapter);
            //去除上下拖动效果
            view.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public static void init(Context context, RecyclerView view, BaseQuickAdapter adapter) {
        try {
            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(context));
            // Each call adds another decoration, so calling init twice on the same view draws two
            // dividers between rows; this variant uses the fixed 0.5dp grey divider.
            view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .colorResId(R.color.gray_e)
                    .sizeResId(R.dimen.dp_0_5)
                    .build());
            view.setAdapter(adapter);
            view.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    public static void init(Context context, RecyclerView view, BaseQuickAdapter adapter, int sizeResId) {
        try {
            view.setHasFixedSize(true);
            view.setLayoutManager(new LinearLayoutManager(context));
            // Same as the plain init, but the divider thickness comes from the caller's dimension
            // resource.
            view.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                    .colorResId(R.color.gray_e)
                    .sizeResId(sizeResId)
                    .build());
            view.setAdapter(adapter);
            view.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * Unlike the other variants, this one doesn't call setHasFixedSize, and the caller supplies
     * the whole decoration.
     */
    public static void init(Context context, RecyclerView view, BaseQuickAdapter adapter, RecyclerView.ItemDecoration itemDecoration) {
        try {
            //添加分割线
            view.setLayoutManager(new LinearLayoutManager(context));
            view.addItemDecoration(itemDecoration);
            view.setAdapter(adapter);
            //去除上下拖动效果
            view.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    //*******************************listView************************
    //************************滚动************************************

    public static void scrollBottom(ListView leftListView, ListView RightListView, boolean isOnly, int size) {
        // With isOnly false, nothing is scheduled at all.
        if (!isOnly) {
            return;
        }
        leftListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 200 ms later, and only lists of two or more rows move: size 5 selects row 4
                // on both lists, while size 1 or 0 leaves them where they are.
                if (size > 1) {
                    leftListView.setSelection(size - 1);
                    RightListView.setSelection(size - 1);
                }
            }
        }, 200);
    }

    public static void scrollTop(ListView leftListView, ListView RightListView) {
        // Both lists are reset to the first row 200 ms later.
        leftListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftListView.setSelection(0);
                RightListView.setSelection(0);
            }
        }, 200);
    }

    public static void scrollPosition(ListView leftListView, ListView RightListView, int position) {
        leftListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Selects the row before position, 500 ms later: position 5 selects row 4, and
                // position 1 or less selects row 0.
                if (position > 1) {
                    leftListView.setSelection(position - 1);
                    RightListView.setSelection(position - 1);
                } else {
                    leftListView.setSelection(0);
                    RightListView.setSelection(0);
                }
            }
        }, 500);
    }
}
