package com.torlelio.widget.commonlist;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.CustomerTypeEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.customer.model.MineCustomerPageResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fetches one page of customers for MyCommonListDialog and feeds the outcome back to it.
 * query2pCustomer sends a GET request with page, size, keyword and fixed filter parameters. On a
 * response, parseJson1 maps each MineCustomerBean into a MyCommonListBean holding id and name as
 * strings, then calls refreshAdapter. A request error or an unsuccessful result calls closeRefresh
 * instead. The dialog is set once in the constructor and used only from these callbacks.
 */
public class PMyCommonList {
    public MyCommonListDialog dialog;

    public PMyCommonList(MyCommonListDialog dialog) {
        this.dialog = dialog;
    }

    public void query2pCustomer(final Activity activity, final Integer pageNo, final int pageSize, String keyword) {

        Map params = new HashMap();
        params.put("isEp", String.valueOf(1));
        // String.valueOf turns a null keyword into the text "null"; the dialog always passes
        // trimmed, non-null text.
        params.put("keyword", String.valueOf(keyword));
        params.put("page", String.valueOf(pageNo));
        params.put("size", String.valueOf(pageSize));

        // Limits the results to the CUSTOMER type from CustomerTypeEnum.
        params.put("customerTypes", CustomerTypeEnum.CUSTOMER.getId());
        OkHttpUtils.get()
                .params(params)
                .url(Constans.queryNearCustomer)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson1(response);
                    }

                    // On error the dialog's list is left unchanged and its spinner stops.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        dialog.closeRefresh();
                    }
                });
    }

    private void parseJson1(String jsonStr) {
        MineCustomerPageResult result = JSON.parseObject(jsonStr, MineCustomerPageResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            // The list starts empty, so a success with no rows still reaches refreshAdapter as an
            // empty list, which marks the end of the data.
            List<MyCommonListBean> list = new ArrayList<>();

            List<MineCustomerBean> beans = result.getData().getRows();
            if (MyCollectionUtil.isNotEmpty(beans)) {
                MyCommonListBean itemBean;
                for (MineCustomerBean bean : beans) {
                    itemBean = new MyCommonListBean();
                    // Appending "" turns the id into text; a null id becomes "null", and the same
                    // holds for the name.
                    itemBean.setId(bean.getId() + "");
                    itemBean.setName(bean.getKhNm() + "");

                    list.add(itemBean);
                }
            }
            dialog.refreshAdapter(list);

        } else {
            // On failure a toast is shown, built from the result, and the dialog stops its spinner.
            ToastUtils.showToastByRequest(result);
            dialog.closeRefresh();
        }
    }
}
