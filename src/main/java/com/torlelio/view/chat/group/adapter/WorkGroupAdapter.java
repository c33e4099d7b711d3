/*
 * Binds one work-group list row per GroupItem. It maps the item's string flags to the visibility
 * of the public and do-not-disturb icons and to a pinned or plain row background. It then fills in
 * the name, description, member count and formatted creation time, and loads the group avatar from
 * the image host path. The image loader and round display options are fetched once per adapter and
 * reused for every row.
 */
package com.torlelio.view.chat.group.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.chat.group.model.WorkGroupListBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

public class WorkGroupAdapter extends BaseQuickAdapter<WorkGroupListBean.GroupItem, BaseViewHolder> {
    private ImageLoader imageLoder = ILUtil.getImageLoder();
    private DisplayImageOptions options = ILUtil.getOptionsRound();

    public WorkGroupAdapter(Context context) {
        // Layout handed to the base adapter, which inflates it for each row.
        super(R.layout.adapter_chat_worker_group_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkGroupListBean.GroupItem item) {
        View content = helper.getView(R.id.rl_content);
        View isPublic = helper.getView(R.id.iv_ispublic);
        // Any value other than "1", null included, hides the public icon, since equals is called
        // on the literal.
        if ("1".equals(item.getIsOpen())) { // 是否公开(1：公开; 2：私密)
            isPublic.setVisibility(View.VISIBLE);
        } else {
            isPublic.setVisibility(View.GONE);
        }
        // Only "2" marks a pinned row. Null or any other value gets the plain background.
        if ("2".equals(item.getTopFlag())) { // 1、不置顶,2、置顶
            content.setBackgroundResource(R.drawable.ic_chat_zhiding_bg);
        } else {
            content.setBackgroundResource(R.drawable.ic_chat_bg_null);
        }
        CircleImageView grouphead = helper.getView(R.id.iv_grouphead);
        TextView groupName = helper.getView(R.id.tv_groupname);
        View ispingbi = helper.getView(R.id.iv_ispingbi);
        // The mute icon shows for every value except "2", so a null flag shows the group as muted.
        if ("2".equals(item.getRemindFlag())) { // 提醒标志(1：免打扰 2：提醒)
            ispingbi.setVisibility(View.GONE);
        } else {
            ispingbi.setVisibility(View.VISIBLE);
        }
        TextView time = helper.getView(R.id.tv_time);
        TextView membernum = helper.getView(R.id.tv_membernum);
        TextView grodep = helper.getView(R.id.tv_groupdes);
        grodep.setText(item.getGroupDesc());
        groupName.setText(item.getGroupNm());
        // The member count is wrapped in brackets, e.g. 12 becomes "(12)".
        membernum.setText("(" + item.getGroupNum() + ")");
        time.setText(MyUtils.formatTime2(item.getCreatime()));
        // The avatar URL is the image host prefix joined directly to the item's relative head
        // path.
        imageLoder.displayImage(Constans.IMGROOTHOST + item.getGroupHead(), grouphead, options);
    }
}
