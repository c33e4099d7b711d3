/*
 * Shows McFileEntity items as rows holding the file name and a delete icon, inflating the layout
 * id given to the constructor. A tap on the icon is handed, with the row position, to the listener
 * set through setOnDeleteButtonListener. The adapter removes nothing itself.
 */
package com.torlelio.view.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvatec.qiweibao.R;
import com.torlelio.view.customer.model.McFileEntity;

import java.util.List;

/**
 * 播放列表：名称，删除按钮
 */
public class PlayingMusicAdapter extends ArrayAdapter<McFileEntity> {
    /**
     * The layout passed in must contain tv_name and iv_delete, since getView looks both up on
     * every row.
     */
    private final int resource;
    private onDeleteButtonListener onDeleteButtonListener;

    public interface onDeleteButtonListener {
        void onClick(int postion);
    }

    public PlayingMusicAdapter(Context context, int resource, List<McFileEntity> objects) {
        super(context, resource, objects);
        this.resource = resource;
    }

    public void setOnDeleteButtonListener(onDeleteButtonListener listener) {
        this.onDeleteButtonListener = listener;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(getItem(position).getFilename());
        // A new click listener is attached on every bind, so a recycled row reports the position
        // it now shows rather than the one it first showed.
        convertView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so one set after the rows were drawn
                // still gets called; when it is unset, taps do nothing.
                if (onDeleteButtonListener != null) {
                    onDeleteButtonListener.onClick(position);
                }
            }
        });
        return convertView;
    }
}
