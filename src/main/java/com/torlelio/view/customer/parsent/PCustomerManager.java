/*
 * Refreshes local caches for the customer management screen. It reads the stored per-table update
 * times and re-queries ware types only when a ware-type timestamp exists. It then requests
 * update-mode caching of all wares and customers. Nothing runs when no update-time record is
 * stored.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.cache.MyCacheUtil;
import com.torlelio.cache.MyParsentCacheUtil;
import com.torlelio.common.CacheTypeEnum;
import com.torlelio.db.DCacheUpdateTimeBean;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.customer.ui.CustomerManagerActivity;

public class PCustomerManager extends XPresent<CustomerManagerActivity> {




    // 查询各个表的最近更新时间
    public void queryCacheUpdate(Activity context) {
        DCacheUpdateTimeBean bean = MyDataUtils.getInstance().queryCacheUpdateTime();
        if (bean != null) {

            String outTimeWareType = bean.getUpdateTimeWareType(); // 商品类型

            // 有缓存
            if (MyStringUtil.isNotEmpty(outTimeWareType)) {
                // The stored ware-type timestamp is passed along with a null first argument.
                MyParsentCacheUtil.getInstance().queryCacheWareType(null, outTimeWareType);
            }


            // 更新最新全部商品
            MyCacheUtil.getInstance().cacheWare(context, CacheTypeEnum.UPDATE);
            // 更新最新客户
            MyCacheUtil.getInstance().cacheCustomer(context, CacheTypeEnum.UPDATE);

        }
    }

}
