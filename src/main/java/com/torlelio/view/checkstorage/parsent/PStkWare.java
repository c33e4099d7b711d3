/*
 * Loads one stock-check order's detail for the ware viewer. queryDetail posts the id to the
 * stkCheckDetail endpoint and passes the response's data object to the attached XStkWareActivity
 * through doUI. When the call reports failure, it shows a toast instead.
 */
package com.torlelio.view.checkstorage.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.checkstorage.ui.XStkWareActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 盘点单的商品
 */
public class PStkWare extends XPresent<XStkWareActivity> {

    public void queryDetail(Activity activity, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "stkCheckDetail").build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                // Boolean.TRUE.equals treats a missing or null state as failure instead of
                // throwing while unboxing.
                if (result != null && Boolean.TRUE.equals(result.getBoolean("state"))) {
                    getV().doUI(result.getJSONObject("data"));
                } else {
                    // result is null when the body parses to nothing, such as an empty body; a
                    // fixed failure message then replaces the server's msg.
                    ToastUtils.showCustomToast(result == null ? "查询失败" : result.getString("msg"));
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }
}
