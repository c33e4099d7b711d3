/*
 * Supplies the cells of a people picker: the members first, then control cells. getCount and
 * getView share one position rule based on the member count and isEdit. The two refreshAdapter
 * overloads and removeItem change state and then repaint. isDel only changes what the cells
 * display; this class does not itself turn taps into removals.
 */
package com.torlelio.view.audit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.view.member.model.BuMenListBean;

import java.util.List;

/**
 * 审批人/最终审批人/执行人/抄送人: the members, then (while editable) an add cell and, once there
 * are members, an edit cell that switches delete mode. In delete mode each member shows a mark
 * and a tap removes it.
 */
public class AuditPersonCommonAdapter extends BaseAdapter {
    private final Context context;
    private List<BuMenListBean.MemberBean> members;
    /**
     * When false, only members are shown, with no add or edit cell.
     */
    private boolean isEdit;
    /**
     * Delete mode shows the mark on every member cell and labels the edit cell 完成 instead of 编辑.
     */
    private boolean isDel;

    public AuditPersonCommonAdapter(Context context, List<BuMenListBean.MemberBean> members, boolean isEdit) {
        this.context = context;
        this.members = members;
        this.isEdit = isEdit;
    }

    /**
     * Does not repaint, so the new cell count shows only after a later refreshAdapter or
     * removeItem.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void refreshAdapter(boolean isDel) {
        this.isDel = isDel;
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list by reference, so later changes to that list show up here after the next
     * repaint.
     */
    public void refreshAdapter(boolean isDel, List<BuMenListBean.MemberBean> members) {
        this.members = members;
        refreshAdapter(isDel);
    }

    public void removeItem(int position) {
        // position must be a member index below the member count. The removal changes the list
        // object that was passed in.
        members.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = members == null ? 0 : members.size();
        if (!isEdit) {
            return size;
        }
        // Example: editable with no members gives 1 cell, the add cell; with 3 members it gives 5
        // cells, members at 0 to 2, add at 3 and edit at 4.
        return size == 0 ? 1 : size + 2;
    }

    @Override
    public Object getItem(int position) {
        // Control cells have no member behind them, so they return null.
        return position < members.size() ? members.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_audit_person, parent, false);
        }
        ImageView ivHead = convertView.findViewById(R.id.iv_head);
        TextView tvName = convertView.findViewById(R.id.tv_name);
        ImageView ivDel = convertView.findViewById(R.id.iv_del);
        int size = members == null ? 0 : members.size();
        // Views are reused, so the mark is hidden first and shown again only on member cells in
        // delete mode.
        ivDel.setVisibility(View.GONE);
        if (position < size) {
            BuMenListBean.MemberBean member = members.get(position);
            tvName.setText(member.getMemberNm());
            MyGlideUtil.getInstance().displayImageRound(Constans.IMGROOTHOST + member.getMemberHead(), ivHead);
            ivDel.setVisibility(isDel ? View.VISIBLE : View.GONE);
        } else if (position == size) {
            tvName.setText("添加");
            ivHead.setImageResource(R.drawable.ic_chat_add_member);
        } else {
            tvName.setText(isDel ? "完成" : "编辑");
            ivHead.setImageResource(R.drawable.emoji_del_selector);
        }
        return convertView;
    }
}
