/*
 * Presenter for the loss outbound bill list. queryPage turns the optional search result into
 * request parameters and fetches one page of 20 bills, then passes the parsed rows to the view's
 * refreshAdapter. audit and cancel post one bill id and, on success, tell the view's doSuccess
 * which status changed. Every response is parsed with fastjson, and a failed result is shown as a
 * toast built from the response.
 */
package com.torlelio.view.retreat.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.StatusEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.other.model.OtherOutResult;
import com.torlelio.view.retreat.ui.RetreatLossOutFragment;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PRetreatLossOutFragment extends XPresent<RetreatLossOutFragment> {

    /**
     * ===========================================http=====================================
     */
    public void queryPage(Activity context, int pageIndex, SearchResult mSearchResult) {
        // pageIndex is sent as pageNo and the page size is fixed at 20.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", "20");

        // With a null SearchResult only paging and the fixed outType are sent.
        if (MyNullUtil.isNotNull(mSearchResult)) {
            //搜索框条件
            if (MyNullUtil.isNotNull(mSearchResult.getSearch())) {
                // The search text is sent as khNm only when it is non-empty.
                if (MyStringUtil.isNotEmpty(mSearchResult.getSearch().getSearch())) {
                    params.put("khNm", mSearchResult.getSearch().getSearch());
                }
            }
            //时间
            if (MyNullUtil.isNotNull(mSearchResult.getDoubleDate())) {
                // Start and end dates are sent together, as given, whenever a date range exists.
                params.put("sdate", mSearchResult.getDoubleDate().getStartDate());
                params.put("edate", mSearchResult.getDoubleDate().getEndDate());
            }
            //仓库
            if (MyNullUtil.isNotNull(mSearchResult.getStorage())) {
                // Limits the page to the chosen storage's stkId.
                params.put("stkId", mSearchResult.getStorage().getStkId());
            }
        }

        //报损出库
        params.put("outType", "报损出库");

        // Queries the shared sale-out page endpoint; the fixed outType put above narrows it to
        // this kind of outbound bill.
        String queryJxcSaleOutPage = Constans.queryJxcSaleOutPage;
        OkHttpUtils.get().params(params).url(queryJxcSaleOutPage).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                // Parsing runs in the response callback; the view is updated only from parseJson1.
                parseJson1(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    public void audit(Activity context, int id) {
        Map<String, String> params = new HashMap<String, String>();
        // The audit endpoint takes the id as billId, while cancel below sends it as id.
        params.put("billId", String.valueOf(id));
        String auditJxcSaleOut = Constans.auditJxcSaleOut;
        OkHttpUtils.post().params(params).url(auditJxcSaleOut).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean mResultBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(mResultBean)) {
                    // StatusEnum.Audit tells the view that the audit succeeded; a failure only
                    // shows a toast and leaves the view alone.
                    getV().doSuccess(StatusEnum.Audit);
                } else {
                    ToastUtils.showToastByRequest(mResultBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    public void cancel(Activity context, int id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(id));
        String cancelJxcSaleOut = Constans.cancelJxcSaleOut;
        OkHttpUtils.post().params(params).url(cancelJxcSaleOut).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean mResultBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(mResultBean)) {
                    // A successful cancel is reported as StatusEnum.zf.
                    getV().doSuccess(StatusEnum.zf);
                } else {
                    ToastUtils.showToastByRequest(mResultBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * ===========================================json数据解析=====================================
     */
    private void parseJson1(String response) {
        OtherOutResult bean = JSON.parseObject(response, OtherOutResult.class);
        if (MyRequestUtil.isSuccess(bean)) {
            // The rows sit two levels deep, in the data of the result's data.
            List<OtherOutBean> list = bean.getData().getData();
            getV().refreshAdapter(list);
        } else {
            ToastUtils.showToastByRequest(bean);
        }
    }
}
