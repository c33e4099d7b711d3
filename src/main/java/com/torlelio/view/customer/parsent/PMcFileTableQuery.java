/*
 * Loads one page of files for the McFileQueryTableList view. It follows the same flow of login
 * first, then request: queryDate sends the request at once when the view holds both a token and a
 * base URL. Otherwise it registers a MicroserviceUtil listener and starts login, and the listener
 * caches the returned token and URL on the view before making the request. getMcDateHttp builds
 * the query from its arguments and the view's tagIds, then passes the parsed list to the view's
 * getDateSuccess.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.MicroserviceTypeEnum;
import com.torlelio.db.McTokenData;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MicroserviceUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.customer.model.GetMcDateListBean;
import com.torlelio.view.customer.ui.McFileQueryTableList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PMcFileTableQuery extends XPresent<McFileQueryTableList> {

    public void queryDate(int fileType,int page, final Activity context,String url, String sort,String searchname,int pid, int flatten) {

        // If either view field is empty, a fresh login runs before any request.
        if (MyStringUtil.isNotEmpty(getV().mcTokenData) && MyStringUtil.isNotEmpty(getV().baseUrl)){
            getMcDateHttp(context,fileType,url,page,sort,searchname,pid,flatten);
        }else {
            //创建回调
            MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
                @Override
                public void onSuccess(McTokenData mcTokenData) {
                    getV().mcTokenData = mcTokenData.getToken();
                    getV().baseUrl = mcTokenData.getStatus().getUrl();

                    getMcDateHttp(context,fileType,mcTokenData.getStatus().getUrl(),page,sort,searchname,pid,flatten);
                }

                @Override
                public void onError(String errMsg) {
                    // On login failure only a toast appears; no request is made.
                    ToastUtils.error("微服务登录失败，请重新登录");
                }
            });

            MicroserviceUtil.startMcLogin(context,null,null, MicroserviceTypeEnum.FUN_TOKEN.getType());
        }

    }

    public void getMcDateHttp(Activity context,int fileType,String url,int page, String sort,String searchname,int pid,int flatten) {

        // Pages here hold 15 records, against 25 in PMcFileQuery, and the other fields match.
        // Example: searchname "abc" and sort "name" give name=abc and sortBy=name; both empty give
        // name="" and sortBy=updated_at.
        Map<String, String> params = new HashMap<>();
//    page	页码
        params.put("page", String.valueOf(page));
 //size	每页的记录数
        params.put("size", "15");
 //name	搜索名称
        if (MyStringUtil.isNotEmpty(searchname)){
            params.put("name", searchname);
        }else {
            params.put("name", "");
        }
//sortBy	排序字段	默认updated_at
        if (MyStringUtil.isNotEmpty(sort)){
            params.put("sortBy", sort);
        }else {
            params.put("sortBy", "updated_at");
        }
//        pid	层级id
        params.put("pid", String.valueOf(pid));
//        fileType	文件类型
        params.put("fileType", String.valueOf(fileType));

        params.put("bizType", "0");
        params.put("excludeDuplicate", "1");
        params.put("flatten", String.valueOf(flatten));//是否平铺展示文件，flatten=0 不平铺展示文件
        params.put("direction", "-1");
        params.put("subBizType", "0");
        // tagIds is left out when it is empty or exactly "0"; a value such as "12" is sent
        // unchanged.
        if (MyStringUtil.isNotEmpty(getV().tagIds) && !MyStringUtil.eq("0",getV().tagIds)){
            params.put("tagIds", getV().tagIds);
        }
        params.put("v2", "true");
        // The GET goes to url plus Constans.getMcDateHttpUrl and carries the SPUtils token, not
        // the view's mcTokenData.
        OkHttpUtils.get()
                .params(params)
                .addHeader("Authorization","Bearer " + SPUtils.getMicroTK())
                .url(url+ Constans.getMcDateHttpUrl)
                .build()
                .execute(new MyHttpCallback(context) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // A network failure shows only a toast with the exception text, and the
                        // view is not called.
                        ToastUtils.error("--" + e.getMessage());
                    }

                    @Override
                    public void myOnResponse(String response, int id) {

                        GetMcDateListBean getDateListBean = JSON.parseObject(response, GetMcDateListBean.class);

                        if (MyRequestUtil.isSuccess(getDateListBean)) {

                            // Only the nested getData().getData() list is handed to the view.
                            getV().getDateSuccess(getDateListBean.getData().getData());

                        }else {
                            // A non-success result shows the bean's getMessage text, and
                            // getDateSuccess is not called.
                            ToastUtils.error("--" + getDateListBean.getMessage());

                        }

                    }
                });
    }

}
