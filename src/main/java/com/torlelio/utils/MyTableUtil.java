/*
 * Links a two-pane table so a fixed left ListView and a horizontally scrollable right part move
 * together. init sets both adapters, then makes the two right-side HorizontalScrollViews mirror
 * each other's horizontal offset. It also makes the two ListViews mirror each other's vertical
 * position through SyncScrollListener. The singleton keeps no state; all the links live in
 * listeners set on the views.
 */
package com.torlelio.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 表格：左边固定列和右边可横向滑动的列。左右两个列表一起竖着滚，右边的标题和内容一起横着滚
 */
public class MyTableUtil {
    private static MyTableUtil instance;

    public static MyTableUtil getInstance() {
        if (instance == null) {
            instance = new MyTableUtil();
        }
        return instance;
    }

    public void init(final ListView lvLeft, final ListView lvRight, final HorizontalScrollView svTitleRight,
                     final HorizontalScrollView svContentRight, ListAdapter leftAdapter, ListAdapter rightAdapter) {
        // Rows are matched by position and pixel offset, so both adapters are expected to have the
        // same row count and row heights.
        lvLeft.setAdapter(leftAdapter);
        lvRight.setAdapter(rightAdapter);

        // 右边的标题和内容横向同步
        svTitleRight.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The equality check stops the echo: after one view copies the other's offset, the
                // callback it triggers finds them equal and does nothing.
                // View.OnScrollChangeListener needs API level 23 or higher.
                if (svContentRight.getScrollX() != scrollX) {
                    // Copies only x; y is forced to 0.
                    svContentRight.scrollTo(scrollX, 0);
                }
            }
        });
        svContentRight.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (svTitleRight.getScrollX() != scrollX) {
                    svTitleRight.scrollTo(scrollX, 0);
                }
            }
        });

        // 左右两个列表竖向同步
        lvLeft.setOnScrollListener(new SyncScrollListener(lvRight));
        // Each list gets its own listener pointing at the other, so scrolling works from either
        // side.
        lvRight.setOnScrollListener(new SyncScrollListener(lvLeft));
    }

    private static class SyncScrollListener implements AbsListView.OnScrollListener {
        private final ListView other;

        SyncScrollListener(ListView other) {
            this.other = other;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            View first = view.getChildAt(0);
            // An empty list has no child to measure, so nothing is synced.
            if (first == null) {
                return;
            }
            View otherFirst = other.getChildAt(0);
            // Syncs when the other list shows a different first row, or the same row at a
            // different pixel offset. For example, the left list at row 5 with top -12 moves the
            // right list to row 5, top -12.
            if (other.getFirstVisiblePosition() != firstVisibleItem || otherFirst == null || otherFirst.getTop() != first.getTop()) {
                // This makes the other list call onScroll, which finds matching rows and offsets
                // and stops there.
                other.setSelectionFromTop(firstVisibleItem, first.getTop());
            }
        }
    }
}
