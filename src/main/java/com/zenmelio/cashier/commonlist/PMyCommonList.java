/*
 * Sends the paged search request for MyCommonListDialog and feeds the reply back to it.
 * query2pCustomer posts the token, a fixed isEp of 1, the search text, the page number and the
 * page size as form parameters. On error the callback calls closeRefresh; on success it runs
 * parseJson1. parseJson1 turns each Customer2pBean row into a MyCommonListBean holding id and name
 * and hands the list to refreshAdapter.
 */
package com.zenmelio.cashier.commonlist;

import com.torlelio.widget.commonlist.Customer2pBean;
import com.torlelio.widget.commonlist.MyCommonListBean;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.PubInterManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PMyCommonList {

    public MyCommonListDialog dialog;
    private Activity          context;

    public PMyCommonList (MyCommonListDialog dialog) {
        this.dialog = dialog;
    }

    public void query2pCustomer (Activity context, Integer pageNo, int pageSize, String khNm) {
        Map<String, String> map = new HashMap<>();
        // The token is read from PubInterManager on every call, so each request carries the token
        // current at that moment.
        String token = PubInterManager.getInstance().getAnInterface().getTK();
        map.put("token", token);
        map.put("isEp", String.valueOf(1));
        map.put("khNm", String.valueOf(khNm));
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));

        // The request runs asynchronously and this method returns before any callback, so the
        // dialog waits for refreshAdapter or closeRefresh.
        OkHttpUtils.post().params(map).url(Constans.stkChooseCustomer).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnError (Call call, Exception e, int id) {
                // A failed request rolls back the dialog's page number and stops its spinners, so
                // the same page can be asked for again.
                dialog.closeRefresh();
            }

            @Override
            public void myOnResponse (String response, int id) {
                parseJson1(response);
            }


        });
    }

    /**
     * When state is true, refreshAdapter is always called. Missing or empty rows give an empty
     * list, which the dialog treats as the end of the data. When state is false, the server
     * message is shown and the dialog stops its spinner.
     */
    private void parseJson1 (String response) {
        Customer2pResult resultBean = JSON.parseObject(response, Customer2pResult.class);
        if (resultBean != null) {
            if (resultBean.isState()) {
                List<MyCommonListBean> list = new ArrayList<>();
                List<Customer2pBean> rows = resultBean.getRows();
                if (MyCollectionUtil.isNotEmpty(rows)) {
                    for (Customer2pBean row : rows) {
                        MyCommonListBean bean = new MyCommonListBean();
                        // String concatenation turns id and name into text, whatever their types
                        // in Customer2pBean.
                        bean.setId("" + row.getId());
                        bean.setName("" + row.getKhNm());
                        list.add(bean);
                    }
                }

                dialog.refreshAdapter(list);
            } else {
                ToastUtils.showCustomToast(resultBean.getMsg());
                dialog.closeRefresh();
            }
        }
    }


}
