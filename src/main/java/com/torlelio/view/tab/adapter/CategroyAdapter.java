package com.torlelio.view.tab.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.db.DMessageBean;
import com.torlelio.utils.MyUtils;
import com.talvatec.cnlife.widget.emoji.CCPTextView;
import com.talvatec.qiweibao.R;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class CategroyAdapter extends BaseQuickAdapter<DMessageBean, BaseViewHolder> {
    private Context context;

    public CategroyAdapter(Context context) {
        super(R.layout.x_adapter_message);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DMessageBean item) {

        helper.setIsRecyclable(false);

        //点击
        helper.addOnClickListener(R.id.item_agree);

        //类型
        TextView item_title = helper.getView(R.id.item_title);

        //内容
        CCPTextView item_subTitle = helper.getView(R.id.item_subTitle);

        //时间
        TextView item_time = helper.getView(R.id.item_time);

        //图标
        ImageView item_iv = helper.getView(R.id.item_iv);


        item_iv.setImageResource(item.getImgResId());
        item_title.setText(item.getTitle());
        item_subTitle.setEmojiText(item.getMsg());

        String formateTime = MyUtils.formatTime2(item.getAddTime());
        if (MyUtils.isEmptyString(formateTime)) {
            item_time.setText("");
        } else {
            item_time.setText(formateTime);
        }

        Badge badge = new QBadgeView(context).bindTarget(item_iv);
        badge.setBadgeGravity(Gravity.END | Gravity.TOP);   //显示的方位 （右上角）
        badge.setBadgeTextSize(10, true);                //textSize, isSp
        badge.setGravityOffset(5, 5, true);         //x, Y
        badge.setBadgeNumber(item.getCount());      //显示的数量
    }
}
