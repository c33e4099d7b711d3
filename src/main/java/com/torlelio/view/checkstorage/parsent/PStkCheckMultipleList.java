/*
 * Presenter for StkCheckMultipleListActivity that posts stock-check requests with OkHttpUtils and
 * hands parsed results back to the attached view through getV(). Each request picks between two
 * endpoints by the global ConstantUtils.IS_STK_CHECK flag, so the flag must be set before these
 * methods run and must not change while a reply is pending. queryData loads a page of check bills
 * into the adapter. addDataMerge and addDataTempMerge submit the selected bill ids for merging and
 * report success through addDataSuccess. The empty myOnError handlers leave the view untouched on
 * transport errors.
 */
package com.torlelio.view.checkstorage.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.StkOrderTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.checkstorage.model.StkCheckBean;
import com.torlelio.view.checkstorage.model.StkCheckListBean;
import com.torlelio.view.checkstorage.model.StkCheckTempMergeSaveResult;
import com.torlelio.view.checkstorage.ui.StkCheckMultipleListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PStkCheckMultipleList extends XPresent<StkCheckMultipleListActivity> {

    /**
     * Page, rows and status are always sent. sdate, edate, ids and mastId go in only when
     * MyStringUtil reports them non-empty, so a blank ids string leaves that key out of the
     * request entirely.
     */
    public void queryData(Activity activity, int page, int rows, String sdate, String edate, String status, String ids, String mastId) {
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
        if (MyStringUtil.isNotEmpty(ids)) {
            params.put("ids", ids);
        }
        if (MyStringUtil.isNotEmpty(mastId)) {
            params.put("mastId", mastId);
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
                    // The flag is read again when the reply arrives: the newer endpoint returns
                    // its list in data and the older one in rows, so this branch has to match the
                    // URL chosen above.
                    if (ConstantUtils.IS_STK_CHECK) {
                        getV().refreshAdapter(stkCheckListBean.getData());
                    } else {
                        getV().refreshAdapter(stkCheckListBean.getRows());
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Sends the bill ids as billIds together with stkId, mastId (taken from age0) and isPc, with
     * v2 fixed at 1. The reply is a plain BaseBean that parseJson2 handles.
     */
    public void addDataMerge(Activity activity, String ids, Integer stkId, String age0, String isPc) {
        Map<String, String> params = new HashMap<>();
        params.put("billIds", ids);
        params.put("stkId", String.valueOf(stkId));
        params.put("mastId", String.valueOf(age0));
        params.put("isPc", String.valueOf(isPc));
        params.put("v2", "1");
        String tempUrl = Constans.mergeStkcheckNew;
        if (ConstantUtils.IS_STK_CHECK) {
            tempUrl = Constans.mergeJxcCheckStockTemp;
        }
        OkHttpUtils.post().params(params).url(tempUrl).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson2(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Takes the same parameters as addDataMerge but posts to the temp-merge endpoints. The
     * activity is captured so that parseJson3 can open the merged bill afterwards.
     */
    public void addDataTempMerge(Activity activity, String ids, Integer stkId, String age0, String isPc) {
        Map<String, String> params = new HashMap<>();
        params.put("billIds", ids);
        params.put("mastId", String.valueOf(age0));
        params.put("stkId", String.valueOf(stkId));
        params.put("isPc", String.valueOf(isPc));
        params.put("v2", "1");
        String tempUrl = Constans.stkCheckTempMergeSave;
        if (ConstantUtils.IS_STK_CHECK) {
            tempUrl = Constans.tempMergeJxcCheckStockTemp;

        }
        OkHttpUtils.post().params(params).url(tempUrl).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson3(activity, response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    private void parseJson1(String response) {
        StkCheckListBean stkCheckListBean = JSON.parseObject(response, StkCheckListBean.class);
        if (stkCheckListBean != null) {
            List<StkCheckBean> list = stkCheckListBean.getRows();
            getV().refreshAdapter(list);
        }
    }

    /**
     * The server message is shown in both outcomes, but addDataSuccess runs only when state is
     * true. A null parse result does nothing.
     */
    private void parseJson2(String response) {
        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
        if (baseBean != null) {
            if (baseBean.isState()) {
                //没有错误
                ToastUtils.showCustomToast(baseBean.getMsg());
                getV().addDataSuccess();
            } else {
                ToastUtils.showCustomToast(baseBean.getMsg());
            }
        }
    }

    /**
     * Here any non-null reply takes the success path: showToastByRequest receives the whole result
     * and addDataSuccess runs without a state check.
     */
    private void parseJson3(Activity activity, String response) {
        StkCheckTempMergeSaveResult baseBean = JSON.parseObject(response, StkCheckTempMergeSaveResult.class);
        if (baseBean != null) {
            ToastUtils.showToastByRequest(baseBean);
            getV().addDataSuccess();
            //跳转到盘点合并单
            if (MyStringUtil.isNotEmpty(baseBean.getData())) {
                ActivityManager.getInstance().jumpToStkCheckActivity(activity, StkOrderTypeEnum.ORDER_TEMP_MERGE_LIST, baseBean.getData());
            }
        }
    }
}
