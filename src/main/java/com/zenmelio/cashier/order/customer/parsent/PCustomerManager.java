/*
 * Presenter for the customer manager screen that refreshes locally cached data. It starts from the
 * stored cache-update record and does nothing when that record is missing.
 */
package com.zenmelio.cashier.order.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.zenmelio.cashier.data.DCacheUpdateTimeBean;
import com.zenmelio.cashier.data.eunm.CacheTypeEnum;
import com.zenmelio.cashier.order.customer.ui.CustomerManagerActivity;
import com.zenmelio.cashier.util.MyCacheUtil;
import com.zenmelio.cashier.util.MyDataUtils;
import com.torlelio.cache.MyParsentCacheUtil;
import com.torlelio.utils.MyStringUtil;

public class PCustomerManager extends XPresent<CustomerManagerActivity>{

    /**
     * 客户商品缓存更新
     */
    public void queryCacheUpdate(Activity activity) {
        DCacheUpdateTimeBean dCacheUpdateTimeBean = MyDataUtils.getInstance().queryCacheUpdateTime();
        if (dCacheUpdateTimeBean != null) {
            String timeWareType = dCacheUpdateTimeBean.getUpdateTimeWareType();
            // The ware-type query runs only when its timestamp is non-empty, and passes null as
            // its first argument. The ware and customer caches are updated whenever the record
            // exists, whatever this timestamp holds.
            if (MyStringUtil.isNotEmpty(timeWareType)){
                MyParsentCacheUtil.getInstance().queryCacheWareType(null, timeWareType);
            }
            MyCacheUtil.getInstance().cacheWare(activity,CacheTypeEnum.UPDATE);
            MyCacheUtil.getInstance().cacheCustomer(activity,CacheTypeEnum.UPDATE);
        }
    }
}
