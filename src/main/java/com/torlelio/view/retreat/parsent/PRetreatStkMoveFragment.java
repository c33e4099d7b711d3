/*
 * Presenter for the return stock-move list. queryPage posts paging, billType and optional filters
 * to the stock-move page endpoint and passes the parsed StkMoveBean rows to the view's
 * refreshAdapter. cancel and audit post one bill id and report StatusEnum.zf or StatusEnum.Audit
 * to doSuccess. A failure returned by the server becomes a toast built from the response.
 */
package com.torlelio.view.retreat.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.StatusEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.car.model.StkMoveBean;
import com.torlelio.view.retreat.model.StkMovePageResult;
import com.torlelio.view.retreat.ui.RetreatStkMoveFragment;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PRetreatStkMoveFragment extends XPresent<RetreatStkMoveFragment> {

    /**
     * ===========================================http=====================================
     */
    public void queryPage(Activity context, int pageIndex, SearchResult mSearchResult, int billType) {
        // pageIndex is sent as pageNo and the page size is fixed at 20.
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        // Every page query carries the list's bill type, whatever filters are set.
        params.put("billType", String.valueOf(billType));
        // With a null SearchResult only paging and billType are sent.
        if (MyNullUtil.isNotNull(mSearchResult)) {
            //搜索框条件
            if (MyNullUtil.isNotNull(mSearchResult.getSearch())) {
                // Sent as proName whenever a Search object exists, even when its text is empty,
                // unlike the loss-out list, which skips empty text.
                params.put("proName", mSearchResult.getSearch().getSearch());
            }
            //日期筛选条件
            if (MyNullUtil.isNotNull(mSearchResult.getDoubleDate())) {
                // Both dates are sent as given, together, whenever a date range exists.
                String sDate = mSearchResult.getDoubleDate().getStartDate();
                String eDate = mSearchResult.getDoubleDate().getEndDate();
                params.put("sdate", sDate);
                params.put("edate", eDate);
            }
            //仓库
            if (MyNullUtil.isNotNull(mSearchResult.getStorage())) {
                // Limits the page to the chosen storage's stkId.
                params.put("stkId", mSearchResult.getStorage().getStkId());
            }
        }

        String stkMovePage = Constans.stkMovePage;
        // The filters go as POST form parameters, while the loss-out list uses GET.
        OkHttpUtils.post().params(params).url(stkMovePage).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson1(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    //作废
    public void cancel(Activity context, String id) {
        Map<String, String> params = new HashMap<String, String>();
        // The String id is sent unchanged.
        params.put("id", id);
        String cancelMove = Constans.cancelMove;
        OkHttpUtils.post().params(params).url(cancelMove).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean result = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(result)) {
                    // A successful cancel is reported as StatusEnum.zf; a failure only shows a
                    // toast.
                    getV().doSuccess(StatusEnum.zf);
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    //审核
    public void audit(Activity context, String id) {
        Map<String, String> params = new HashMap<String, String>();
        // String.valueOf on a String id gives the same text, or "null" when id is null.
        params.put("id", String.valueOf(id));
        String auditMove = Constans.auditMove;
        OkHttpUtils.post().params(params).url(auditMove).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean mResultBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(mResultBean)) {
                    // StatusEnum.Audit tells the view that the audit succeeded.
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

    /**
     * ===========================================json数据解析=====================================
     */
    private void parseJson1(String response) {
        StkMovePageResult bean = JSON.parseObject(response, StkMovePageResult.class);
        if (MyRequestUtil.isSuccess(bean)) {
            // Rows are read from the result's top-level list, not from a nested data object.
            List<StkMoveBean> list = bean.getList();
            getV().refreshAdapter(list);
        } else {
            ToastUtils.showToastByRequest(bean);
        }
    }
}
