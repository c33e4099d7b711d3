/*
 * Presenter for the paged bill lists. It adds paging parameters, posts them, turns the reply's
 * rows array into a list of JSONObject and hands that list to the activity together with the
 * requested page.
 */
package com.torlelio.view.storehouse.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.storehouse.ui.StorehouseListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 库位管理的单据列表（分派、入库、出库、库位商品）：分页查询
 */
public class PStorehouseList extends XPresent<StorehouseListActivity> {

    public void queryPage(Activity activity, String url, Map<String, String> params, final int page) {
        // Writes page and a fixed page size of 20 into the caller's map, so the map passed in is
        // changed.
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(20));
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                // A null parse or a state other than true ends the request here. The activity only
                // stops its refresh indicators and keeps the rows it already shows.
                if (result == null || !Boolean.TRUE.equals(result.getBoolean("state"))) {
                    ToastUtils.showCustomToast(result == null ? "查询失败" : result.getString("msg"));
                    getV().closeRefresh();
                    return;
                }
                List<JSONObject> rows = new ArrayList<>();
                JSONArray array = result.getJSONArray("rows");
                // A missing rows array yields an empty list, which refreshAdapter treats as no
                // more data.
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        rows.add(array.getJSONObject(i));
                    }
                }
                getV().refreshAdapter(rows, page);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().closeRefresh();
            }
        });
    }
}
