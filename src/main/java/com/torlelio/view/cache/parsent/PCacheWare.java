/*
 * Reads product categories and pages of products from the local store through MyDataUtils.
 * Categories become tree nodes and products become ShopInfoBean.Data rows, and each list is pushed
 * to the attached CacheWareActivity.
 */
package com.torlelio.view.cache.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.db.DWareBean;
import com.torlelio.db.DWareTypeBean;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.cache.ui.CacheWareActivity;
import com.torlelio.view.step.model.ShopInfoBean;

import java.util.ArrayList;
import java.util.List;

public class PCacheWare extends XPresent<CacheWareActivity> {

    //获取商品分类
    public void queryCacheWareType(Activity baseActivity) {
        final List<DWareTypeBean> list = MyDataUtils.getInstance().queryWareType();
        // A missing or empty category list returns without a refresh, so the tree keeps what it
        // showed before.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<TreeBean> listTree = new ArrayList<>();
        for (DWareTypeBean sd : list) {
            // Each node gets the category id, the parent id and the name, in that order.
            listTree.add(new TreeBean(sd.getWareTypeId(), sd.getPid(), sd.getWareTypeNm()));
        }
        if(getV() != null){
            getV().refreshAdapterTree(listTree);
        }
    }

    public void queryCacheWare(Activity baseActivity, String wareTypeId, String search, int pageIndex, int pageSize) {
        //查询缓存中的商品
        final List<DWareBean> list = MyDataUtils.getInstance().queryWare(search,wareTypeId,pageIndex,pageSize);
        // Only a null result skips the refresh; an empty list still reaches the view.
        if (list == null)return;
        List<ShopInfoBean.Data> listRight = new ArrayList<>();
        ShopInfoBean.Data ware = null;
        for(DWareBean w : list){
            // A new object is made on every pass, so each row is distinct even though one variable
            // is reused.
            ware = new ShopInfoBean.Data();
            ware.setWareId(w.getWareId());
            ware.setWareNm(w.getWareNm());
            ware.setHsNum(w.getHsNum());
            ware.setWareGg(w.getWareGg());
            ware.setWareDw(w.getWareDw());
            ware.setMinUnit(w.getMinUnit());
            ware.setWareDj(w.getWareDj());
            ware.setMaxUnitCode(w.getMaxUnitCode());
            ware.setMinUnitCode(w.getMinUnitCode());
            ware.setSunitFront(w.getSunitFront());
            listRight.add(ware);
        }
        XLog.e( "缓存商品数量",list.size()+"");
        // getV() is not checked here, so this needs a view to be attached when it is called.
        getV().refreshAdapterRight(listRight,true);
    }

}
