/*
 * Presenter for the sort-doing screen. It loads the ware lines for a query, submits the chosen
 * lines as one sorting, and clears a single line, refreshing the attached SortMastDoingActivity
 * after each. Loading goes through MyParsentUtil. Submit and clean build a DTO, serialise it to
 * JSON with fastjson, and POST it through OkHttpUtils. On a successful BaseBean reply they call
 * reloadList with true or false respectively; on any other reply they show the raw response in an
 * error toast. Both error callbacks are empty, so a failed request leaves the view unchanged.
 */
package com.torlelio.view.sort.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.inter.OnSortWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.view.sort.query.SortWareCleanDTO;
import com.torlelio.view.sort.query.SortWareQuery;
import com.torlelio.view.sort.query.SortWareSubmitDTO;
import com.torlelio.view.sort.query.SortWareSubmitListDTO;
import com.torlelio.view.sort.ui.SortMastDoingActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PSortDoingPage extends XPresent<SortMastDoingActivity> {

    public void queryWareList(Activity context, SortWareQuery queryWare) {
        // Passes -1 for both page number and page size, the same values the scan lookups in the
        // other presenters use, instead of a real page.
        MyParsentUtil.getInstance().querySortWareList(context, queryWare, -1, -1)
                .setOnSortWareListListener(new OnSortWareListListener() {
                    @Override
                    public void OnSortWareListListener(List<SortWareBean> wareList, int allCount) {
                        // Unlike the other presenters, this view's loadWareList takes a third
                        // argument, and this path always passes false.
                        getV().loadWareList(wareList, allCount, false);
                    }
                });
    }

    /**
     * 提交分拣
     */
    public void postData(Activity context,List<SortWareBean> chooseList) {
        String submitSortBus = Constans.submitSortListWare;
        SortWareSubmitListDTO submitDTO = new SortWareSubmitListDTO();
        List<SortWareSubmitDTO> items = new ArrayList<>();
        // The sorting id is taken from the first selected bean only, so chooseList must be
        // non-empty or get(0) throws. The sortId of every other bean is not sent.
        submitDTO.setSortingId(chooseList.get(0).getSortId());
        for (SortWareBean bean : chooseList) {
            SortWareSubmitDTO subDTO = new SortWareSubmitDTO();
            subDTO.setBeUnit(bean.getBeUnit());
            subDTO.setWareId(bean.getWareId());
            // The bean's outId travels as the bill id expected by the submit endpoint.
            subDTO.setBillId(bean.getOutId());
            // The quantity comes from the int bcQty, so a bcQty of 3 becomes a BigDecimal of 3
            // with scale 0. The bean's qty and sortQty are not used.
            subDTO.setQty(new BigDecimal(bean.getBcQty()));
            items.add(subDTO);
        }
        submitDTO.setItems(items);
        // The whole DTO is sent as one JSON string body to the submit URL from Constans.
        OkHttpUtils.postString()
                .content(JSON.toJSONString(submitDTO))
                .url(submitSortBus).build().execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean message = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(message)) {
                            // A successful submit reloads with true, while cleanData reloads with
                            // false.
                            getV().reloadList(true);
                        } else {
                            // The full response text is shown, not just a message field from
                            // BaseBean.
                            ToastUtils.error(response);
                        }
                    }
                });
    }

    /**
     * Clears one ware line on the server, identified by the ware id, bill id, sorting id and
     * beUnit of the given bean.
     */
    public void cleanData(Activity context, SortWareBean bean){
        String cleanSortWare = Constans.cleanSortWare;
        SortWareCleanDTO submitDTO = new SortWareCleanDTO();
        // String.valueOf on a null Integer yields the text "null", so a missing id is sent as that
        // string rather than as a JSON null.
        submitDTO.setWareId(String.valueOf(bean.getWareId()));
        submitDTO.setBillId(String.valueOf(bean.getOutId()));
        submitDTO.setSortingId(String.valueOf(bean.getSortId()));
        submitDTO.setBeUnit(bean.getBeUnit());
        OkHttpUtils.postString()
                .content(JSON.toJSONString(submitDTO))
                .url(cleanSortWare).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean message = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(message)) {
                    // The reload flag is false here, unlike the true passed after a successful
                    // submit.
                    getV().reloadList(false);
                } else {
                    // As in postData, a non-success reply is shown verbatim as an error toast.
                    ToastUtils.error(response);
                }
            }
        });
    }
}
