/*
 * Screen that only shows its branch layout; newP returns null and initData does nothing, so it has
 * no presenter and loads no data.
 */
package com.torlelio.view.txl.ui;

import android.os.Bundle;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;

public class BranchActivity extends XActivity {
    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {//更多分支机构
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_branch;
    }
}
