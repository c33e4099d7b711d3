/*
 * Binds McFileEntity items into RecyclerView rows on top of the library ZFileAdapter, which holds
 * the items reached through getDatas and getItem. Each row shows the name, then either the folder
 * label or the update time formatted by MyTimeUtils.stampToDate. In manage mode, set with
 * setManage, non-folder rows get a check box that toggles the item in selectData and reports the
 * mode and count through ChangeListener. addAll appends a further page of items. setSelectData and
 * reset both redraw, so the boxes match the selection at once.
 */
package com.torlelio.view.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kathline.library.common.ZFileAdapter;
import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.view.customer.model.McFileEntity;

import java.util.List;

import java.util.ArrayList;

/**
 * 微盘里的文件和文件夹（名称，更新时间）
 * 管理模式下每行有勾选框，选中的放在 selectData 里
 */
public class ZFileTbaleMcAdapter extends ZFileAdapter<McFileEntity> {

    private boolean isManage;
    /**
     * Membership is tested with contains and remove, so the equals method of McFileEntity decides
     * which rows appear ticked.
     */
    private ArrayList<McFileEntity> selectData = new ArrayList<>();
    private ItemClickByAnim itemClickByAnim;
    private ChangeListener changeListener;

    public interface ItemClickByAnim {
        void onClick(View view, int position, McFileEntity item);
    }

    public interface ChangeListener {
        void change(boolean isManage, int selectNum);
    }

    public ZFileTbaleMcAdapter(Context context) {
        super(context);
    }

    public void setManage(boolean manage) {
        isManage = manage;
        notifyDataSetChanged();
    }

    public void setItemClickByAnim(ItemClickByAnim itemClickByAnim) {
        this.itemClickByAnim = itemClickByAnim;
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Returns the live list, not a copy; changes made through it show on the next bind.
     */
    public ArrayList<McFileEntity> getSelectData() {
        return selectData;
    }

    public void setSelectData(ArrayList<McFileEntity> selectData) {
        // A null argument becomes an empty list. The redraw runs first so the boxes match the new
        // list, then the listener hears its size.
        this.selectData = selectData == null ? new ArrayList<McFileEntity>() : selectData;
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.change(isManage, this.selectData.size());
        }
    }

    //加到后面（分页）
    public void addAll(List<McFileEntity> list) {
        // A null list is ignored. Items are appended after those already loaded, and the whole
        // list is redrawn; for example, 20 loaded items plus a page of 20 give 40 rows.
        if (list != null) {
            getDatas().addAll(list);
            notifyDataSetChanged();
        }
    }

    //清空选中
    @Override
    public void reset() {
        // Clears the list in place, so a list handed out earlier by getSelectData empties too. The
        // redraw then unticks the shown boxes, and the listener receives 0.
        selectData.clear();
        notifyDataSetChanged();
        if (changeListener != null) {
            changeListener.change(isManage, 0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.x_adapter_zfile, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is read once at bind time and captured by the row listeners below.
        final int index = holder.getAdapterPosition();
        final McFileEntity item = getItem(position);
        ((TextView) holder.itemView.findViewById(R.id.item_tv_name)).setText(item.getFilename());
        ((TextView) holder.itemView.findViewById(R.id.item_tv_info)).setText(item.isDirectory() ? "文件夹" : MyTimeUtils.stampToDate(item.getUpdatedAt()));
        CheckBox cb = holder.itemView.findViewById(R.id.item_cb);
        // Folders never show a box, so only files can be ticked from a row.
        cb.setVisibility(isManage && !item.isDirectory() ? View.VISIBLE : View.GONE);
        // Any checked-change listener is removed before the stored state is restored, so recycling
        // a row fires no callback.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(selectData.contains(item));
        // The box has already flipped when this runs, and the item is toggled by membership: an
        // item not yet in selectData is added and the new size is reported.
        cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectData.contains(item)) {
                    selectData.remove(item);
                } else {
                    selectData.add(item);
                }
                if (changeListener != null) {
                    changeListener.change(isManage, selectData.size());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickByAnim != null) {
                    itemClickByAnim.onClick(v, index, item);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press is consumed only when the inherited listener is set and returns
                // true.
                return onLongClickListener != null && onLongClickListener.onLongClick(v, index, item);
            }
        });
    }
}
