/*
 * Presenter for StkCheckTabMultipleFragment that lists stock-check bills and starts a new check,
 * choosing both the endpoints and the request shape by the global ConstantUtils.IS_STK_CHECK flag.
 * queryData posts form parameters, feeds the parsed list to the fragment's adapter, and closes the
 * refresh indicator on transport errors. addData either posts a JSON StkCheckInput body or a form
 * carrying the session token. Both paths end in parseJson5, which shows a toast and calls
 * addDataSuccess on success.
 */
package com.torlelio.view.checkstorage.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTimeUtils;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.checkstorage.model.StkCheckListBean;
import com.torlelio.view.checkstorage.model.input.StkCheckInput;
import com.torlelio.view.checkstorage.ui.StkCheckTabMultipleFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PStkCheckTabMultiple extends XPresent<StkCheckTabMultipleFragment> {

    /**
     * This version filters by isSend where the activity presenter filters by ids and mastId. Empty
     * date and isSend values are left out of the request.
     */
    public void queryData(Activity activity, int page, int rows, String sdate, String edate, String status, String ids, String isSend) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        params.put("status", String.valueOf(status));
        if (MyStringUtil.isNotEmpty(sdate)) {
            params.put("sdate", sdate);
        }
        if (MyStringUtil.isNotEmpty(edate)) {
            params.put("edate", edate);
        }
        if (MyStringUtil.isNotEmpty(isSend)) {
            params.put("isSend", isSend);
        }
        String tempUrl = Constans.queryStkCheckTempPages;
        if (ConstantUtils.IS_STK_CHECK) {
            tempUrl = Constans.pageJxcCheckStockTemp;
        }
        OkHttpUtils.post().params(params).url(tempUrl).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                StkCheckListBean stkCheckListBean = JSON.parseObject(response, StkCheckListBean.class);
                if (stkCheckListBean != null) {
                    // The newer endpoint returns its list in data and the older one in rows, so
                    // this check must match the URL picked by the same flag above.
                    if (ConstantUtils.IS_STK_CHECK) {
                        getV().refreshAdapter(stkCheckListBean.getData());
                    } else {
                        getV().refreshAdapter(stkCheckListBean.getRows());
                    }
                }
            }

            // Only the error path calls closeRefresh. On success the view receives refreshAdapter
            // instead.
            @Override
            public void myOnError(Call call, Exception e, int id) {
                getV().closeRefresh();
            }
        });
    }

    public void addData(Activity activity, String staff, int stkId, String checkTimeStr, String wareStr, String pageToken, String isPc) {
        // With the flag set, the staff, checkTimeStr, wareStr and pageToken arguments are ignored.
        // The body is built from the current time and from the logged-in user's id and name in
        // SPUtils, with type fixed at 0.
        if (ConstantUtils.IS_STK_CHECK) {
            StkCheckInput stkCheckInput = new StkCheckInput();
            stkCheckInput.setBillTime(MyTimeUtils.getDateByStr(MyTimeUtils.getNowTime(), "yyyy-MM-dd HH:mm"));
            stkCheckInput.setStkId(stkId);
            stkCheckInput.setType(0);
            stkCheckInput.setEmpId(SPUtils.getID());
            stkCheckInput.setStaff(SPUtils.getUserName());
            // isPc must be a decimal integer string: "1" becomes 1, while a non-numeric value
            // makes Integer.valueOf throw before any request is sent.
            if (MyStringUtil.isNotEmpty(isPc)) {
                stkCheckInput.setIsPc(Integer.valueOf(isPc));
            }
            //草稿 发起
            stkCheckInput.setIsSend(1);
            OkHttpUtils.postString().content(JSON.toJSONString(stkCheckInput)).url(Constans.addJxcCheckStockTemp).build().execute(new MyHttpCallback(activity) {
                @Override
                public void myOnResponse(String response, int id) {
                    parseJson5(response);
                }

                @Override
                public void myOnError(Call call, Exception e, int id) {
                }
            });
        } else {
            // The form path carries the session token from SPUtils and passes the caller's staff,
            // time and ware strings through as given.
            Map<String, String> map = new HashMap<>();
            map.put("token", SPUtils.getTK());
            map.put("isSend", "1");
            map.put("stkId", String.valueOf(stkId));
            map.put("staff", staff);
            map.put("checkTimeStr", checkTimeStr);
            map.put("wareStr", wareStr);

            // In this branch isPc is sent through String.valueOf even when empty, whereas the JSON
            // branch skips an empty value.
            map.put("isPc", String.valueOf(isPc));

            // page_token is attached only when the caller supplies a non-empty value.
            if (!MyStringUtil.isEmpty(pageToken)) {
                map.put("page_token", pageToken);
            }
            OkHttpUtils.post().params(map).url(Constans.drageStkCheckTemp).build().execute(new MyHttpCallback(activity) {
                @Override
                public void myOnResponse(String response, int id) {
                    parseJson5(response);
                }

                @Override
                public void myOnError(Call call, Exception e, int id) {
                }
            });
        }
    }

    private void parseJson1(String response) {

    }

    /**
     * Success is decided by MyRequestUtil.isSuccess rather than by reading state directly. On
     * success the toast shows a fixed text meaning the check was started; otherwise it shows the
     * server's msg.
     */
    private void parseJson5(String response) {
        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
        if (MyRequestUtil.isSuccess(baseBean)) {
            //成功
            ToastUtils.showCustomToast("发起盘点成功");
            getV().addDataSuccess();
        } else {
            ToastUtils.showCustomToast(baseBean.getMsg());
        }
    }

}
