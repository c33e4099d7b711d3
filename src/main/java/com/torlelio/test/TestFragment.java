/*
 * A static factory builds a DeliveryFragment whose arguments carry the given state string under
 * "psState". initData forwards to setPsState.
 */
package com.torlelio.test;

import android.app.Activity;
import android.os.Bundle;

import com.torlelio.view.delivery.ui.DeliveryFragment;

/**
 * 在Activity与当前Fragment建立联系 存在一个 psState 参数
 */
public class TestFragment {

    private Activity context;
    private String psState;


    /**
     * 派送详情界面
     *
     * @param psState 状态
     * @return DeliveryFragment
     */
    public static DeliveryFragment getInstance(String psState) {
        DeliveryFragment loginFragment = new DeliveryFragment();
        Bundle bundle = new Bundle();
        // The state is stored under the key "psState"; a null state is stored as null.
        bundle.putString("psState", psState);
        loginFragment.setArguments(bundle);
        return loginFragment;
    }

    public void initData(Bundle bundle) {
        setPsState();
    }

    /**
     * 获取状态
     */
    public void setPsState() {

    }

}
