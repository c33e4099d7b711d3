/*
 * Shows a titled screen whose content is a CarFragment for CarTabEnum.ALL and the stock id from
 * SPUtils.getCarNormalStkId(). The activity itself runs no presenter, as newP returns null.
 */
package com.torlelio.view.car.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvatec.qiweibao.R;
import com.torlelio.common.CarTabEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.MyStatusBarUtil;
import com.torlelio.utils.SPUtils;

/**
 * 车销收款：默认车销车辆的车销单（汇总），在列表里收款
 */
public class CarRecMastActivity extends XActivity {

    @BindView(R.id.head_left)
    View mHeadLeft;
    @BindView(R.id.tv_head_title)
    TextView mTvHeadTitle;

    @Override
    public int getLayoutId() {
        return R.layout.x_activity_car_rec_mast;
    }

    @Override
    public XPresent newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        MyStatusBarUtil.getInstance().setColorWhite(context);
        mTvHeadTitle.setText("车销收款");
        mHeadLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager.getInstance().closeActivity(context);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out whatever fragment the container holds, so running initData again
        // leaves one fragment, not two.
        transaction.replace(R.id.fl_manager, new CarFragment(CarTabEnum.ALL, SPUtils.getCarNormalStkId()));
        // commitAllowingStateLoss commits even after state has been saved, accepting that the swap
        // can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }
}
