/*
 * Presenter for CarStkWareActivity that loads the ware list through MyParsentUtil's queryWarePage
 * and hands the returned items to the activity's refreshAdapter.
 */
package com.torlelio.view.car.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.view.car.ui.CarStkWareActivity;
import com.torlelio.view.step.model.ShopInfoBean;

import java.util.List;

public class PCarStkWare extends XPresent<CarStkWareActivity> {

    /**
     * 查询商品
     */
    public void queryCommonWare(Activity activity,String keyword) {

        // keyword is the only value taken from the caller; every other argument is fixed, so
        // successive calls differ only in keyword.
        MyParsentUtil.getInstance().queryWarePage(activity
                , ChooseWareTypeEnum.W_CAR, ChooseWareRequestEnum.C_CAR_WARE,"",null,keyword,null,null,1,1000,false,"", null, null,true,null)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> datas) {
                        getV().refreshAdapter(datas);
                    }
                });

    }






}
