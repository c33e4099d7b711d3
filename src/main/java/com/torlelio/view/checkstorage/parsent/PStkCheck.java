/*
 * Backs the stock check edit screen. It searches wares in one warehouse through the shared
 * MyParsentUtil query, loads an existing bill, and saves a bill as a draft or submits it. Search
 * results go to StkCheckEditActivity through addWares, the loaded bill through doUI, and a save
 * through addDataSuccess. The detail and save replies are read as raw JSONObject, so only the
 * state, msg and data keys are relied on. No state is kept between calls.
 */
package com.torlelio.view.checkstorage.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.ChooseWareTypeEnum;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.checkstorage.ui.StkCheckEditActivity;
import com.torlelio.view.step.model.ShopInfoBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 盘点单（单人、批次）：查商品、查盘点单、暂存/提交
 */
public class PStkCheck extends XPresent<StkCheckEditActivity> {

    /**
     * 按关键字查仓库里的商品
     */
    public void queryWare(Activity activity, String keyword, String stkId) {
        // The listener is set on the object that queryWarePage returns, so results arrive later
        // through onWareListener rather than as a return value. The literal arguments are passed
        // through unchanged.
        MyParsentUtil.getInstance().queryWarePage(activity, ChooseWareTypeEnum.W_SALE, ChooseWareRequestEnum.C_KEYCODE,
                keyword, null, stkId, null, null, 1, 50, false, "", null, null, true, null)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> datas) {
                        // Each delivered list is handed to addWares as it comes. Whether it adds
                        // to or replaces the current list is decided by the screen.
                        getV().addWares(datas);
                    }
                });
    }

    /**
     * 盘点单详情（修改、合并的单据）
     */
    public void queryDetail(Activity activity, String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "stkCheckDetail").build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                // Boolean.TRUE.equals treats a missing or null state as failure instead of
                // throwing on unboxing.
                if (result != null && Boolean.TRUE.equals(result.getBoolean("state"))) {
                    // getJSONObject returns null when data is absent, and that null is passed to
                    // doUI.
                    getV().doUI(result.getJSONObject("data"));
                } else {
                    // If the reply does not parse, a fixed failure text is shown. Otherwise msg is
                    // shown, and it may be null.
                    ToastUtils.showCustomToast(result == null ? "查询失败" : result.getString("msg"));
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 暂存（isSend 0）或提交（isSend 1）
     *
     * @param mastId  多人盘点：发起的盘点单 id
     * @param wareStr 盘点的商品（JSON 数组：wareId、wareNm、unitName、stkQty、qty）
     */
    public void addData(Activity activity, String id, String mastId, String stkId, String checkTimeStr, String wareStr, int isSend, String isPc) {
        Map<String, String> map = new HashMap<>();
        // The token is sent as a form field in the body and is read from SPUtils on each call.
        map.put("token", SPUtils.getTK());
        // id and mastId are each sent only when not empty. For example, id "" with mastId "7"
        // sends only mastId, so the bill goes out without an id.
        if (MyStringUtil.isNotEmpty(id)) {
            map.put("id", id);
        }
        if (MyStringUtil.isNotEmpty(mastId)) {
            map.put("mastId", mastId);
        }
        map.put("isSend", String.valueOf(isSend));
        // String.valueOf on a null String gives the text "null". A null stkId or isPc is therefore
        // sent as that text rather than being left out.
        map.put("stkId", String.valueOf(stkId));
        // staff is always the logged-in user name from SPUtils and cannot be set by the caller.
        map.put("staff", SPUtils.getUserName());
        map.put("checkTimeStr", checkTimeStr);
        map.put("wareStr", wareStr);
        map.put("isPc", String.valueOf(isPc));
        // Posts to a full URL constant, not to a path built under ROOTHOST as queryDetail does.
        OkHttpUtils.post().params(map).url(Constans.addJxcCheckStockTemp).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                JSONObject result = JSON.parseObject(response);
                if (result != null && Boolean.TRUE.equals(result.getBoolean("state"))) {
                    // Draft and submit share this path: a success toast, then addDataSuccess.
                    ToastUtils.success("保存成功");
                    getV().addDataSuccess();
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
