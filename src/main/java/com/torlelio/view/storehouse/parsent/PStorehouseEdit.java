/*
 * Presenter shared by the arrangement and outbound-bill screens. It posts form parameters to a
 * given URL, parses the reply with fastjson and reports back through the StorehouseEditView
 * methods. A reply counts as success only when its state field is Boolean true. Otherwise a toast
 * shows the server msg, or a fixed text when parsing yields null.
 */
package com.torlelio.view.storehouse.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.storehouse.ui.StorehouseEditView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 库位分派单、出库单：查详情、保存
 */
public class PStorehouseEdit extends XPresent<StorehouseEditView> {

    /**
     * Sends the single id parameter. On success, the reply's data object, which may be null, goes
     * to doUI.
     */
    public void queryDetail(Activity activity, String url, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                if (result != null && Boolean.TRUE.equals(result.getBoolean("state"))) {
                    getV().doUI(result.getJSONObject("data"));
                } else {
                    ToastUtils.showCustomToast(result == null ? "查询失败" : result.getString("msg"));
                }
            }

            // Transport errors produce no toast and no view callback here.
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * The caller builds the complete parameter map. On success a toast is shown before
     * saveSuccess, which both screens use to close themselves.
     */
    public void save(Activity activity, String url, Map<String, String> params) {
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                if (result != null && Boolean.TRUE.equals(result.getBoolean("state"))) {
                    ToastUtils.success("保存成功");
                    getV().saveSuccess();
                } else {
                    ToastUtils.showCustomToast(result == null ? "保存失败" : result.getString("msg"));
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }
}
