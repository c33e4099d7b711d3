/*
 * Shows a list of PermissionItem rows in a RecyclerView using the permission_item layout. Each
 * row's name, status text and icon come from its item, and taps on the ll_view child are reported
 * through the adapter's child click listener.
 */
package com.torlelio.view.mine.model;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;

import java.util.List;

/**
 * 权限列表的适配器.
 */
public class PermissionAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {
    private List<PermissionItem> permissionItemList ;
    private Context context;

    public PermissionAdapter(Context context, List<PermissionItem> permissionItemList) {
        super(R.layout.permission_item, permissionItemList);
        this.context = context;
        this.permissionItemList = permissionItemList;
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionItem item) {
        ((TextView) helper.getView(R.id.permissionName)).setText(item.getPermissionName());
        ((TextView) helper.getView(R.id.permissionStatus)).setText(item.getPermissionStatus());
        ((ImageView) helper.getView(R.id.permissionIcon)).setImageResource(item.getPermissionIcon());
        helper.addOnClickListener(R.id.ll_view);
    }

    @Override
    public int getItemCount() {
        // Counts the list held in this class, which is the one given to the constructor; a null
        // list makes this throw NullPointerException.
        return permissionItemList.size();
    }
}
