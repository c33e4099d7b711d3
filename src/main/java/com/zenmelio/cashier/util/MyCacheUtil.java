/*
 * Starts background downloads of cached base data and shows one shared loading dialog while they
 * run. initDownloadCacheData needs a company id. It then queries the ware-type, sale-type and
 * storage caches when their MyDataUtils flags allow, and calls cacheCustomer and cacheWare with
 * INIT. Each cache method picks a dialog message, toast flag and update time from the
 * CacheTypeEnum, then starts a paged query through MyParsentCacheUtil. On success it starts a
 * follow-up service through MyServiceUtil. Every caller shares the one dialog field, so a later
 * showDialog replaces the earlier dialog and each callback dismisses whichever dialog is current.
 */
package com.zenmelio.cashier.util;

import com.torlelio.cache.MyParsentCacheUtil;
import com.torlelio.utils.MyStringUtil;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;

import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.data.DCacheUpdateTimeBean;
import com.zenmelio.cashier.data.eunm.CacheTypeEnum;
import com.talvatec.cnlife.view.widget.MyLoadingDialog;

public class MyCacheUtil {

    /**
     * Created lazily on the first getInstance call; callers reach the shared dialog field only
     * through this instance.
     */
    private static MyCacheUtil MANAGER;

    public static MyCacheUtil getInstance() {
        if (MANAGER == null) {
            MANAGER = new MyCacheUtil();
        }
        return MANAGER;
    }

    /**
     * Current loading dialog, or null when none is showing; showDialog sets it and dismissDialog
     * clears it.
     */
    private MyLoadingDialog dialog;

    public void showDialog(Activity activity, String message) {
        // A null or finishing activity, or an empty message, shows nothing and also leaves any
        // existing dialog in place. INIT and UPDATE downloads pass a null message, so they run
        // without a dialog.
        if (activity == null || activity.isFinishing() || !MyStringUtil.isNotEmpty(message)) {
            return;
        }
        dismissDialog();
        dialog = new MyLoadingDialog(activity);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setMessage(message);
    }

    public void dismissDialog() {
        if (dialog != null) {
            // An IllegalArgumentException from dismiss is handed to MyExceptionUtil, and the field
            // is still cleared so a later call does not dismiss the same dialog again.
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                MyExceptionUtil.doTryCatch(e);
            }
            dialog = null;
        }
    }

    /**
     * 初始化下载基础数据
     */
    public void initDownloadCacheData(Activity activity) {
        // Without a company id, none of the caches below are queried.
        if (MyStringUtil.isEmpty(PubInterManager.getInstance().getAnInterface().getCompanyId())) {
            return;
        }
        if (MyDataUtils.getInstance().isCacheWareType()) {
            // The type and storage queries pass null for both arguments and get no listener here,
            // so no dialog or toast follows them.
            MyParsentCacheUtil.getInstance().queryCacheWareType(null, null);
        }
        if (MyDataUtils.getInstance().isCacheSaleType()) {
            MyParsentCacheUtil.getInstance().queryCacheSaleType(null, null);
        }
        if (MyDataUtils.getInstance().isCacheStorage()) {
            MyParsentCacheUtil.getInstance().queryCacheStorage(null, null);
        }
        // Customers are requested before wares; both use INIT, so each downloads only when its own
        // isCache flag is set.
        cacheCustomer(activity, CacheTypeEnum.INIT);
        cacheWare(activity, CacheTypeEnum.INIT);
    }

    /**
     * Page size passed as the third argument of both the ware and the customer query; the page
     * requested is always 1.
     */
    public int pageSize_ware = 1000;

    /**
     * 缓存商品
     */
    public void cacheWare(Activity activity, CacheTypeEnum cteNew) {
        final CacheTypeEnum cte = cteNew;
        String message = null;
        boolean isTip = false;
        String updateTime = null;
        if (cte == CacheTypeEnum.INIT) {
        } else if (cte == CacheTypeEnum.MANUAL_DOWNLOAD) {
            message = "下载中...";
            isTip = true;
        } else if (cte == CacheTypeEnum.UPDATE) {
            // UPDATE stops early when a stored update-time record exists but its ware time is
            // empty. With no record at all, the query still runs with a null update time.
            DCacheUpdateTimeBean dCacheUpdateTimeBean = MyDataUtils.getInstance().queryCacheUpdateTime();
            if (dCacheUpdateTimeBean != null) {
                updateTime = dCacheUpdateTimeBean.getUpdateTimeWare();
                if (!MyStringUtil.isNotEmpty(updateTime)) {
                    return;
                }
            }
        }
        XLog.e("typeEnum", (cte == CacheTypeEnum.INIT) + "");
        XLog.e("isCacheWare", MyDataUtils.getInstance().isCacheWare() + "");
        // INIT downloads only when MyDataUtils allows caching wares, while MANUAL_DOWNLOAD and
        // UPDATE always download; any other enum value does nothing.
        if ((cte == CacheTypeEnum.INIT && MyDataUtils.getInstance().isCacheWare())
                || cte == CacheTypeEnum.MANUAL_DOWNLOAD || cte == CacheTypeEnum.UPDATE) {
            // Used for the elapsed-time log in both callbacks, which divide milliseconds by 1000
            // with integer division, so 2500 ms logs as 2s.
            final long startTime = System.currentTimeMillis();
            showDialog(activity, message);
            final Activity finalActivity = activity;
            final boolean finalIsTip = isTip;
            MyParsentCacheUtil.getInstance().queryCacheWareNew(null, 1, pageSize_ware, updateTime).setOnDownloadListener(
                    new MyParsentCacheUtil.OnDownloadListener() {
                        @Override
                        public void onSuccessListener() {
                            dismissDialog();
                            if (finalIsTip) {
                                ToastUtils.showCustomToast("初始化成功");
                            }
                            XLog.e("下载商品时间差", (System.currentTimeMillis() - startTime) / 1000 + "s");
                            // Only a successful download starts the ware follow-up service, using
                            // the activity passed into cacheWare.
                            MyServiceUtil.startServiceByCacheWare(finalActivity);
                        }

                        @Override
                        public void onErrorListener() {
                            dismissDialog();
                            if (finalIsTip) {
                                ToastUtils.showCustomToast("初始化失败");
                            }
                            XLog.e("下载商品时间差", (System.currentTimeMillis() - startTime) / 1000 + "s");
                        }
                    }
            );
        }
    }

    /**
     * 缓存客户
     */
    public void cacheCustomer(Activity activity, CacheTypeEnum cteNew) {
        final CacheTypeEnum cte = cteNew;
        String message = null;
        boolean isTip = false;
        String updateTime = null;
        // Follows the same steps as cacheWare, but with the customer update time, customer cache
        // flag and customer follow-up service.
        if (cte == CacheTypeEnum.INIT) {
        } else if (cte == CacheTypeEnum.MANUAL_DOWNLOAD) {
            message = "下载中...";
            isTip = true;
        } else if (cte == CacheTypeEnum.UPDATE) {
            DCacheUpdateTimeBean dCacheUpdateTimeBean = MyDataUtils.getInstance().queryCacheUpdateTime();
            if (dCacheUpdateTimeBean != null) {
                updateTime = dCacheUpdateTimeBean.getUpdateTimeCustomer();
                // As in cacheWare, an existing record with an empty customer time cancels the
                // update, while a missing record lets it run with a null time.
                if (!MyStringUtil.isNotEmpty(updateTime)) {
                    return;
                }
            }
        }
        XLog.e("typeEnum", (cte == CacheTypeEnum.INIT) + "");
        XLog.e("isCacheCustomer", MyDataUtils.getInstance().isCacheCustomer() + "");
        if ((cte == CacheTypeEnum.INIT && MyDataUtils.getInstance().isCacheCustomer())
                || cte == CacheTypeEnum.MANUAL_DOWNLOAD || cte == CacheTypeEnum.UPDATE) {
            final long startTime = System.currentTimeMillis();
            showDialog(activity, message);
            final Activity finalActivity = activity;
            final boolean finalIsTip = isTip;
            MyParsentCacheUtil.getInstance().queryCacheCustomerNew(null, 1, pageSize_ware, updateTime).setOnDownloadListener(new MyParsentCacheUtil.OnDownloadListener() {
                @Override
                public void onSuccessListener() {
                    dismissDialog();
                    if (finalIsTip) {
                        ToastUtils.showCustomToast("初始化成功");
                    }
                    XLog.e("下载客户时间差", (System.currentTimeMillis() - startTime) / 1000 + "s");
                    MyServiceUtil.startServiceByCacheCustomer(finalActivity);
                }

                @Override
                public void onErrorListener() {
                    dismissDialog();
                    if (finalIsTip) {
                        ToastUtils.showCustomToast("初始化失败");
                    }
                    XLog.e("下载客户时间差", (System.currentTimeMillis() - startTime) / 1000 + "s");
                }
            });
        }

    }
}
