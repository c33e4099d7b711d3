/*
 * Sets up RecyclerViews with a vertical LinearLayoutManager, a BaseQuickAdapter and no over-scroll
 * effect. The variants differ only in which divider decoration they add. Each init variant catches
 * any exception and passes it to MyExceptionUtil.doTryCatch, so a failure leaves the view partly
 * set up rather than crashing the caller. The ListView helpers post their work on the left list's
 * message queue after a fixed delay, then select the same row in both lists so the pair stays in
 * step.
 */
package com.torlelio.utils;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talvatec.qiweibao.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * 对listview的操作
 */
public class MyRecyclerViewUtil {

    /**
     * 初始化recyclerView
     *
     * @param adapter base适配器
     */
    public static void initNoLine(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        // Steps run in order; if one throws, the steps before it stay applied and the rest are
        // skipped.
        try {
            // Tells RecyclerView that adapter changes do not alter the view's own size, so item
            // updates need no full relayout of the view.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            // OVER_SCROLL_NEVER turns off the edge glow at the start and end of the list.
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 初始化recyclerView
     *
     * @param adapter base适配器
     */
    public static void init(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        try {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The divider uses gray_e and dp_0_5; each call adds another decoration, so calling
            // init twice on one view stacks two dividers.
            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.gray_e).sizeResId(R.dimen.dp_0_5).build());
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 初始化recyclerView
     * dividerSizeResId 分割线
     *
     * @param adapter base适配器
     */
    public static void init(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter, @DimenRes int dividerSizeResId) {
        try {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // Compares resource ids, not pixel sizes. Only com.zenmelio.cashier.R.dimen.dp_0 skips
            // the divider. Any other dimen, even one that resolves to zero, still adds a
            // decoration.
            if (dividerSizeResId != com.zenmelio.cashier.R.dimen.dp_0) {
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.gray_e).sizeResId(dividerSizeResId).build());
            }
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 自己设置分割线
     */
    public static void init(Context context, RecyclerView recyclerView, BaseQuickAdapter adapter, RecyclerView.ItemDecoration itemDecoration) {
        try {
            // This variant leaves setHasFixedSize untouched and adds the caller's decoration
            // exactly as given.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setAdapter(adapter);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
    }

    /**
     * 滚动到最底部
     */
    public static void scrollBottom(final ListView leftListView, final ListView RightListView, boolean enable, final int size) {
        // With enable false nothing is posted and neither list moves.
        if (!enable) {
            return;
        }

        // Both lists are driven from a single runnable posted on leftListView 200 ms later. size
        // is captured at call time, not read from the adapter when the runnable runs.
        leftListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only lists with more than one row move; size 10 selects index 9 in both lists,
                // while size 1 or 0 leaves them where they are.
                if (size > 1) {
                    leftListView.setSelection(size - 1);
                    RightListView.setSelection(size - 1);
                }
            }
        }, 200L);
    }

    /**
     * 滚动到最顶部
     */
    public static void scrollTop(final ListView leftListView, final ListView RightListView) {
        // Same 200 ms delay as scrollBottom; both lists jump to index 0.
        leftListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftListView.setSelection(0);
                RightListView.setSelection(0);
            }
        }, 200L);


    }

    /**
     * 滚动到对应的 position
     */
    public static void scrollPosition(final ListView leftListView, final ListView RightListView, final int position) {

        // Uses a longer 500 ms delay than the other scroll helpers.
        leftListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Selects max(position - 1, 0); position 5 selects index 4, and position 1, 0 or a
                // negative value selects index 0.
                if (position > 1) {
                    leftListView.setSelection(position - 1);
                    RightListView.setSelection(position - 1);
                } else {
                    leftListView.setSelection(0);
                    RightListView.setSelection(0);
                }
            }
        }, 500L);
    }


}
