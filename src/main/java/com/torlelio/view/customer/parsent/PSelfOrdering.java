/*
 * Presenter for the self-ordering management screen. It fetches a paged list filtered by name and
 * mobile, fetches a QR code string for a row, and changes a row's status, unbinds it or adds it
 * through JSON-body requests that ask the view to refresh its list on success. It also carries the
 * same customer-disable and customer-transfer calls as the customer list presenter, with results
 * going back to SelfOrderingActivity through getV().
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.common.BasisStatusEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.base.model.XBaseDataBean;
import com.torlelio.view.customer.model.MineClientPageResult;
import com.torlelio.view.customer.model.PlatformCustomerInput;
import com.torlelio.view.customer.model.PlatformCustomerStatusInput;
import com.torlelio.view.customer.model.SelfOrderingBean;
import com.torlelio.view.customer.model.SelfOrderingPageResult;
import com.torlelio.view.customer.ui.SelfOrderingActivity;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

/**
 * All callbacks report to the attached SelfOrderingActivity; only closeRefresh and parseJson4
 * check for a detached view.
 */
public class PSelfOrdering extends XPresent<SelfOrderingActivity> {

    /**
     * 查询自营下单管理页面分页表格信息
     */
    public void querySelfOrderingPage(final Activity activity, final int fragmentCode, int page, final double lat,
                                      final double lng, SearchResult searchResult) {
        String keyword = null;
        // searchResult is dereferenced here before the later null check, so a non-null instance
        // must be passed.
        if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
            keyword = searchResult.getSearch().getSearch();
        }

        // Only page, the search text as khNm, and mobile are sent; other filters in SearchResult
        // and the coordinates are not forwarded to this endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        if(MyNullUtil.isNotNull(searchResult)){
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                params.put("khNm", searchResult.getSearch().getSearch());
            }

            if (MyNullUtil.isNotNull(searchResult.getMobileBean())
                    && MyStringUtil.isNotEmpty(searchResult.getMobileBean().getMobile())) {
                params.put("mobile", searchResult.getMobileBean().getMobile());
            }
        }

        String path = Constans.querySelfOrderingPage;
        OkHttpUtils.get()
                .params(params)
                .url(path)
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // A transport error closes the refresh indicator and logs the exception
                        // message without telling the user.
                        closeRefresh();
                        XLog.e(e.getMessage());
                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        SelfOrderingPageResult result = JSON.parseObject(respMsg, SelfOrderingPageResult.class);
                        if (MyRequestUtil.isSuccess(result)) {//获取数据成功
                            List<SelfOrderingBean> datas = result.getData().getRows();
                            // The server total is passed for paging, and true marks the rows as
                            // server data.
                            getV().refreshAdapter(datas, result.getData().getTotal(), true);
                        } else {
                            // A server-side failure closes the refresh indicator before the error
                            // toast is shown.
                            closeRefresh();
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * 请求获取二维码字符串
     * @param activity
     * @param id
     * @param type 显示二维码用途
     */
    public void getQrCodeHttp(final Activity activity, Integer id, final int type) {
        // String.valueOf turns a null id into the text "null" rather than leaving the parameter
        // out.
        String path = Constans.querySelfOrderingQrCode;
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));

        OkHttpUtils.get()
                .params(params)
                .url(path)
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        // The body is parsed as the raw XBaseDataBean class, so data comes back as
                        // whatever JSON type the server sent and is used as the QR code string. A
                        // success with null data falls through to the error toast.
                        XBaseDataBean<String> result = JSON.parseObject(respMsg, XBaseDataBean.class);
                        if (MyRequestUtil.isSuccess(result) && result.getData() != null) {
                            //成功显示
                            getV().showQrCodeDialog(result.getData(),type);
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * 请求更改自营下单管理页面订单状态
     * @param activity
     * @param id
     */
    public void changeOrderStatusHttp(final Activity activity, Integer id, boolean status) {
        // Unlike the list query, the id and boolean status are sent as a JSON string body rather
        // than form or query parameters.
        String path = Constans.changeSelfOrderingOrder;
        PlatformCustomerStatusInput in = new PlatformCustomerStatusInput();
        in.setId(id);
        in.setStatus(status);

        OkHttpUtils.postString()
                .content(JSON.toJSONString(in))
                .url(path)
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        XBaseDataBean<String> result = JSON.parseObject(respMsg, XBaseDataBean.class);
                        // Success only asks the view to reload; the new status is not applied
                        // locally.
                        if (MyRequestUtil.isSuccess(result)) {
                            //刷新列表
                            getV().refreshList();
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * 请求解绑自营下单管理页面单据
     * @param activity
     * @param id
     */
    public void unBindOrderHttp(final Activity activity, Integer id) {
        // The single id is wrapped in a Set because the input bean takes a set of ids; it is
        // serialized as a one-element JSON array.
        String path = Constans.unbindSelfOrdering;
        Set<Integer> set = new HashSet<>();
        set.add(id);
        PlatformCustomerInput in = new PlatformCustomerInput();
        in.setIds(set);
        OkHttpUtils.postString()
                .content(JSON.toJSONString(in))
                .url(path)
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        XBaseDataBean<String> result = JSON.parseObject(respMsg, XBaseDataBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            //刷新列表
                            getV().refreshList();
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * 添加自营下单管理页面表
     * @param activity
     * @param id
     */
    public void addOrderHttp(final Activity activity, Integer id) {
        // This uses the same body shape as unbinding; only the endpoint differs.
        String path = Constans.addSelfOrdering;
        Set<Integer> set = new HashSet<>();
        set.add(id);
        PlatformCustomerInput in = new PlatformCustomerInput();
        in.setIds(set);
        OkHttpUtils.postString()
                .content(JSON.toJSONString(in))
                .url(path)
                .build()
                .execute(new MyHttpCallback(activity) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        XBaseDataBean<String> result = JSON.parseObject(respMsg, XBaseDataBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            //刷新列表
                            getV().refreshList();
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * 删除操作 - 实则为修改状态值为删除值
     * 注意ids多个值以英文逗号拼接
     *
     * @param context
     * @param ids
     */
    public void delDataClient(Activity context, String ids) {
        // The status is set to DISABLED instead of deleting rows; ids may be a comma-separated
        // list sent as one form value.
        Map<String, String> input = new HashMap<>();
        input.put("status", "" + BasisStatusEnum.DISABLED.getStatus());
        input.put("ids", ids);
        MyHttpUtil.getInstance()
                .post(context, input, Constans.updateCustomerStatus)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        // parseJson4 decides both the toast and whether the list is refreshed.
                        parseJson4(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 转让客户
     *
     * @param context
     * @param id      客户ids 多个用，隔开
     * @param mid     转让给的业务员id
     */
    public void changeCustomer(Activity context, String id, String mid) {
        // Transfer request with the target member id; success shows a fixed toast and does not
        // reload the list.
        OkHttpUtils.post()
                .url(Constans.zrCustomerWeb)
                .addParams("id", id)
                .addParams("mid", mid)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        BaseBean result = JSON.parseObject(respMsg, BaseBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            ToastUtils.success("申请转让成功");
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    private void parseJson1(String respMsg) {
        MineClientPageResult result = JSON.parseObject(respMsg, MineClientPageResult.class);
        if (result != null && result.isState()) {
            result.getRows();
        } else {
            ToastUtils.showCustomToast(result.getMsg());
        }
    }


    /**
     * msg is toasted on both success and failure; refreshAdapterDelSuccess runs only for a true
     * state with a view still attached.
     */
    private void parseJson4(String respMsg) {
        JSONObject json = JSON.parseObject(respMsg);
        if (json != null) {
            Boolean state = json.getBoolean("state");
            if (state != null && state) {
                if (getV() != null) {
                    getV().refreshAdapterDelSuccess();
                }
            }
            ToastUtils.showCustomToast(json.getString("msg"));
        }
    }

    /**
     * This guard keeps callbacks that arrive after the activity has detached from calling a
     * missing view.
     */
    private void closeRefresh() {
        if (getV() != null) {
            getV().closeRefresh();
        }
    }
}
