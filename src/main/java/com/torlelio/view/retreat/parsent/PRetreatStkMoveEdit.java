/*
 * Presenter for editing a return stock-move bill. queryData loads one bill's details from the
 * server. addData creates or updates a bill by posting it as JSON. The cache methods read or
 * delete a locally stored DReturnMoveBean through MyDataUtils, keyed by type. The server detail
 * and the cached copy both go to the view's doUI, and a successful save calls submitSuccess.
 */
package com.torlelio.view.retreat.parsent;

import android.app.Activity;
import android.os.Handler;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.db.DReturnMoveBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.car.model.StkMoveDetailResult;
import com.torlelio.view.retreat.ui.RetreatStkMoveEditActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PRetreatStkMoveEdit extends XPresent<RetreatStkMoveEditActivity> {
    public void queryData(Activity context, String id) {
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf on a String gives the same text, or "null" when id is null.
        params.put("id", String.valueOf(id));
        String moveDetail = Constans.moveDetail;
        OkHttpUtils.get().params(params).url(moveDetail).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson1(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    public void addData(Activity context, StkMoveBean bean) {
        String addUrl = Constans.addMove;
        // A bill without an id goes to addMove and one with an id goes to updateMove; for example,
        // a new bill with an empty id is added.
        if (MyStringUtil.isNotEmpty(bean.getId())) {
            addUrl = Constans.updateMove;
        }
        String url = addUrl;
        // The whole bean is sent as a JSON body made by fastjson, not as form parameters.
        OkHttpUtils.postString().url(url).content(JSON.toJSONString(bean)).build().execute(new
                MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson2(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    public void delCacheData(final String type) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the lookup and delete both happen 1500 ms later, not at call time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DReturnMoveBean mDbIn = MyDataUtils.getInstance().queryReturnMove(type);
                // If nothing is stored for this type, nothing is deleted.
                if (MyNullUtil.isNotNull(mDbIn)) {
                    //删除缓存
                    MyDataUtils.getInstance().delReturnMove(mDbIn);
                }
            }
        }, 1500);
    }

    public void queryCacheData(String type) {
        // Runs synchronously on the calling thread; without a stored entry the view is left as it
        // is.
        DReturnMoveBean mDbIn = MyDataUtils.getInstance().queryReturnMove(type);
        if (mDbIn != null) {
            //有缓存
            getV().doUI(mDbIn);
        }
    }

    /**
     * ===========================================json数据解析=====================================
     */
    private void parseJson1(String response) {
        StkMoveDetailResult bean = JSON.parseObject(response, StkMoveDetailResult.class);
        if (MyRequestUtil.isSuccess(bean)) {
            // Passes the detail data to doUI, the same view method that takes the cached copy.
            getV().doUI(bean.getData());
        } else {
            // A failure shows the response's msg through showCustomToast, unlike the other
            // handlers, which use showToastByRequest.
            ToastUtils.showCustomToast(bean.getMsg());
        }
    }

    private void parseJson2(String response) {
        BaseBean result = JSON.parseObject(response, BaseBean.class);
        if (MyRequestUtil.isSuccess(result)) {
            getV().submitSuccess();
        } else {
            ToastUtils.showToastByRequest(result);
        }
    }
}
