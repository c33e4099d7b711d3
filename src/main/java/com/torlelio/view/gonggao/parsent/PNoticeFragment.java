/*
 * Requests one page of notices over HTTP POST and hands the parsed rows to the NoticeFragment
 * view. queryData builds the form parameters from the page number and size it receives and picks
 * the platform or company endpoint by the enum. The response goes to parseJson1, which parses it
 * with fastjson and, on success, merges the result into one list for refreshAdapter; otherwise it
 * shows the server message as a toast. The presenter keeps no paging state of its own, since the
 * fragment passes pageNo with every call.
 */
package com.torlelio.view.gonggao.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.NoticeEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.gonggao.model.NoticeBean;
import com.torlelio.view.gonggao.model.NoticePageResult;
import com.torlelio.view.gonggao.ui.NoticeFragment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 公告查询
 */
public class PNoticeFragment extends XPresent<NoticeFragment> {


    /**
     * 获取 公告数据
     */
    public void queryData(Activity context, NoticeEnum noticeEnum,int pageNo,int pageSize) {

        Map<String, String> map = new HashMap<>();

        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        // The status parameter is sent as the fixed value 1 on every request.
        map.put("status", String.valueOf(1));
        String url = Constans.platNoticePage;
        // 企业公告使用企业接口，其余使用平台接口
        if (NoticeEnum.COMPANY == noticeEnum) {
            url = Constans.companyNoticePage;
        }

        OkHttpUtils
                .post()
                .params(map)
                .url(url)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int requestCode) {
                        parseJson1(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int requestCode) {
                    }
                });
    }

    /**
     * 获取 公告数据
     */
    private void parseJson1(String response) {

        // The page result carries both a rows list and a data list; both are appended into one
        // list, rows first, so the view gets a single sequence whichever field the endpoint fills.
        NoticePageResult result = JSON.parseObject(response, NoticePageResult.class);

        if (MyRequestUtil.isSuccess(result)) {
            List<NoticeBean> list = new ArrayList<>();
            list.addAll(result.getRows());
            list.addAll(result.getData());
            // The view can be detached by the time the response arrives; the parsed list is then
            // dropped.
            if (getV() != null) {
                getV().refreshAdapter(list);
            }
        } else {
            // On a failed result nothing reaches the view, so its list and refresh state stay as
            // they were.
            ToastUtils.showCustomToast(result.getMsg());
        }
    }

}
