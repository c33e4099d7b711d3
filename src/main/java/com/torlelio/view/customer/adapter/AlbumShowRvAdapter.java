/*
 * RecyclerView adapter over one flat list in which header rows (dataType 0) are followed by their
 * file rows; the caller supplies both that list and the header positions. File rows show a Glide
 * thumbnail and a checkbox that toggles membership in a selection list. The selection is capped by
 * the max count when that count is positive, and each toggle reports the new selection size to the
 * listener.
 */
package com.torlelio.view.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talvatec.qiweibao.R;
import com.torlelio.db.mc.MyZFileBean;
import com.torlelio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机里的照片和视频按日期分组：表头一行（日期），下面是缩略图，可以勾选（最多 maxSelectCount 个）
 * dataType 0 是表头，1 是文件
 */
public class AlbumShowRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int HEAD_TYPE = 0;
    public static final int BODY_TYPE = 1;

    private Context mContext;
    /**
     * Zero or less means there is no cap on selection.
     */
    private final int mMaxSelectCount;
    private List<MyZFileBean> mShowItems = new ArrayList<>();
    /**
     * Membership uses List contains and remove, so it follows MyZFileBean's equals.
     */
    private List<MyZFileBean> selectList = new ArrayList<>();
    /**
     * Positions of header rows in mShowItems; getCurrentTimeItemCount reads them in ascending
     * pairs.
     */
    private List<Integer> mHeadPositionList = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public interface OnRecyclerViewItemClickListener {
        /**
         * 点了一个文件
         */
        void onItemClick(View view, MyZFileBean data, int position);

        /**
         * 勾选变了，返回选中的个数
         */
        void onRbClick(int size);
    }

    public AlbumShowRvAdapter(Context context, int maxSelectCount) {
        this.mContext = context;
        this.mMaxSelectCount = maxSelectCount;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any dataType other than 0 is drawn as a file row.
        return mShowItems.get(position).getDataType() == HEAD_TYPE ? HEAD_TYPE : BODY_TYPE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == HEAD_TYPE ? R.layout.x_adapter_call_text : R.layout.x_adapter_album;
        // ViewHolder is abstract, hence the empty subclass; child views are looked up again on
        // each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final MyZFileBean bean = mShowItems.get(position);
        if (getItemViewType(position) == HEAD_TYPE) {
            ((TextView) holder.itemView.findViewById(R.id.item_tv_name)).setText(bean.getDate());
            ((TextView) holder.itemView.findViewById(R.id.item_tv_content)).setText("");
            // Header rows get no click or checkbox handling.
            return;
        }
        ImageView iv = holder.itemView.findViewById(R.id.item_iv);
        Glide.with(mContext).load(bean.getFilePath()).into(iv);
        CheckBox cb = holder.itemView.findViewById(R.id.item_cb);
        // The box state comes from selectList on each bind, so recycled rows never carry another
        // row's tick.
        cb.setChecked(selectList.contains(bean));
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.contains(bean)) {
                    selectList.remove(bean);
                } else if (mMaxSelectCount > 0 && selectList.size() >= mMaxSelectCount) {
                    ToastUtils.showCustomToast("最多选择" + mMaxSelectCount + "个");
                } else {
                    selectList.add(bean);
                }
                // Uses the holder's current position, not the bound one, which may be stale after
                // inserts or removals.
                notifyItemChanged(holder.getAdapterPosition());
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onRbClick(selectList.size());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, bean, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mShowItems.size();
    }

    public void updateAdapterList(List<MyZFileBean> list, List<Integer> headPositionList) {
        // Null becomes an empty list. The selection is kept, so selected beans that are no longer
        // shown stay selected.
        mShowItems = list == null ? new ArrayList<MyZFileBean>() : list;
        mHeadPositionList = headPositionList == null ? new ArrayList<Integer>() : headPositionList;
        notifyDataSetChanged();
    }

    public void setSelectList(List<MyZFileBean> list) {
        if (list != null) {
            // Stores the caller's list itself, so later toggles change that list too.
            selectList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * 全选
     *
     * @param isReset true 时清空选中
     */
    public void setSelectAll(boolean isReset) {
        // Starts a new list, so a list given earlier through setSelectList is no longer changed.
        selectList = new ArrayList<>();
        if (!isReset) {
            for (MyZFileBean bean : mShowItems) {
                if (bean.getDataType() != HEAD_TYPE) {
                    selectList.add(bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public List<Integer> getHeadPositionList() {
        return mHeadPositionList;
    }

    /**
     * firstVisibleItem 所在那一组（两个表头之间）的个数，不在两个表头之间时返回 -1
     */
    public int getCurrentTimeItemCount(int firstVisibleItem) {
        // Example: with headers at [0, 5, 9], firstVisibleItem 3 gives 5 - 0 = 5, counting the
        // header row, while 0, 5 or anything past 9 give -1. Fewer than two headers always give
        // -1.
        for (int i = 0; i + 1 < mHeadPositionList.size(); i++) {
            if (firstVisibleItem > mHeadPositionList.get(i) && firstVisibleItem < mHeadPositionList.get(i + 1)) {
                return mHeadPositionList.get(i + 1) - mHeadPositionList.get(i);
            }
        }
        return -1;
    }

    /**
     * Both getters return the internal lists, not copies.
     */
    public List<MyZFileBean> getAllData() {
        return mShowItems;
    }

    public List<MyZFileBean> getAllSelectData() {
        return selectList;
    }

    //不再显示时释放
    public void reset() {
        // After this the adapter has no context for inflating rows or loading images.
        mContext = null;
    }
}
