/*
 * Feeds an ExpandableListView from two parallel lists: each entry in groups becomes a header row,
 * and the list at the same index in children supplies that header's tag rows. Both row kinds
 * inflate the same x_adapter_call_text layout. A header puts the group name in item_tv_name and an
 * up or down arrow in item_tv_content, following the expanded state. A tag row blanks the name and
 * shows the tag title. The count methods tolerate null or short lists, but getGroup and getChild
 * index directly, so they rely on the view asking only for positions below those counts.
 */
package com.torlelio.view.customer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvatec.qiweibao.R;
import com.torlelio.db.mc.EListGroupBean;
import com.torlelio.db.mc.McCustomerTagBean;

import java.util.List;

/**
 * 联系记录的标签：按标签组分组，点标签把它写进备注
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final List<EListGroupBean> groups;
    /**
     * children.get(i) holds the tags of groups.get(i). Both lists are kept as passed in, so
     * changes the caller makes show up the next time the view redraws.
     */
    private final List<? extends List<McCustomerTagBean>> children;
    private final Context context;

    public ExpandableListAdapter(List<EListGroupBean> groups, List<? extends List<McCustomerTagBean>> children, Context context) {
        this.groups = groups;
        this.children = children;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Gives 0 when the outer list is null, is shorter than the group index, or holds null at
        // that index. For example, with 3 groups and only 2 child lists, group 2 shows no tags
        // instead of throwing IndexOutOfBoundsException.
        return children == null || groupPosition >= children.size() || children.get(groupPosition) == null ? 0 : children.get(groupPosition).size();
    }

    @Override
    public EListGroupBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public McCustomerTagBean getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, so they shift when the lists are reordered; hasStableIds
        // returning false agrees with that.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is offered; a recycled row has both texts
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_call_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_tv_name)).setText(getGroup(groupPosition).getGroupName());
        ((TextView) convertView.findViewById(R.id.item_tv_content)).setText(isExpanded ? "▲" : "▼");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // The name text is set to empty on every tag row, so the tag title in item_tv_content is
        // the only text shown.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.x_adapter_call_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.item_tv_name)).setText("");
        ((TextView) convertView.findViewById(R.id.item_tv_content)).setText(getChild(groupPosition, childPosition).getTagTitle());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on tag rows reach the list's child-click listener.
        return true;
    }
}
