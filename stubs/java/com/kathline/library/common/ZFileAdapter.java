package com.kathline.library.common;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ZFile's list adapter base (com.kathline.library.common.ZFileAdapter): keeps the
 * items of a list and the long-click listener; subclasses make and bind the rows.
 */
public abstract class ZFileAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context context;
    private List<T> datas = new ArrayList<>();
    protected OnLongClickListener<T> onLongClickListener;

    public interface OnLongClickListener<T> {
        boolean onLongClick(View view, int position, T item);
    }

    public ZFileAdapter(Context context) {
        this.context = context;
    }

    public void setOnLongClickListener(OnLongClickListener<T> onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    public List<T> getDatas() {
        return datas;
    }

    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void remove(int position) {
        datas.remove(position);
        notifyItemRemoved(position);
    }

    public void reset() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
