/*
 * Lets the user pick a customer, a supplier or another business unit through three tabs, each
 * backed by its own list fragment. The "type" intent extra chooses the starting tab, and tapping a
 * tab swaps in a new fragment. The fragment then publishes the chosen object through ObjectUtil
 * and closes the screen. No presenter is created, and nothing in this class calls getP().
 */
package com.torlelio.view.object.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;
import com.torlelio.common.ObjectEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;

/**
 * DESC：选择对象（客户，供应商，其他往来单位）；选中的对象由 ObjectUtil 发布 ObjectEvent
 */
public class ChooseObjectActivity extends XActivity {

    TextView[] mTabs;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_choose_object;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        ((TextView) findViewById(R.id.tv_head_title)).setText("选择对象");
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        // The order here fixes the tab indexes that showTab maps to fragments: 0 is customer, 1 is
        // supplier, 2 is other unit.
        mTabs = new TextView[]{findViewById(R.id.tv_tab_customer), findViewById(R.id.tv_tab_provider), findViewById(R.id.tv_tab_fin_unit)};
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(position);
                }
            });
        }
        int type = getIntent().getIntExtra("type", ObjectEnum.O_CUSTOMER.getType());
        // A missing extra defaults to the customer type. The supplier type maps to index 1, the
        // other-unit type to 2, and any other value to 0.
        showTab(type == ObjectEnum.O_PROVIDER.getType() ? 1 : type == ObjectEnum.O_FIN_UNIT.getType() ? 2 : 0);
    }

    private void showTab(int position) {
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setSelected(i == position);
        }
        // A new fragment is built on every tab change, so the search text and loaded pages start
        // over each time.
        Fragment fragment = position == 1 ? new ObjectProviderFragment() : position == 2 ? new ObjectFinUnitFragment() : new ObjectCustomerFragment();
        // commitAllowingStateLoss does not throw if the activity state has already been saved, but
        // the change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commitAllowingStateLoss();
    }
}
