/*
 * Looks up wares by a barcode the user searched for and hands the result to the attached activity.
 * The barcode is posted to a fixed endpoint, the JSON reply is parsed into a page result, and on
 * success its ware list goes to the view's doSearch; otherwise the server message is shown as a
 * toast.
 */
package com.torlelio.view.ware.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.ware.model.StarWarePageResult;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.view.ware.ui.WareStarActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PWareStar extends XPresent<WareStarActivity> {
    private Activity mActivity;

    // 根据条形码查询商品
    public void queryWareListBySearch(final Activity activity, final String search,final boolean isMinBarCode) {// 是否是小条码

        Map map = new HashMap<>();
        // The flag picks which single form field carries the barcode: beBarCode when true,
        // packBarCode when false, so only one of the two keys is ever sent.
        if(isMinBarCode) {
            map.put("beBarCode", search);
        }else{
            map.put("packBarCode", search);
        }

        OkHttpUtils.post().params(map).url(Constans.starWareByBarcode).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {

                StarWarePageResult baseResult = JSON.parseObject(response, StarWarePageResult.class);
                // MyRequestUtil.isSuccess decides the branch, so the view is only called with data
                // from a successful result.
                if (MyRequestUtil.isSuccess(baseResult)) {
                    List<WareBean> wareBeanList = baseResult.getData();
                    // The original search text and flag are passed back with the list, so the view
                    // can tell which query and barcode kind produced these wares.
                    getV().doSearch(wareBeanList, search,isMinBarCode);
                } else {
                    ToastUtils.showCustomToast(baseResult.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

}
