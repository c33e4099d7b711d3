/*
 * Loads one visit record for CallRecordActivity2. initData posts the record id to the
 * queryBfkhWebNew endpoint, and the callback passes the raw response text to parseData. parseData
 * decodes that text into a CallRecordResult, then either hands it to the attached view's doUI or
 * shows a toast built from the result.
 */
package com.torlelio.view.call.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.call.model.CallRecordResult;
import com.torlelio.view.call.ui.CallRecordActivity2;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PCallRecord extends XPresent<CallRecordActivity2> {

    public void initData(final Activity activity, String recordId) {
        Map<String, String> map = new HashMap<>();
        // String.valueOf passes a non-null id through unchanged and turns a null id into the text
        // "null" instead of throwing.
        map.put("id", String.valueOf(recordId));
        OkHttpUtils.post().params(map).url(Constans.queryBfkhWebNew).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseData(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * 解析数据
     */
    private void parseData(String data) {
        final CallRecordResult result = JSON.parseObject(data, CallRecordResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            getV().doUI(result);
        } else {
            ToastUtils.showToastByRequest(result);
        }
    }

}
