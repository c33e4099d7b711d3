/*
 * Presenter for DeliveryListActivity that requests one page of delivery bills and hands the rows
 * to the activity's adapter. queryData builds the filters and posts them, and parseJson1 handles
 * the reply, dropping the final row before the list is refreshed or showing the server message on
 * failure.
 */
package com.torlelio.view.delivery.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.delivery.model.DeliveryBean;
import com.torlelio.view.delivery.model.DeliveryListBean;
import com.torlelio.view.delivery.ui.DeliveryListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *  出货的列表(处理格式)
 *
 */
public class PDeliveryList extends XPresent<DeliveryListActivity> {

    /** 获取已关闭的数据 */
    public void queryData(final Activity activity, String psState, String psStates, int page, int pageSize, String sdate, String edate, String khNm) {
        // Sends either the single state psState or, only when it is empty, the alternative
        // psStates value, so at most one of the two keys appears in a request.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        if(!MyStringUtil.isEmpty(psState)){
            map.put("psState", psState);
        }else{
            map.put("psStates", psStates);
        }
        map.put("page", String.valueOf(page));
        map.put("rows", String.valueOf(pageSize));
        if(!MyStringUtil.isEmpty(sdate)){
            // Dates are padded only to the minute here, so a range for one day runs from 00:00 to
            // 23:59 of that day.
            map.put("sdate", String.valueOf(sdate +" 00:00"));
        }
        if(!MyStringUtil.isEmpty(edate)){
            map.put("edate", String.valueOf(edate +" 23:59"));
        }
        if(!MyStringUtil.isEmpty(khNm)){
            map.put("khNm", String.valueOf(khNm));
        }
        String queryDeliverBillPage = Constans.queryDeliverBillPage;
        OkHttpUtils
                .post()
                .params(map)
                .url(queryDeliverBillPage)
                .id(1)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int statusCode) {

                    }
                    @Override
                    public void myOnResponse(String response, int statusCode) {
                        parseJson1(response);
                    }

                });
    }

    /** 解析列表数据，成功时去掉最后一条后刷新列表 */
    private void parseJson1(String data) {
        // A null parse result does nothing. A false state shows the server message, and a true
        // state trims a non-empty list by one row, for example 11 rows down to 10, before
        // refreshing; a null rows list is passed to the adapter unchanged.
        DeliveryListBean deliveryListBean = JSON.parseObject(data, DeliveryListBean.class);
        if(deliveryListBean!=null){
            if (deliveryListBean.isState()) {
                List<DeliveryBean> list = deliveryListBean.getRows();
                if(list!=null && list.size()>0){
                    list.remove(list.size()-1);
                }
                getV().refreshAdapter(list);
            } else {
                ToastUtils.showCustomToast(deliveryListBean.getMsg());
            }
        }
    }

}
