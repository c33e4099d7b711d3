/*
 * Binds each ApplyBean to one cell of a secondary workbench list. The cell gets the item's name,
 * then its icon: a remote image with rounded corners when an icon string is present, else a
 * bundled image chosen by name. Items whose code is "xx" or "gg_new" also get a count badge on the
 * icon container. The context from the constructor is used only to build those badges.
 */
package com.torlelio.view.base.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.base.model.ApplyBean;
import com.talvatec.qiweibao.R;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 二级工作台适配器
 */
public class SubApplyAdapter extends BaseQuickAdapter<ApplyBean, BaseViewHolder> {
    /**
     * Kept only so convert can create QBadgeView instances.
     */
    private Context context;

    public SubApplyAdapter(Context context) {
        super(R.layout.x_adapter_sub_apply);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, ApplyBean item) {
        //防止页面错乱,不予回收视图
        holder.setIsRecyclable(false);

        holder.setText(R.id.tv_home_tab, item.getApplyName());
        ImageView imageView = holder.getView(R.id.iv_home_tab);
        String applyIcon = item.getApplyIcon();
        // Only logs the icon value for the item named "客服消息"; binding is unaffected.
        if (MyStringUtil.eq("客服消息", item.getApplyName())) {
            XLog.e("applyIcon", applyIcon);
        }
        // A non-empty icon always wins. Otherwise "添加" maps to home_tab_tj, "协议管理" to
        // home_tab_gzhb, and every other name falls back to home_tab_qycpk.
        if (!MyStringUtil.isEmpty(applyIcon)) {
            MyGlideUtil.getInstance().setCorners(imageView, applyIcon);
        } else {
            if ("添加".equals(item.getApplyName())) imageView.setImageResource(R.mipmap.home_tab_tj);
            else if ("协议管理".equals(item.getApplyName())) imageView.setImageResource(R.mipmap.home_tab_gzhb);
            else imageView.setImageResource(R.mipmap.home_tab_qycpk);
        }


        View view = holder.getView(R.id.iv_layout);
        //角标 新消息
        if ("xx".equals(item.getApplyCode())) {
            // Wraps the icon container and shows the item's count at its top-right corner.
            Badge badge = new QBadgeView(context).bindTarget(view);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setBadgeTextSize(10, true);
            badge.setBadgeNumber(item.getCount());
        }

        // Repeats the same badge setup for the "gg_new" code.
        if ("gg_new".equals(item.getApplyCode())) {
            Badge badge = new QBadgeView(context).bindTarget(view);
            badge.setBadgeGravity(Gravity.END | Gravity.TOP);
            badge.setBadgeTextSize(10, true);
            badge.setBadgeNumber(item.getCount());
        }
    }
}
