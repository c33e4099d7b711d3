/*
 * Binds each friend row the same way as the frequent-contacts list: name, round avatar from the
 * image host, call icon and a letter header shown only where the first character changes from the
 * previous row. Only the call icon is registered for child clicks, so tapping a name does not
 * reach the host's listener. The icon's tag holds the item, and the avatar's tag holds the bound
 * member id.
 */
package com.torlelio.view.txl.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.view.txl.model.MyFriendBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Map;

public class FriendAdapter extends BaseQuickAdapter<MyFriendBean.FriendInfor, BaseViewHolder> {
    /**
     * Maps a first character to the position where its run starts. It is written only during
     * binding.
     */
    private Map<String, Integer> charPosition = new HashMap<>();
    public FriendAdapter() {
        super(R.layout.x_fragment_friends_items2);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyFriendBean.FriendInfor item) {
        helper.addOnClickListener(R.id.iv_tel);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_tag = helper.getView(R.id.tv_tag);
        View view = helper.getView(R.id.iv_tel);
        CircleImageView img = helper.getView(R.id.iv_userhead);
        int position = helper.getAdapterPosition();
        tv_title.setTag(position);
        view.setTag(item);
        img.setTag(item.getBindMemberId());
        String chart = item.getFirstChar();
        if (position == 0) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(item.getFirstChar());
            charPosition.put(chart, position);
        } else {
            // Looks at the row above: first characters B, C, C give headers on rows 0 and 1 and
            // none on row 2.
            MyFriendBean.FriendInfor bean = getData().get(position - 1);
            String s = bean.getFirstChar();
            if (!chart.equals(s)) {
                charPosition.put(chart, position); //某个字母开头的成员的位置
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag.setText(chart);
            } else {
                tv_tag.setVisibility(View.GONE);
            }
        }
        tv_title.setText(item.getMemberNm());
        //加载头像
        MyGlideUtil.getInstance().displayImageRound(Constans.IMGROOTHOST+item.getMemberHead(), img);
    }

}
