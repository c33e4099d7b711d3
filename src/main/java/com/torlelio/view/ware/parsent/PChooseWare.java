/*
 * Presenter for ChooseWareActivity that fills two panes: a category tree for the left one and a
 * page of items for the right one. Each request goes through MyParsentUtil, and the view is
 * reached through getV() only once the registered listener fires.
 */
package com.torlelio.view.ware.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.inter.OnWareTypeListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.ware.ui.ChooseWareActivity;

import java.util.List;

public class PChooseWare extends XPresent<ChooseWareActivity> {

    public void queryWareTypeCommon(Activity context, String searchKey) {
        // The tree request always uses OrderTypeEnum.JXC_CHECK and passes null for its two
        // trailing arguments. The nodes go to doAdapterLeft unchanged.
        MyParsentUtil.getInstance().queryWareTypeTreeContainWareGroup(context, OrderTypeEnum.JXC_CHECK, null, null)
                .setOnWareTypeListener(new OnWareTypeListener() {
                    @Override
                    public void onWareTypeListener(List<TreeBean> datas) {
                        getV().doAdapterLeft(datas);
                    }
                });
    }

    public void queryCommonWare(Activity context, OrderTypeEnum orderTypeEnum, String sort, String sortName, String waretype,
                                int scrollPage, int pageSize, TreeBean treeBean) {
        // The caller's paging and sort arguments are forwarded, with every other filter slot set
        // to null or false. The rows returned go to refreshAdapterRight.
        MyParsentUtil.getInstance().queryWarePageNew(context, orderTypeEnum, sort, sortName,
                waretype, scrollPage, pageSize, null, null, null, false,
                null, treeBean).setOnWareListListener(new OnWareListListener() {
            @Override
            public void onWareListener(List<ShopInfoBean.Data> shopInfos) {
                getV().refreshAdapterRight(shopInfos);
            }
        });
    }
}
