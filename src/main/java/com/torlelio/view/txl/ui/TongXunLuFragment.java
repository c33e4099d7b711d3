/*
 * Shows a two-tab contacts view with a branch link: clicking either tab label calls showTab, which
 * marks the chosen label selected and swaps the matching child fragment into fl_txl_content, while
 * the third label starts BranchActivity. The two child fragments are created on first use and kept
 * in fields, so later switches reuse the same instances. initData must bind both labels before its
 * closing showTab(0), since showTab reads them.
 */
package com.torlelio.view.txl.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.talvatec.qiweibao.R;
import com.torlelio.view.txl.parsent.PTongXunLu;

/**
 * 通讯录：同事，常用联系人，分支机构
 */
public class TongXunLuFragment extends XFragment {

    TextView mTvFriends;
    TextView mTvChangYong;
    Fragment mFriends;
    Fragment mChangYong;

    @Override
    public int getLayoutId() {
        return R.layout.x_fragment_txl;
    }

    @Override
    public PTongXunLu newP() {
        // No presenter: this fragment makes no requests of its own.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvFriends = getRootView().findViewById(R.id.tv_txl_friends);
        mTvChangYong = getRootView().findViewById(R.id.tv_txl_changyong);
        mTvFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        mTvChangYong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        getRootView().findViewById(R.id.tv_txl_branch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, BranchActivity.class));
            }
        });
        showTab(0);
    }

    //切换：0同事 1常用
    private void showTab(int position) {
        mTvFriends.setSelected(position == 0);
        mTvChangYong.setSelected(position == 1);
        // Lazy creation, e.g. opening tab 1 the first time builds Fragment_changYong, and going
        // back to 0 and then to 1 replaces with that same object again; only 0 and 1 are passed
        // in.
        if (position == 0 && mFriends == null) {
            mFriends = new Fragment_friends();
        }
        if (position == 1 && mChangYong == null) {
            mChangYong = new Fragment_changYong();
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_txl_content, position == 0 ? mFriends : mChangYong)
                .commitAllowingStateLoss();
    }
}
