/*
 * Presenter for the return-move edit screen. It loads a move's detail by id, saves an edited move,
 * supplies the default storage list, and reads or removes a locally cached draft keyed by its edit
 * time. Each result reaches the attached ReturnMoveEditActivity through getV(). Network calls go
 * through OkHttpUtils with MyHttpCallback, and fastjson parses the response body into a result
 * bean before the view is called. When no cached draft exists for an edit time, the flow falls
 * back to loading the default storage list, so the screen still gets a starting value.
 */
package com.torlelio.view.retreat.parsent;

import android.app.Activity;
import android.os.Handler;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DReturnMoveBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.car.model.StkMoveDetailResult;
import com.torlelio.view.common.model.TokenBean;
import com.torlelio.view.retreat.ui.ReturnMoveEditActivity;
import com.torlelio.view.stk.StorageBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PReturnMoveEdit extends XPresent<ReturnMoveEditActivity> {

    /**
     * 方法描述：查询
     */
    public void queryData(Activity context, int id){
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // The detail is fetched with a GET whose only query parameter is the move id. On success
        // the nested stock move goes to doUI; otherwise the server message is toasted.
        OkHttpUtils.get().params(params).url(Constans.stkMoveDetail).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                StkMoveDetailResult result = JSON.parseObject(response, StkMoveDetailResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    getV().doUI(result.getStkMove());
                }else {
                    ToastUtils.showCustomToast(result.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 方法描述：提交
     */
    public void addData(Activity context, StkMoveBean stkMove){
        String url = Constans.stkMoveSave;
        // The whole move is posted as a JSON string body, so every field of StkMoveBean that
        // fastjson serializes reaches the server. A successful response tells the view to finish
        // through submitSuccess.
        OkHttpUtils.postString().url(url).content(JSON.toJSONString(stkMove)).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    getV().submitSuccess();
                }else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 方法描述：仓库
     */
    public void queryNormalStorageList(Activity context){
        // The shared storage query is tagged with the retreat enum, and only the storage list from
        // the listener reaches the view; the isNoMore flag is not used here.
        MyParsentUtil.getInstance().queryStorageList(context, SaleCarEnum.retreat).setOnStorageListener(new OnStorageListener() {
            @Override
            public void onStorageListener(List<StorageBean.Storage> storageList, boolean isNoMore) {
                getV().doNormalStorage(storageList);
            }
        });
    }


    /**
     * 方法描述：取出数据库数据
     */
    public void queryCacheData(final String editTime){
        // A cached draft is looked up by its edit-time key, the same key delCacheData uses to
        // remove it.
        DReturnMoveBean rmBean = MyDataUtils.getInstance().queryReturnMove(editTime);
        if (rmBean == null) {
            //没有获取到数据库缓存，查询默认仓库
            queryNormalStorageList(null);
        }else {
            getV().doUI(rmBean);
        }
    }


    /**
     * 方法描述：清除数据库缓存数据
     */
    public void delCacheData(final String editTime){
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. After 1500 ms the runnable looks the record up again
        // and deletes it only if it still exists, so a repeated call or an already removed draft
        // does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DReturnMoveBean rmBean = MyDataUtils.getInstance().queryReturnMove(editTime);
                if (MyNullUtil.isNotNull(rmBean)) {
                    MyDataUtils.getInstance().delReturnMove(rmBean);
                }
            }
        },1500);
    }

    public void queryToken(final Activity context) {
        String tk = SPUtils.getTK();
        // The stored token is sent as a query parameter. The request is tagged with id 28, which
        // comes back to the callback as its id argument.
        OkHttpUtils.get().addParams("token", tk).url(Constans.queryToken).id(28).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson28(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    private void parseJson28(String response) {
        TokenBean bean = JSON.parseObject(response, TokenBean.class);
        // Only a parsed bean with code 200 reaches doToken; a null parse or any other code leaves
        // the view untouched.
        if (bean != null) {
            if (200 == bean.getCode()) {
                getV().doToken(bean.getData());
            }
        }
    }
}
