/*
 * Presenter that posts one report query and hands the parsed result back to its TableActivity.
 * queryData adds the token and paging fields to the caller's map and posts it to the given url. On
 * success it calls refreshAdapter with the rows, the first footer row as the totals, and the page
 * that was requested. Any failure instead ends the refresh animations through closeRefresh.
 */
package com.torlelio.view.table.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.table.ui.TableActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 统计报表：按条件分页查询一张报表，返回行和合计（footer 的第一行）
 */
public class PTable extends XPresent<TableActivity> {

    public void queryData(Activity activity, String url, Map<String, String> params, final int pageNo) {
        // These puts write into the map passed in, so the caller should hand over a map it does
        // not reuse.
        params.put("token", SPUtils.getTK());
        params.put("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 20 rows per request.
        params.put("rows", String.valueOf(20));
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                // Failure means an unparsable or null body, or a state that is missing or not
                // true. The server's msg is shown whenever a body exists.
                if (result == null || !Boolean.TRUE.equals(result.getBoolean("state"))) {
                    ToastUtils.showCustomToast(result == null ? "查询失败" : result.getString("msg"));
                    getV().closeRefresh();
                    return;
                }
                List<JSONObject> rows = new ArrayList<>();
                JSONArray array = result.getJSONArray("rows");
                // A missing rows array yields an empty list, which the view treats as the end of
                // the data.
                if (array != null) {
                    for (int i = 0; i < array.size(); i++) {
                        rows.add(array.getJSONObject(i));
                    }
                }
                JSONArray footer = result.getJSONArray("footer");
                // Only the first footer entry is used as the totals. An empty or missing footer
                // gives null, and the view then skips the totals.
                JSONObject total = (footer != null && footer.size() > 0) ? footer.getJSONObject(0) : null;
                getV().refreshAdapter(rows, total, pageNo);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().closeRefresh();
            }
        });
    }
}
