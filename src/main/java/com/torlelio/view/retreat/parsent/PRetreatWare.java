/*
 * Refreshes local caches when a cache update-time record exists: it reloads ware types if a
 * ware-type time is stored, then starts updates of the ware cache and the customer cache.
 */
package com.torlelio.view.retreat.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.cache.MyCacheUtil;
import com.torlelio.cache.MyParsentCacheUtil;
import com.torlelio.common.CacheTypeEnum;
import com.torlelio.db.DCacheUpdateTimeBean;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.retreat.ui.RetreatManagerActivity;

/**
 * 商品缓存管理
 */
public class PRetreatWare extends XPresent<RetreatManagerActivity> {
    public void queryCacheUpdate(Activity context) {
        DCacheUpdateTimeBean bean = MyDataUtils.getInstance().queryCacheUpdateTime();
        // Without an update-time record, nothing is refreshed at all.
        if (bean != null) {
            String updateTimeWareType = bean.getUpdateTimeWareType();
            if (MyStringUtil.isNotEmpty(updateTimeWareType)) {
                // The ware-type reload gets the stored time and null as its first argument.
                MyParsentCacheUtil.getInstance().queryCacheWareType(null, updateTimeWareType);
            }
            //更新商品
            MyCacheUtil.getInstance().cacheWare(context, CacheTypeEnum.UPDATE);
            //更新客户
            MyCacheUtil.getInstance().cacheCustomer(context, CacheTypeEnum.UPDATE);
        }
    }
}
