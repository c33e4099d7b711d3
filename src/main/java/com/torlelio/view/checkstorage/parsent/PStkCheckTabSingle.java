/*
 * Presenter for a stock-check list fragment: it posts a paged query, parses the JSON reply and
 * hands the list to the attached fragment through getV(). The global ConstantUtils.IS_STK_CHECK
 * flag picks both the request URL and which result field holds the list, so queryData and
 * parseJson1 must read it the same way. A network error or a non-success reply closes the
 * fragment's refresh state. updateStatusBackMerge posts a single record id and reports the reply
 * by toast.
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
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.checkstorage.model.StkCheckListBean;
import com.torlelio.view.checkstorage.ui.StkCheckTabSingleFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PStkCheckTabSingle extends XPresent<StkCheckTabSingleFragment> {
    //查询数据
    public void queryData(Activity mcontext,int page,int rows,String sdate,String edate,String status) {
        // Page and rows are sent as decimal strings; status goes through String.valueOf, so a null
        // status is sent as the text null rather than left out.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        params.put("status", String.valueOf(status));
        // The date bounds are optional: an empty date adds no sdate or edate key at all, so the
        // server never sees a blank value.
        if(MyStringUtil.isNotEmpty(sdate)){
            params.put("sdate", sdate);
        }
        if(MyStringUtil.isNotEmpty(edate)){
            params.put("edate", edate);
        }

        String url = Constans.queryStkCheckPages;
        // With the flag set, the alternate paged endpoint is used, and parseJson1 then reads
        // getData instead of getRows.
        if (ConstantUtils.IS_STK_CHECK) {
            url = Constans.pageJxcCheckStock;
        }
        OkHttpUtils.post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(mcontext) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // Closing the refresh here keeps the fragment from staying in its
                        // refreshing state when the request itself fails.
                        getV().closeRefresh();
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
        StkCheckListBean result = JSON.parseObject(response, StkCheckListBean.class);
        // On a non-success reply the adapter is not refreshed, so the list already shown stays,
        // and only the server's message is toasted.
        if (!MyRequestUtil.isSuccess(result)) {
            getV().closeRefresh();
            ToastUtils.showCustomToast(result.getMsg());
            return;
        }

        // The two endpoints return the list under different fields: data for the IS_STK_CHECK
        // endpoint, rows for the default one.
        if (ConstantUtils.IS_STK_CHECK) {
            getV().refreshAdapter(result.getData());
        } else {
            getV().refreshAdapter(result.getRows());
        }
    }

    //-----------------------------------分割线----------------------------------

    public void updateStatusBackMerge(Activity mcontext, int idTemp) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(idTemp));

        String url = Constans.updateStatusBackMerge;
        OkHttpUtils.post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(mcontext) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        // The parsed result goes to showToastByRequest whatever isSuccess returns,
                        // and the view is not refreshed afterwards.
                        BaseBean result = JSON.parseObject(response, BaseBean.class);
                        if (!MyRequestUtil.isSuccess(result)) {
                            ToastUtils.showToastByRequest(result);
                        }else{
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }
}
