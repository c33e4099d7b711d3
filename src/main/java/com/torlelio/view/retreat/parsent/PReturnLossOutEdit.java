/*
 * Presenter for ReturnLossOutEditActivity that combines server requests with a locally stored
 * draft. queryData and queryCacheData both end in doUI, one with the server bill and one with the
 * draft; when no draft exists, queryCacheData loads the storage list instead. addData saves the
 * bill as form parameters, queryToken fetches a token for the view, and delCacheData removes the
 * draft after a delay. Ware search and storage lookups go through MyParsentUtil, whose listeners
 * pass the lists on to the view.
 */
package com.torlelio.view.retreat.parsent;

import android.app.Activity;
import android.os.Handler;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DReturnLossOutBean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyClassConvertUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.common.model.TokenBean;
import com.torlelio.view.other.model.OtherOutEditResult;
import com.torlelio.view.retreat.ui.ReturnLossOutEditActivity;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.stk.StorageBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PReturnLossOutEdit extends XPresent<ReturnLossOutEditActivity> {

    /**
     * GET request that sends the int billId as a string. doUI receives only the data part of
     * OtherOutEditResult.
     */
    public void queryData(final Activity activity, final int billId) {
        Map<String, String> nowPAMap = new HashMap<>();
        nowPAMap.put("billId", String.valueOf(billId));
        OkHttpUtils.get().params(nowPAMap).url(Constans.queryOtherOut).build().
                execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        OtherOutEditResult baseResult = JSON.parseObject(response, OtherOutEditResult.class);
                        if (MyRequestUtil.isSuccess(baseResult)) {
                            getV().doUI(baseResult.getData());
                        } else {
                            ToastUtils.showCustomToast(baseResult.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Customer id, name and type come from objectEvent, and the name is also sent as shr. khNm
     * goes through String.valueOf, so a null name is sent there as the text null.
     */
    public void addData(final Activity activity, final int id, String stkId, String outDate, String empId, String staff, String staffTel, String remarks, String discount, String totalAmt, String disAmt, ObjectEvent objectEvent, List<ShopInfoBean.Data> datas) {
        Map<String, String> nowPAMap = new HashMap<>();
        nowPAMap.put("cstId", String.valueOf(objectEvent.getId()));
        nowPAMap.put("khNm", String.valueOf(objectEvent.getName()));
        nowPAMap.put("proType", String.valueOf(objectEvent.getType()));
        nowPAMap.put("stkId", stkId);
        nowPAMap.put("outDate", outDate);
        nowPAMap.put("empId", empId);
        nowPAMap.put("staff", staff);
        nowPAMap.put("staffTel", staffTel);
        nowPAMap.put("remarks", remarks);
        nowPAMap.put("shr", objectEvent.getName());

        // status and outType are fixed values for every save from this screen, whether new or
        // existing.
        nowPAMap.put("status", StatusEnum.zc.getType());
        nowPAMap.put("outType", "报损出库");

        nowPAMap.put("discount", discount);
        nowPAMap.put("totalAmt", totalAmt);
        nowPAMap.put("disAmt", disAmt);
        // The ware list is converted with MyClassConvertUtil and sent as a single JSON string in
        // wareStr.
        nowPAMap.put("wareStr", JSON.toJSONString(MyClassConvertUtil.getOtherOutSubListByWare(datas)));

        String path = Constans.saveOtherOutOrder;
        // id is sent only when positive. An id of 0 or below leaves the key out, while an id of 15
        // sends "15".
        if (id>0){
            nowPAMap.put("id",String.valueOf(id));
        }
        OkHttpUtils.post().url(path).params(nowPAMap).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(baseBean)){
                            getV().submitSuccess();
                        }else{
                            ToastUtils.showToastByRequest(baseBean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }
    /**
     * Searches wares by keyword through MyParsentUtil, with the remaining arguments fixed. The
     * search text is returned with the results so the view can relate them to the query that
     * produced them.
     */
    public void queryWareListBySearch(Activity activity, final String search,String storageId,String ptypeId){
        MyParsentUtil.getInstance()
                .queryWarePage(activity, ChooseWareTypeEnum.W_ORDER,ChooseWareRequestEnum.C_KEYCODE, search, storageId, ptypeId,
                null, "0",1, 20, false, null, null, null, false, null)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> datas) {
                        getV().refreshAdapterSearch(datas,search);
                    }
                });
    }
    public void queryNormalStorageList(final Activity activity) {
        MyParsentUtil.getInstance()
                .queryStorageList(activity, SaleCarEnum.retreat)
                .setOnStorageListener(new OnStorageListener() {
                    @Override
                    public void onStorageListener(List<StorageBean.Storage> datas, boolean isNotSystemMatch) {
                        getV().doNormalStorage(datas);
                    }
                });
    }
    /**
     * 查询本地草稿数据
     */
    public void queryCacheData(final String desc){
        DReturnLossOutBean dReturnLossOutBean = MyDataUtils.getInstance().queryReturnLossOut(desc);
        if (dReturnLossOutBean == null) {
            // With no draft, the screen is set up from the storage list instead, and null is
            // passed as the activity.
            queryNormalStorageList(null);
        }else {
            getV().doUI(dReturnLossOutBean);
        }
    }
    /**
     * 延时删除本地草稿数据
     */
    public void delCacheData(final String type) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The draft is looked up again when the delay expires. Whatever draft is stored
                // under type after 1500 ms is deleted, and nothing happens if none exists.
                DReturnLossOutBean dReturnLossOutBean = MyDataUtils.getInstance().queryReturnLossOut(type);
                if (MyNullUtil.isNotNull(dReturnLossOutBean)) {
                    MyDataUtils.getInstance().delReturnLossOut(dReturnLossOutBean);
                }
            }
        }, 1500);
    }
    /**
     * 获取token
     */
    public void queryToken(Activity activity) {
        // Sends the token stored in SPUtils as a query parameter and tags the request with id 28,
        // the number parseJson28 is named after.
        OkHttpUtils.get()
                .addParams("token", SPUtils.getTK())
                .url(Constans.queryToken).id(28)
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson28(response);
                    }

                });
    }
    /**
     * 解析token
     */
    private void parseJson28(String response) {
        TokenBean baseResult = JSON.parseObject(response, TokenBean.class);
        // Requires a parsed result with code 200. Any other response, including one that parses to
        // null, is ignored without a toast.
        if (baseResult != null && 200 == baseResult.getCode()) {
            getV().doToken(baseResult.getData());
        }
    }
}
