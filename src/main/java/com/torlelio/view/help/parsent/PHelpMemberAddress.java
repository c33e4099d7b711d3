/*
 * Presenter that loads one page of delivery addresses for a member. queryData posts the page
 * number and the member id under hyId, then parses the reply with fastjson. It passes the rows to
 * the view's refreshAdapter, or shows a toast built from the result when the request did not
 * succeed.
 */
package com.torlelio.view.help.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.help.model.HelpMemberAddressBean;
import com.torlelio.view.help.model.HelpMemberAddressPageResult;
import com.torlelio.view.help.ui.HelpMemberAddressActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PHelpMemberAddress extends XPresent<HelpMemberAddressActivity> {
    public void queryData(final Activity activity, int pageIndex, String memberId) {
        Map<String, String> params = new HashMap<>();
        // The page is sent as decimal text, so pageIndex 2 becomes "2".
        params.put("page", String.valueOf(pageIndex));
        // memberId is already a string, so String.valueOf only changes a null, which it turns into
        // the text "null".
        params.put("hyId", String.valueOf(memberId));

        String url = Constans.helpMemberAddress;

        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        HelpMemberAddressPageResult bean = JSON.parseObject(response, HelpMemberAddressPageResult.class);
                        // Only a successful result updates the view's list.
                        if (MyRequestUtil.isSuccess(bean)) {
                            List<HelpMemberAddressBean> list = bean.getData().getRows();
                            getV().refreshAdapter(list);
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }
}
