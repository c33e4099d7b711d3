/*
 * Presenter for the temporary merge list activity: it sends a paged GET query, parses the reply
 * into StkCheckTempMergeListResult and passes its data list to the activity through getV().
 * IS_STK_CHECK picks between two endpoints, and both are read through the same data field.
 */
package com.torlelio.view.checkstorage.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.checkstorage.model.StkCheckTempMergeListResult;
import com.torlelio.view.checkstorage.ui.XStkCheckTempMergeListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PStkCheckTempMergeList extends XPresent<XStkCheckTempMergeListActivity> {
    //查询数据
    public void queryData(Activity mcontext,int page,int rows,String startDate,String endDate,String status) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The page size goes under the key size here, not rows as in the stock-check list query,
        // and a null status is sent as the text null.
        params.put("size", String.valueOf(rows));
        params.put("status", String.valueOf(status));
        // An empty date is left out of the map rather than sent blank, so the query is open on
        // that side.
        if(MyStringUtil.isNotEmpty(startDate)){
            params.put("startDate", startDate);
        }
        if(MyStringUtil.isNotEmpty(endDate)){
            params.put("endDate", endDate);
        }

        String url = Constans.stkCheckTempMergePage;
        if (ConstantUtils.IS_STK_CHECK) {
            url = Constans.pageJxcCheckStockTempMerge;
        }
        OkHttpUtils.get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(mcontext) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson1(response);
                    }
                });
    }

    /**
     * 解析数据
     *
     * @param response
     */
    private void parseJson1(String response) {
        StkCheckTempMergeListResult result = JSON.parseObject(response, StkCheckTempMergeListResult.class);
        // A non-success reply only toasts the server's message and returns, leaving the current
        // list in the adapter unchanged.
        if (!MyRequestUtil.isSuccess(result)) {
            ToastUtils.showCustomToast(result.getMsg());
            return;
        }

        getV().refreshAdapter(result.getData());
    }

}
