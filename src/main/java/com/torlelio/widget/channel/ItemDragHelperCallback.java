/*
 * Gives ItemTouchHelper its drag rules for a RecyclerView. Grid and staggered-grid layouts may
 * drag in all four directions; any other layout may drag only up and down. Swiping is switched off
 * in every layout. Long-press dragging is also off, so a drag only starts when code calls
 * ItemTouchHelper.startDrag. While a drag runs, moves are passed to an adapter that implements
 * OnItemMoveListener, and the start and end of the drag are passed to view holders that implement
 * OnDragVHListener.
 */
package com.torlelio.widget.channel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The second argument of makeMovementFlags is the swipe direction set, and 0 means no
        // swipe in any branch.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // GridLayoutManager || StaggeredGridLayoutManager
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            // 上下左右
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            // 上下
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

    }

    /**
     * @return 是否可以拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**移动时候回调 当拖动ItemView的时候会回调此方法如果可以拖动我们需要交换不同ViewHolder的数据
     * @param recyclerView
     * @param source 拖动的ViewHolder
     * @param target 获取拖动到时的ViewHolder
     * @return 类型相同时返回true
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning false refuses the move, so an item never crosses into rows of another view
        // type, such as a header or a different section.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // The adapter must move its own data and notify the change; this callback only passes the
        // source and target adapter positions.
        if (recyclerView.getAdapter() instanceof OnItemMoveListener){
            ((OnItemMoveListener)recyclerView.getAdapter()).onItemMove(source.getAdapterPosition(),target.getAdapterPosition());
        }
        return true;
    }

    /**  是否可以侧滑
     * @return  false 不支持侧滑
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /** 侧滑触发的回调，可以用来做滑动删除
     * @param viewHolder
     * @param i
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**当拖动选中时会回调此方法，如果只实现此方法，不处理交换逻辑，那么我们只能看到当前选中状态的ItemView  viewHolder被选中ItemView的描述
     * @param viewHolder
     * @param actionState 当前Item的状态
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // When a drag ends, the callback reports IDLE, possibly with a null holder; the instanceof
        // check also filters out null.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof OnDragVHListener) {
            OnDragVHListener holder = (OnDragVHListener)viewHolder;
            holder.onItemSelected();
        }
        // The base implementation still runs after the holder's hook.
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**用户操作完毕或者动画结束后会回调此方法我们可以在此方法中恢复Item原始数据
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // This runs once the drag is released and any settle animation has finished, so the holder
        // can undo what onItemSelected changed.
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener holder = (OnDragVHListener)viewHolder;
            holder.onItemFinish();
        }
        // The base clearView resets the view's drag translation and elevation, so it must still
        // run after the hook.
        super.clearView(recyclerView, viewHolder);
    }

}
