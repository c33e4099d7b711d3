/*
 * Presenter that loads one page of members for the choose-member screen. queryData builds form
 * parameters from the page number and optional search filters, then posts them. It parses the
 * reply with fastjson and either hands the page rows to the view's refreshAdapter or shows a toast
 * built from the failed result.
 */
package com.torlelio.view.help.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.help.model.HelpChooseMemberBean;
import com.torlelio.view.help.model.HelpChooseMemberPageResult;
import com.torlelio.view.help.ui.HelpChooseMemberActivity;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PHelpChooseMember extends XPresent<HelpChooseMemberActivity> {
    public void queryData(final Activity activity, int pageIndex, SearchResult searchResult) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        // Search filters are optional. With a null searchResult only the page is sent. Name and
        // mobile are each added only when their part of the search is present, so a search holding
        // just a mobile sends page and mobile.
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getSearch())) {
                params.put("name", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getMobileBean())) {
                params.put("mobile", searchResult.getMobileBean().getMobile());
            }
        }
        String url = Constans.helpChooseMember;

        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        HelpChooseMemberPageResult bean = JSON.parseObject(response, HelpChooseMemberPageResult.class);
                        // Only a successful result reaches the view. On any other result the list
                        // is not refreshed and the toast text is taken from the parsed result.
                        if (MyRequestUtil.isSuccess(bean)) {
                            List<HelpChooseMemberBean> list = bean.getData().getRows();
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
