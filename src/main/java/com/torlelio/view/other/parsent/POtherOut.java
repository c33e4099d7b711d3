/*
 * Loads one page of outbound bills for the list screen and hands the result to the
 * OtherOutActivity view. queryPage builds the GET parameters, including optional search filters,
 * and sends the request. The response goes to parseJson1, which either passes the rows to the
 * adapter or ends the refresh and shows the server message. Both the network-error path and the
 * failed-result path call closeRefresh, so the pull-to-refresh indicator always stops.
 */
package com.torlelio.view.other.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.SaleOutTypeEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.other.model.OtherOutResult;
import com.torlelio.view.other.ui.OtherOutActivity;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class POtherOut extends XPresent<OtherOutActivity> {

    /**
     * pageNo is passed through as is and the page size is fixed at 20. Customer name and date
     * range are added only when searchResult and the matching parts are present, so a null
     * searchResult queries with no filters. An example call would be page 2 with only a keyword,
     * which sends pageNo=2, pageSize=20, khNm and outType.
     */
    public void queryPage(Activity context, final int pageNo, SearchResult searchResult) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("pageNo", String.valueOf(pageNo));
        param.put("pageSize", "20");

        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                param.put("khNm", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                param.put("sdate", searchResult.getDoubleDate().getStartDate());
                param.put("edate", searchResult.getDoubleDate().getEndDate());
            }
        }
        // Always limits the query to the OTHER_OUT type, whatever filters were chosen.
        param.put("outType", SaleOutTypeEnum.OTHER_OUT.getName());

        String url = Constans.queryJxcSaleOutPage;
        OkHttpUtils.get().params(param).url(url).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
                // No toast on a network error; the view only stops its refresh state.
                getV().closeRefresh();
            }

            @Override
            public void myOnResponse(String response, int id) {
                parseJson1(response);
            }

        });
    }

    private void parseJson1(String response) {
        OtherOutResult orderResult = JSON.parseObject(response, OtherOutResult.class);
        if (MyRequestUtil.isSuccess(orderResult)) {
            // The rows sit two levels deep: the result's data holds a page object whose own data
            // is the list.
            List<OtherOutBean> list = orderResult.getData().getData();

            getV().refreshAdapter(list);
        } else {
            getV().closeRefresh();
            ToastUtils.showToastByRequest(orderResult);
        }
    }
}
