/*
 * Loads one page of files for the McFileQueryList view from the microservice, and fetches that
 * view's group list. queryDate sends the request at once when the view already holds a token and a
 * base URL. Otherwise it registers a login listener with MicroserviceUtil and starts the login,
 * and the listener stores the returned token and URL on the view before making the same request.
 * getMcDateHttp builds the query from its arguments plus the view's tagIds, then passes the parsed
 * list to getDateSuccess. queryGroupList stands apart and takes its base URL from SPUtils.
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
import com.torlelio.view.customer.model.McGroupBean;
import com.torlelio.view.customer.model.McGroupListResult;
import com.torlelio.view.customer.ui.McFileQueryList;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PMcFileQuery extends XPresent<McFileQueryList> {

    public void queryDate(int fileType,int page, final Activity context,String url,String sort,String searchname,int pid,int flatten) {

        // Both view fields must be non-empty to skip login; if either one is empty, the whole
        // login path runs, even when the other is set.
        if (MyStringUtil.isNotEmpty(getV().mcTokenData) && MyStringUtil.isNotEmpty(getV().baseUrl)){
            getMcDateHttp(context,fileType,url,page,sort,searchname,pid,flatten);
        }else {
            //创建回调
            MicroserviceUtil.setMcHttpResultListenner(new MicroserviceUtil.OnMcLoginSuccessListener() {
                @Override
                public void onSuccess(McTokenData mcTokenData) {
                    // Caching the token and URL on the view lets later queryDate calls take the
                    // direct branch. The request's Authorization header reads its token from
                    // SPUtils, not from this field.
                    getV().mcTokenData = mcTokenData.getToken();
                    getV().baseUrl = mcTokenData.getStatus().getUrl();

                    getMcDateHttp(context,fileType,mcTokenData.getStatus().getUrl(),page,sort,searchname,pid,flatten);
                }

                @Override
                public void onError(String errMsg) {
                    // On login failure only a toast appears: no request is made and the view gets
                    // no callback.
                    ToastUtils.error("微服务登录失败，请重新登录");
                }
            });

            MicroserviceUtil.startMcLogin(context,null,null, MicroserviceTypeEnum.FUN_TOKEN.getType());
        }

    }

    public void getMcDateHttp(Activity context,int fileType,String url,int page,String sort,String searchname,int pid,int flatten) {

        // Every value is sent as a string. Example: page=3, sort=null, searchname=null, pid=0,
        // fileType=1, flatten=0 gives page=3, size=25, name="", sortBy=updated_at, pid=0,
        // fileType=1, flatten=0, plus the fixed fields below.
        Map<String, String> params = new HashMap<>();
//    page	页码
        params.put("page", String.valueOf(page));
//size	每页的记录数
        params.put("size", "25");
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
        params.put("flatten", String.valueOf(flatten));//是否平铺展示文件，flatten=0 不平铺展示文件，flatten=1 平铺展示
        params.put("direction", "-1");
        // tagIds is left out when it is empty or exactly "0"; any other value, such as "12", is
        // sent as is.
        if (MyStringUtil.isNotEmpty(getV().tagIds) && !MyStringUtil.eq("0",getV().tagIds)){
            params.put("tagIds", getV().tagIds);
        }
        params.put("subBizType", "0");
        params.put("v2", "true");
        // The GET goes to the given base URL plus Constans.getMcDateHttpUrl, with the SPUtils
        // token as a Bearer header.
        OkHttpUtils.get()
                .params(params)
                .addHeader("Authorization","Bearer " + SPUtils.getMicroTK())
                .url(url+ Constans.getMcDateHttpUrl)
                .build()
                .execute(new MyHttpCallback(context) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // A network failure shows only a toast with the exception text;
                        // getDateSuccess is not called.
                        ToastUtils.error("--" + e.getMessage());
                    }

                    @Override
                    public void myOnResponse(String response, int id) {

                        // Every string value that is exactly "N/A" becomes "0" before parsing. The
                        // table presenter parses the body unchanged.
                        GetMcDateListBean getDateListBean = JSON.parseObject(response.replace("\"N/A\"","\"0\""), GetMcDateListBean.class);

                        if (MyRequestUtil.isSuccess(getDateListBean)) {

                            // Only the nested getData().getData() list reaches the view; the rest
                            // of the response is dropped.
                            getV().getDateSuccess(getDateListBean.getData().getData());

                        }else {
                            ToastUtils.error("--" + getDateListBean.getMessage());

                        }

                    }
                });
    }

    //获取分组
    public void queryGroupList(final Activity activity) {
        // Requests page 0 with a fixed size of 30, and name is the literal text "null", not an
        // empty value. The POST uses SPUtils.getMicroUrl() rather than the view's baseUrl, so no
        // login check runs first.
        Map<String, String> params = new HashMap<>();

        params.put("name","null");
        params.put("page","0");
        params.put("size","30");
        OkHttpUtils.post()
                .params(params)
                .url(SPUtils.getMicroUrl() + Constans.getMcGroupList)
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .build()
                .execute(new MyHttpCallback(activity) {

                    // A failure here is silent: no toast and no view callback.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String response, int id) {

                        McGroupListResult mTypeListBean = JSON.parseObject(response, McGroupListResult.class);

                        if (MyRequestUtil.isSuccess(mTypeListBean)) {
                            List<McGroupBean> mTypeDataLists = mTypeListBean.getData().getData();

                            getV().getGroupListSuccess(mTypeDataLists);

                        }else {
                            // The error text comes from getMsg here, while the file-list response
                            // uses getMessage.
                            ToastUtils.showCustomToast(mTypeListBean.getMsg());
                        }
                    }
                });
    }


}
