/*
 * Starts reloads of the cached customers, product types, sale types and storages. Each method
 * hands the given activity and a null second argument to the shared MyParsentCacheUtil instance.
 * None of them passes a result back through this presenter's view.
 */
package com.torlelio.view.cache.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.cache.MyParsentCacheUtil;
import com.torlelio.view.cache.ui.CacheActivity;

public class PCache extends XPresent<CacheActivity> {
    //补全缓存中的客户资料
    public void queryCustomer(Activity baseActivity) {
        MyParsentCacheUtil.getInstance().queryCacheCustomer(baseActivity,null);
    }
    //补全缓存中的商品资料
    public void queryWareType(Activity baseActivity) {
        MyParsentCacheUtil.getInstance().queryCacheWareType(baseActivity,null);
    }
    //补全缓存中的销售类型
    public void querySaleType(Activity baseActivity) {
        MyParsentCacheUtil.getInstance().queryCacheSaleType(baseActivity,null);
    }
    //补全缓存中的仓库
    public void queryStorage(Activity baseActivity) {
        MyParsentCacheUtil.getInstance().queryCacheStorage(baseActivity,null);
    }
}
