/*
 * Presenter for the goods edit screen with two requests: queryWare form-posts the id to
 * queryWareDetail and, on success, passes the record to the view's doUI; saveWare posts the
 * WareInput as a JSON body to saveWare and, on success, calls the view's saveSuccess. Server-side
 * failures show the response's toast, while transport errors get no handling of their own here.
 */
package com.torlelio.view.ware.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.ware.model.WareInfoBean;
import com.torlelio.view.ware.model.param.WareInput;
import com.torlelio.view.ware.ui.WareEditActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 商品的添加、修改：查商品、保存（JSON）
 */
public class PWareEdit extends XPresent<WareEditActivity> {

    public void queryWare(Activity activity, String wareId) {
        Map<String, String> params = new HashMap<>();
        params.put("wareId", wareId);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "queryWareDetail").build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                WareInfoBean result = JSON.parseObject(response, WareInfoBean.class);
                // isSuccess checks the parsed envelope first; getSysWare may still be null, a case
                // doUI returns on.
                if (MyRequestUtil.isSuccess(result)) {
                    getV().doUI(result.getSysWare());
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    public void saveWare(Activity activity, WareInput input) {
        // postString sends the whole input serialized by fastjson as the request body, rather than
        // as form fields as queryWare does.
        OkHttpUtils.postString().url(Constans.ROOTHOST + "saveWare").content(JSON.toJSONString(input)).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean result = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(result)) {
                    // The toast comes before saveSuccess, which closes the screen.
                    ToastUtils.success("保存成功");
                    getV().saveSuccess();
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }
}
