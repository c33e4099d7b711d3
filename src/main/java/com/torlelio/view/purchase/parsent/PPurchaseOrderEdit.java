/*
 * Presenter for viewing and saving one purchase order for PurchaseOrderEditActivity. queryData
 * loads the order from a URL that ends in its id, and parseJson1 passes it to the view. addData
 * builds a PurchaseOrderBean from the bill time, storage, supplier event, remarks and detail
 * lines, then posts it as JSON. The save and load URLs match when the order already has an id.
 * Cached drafts are removed by id and fixedType.
 */
package com.torlelio.view.purchase.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.purchase.model.PurchaseOrderBean;
import com.torlelio.view.purchase.model.PurchaseOrderEditResult;
import com.torlelio.view.purchase.model.PurchaseOrderSubBean;
import com.torlelio.view.purchase.ui.PurchaseOrderEditActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class PPurchaseOrderEdit extends XPresent<PurchaseOrderEditActivity> {

    /**
     * 采购订单数据
     *
     * @param activity
     * @param myId
     */
    public void queryData(Activity activity, int myId) {
        HashMap<String, String> params = new HashMap<>();

        String url;
        // The id is added to the path; the params map stays empty.
        url = Constans.queryPurchaseOrder + myId;

        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson1(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 保存采购订单
     *
     * @param activity
     */
    public void addData(Activity activity, int id, String stkId, String myTime, String remarks, ObjectEvent oe, List<PurchaseOrderSubBean> list) {
        PurchaseOrderBean entity = new PurchaseOrderBean();
        // myTime must match "yyyy-MM-dd HH:mm"; it is stored as a timestamp, not as text.
        entity.setBillTime(MyTimeUtils.getTimestampByStr(myTime, "yyyy-MM-dd HH:mm"));
        // stkId must be numeric: a null or non-numeric value makes Integer.valueOf throw
        // NumberFormatException before any request is sent.
        entity.setStkId(Integer.valueOf(stkId));
        // Supplier id, type and name all come from the ObjectEvent picked on screen.
        entity.setProId(oe.getId());
        entity.setProType(oe.getType());
        entity.setProName(oe.getName());
        entity.setRemarks(remarks);
        entity.setDetails(list);

        String url = Constans.savePurchaseOrder;
        // A positive id marks an existing order: it is set on the body and posted to the same
        // id-suffixed URL used to load it; 0 or less saves a new order.
        if (id > 0) {
            entity.setId(id);
            url = Constans.queryPurchaseOrder + id;
        }

        //提交服务器
        OkHttpUtils
                .postString()
                .url(url)
                .content(JSON.toJSONString(entity))
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson2(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    public void queryCacheData(String id, String fixedType) {
    }

    /**
     * Removes the draft stored under id and fixedType, and does nothing if none exists.
     */
    public void delCacheData(String id, String fixedType) {
        DStep5Bean data = MyDataUtils.getInstance().queryOrder(id, fixedType);
        if (data == null) {
            return;
        }
        MyDataUtils.getInstance().delStep5(data);
    }

    /**
     * 采购订单数据
     *
     * @param response
     */
    private void parseJson1(String response) {
        PurchaseOrderEditResult result = JSON.parseObject(response, PurchaseOrderEditResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            // The loaded order is passed with null as doUI's second argument.
            getV().doUI(result.getData(), null);
        } else {
            // 请求失败
            ToastUtils.showCustomToast(result.getMsg());
        }
    }

    /**
     * 采购订单保存
     *
     * @param response
     */
    private void parseJson2(String response) {
        BaseBean result = JSON.parseObject(response, BaseBean.class);
        // Success only tells the view to finish; the reply body is not read further.
        if (MyRequestUtil.isSuccess(result)) {
            getV().submitSuccess();
        } else {
            // 请求失败
            ToastUtils.showToastByRequest(result);
        }
    }
}
