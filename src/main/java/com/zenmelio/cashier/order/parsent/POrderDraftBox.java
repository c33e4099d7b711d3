/*
 * Lists order drafts saved on the device as DStep5Bean records and uploads them one at a time.
 * queryCache reads the drafts of one type through MyDataUtils and also stores the Activity that
 * doStep5 later passes to MyHttpCallback, so it has to run first. doStep5 picks an endpoint from
 * the draft's type and count and posts only its non-empty fields. On a success state it deletes
 * the draft locally; on a failed state or a network error it calls updateStep5 so the draft stays
 * stored.
 */
package com.zenmelio.cashier.order.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.db.DStep5Bean;
import com.zenmelio.cashier.data.eunm.DraftBoxTypeEnum;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zenmelio.cashier.order.ui.OrderDraftBoxActivity;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyDataUtils;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class POrderDraftBox extends XPresent<OrderDraftBoxActivity> {

    /**
     * Set by queryCache and used as the callback context in doStep5; it is null until queryCache
     * has run.
     */
    private Activity activity;

    public void queryCache(Activity activity, DraftBoxTypeEnum draftBoxTypeEnum) {
        this.activity = activity;
        List<DStep5Bean> list = MyDataUtils.getInstance().queryStep5ByTypes(draftBoxTypeEnum);
        // When the store returns null the adapter is not refreshed at all.
        if (list != null) {
            getV().refreshAdapter5(list, false);
        }
    }

    /**
     * Only token and cid are always sent; every other field is added only when MyStringUtil finds
     * it non-empty, so blank values are left out of the form.
     */
    public void doStep5(final DStep5Bean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("token", PubInterManager.getInstance().getAnInterface().getTK());
        params.put("cid", bean.getCid());
        if (!MyStringUtil.isEmpty(bean.getShr())) {
            params.put("shr", bean.getShr());
        }
        if (!MyStringUtil.isEmpty(bean.getTel())) {
            params.put("tel", bean.getTel());
        }
        if (!MyStringUtil.isEmpty(bean.getAddress())) {
            params.put("address", bean.getAddress());
        }
        if (!MyStringUtil.isEmpty(bean.getRemo())) {
            params.put("remo", bean.getRemo());
        }
        if (!MyStringUtil.isEmpty(bean.getZje())) {
            params.put("zje", bean.getZje());
        }
        if (!MyStringUtil.isEmpty(bean.getZdzk())) {
            params.put("zdzk", bean.getZdzk());
        }
        if (!MyStringUtil.isEmpty(bean.getCjje())) {
            params.put("cjje", bean.getCjje());
        }
        if (!MyStringUtil.isEmpty(bean.getOrderxx())) {
            params.put("orderxx", bean.getOrderxx());
        }
        if (!MyStringUtil.isEmpty(bean.getShTime())) {
            params.put("shTime", bean.getShTime());
        }
        if (!MyStringUtil.isEmpty(bean.getPszd())) {
            params.put("pszd", bean.getPszd());
        }
        if (!MyStringUtil.isEmpty(bean.getStkId())) {
            params.put("stkId", bean.getStkId());
        }
        String url = null;
        // Routing: type "1" adds when count is "0" and updates with id when count is "1"; "2" and
        // "4" add; "3" and "5" update and send orderId as id. For example, type "3" with orderId
        // 57 posts id=57 to updateDhorderWeb.
        switch (bean.getType()) {
            case "1":
                if ("0".equals(bean.getCount())) { // 新增备货单
                    url = Constans.addBforderWeb;
                } else if ("1".equals(bean.getCount())) { // 修改备货单
                    params.put("id", String.valueOf(bean.getOrderId()));
                    url = Constans.updateBforderWeb;
                }
                break;
            case "2":// 电话单
                url = Constans.addDhorderWeb;
                break;
            case "3": // 修改电话单
                params.put("id", String.valueOf(bean.getOrderId()));
                url = Constans.updateDhorderWeb;
                break;
            case "4": // 提货单
                url = Constans.addThorderWeb;
                break;
            case "5": // 修改提货单
                params.put("id", String.valueOf(bean.getOrderId()));
                url = Constans.updateThorderWeb;
                break;
        }
        // The request uses the Activity stored by queryCache as its callback context.
        OkHttpUtils.post().params(params).id(1).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                // A network failure keeps the draft by writing it back with updateStep5.
                MyDataUtils.getInstance().updateStep5(bean);
            }

            @Override
            public void myOnResponse(String response, int id) {
                JSONObject responseJo = JSON.parseObject(response);
                // Success is read from the boolean "state" field; getBooleanValue gives false when
                // the field is missing, so that case is also kept as a draft.
                if (responseJo != null && responseJo.getBooleanValue("state")) {
                    MyDataUtils.getInstance().delStep5(bean);
                    if (getV() != null) {
                        // After the local delete, the view is told to refresh with a null list and
                        // true.
                        getV().refreshAdapter5(null, true);
                    }
                    ToastUtils.showCustomToast("上传成功");
                } else {
                    MyDataUtils.getInstance().updateStep5(bean);
                }
            }
        });
    }


}
