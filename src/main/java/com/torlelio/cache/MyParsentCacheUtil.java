/*
 * Downloads reference data (customers, wares, ware types, sale types and storages) from server
 * endpoints and hands it to local storage. Most methods send one asynchronous request, parse the
 * reply with fastjson and save the rows through MyDataUtils. The two paged methods instead chain
 * requests page by page through parseJsonByWare and parseJsonByCustomer, queue each page to
 * CacheWareService or CacheCustomerService, and report the end through the shared listener field.
 * Every public query returns at once, before its reply arrives, and does nothing when
 * MyCompanyUtil.isNotCompany() is true. A caller should set the listener before starting a paged
 * download, or the outcome goes unreported.
 */
package com.torlelio.cache;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.torlelio.db.DWareTypeBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyCompanyUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.customer.model.MineClientPageResult;
import com.torlelio.view.longconnection.model.CacheWareResult;
import com.torlelio.view.step.model.SaleTypeBean;
import com.torlelio.view.step.model.SaleTypeListResult;
import com.torlelio.view.stk.StorageBean;
import com.torlelio.view.ware.model.QueryStkWareType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Kept as one shared instance so that the listener set by a caller is the same one the paged
 * callbacks read later.
 */
public class MyParsentCacheUtil {

    /**
     * Created lazily on the first getInstance call and never cleared afterwards.
     */
    private static MyParsentCacheUtil instance;

    /**
     * The first call builds the instance and every later call returns that same object.
     */
    public static MyParsentCacheUtil getInstance() {
        if (instance == null) {
            instance = new MyParsentCacheUtil();
        }
        return instance;
    }

    /**
     * 实体缓存
     * 缓存客户
     */
    public MyParsentCacheUtil queryCacheCustomer(Activity activity, String updateTime) {
        // Skips the request entirely when isNotCompany is true; the caller still gets this back,
        // so chained calls keep working.
        if (MyCompanyUtil.isNotCompany()) {
            return this;
        }
        String dataTp;
        String mids;
        // dataTp and mids both come from MyLoginUtil, chosen between the "khgl_new" and "khgl"
        // keys by ConstantUtils.IS_APPLY_NEW.
        dataTp = MyLoginUtil.getDataTp(ConstantUtils.IS_APPLY_NEW, "khgl_new", "khgl");
        mids = MyLoginUtil.getDataTpMids(ConstantUtils.IS_APPLY_NEW, "khgl_new", "khgl");

        Map<String, String> map = new HashMap<>();
        map.put("dataTp", dataTp);
        // The mids value is only sent when dataTp is "4"; for any other dataTp the map holds just
        // dataTp and updateTime.
        if ("4".equals(dataTp)) {
            map.put("mids", mids);
        }
        // Unlike queryCacheCustomerNew, this always sends updateTime, even when it is empty.
        map.put("updateTime", updateTime);
        // The request runs asynchronously, so the save and toast below happen in the callback,
        // after this method has returned.
        OkHttpUtils
                .post()//
                .params(map)
                .url(Constans.queryCacheCustomer)
                .build()//
                .execute(new MyHttpCallback(activity) {
                    // A failed request is ignored here; nothing is saved and no toast or listener
                    // is fired.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        try {
                            MineClientPageResult result = JSON.parseObject(response, MineClientPageResult.class);
                            // A reply that is not a success shows the server's msg as a toast,
                            // whatever updateTime and activity are.
                            if (MyRequestUtil.isSuccess(result)) {
                                List<MineClientBean> mineClientList = result.getRows();
                                if (MyCollectionUtil.isNotEmpty(mineClientList)) {
                                    // updateTime is passed along with the rows so the stored batch
                                    // carries the same time that was requested.
                                    MyDataUtils.getInstance().saveMineClient(mineClientList, updateTime);
                                    // Toasts appear only for a full load (empty updateTime) and
                                    // only when an activity was given. An incremental call with,
                                    // say, a non-empty updateTime saves silently.
                                    if (MyStringUtil.isEmpty(updateTime)) {
                                        if(activity != null) {
                                            ToastUtils.showCustomToast("缓存成功");
                                        }
                                    }
                                } else {
                                    if (MyStringUtil.isEmpty(updateTime)) {
                                        if(activity != null) {
                                            ToastUtils.showCustomToast("暂无数据");
                                        }
                                    }
                                }
                            } else {
                                // Unlike the success toasts, this one is not guarded by the
                                // activity null check.
                                ToastUtils.showCustomToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse or save failures are passed to MyExceptionUtil and not
                            // rethrown, so the caller never sees them.
                            MyExceptionUtil.doTryCatch(e);
                        }
                    }
                });
        // Returned before the reply arrives, which lets callers chain several cache queries in one
        // expression.
        return this;
    }

    /**
     * 原生缓存
     * 缓存商品
     */
    public MyParsentCacheUtil queryCacheWareNew(final Activity activity, final Integer pageNo, final Integer size, final String updateTime) {
        if (MyCompanyUtil.isNotCompany()) {
            return this;
        }
        Map<String, String> map = new HashMap<>();
        // Each parameter is added only when non-empty, so a full load sends no updateTime at all.
        if (MyStringUtil.isNotEmpty(updateTime)) {
            map.put("updateTime", updateTime);
        }
        // The page number is sent as decimal text; for example, pageNo 3 becomes "3".
        if (MyStringUtil.isNotEmpty(String.valueOf(pageNo))) {
            map.put("pageNo", String.valueOf(pageNo));
        }
        if (MyStringUtil.isNotEmpty(String.valueOf(size))) {
            map.put("size", String.valueOf(size));
        }
        OkHttpUtils
                .get()//
                .params(map)
                .url(Constans.queryWareListByCache)
                .build()//
                .execute(new MyHttpCallback(activity) {
                    // A network error stops the page chain and is reported through the shared
                    // listener, if one is set.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onErrorListener();
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        // Each reply is handled by parseJsonByWare, which either queues the page
                        // and requests pageNo + 1 or ends the chain.
                        parseJsonByWare(activity, response, pageNo, size, updateTime);
                    }
                });
        // The whole download is driven by callbacks, so this returns after only the current page's
        // request has been sent.
        return this;
    }

    /**
     * 原生缓存
     * 缓存客户
     */
    public MyParsentCacheUtil queryCacheCustomerNew(final Activity activity, final Integer pageNo, final Integer size, final String updateTime) {
        if (MyCompanyUtil.isNotCompany()) {
            return this;
        }
        String dataTp;
        String mids;
        // Same dataTp and mids selection as queryCacheCustomer, so both customer downloads filter
        // the same way.
        dataTp = MyLoginUtil.getDataTp(ConstantUtils.IS_APPLY_NEW, "khgl_new", "khgl");
        mids = MyLoginUtil.getDataTpMids(ConstantUtils.IS_APPLY_NEW, "khgl_new", "khgl");

        Map<String, String> map = new HashMap<>();
        map.put("dataTp", dataTp);
        // mids is only added for dataTp "4".
        if ("4".equals(dataTp)) {
            map.put("mids", mids);
        }
        // The optional parameters follow the same rules as in queryCacheWareNew: updateTime only
        // when non-empty, and pageNo and size as decimal text.
        if (MyStringUtil.isNotEmpty(updateTime)) {
            map.put("updateTime", updateTime);
        }
        if (MyStringUtil.isNotEmpty(String.valueOf(pageNo))) {
            map.put("pageNo", String.valueOf(pageNo));
        }
        if (MyStringUtil.isNotEmpty(String.valueOf(size))) {
            map.put("size", String.valueOf(size));
        }
        OkHttpUtils
                .get()//
                .params(map)
                .url(Constans.queryCacheCustomer)
                .build()//
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onErrorListener();
                        }
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        // parseJsonByCustomer continues the chain with
                        // queryCacheCustomerNew(pageNo + 1) or ends it through the listener.
                        parseJsonByCustomer(activity, response, pageNo, size, updateTime);
                    }
                });
        return this;
    }

    /**
     * 实体缓存
     * 缓存商品分类
     */
    public MyParsentCacheUtil queryCacheWareType(final Activity activity, final String updateTime) {
        if (MyCompanyUtil.isNotCompany()) {
            return this;
        }
        Map<String, String> map = new HashMap<>();
        // updateTime is always sent here, even when it is empty.
        map.put("updateTime", updateTime);
        OkHttpUtils
                .post()//
                .params(map)
                .url(Constans.queryCacheWareType)
                .build()//
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        try {
                            // The server's ware types are copied into DWareTypeBean rows before
                            // saving, because saveWareType takes that type.
                            List<DWareTypeBean> wareTypeBeanList = new ArrayList<>();
                            QueryStkWareType result = JSON.parseObject(response, QueryStkWareType.class);
                            if (MyRequestUtil.isSuccess(result)) {
                                List<QueryStkWareType.List1> list1 = result.getList();
                                if (MyCollectionUtil.isNotEmpty(list1)) {
                                    // Each row is stamped with the current user and company ids
                                    // from SPUtils along with the server's pid, id, leaf flag and
                                    // name. Three server items give three beans.
                                    for (QueryStkWareType.List1 item : list1) {
                                        DWareTypeBean bean = new DWareTypeBean();
                                        bean.setUserId(SPUtils.getID());
                                        bean.setCompanyId(SPUtils.getCompanyId());
                                        bean.setPid(item.getWaretypePid());
                                        bean.setWareTypeId(item.getWaretypeId());
                                        bean.setWareTypeLeaf(item.getWaretypeLeaf());
                                        bean.setWareTypeNm(item.getWaretypeNm());
                                        wareTypeBeanList.add(bean);
                                    }
                                    // The list is saved in one call after the loop, so a parse
                                    // error partway through saves none of the rows.
                                    MyDataUtils.getInstance().saveWareType(wareTypeBeanList, updateTime);
                                    if (MyStringUtil.isEmpty(updateTime)) {
                                        if(activity != null) {
                                            ToastUtils.showCustomToast("缓存成功");
                                        }
                                    }
                                } else {
                                    if (MyStringUtil.isEmpty(updateTime)) {
                                        if(activity != null) {
                                            ToastUtils.showCustomToast("暂无数据");
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showCustomToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            MyExceptionUtil.doTryCatch(e);
                        }
                    }
                });
        return this;
    }

    /**
     * 缓存销售类型
     */
    public MyParsentCacheUtil queryCacheSaleType(final Activity activity, final String updateTime) {
        // The request carries an empty map, so updateTime is not sent. It is used only below, to
        // decide whether the toasts are shown.
        XLog.e("queryCacheSaleType", "queryCacheSaleType");
        if (MyCompanyUtil.isNotCompany()) {
            return this;
        }
        Map<String, String> map = new HashMap<>();
        OkHttpUtils
                .post()//
                .params(map)
                .url(Constans.querySaleTypeList)
                .build()//
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        try {
                            SaleTypeListResult result = JSON.parseObject(response, SaleTypeListResult.class);
                            if (MyRequestUtil.isSuccess(result)) {
                                List<SaleTypeBean> data = result.getData();
                                if (MyCollectionUtil.isNotEmpty(data)) {
                                    // saveSaleType takes no update time, unlike the customer and
                                    // ware type saves.
                                    MyDataUtils.getInstance().saveSaleType(data);
                                    if (MyStringUtil.isEmpty(updateTime)) {
                                        if(activity != null) {
                                            ToastUtils.showCustomToast("缓存成功");
                                        }
                                    }
                                } else {
                                    if (MyStringUtil.isEmpty(updateTime)) {
                                        if(activity != null) {
                                            ToastUtils.showCustomToast("暂无数据");
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.showCustomToast(result.getMsg());
                            }
                        } catch (Exception e) {
                            MyExceptionUtil.doTryCatch(e);
                        }
                    }
                });
        return this;
    }

    /**
     * 实体缓存
     * 缓存仓库
     */
    public MyParsentCacheUtil queryCacheStorage(final Activity activity, final String updateTime) {
        if (MyCompanyUtil.isNotCompany()) {
            return this;
        }
        Map<String, String> map = new HashMap<>();
        // No parameters are sent, so the storage list is fetched whole each time.
        OkHttpUtils
                .post()//
                .params(map)
                .url(Constans.queryWebStkStorageList)
                .build()//
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        try {
                            StorageBean bean = JSON.parseObject(response, StorageBean.class);
                            if (MyRequestUtil.isSuccess(bean)) {
                                List<StorageBean.Storage> storageList = bean.getList();
                                // When list is empty, rows are taken from the data field instead.
                                // For example, an empty list with two storages in data saves those
                                // two.
                                if (MyCollectionUtil.isEmpty(storageList)) {
                                    storageList = new ArrayList<>();
                                    if (MyCollectionUtil.isNotEmpty(bean.getData())) {
                                        storageList.addAll(bean.getData());
                                    }
                                }
                                // If both list and data are empty, nothing is saved and the "no
                                // data" toast path is taken for a full load.
                                if (MyCollectionUtil.isNotEmpty(storageList)) {
                                    MyDataUtils.getInstance().saveStorage(storageList);
                                    if (MyStringUtil.isEmpty(updateTime)) {
                                        if(activity != null) {
                                            ToastUtils.showCustomToast("缓存成功");
                                        }
                                    }
                                } else {
                                    if (MyStringUtil.isEmpty(updateTime)) {
                                        if(activity != null) {
                                            ToastUtils.showCustomToast("暂无数据");
                                        }
                                    }
                                }
                            } else {
                                // A reply that is not a success shows its msg regardless of
                                // activity or updateTime.
                                ToastUtils.showCustomToast(bean.getMsg());
                            }
                        } catch (Exception e) {
                            MyExceptionUtil.doTryCatch(e);
                        }
                    }
                });
        return this;
    }

    /**
     * Shared by both paged downloads. Setting it again replaces the receiver for any chain still
     * running.
     */
    OnDownloadListener listener;

    /**
     * Call before queryCacheWareNew or queryCacheCustomerNew, since those callbacks read the field
     * when each reply arrives.
     */
    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * onSuccessListener fires once a paged chain reaches an empty page. onErrorListener fires on a
     * network error, a reply that is not a success, or a parse exception.
     */
    public interface OnDownloadListener {
        void onSuccessListener();

        void onErrorListener();
    }

    /**
     * Drives the paged ware download. Each non-empty page is queued to CacheWareService and the
     * next page is requested. The first empty page ends the chain with onSuccessListener, and a
     * parse exception ends it with onErrorListener. A result that is not a success also ends it
     * with onErrorListener.
     */
    private void parseJsonByWare(Activity activity, String response, int pageNo, int size, String updateTime) {
        try {
            //解析
            CacheWareResult result = JSON.parseObject(response, CacheWareResult.class);
            if (MyRequestUtil.isSuccess(result)) {
                List list = result.getList();
                if (MyCollectionUtil.isNotEmpty(list)) {
                    XLog.e("缓存商品数量", list.size() + "");
                    // The page number is stored on the result before it is queued, so the consumer
                    // can tell which page the batch came from.
                    result.setCurrentPageNo(pageNo);
                    // The save flag is true only for a full load. Empty updateTime gives true, and
                    // any non-empty updateTime gives false.
                    result.setSave(MyStringUtil.isEmpty(updateTime));
                    // The page is queued before the next request is sent, so pages reach
                    // CacheWareService in ascending order.
                    CacheWareService.put(result);

                    //递归下载
                    queryCacheWareNew(activity, pageNo + 1, size, updateTime);
                } else {
                    //下载完成
                    if (listener != null) {
                        listener.onSuccessListener();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onErrorListener();
                }
            }
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
            if (listener != null) {
                listener.onErrorListener();
            }
        }
    }

    /**
     * Mirrors parseJsonByWare for customers. A non-empty rows page is queued to
     * CacheCustomerService and the next page is requested, while the first empty page ends the
     * chain with onSuccessListener. A reply that is not a success or a parse exception ends it
     * with onErrorListener.
     */
    private void parseJsonByCustomer(Activity activity, String response, int pageNo, int size, String updateTime) {
        try {
            //解析
            MineClientPageResult result = JSON.parseObject(response, MineClientPageResult.class);
            if (MyRequestUtil.isSuccess(result)) {
                List<MineClientBean> list = result.getRows();
                // With pageNo 1, a non-empty page 1 and an empty page 2, one batch is queued and
                // onSuccessListener fires on the second reply.
                if (MyCollectionUtil.isNotEmpty(list)) {
                    XLog.e("缓存客户数量", list.size() + "");
                    result.setCurrentPageNo(pageNo);
                    result.setSave(MyStringUtil.isEmpty(updateTime));
                    // The page is queued with its page number and save flag set just above.
                    CacheCustomerService.put(result);

                    //递归下载
                    queryCacheCustomerNew(activity, pageNo + 1, size, updateTime);
                } else {
                    //下载完成
                    if (listener != null) {
                        listener.onSuccessListener();
                    }
                }
            } else {
                if (listener != null) {
                    listener.onErrorListener();
                }
            }
        } catch (Exception e) {
            // The exception is logged first, then the listener is told, so a broken page stops the
            // chain instead of requesting more pages.
            MyExceptionUtil.doTryCatch(e);
            if (listener != null) {
                listener.onErrorListener();
            }
        }
    }

}
