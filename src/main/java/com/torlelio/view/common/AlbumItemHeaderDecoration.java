/*
 * Gives every item in a RecyclerView an equal margin of space pixels on all four sides, so
 * adjacent items end up two spaces apart.
 */
package com.torlelio.view.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 相册列表的间隔：每个条目四周留出 2dp
 */
public class AlbumItemHeaderDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public AlbumItemHeaderDecoration(Context context, RecyclerView.Adapter adapter) {
        // Converts 2dp to pixels and truncates: at density 2.75 this is 5.5, stored as 5.
        this.space = (int) (2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
