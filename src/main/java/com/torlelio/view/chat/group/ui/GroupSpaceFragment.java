/*
 * Landing screen for the group space: it sets the header title, wires back to close the hosting
 * activity, and offers two entries. Both entries open GroupDongtaiActivity, one showing all posts
 * and the other with a title and flag marking the user's own posts.
 */
package com.torlelio.view.chat.group.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.torlelio.utils.ActivityManager;
import com.talvatec.qiweibao.R;

public class GroupSpaceFragment extends XFragment {
    @BindView(R.id.ll_space_all)
    LinearLayout llAll;
    @BindView(R.id.ll_space_mine)
    LinearLayout llMine;
    @BindView(R.id.head_left)
    View viewHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_space;
    }

    @Override
    public Object newP() {
        // This screen has no presenter and only wires clicks.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initHead();
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(1);
            }
        });
        llMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(2);
            }
        });
    }

    private void initHead() {
        mTvHeadTitle.setText(getString(R.string.group_space));
        viewHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Closes the activity through the shared ActivityManager rather than by calling
               // finish directly.
               ActivityManager.getInstance().closeActivity(context);
            }
        });
    }

    public void jumpActivity(int type) {
        Intent i = new Intent();
        // Type 1 gets the "all" title only. Any other value gets the "mine" title and sets
        // KEY_INTENT_IS_MINE to true.
        if (type == 1) {
            i.putExtra("groupname", getString(R.string.group_space_all));//标题
        } else {
            i.putExtra("groupname", getString(R.string.group_space_mine));//标题
            i.putExtra("KEY_INTENT_IS_MINE", true);
        }

        i.setClass(context, GroupDongtaiActivity.class);
        startActivity(i);
    }
}
