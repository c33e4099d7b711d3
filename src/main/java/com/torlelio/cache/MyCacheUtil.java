/*
 * Drives downloads of cached base data for the current company and shows an optional loading
 * dialog while they run. initDownloadCacheData queries ware types, sale types and storage when
 * MyDataUtils says each is due. cacheWare and cacheCustomer pick a mode from CacheTypeEnum and
 * query page 1 through MyParsentCacheUtil; on success they hand the activity to MyServiceUtil so
 * that the matching cache service runs. The single shared instance holds the one dialog field that
 * showDialog and dismissDialog manage.
 */
package com.torlelio.cache;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.common.CacheTypeEnum;
import com.torlelio.db.DCacheUpdateTimeBean;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyServiceUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.talvatec.cnlife.view.widget.MyLoadingDialog;

public class MyCacheUtil {
    /**
     * The page size of 1000 is used for both the ware and the customer queries.
     */
    public  int pageSize_ware=1000;
    private MyLoadingDialog dialog;
    private static MyCacheUtil MANAGER;
    public static MyCacheUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyCacheUtil();
        }
        return MANAGER;
    }
    /**
     * Nothing is shown for a null or finishing activity or an empty message; since only
     * MANUAL_DOWNLOAD passes a message, INIT and UPDATE run without a dialog.
     */
    public void showDialog(Activity activity, String name) {
        if (activity != null && !activity.isFinishing() && MyStringUtil.isNotEmpty(name)){
            // Any earlier dialog is dismissed first, so at most one is tracked.
            dismissDialog();
            dialog = new MyLoadingDialog(activity);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setMessage(name);
        }
    }
    public void dismissDialog(){
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                MyExceptionUtil.doTryCatch(e);
            }
            dialog = null;
        }
    }


    /**
     * 说明:刷新判断是否需要下载基本信息
     */
    public void initDownloadCacheData(Activity activity){
        String companyId = SPUtils.getCompanyId();
        // Without a company id, no query is made.
        if(MyStringUtil.isEmpty(companyId)){
            return;
        }
        boolean isCacheWare = MyDataUtils.getInstance().isCacheWareType();
        if (isCacheWare) {
            MyParsentCacheUtil.getInstance().queryCacheWareType(null,null);
        }
        boolean isCacheSale = MyDataUtils.getInstance().isCacheSaleType();
        if (isCacheSale) {
            MyParsentCacheUtil.getInstance().queryCacheSaleType(null,null);
        }
        boolean isCacheStorage = MyDataUtils.getInstance().isCacheStorage();
        if (isCacheStorage) {
            MyParsentCacheUtil.getInstance().queryCacheStorage(null,null);
        }
    }

    /**
     * 说明:缓存商品
     */
    public void cacheWare(Activity activity, CacheTypeEnum typeEnum){
        boolean isTip = false;//是否显示下载中...
        String updateTime = null;//更新开始时间
        String content = null;
        // INIT keeps the defaults, MANUAL_DOWNLOAD turns on the message and the result toasts, and
        // UPDATE loads a start time from the saved update record.
        if(typeEnum == CacheTypeEnum.INIT){

        }else if(typeEnum == CacheTypeEnum.MANUAL_DOWNLOAD){
            isTip = true;
            content = "下载中...";
        }else if(typeEnum == CacheTypeEnum.UPDATE){
            DCacheUpdateTimeBean bean = MyDataUtils.getInstance().queryCacheUpdateTime();
            // If a record exists but its ware time is empty, the call ends; if no record exists,
            // updateTime stays null and the download still runs.
            if(bean != null){
                updateTime = bean.getUpdateTimeWare();
                if(!MyStringUtil.isNotEmpty(updateTime)){
                    return;
                }
            }
        }
        XLog.e("typeEnum",(typeEnum == CacheTypeEnum.INIT)+"");
        XLog.e("isCacheWare",MyDataUtils.getInstance().isCacheWare()+"");
        // INIT downloads only when isCacheWare is true, while MANUAL_DOWNLOAD and UPDATE always
        // do; for example, INIT with isCacheWare false skips both the query and the dialog.
        boolean isCacheWare = (typeEnum == CacheTypeEnum.INIT && MyDataUtils.getInstance().isCacheWare())|| typeEnum == CacheTypeEnum.MANUAL_DOWNLOAD || typeEnum == CacheTypeEnum.UPDATE;
        if(isCacheWare){
            long startTime = System.currentTimeMillis();
            // Copied to an effectively final local so the anonymous listener can read it.
            boolean finalIsTip = isTip;
            showDialog(activity, content);
            // Starts at page 1 with pageSize_ware and passes updateTime, which is null unless
            // UPDATE found a saved time.
            MyParsentCacheUtil.getInstance().queryCacheWareNew(null, 1,pageSize_ware,updateTime).setOnDownloadListener(new MyParsentCacheUtil.OnDownloadListener() {

                @Override
                public void onSuccessListener() {
                    dismissDialog();
                    if(finalIsTip){
                        ToastUtils.showCustomToast("初始化成功");
                    }
                    // Elapsed time is logged in whole seconds by integer division; for example,
                    // 2500 ms logs as 2s.
                    XLog.e("下载商品时间差",(System.currentTimeMillis() - startTime)/1000+"s");
                    MyServiceUtil.startServiceByCacheWare(activity);
                }

                @Override
                public void onErrorListener() {
                    dismissDialog();
                    if(finalIsTip){
                        ToastUtils.showCustomToast("初始化失败");
                    }
                    XLog.e("下载商品时间差",(System.currentTimeMillis() - startTime)/1000+"s");
                }
            });
        }
    }


    /**
     * 说明:缓存客户
     */
    public void cacheCustomer(Activity activity, CacheTypeEnum typeEnum){
        boolean isTip = false;//是否显示下载中...
        String updateTime = null;//更新开始时间
        String content = null;
        if(typeEnum == CacheTypeEnum.INIT){

        }else if(typeEnum == CacheTypeEnum.MANUAL_DOWNLOAD){
            isTip = true;
            content = "下载中...";
        }else if(typeEnum == CacheTypeEnum.UPDATE){
            DCacheUpdateTimeBean bean = MyDataUtils.getInstance().queryCacheUpdateTime();
            // The same rule as for wares applies, using the customer update time.
            if(bean != null){
                updateTime = bean.getUpdateTimeCustomer();
                if(!MyStringUtil.isNotEmpty(updateTime)){
                    return;
                }
            }
        }
        XLog.e("typeEnum",(typeEnum == CacheTypeEnum.INIT)+"");
        XLog.e("isCacheCustomer",MyDataUtils.getInstance().isCacheCustomer()+"");
        // INIT downloads only when isCacheCustomer is true; the other two modes always download.
        boolean isCacheCustomer = (typeEnum == CacheTypeEnum.INIT && MyDataUtils.getInstance().isCacheCustomer()) || typeEnum == CacheTypeEnum.MANUAL_DOWNLOAD || typeEnum == CacheTypeEnum.UPDATE;
        if(isCacheCustomer){
            long startTime = System.currentTimeMillis();
            boolean finalIsTip = isTip;
            showDialog(activity, content);
            // The customer query also uses pageSize_ware as its page size.
            MyParsentCacheUtil.getInstance().queryCacheCustomerNew(null, 1,pageSize_ware,updateTime).setOnDownloadListener(new MyParsentCacheUtil.OnDownloadListener() {

                @Override
                public void onSuccessListener() {
                    dismissDialog();
                    if(finalIsTip){
                        ToastUtils.showCustomToast("初始化成功");
                    }
                    XLog.e("下载客户时间差",(System.currentTimeMillis() - startTime)/1000+"s");
                    // Only success hands the activity to MyServiceUtil for the customer cache
                    // service; an error just closes the dialog and shows a toast in manual mode.
                    MyServiceUtil.startServiceByCacheCustomer(activity);
                }

                @Override
                public void onErrorListener() {
                    dismissDialog();
                    if(finalIsTip){
                        ToastUtils.showCustomToast("初始化失败");
                    }
                    XLog.e("下载客户时间差",(System.currentTimeMillis() - startTime)/1000+"s");
                }
            });
        }
    }

}
