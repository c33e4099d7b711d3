/*
 * Presenter for the customer list fragment. It builds a filtered, paged customer query for the
 * server, or, when there is no network, reads cached customers from the local database and maps
 * them into the same bean type. Either way the rows reach the view through refreshAdapter, whose
 * last argument says whether they came from the server. It also disables customers by status,
 * uploads one compressed picture and then chains to updateCustomerPic with the returned file
 * names, and requests a customer transfer. closeRefresh and parseJson4 check that a view is
 * attached before calling it; the other callbacks call getV() directly.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.common.BasisStatusEnum;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.PicPathEnum;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyMenuUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.common.model.pic.CommonPicMultipleResult;
import com.torlelio.view.customer.model.MineClientPageResult;
import com.torlelio.view.customer.model.MineClientBean;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.customer.model.MineCustomerPageResult;
import com.torlelio.view.customer.ui.CustomerFragment;
import com.torlelio.view.customer.ui.CustomerManagerActivity;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every request answer is delivered asynchronously to the attached CustomerFragment through
 * getV().
 */
public class PMineCustomerFragment extends XPresent<CustomerFragment> {

    /**
     * searchResult is read for the keyword before any null check, so callers must pass a non-null
     * instance. fragmentCode 1 selects the nearby-customer endpoint; any other value uses the
     * customer list endpoint.
     */
    public void queryMineCustomer(final Activity context, final int fragmentCode, int page, final double lat,
                                  final double lng, SearchResult searchResult) {

        // The keyword is used only by the offline cache path; the online path reads the same
        // search text again when it builds the keyword parameter.
        String keyword = null;

        //如果是搜索带搜索条件
        if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
            keyword = searchResult.getSearch().getSearch();
        }

        // When offline, the cache query always asks for page 1 with a size of 10000 and filters by
        // keyword and position only. The page argument and every other filter are ignored, and the
        // method returns before any network request is built.
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            queryCacheData(keyword, 1, 10000, lat, lng);
            XLog.d("没有网络，走本地缓存客户数据 - - ");
            return;
        }

        // Query parameters are all strings; coordinates go in as Java's decimal form of the
        // doubles, for example 31.2 becomes "31.2".
        Map<String, String> input = new HashMap<>();
        input.put("page", String.valueOf(page));
        input.put("latitude", String.valueOf(lat));
        input.put("longitude", String.valueOf(lng));
        input.put("loadingPicture", String.valueOf(true));
        input.put("loadingPeriod", String.valueOf(true));

        //共享新增过滤，共享新增只过滤自营
        if (CustomerManagerActivity.orderTypeEnum == OrderTypeEnum.SHARE_ADD) {
            // The static mode on CustomerManagerActivity is read at call time, so the flag is sent
            // only while that activity is in share-add mode.
            input.put("filterPlatformSelfCustomer", String.valueOf(true));
        }

        /**
         * 客户列表
         */
        String path = Constans.queryMineCustomer;
        /**
         * 附近客户普通列表 - 旧的
         */
        if (MyStringUtil.eq(fragmentCode, 1)) {
            // The nearby endpoint receives the same parameter map as the list endpoint; only the
            // URL differs.
            path = Constans.queryNearCustomer;
        }


        //如果是搜索带搜索条件
        if (MyNullUtil.isNotNull(searchResult)) {
            // Each filter is added only when its sub-object exists and its value is non-empty, so
            // unset filters are left out of the query rather than sent blank.
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                input.put("keyword", searchResult.getSearch().getSearch());
            }
            if (MyNullUtil.isNotNull(searchResult.getSort()) && MyStringUtil.isNotEmpty(searchResult.getSort().getSortId())) {
                input.put("orderBy", searchResult.getSort().getSortId());
            }
            if (MyNullUtil.isNotNull(searchResult.getMember()) && MyStringUtil.isNotEmpty(searchResult.getMember().getIds())) {
                input.put("customMemberIds", searchResult.getMember().getIds());
            }
            if (MyNullUtil.isNotNull(searchResult.getRegion()) && MyStringUtil.isNotEmpty(searchResult.getRegion().getIds())) {
                input.put("regionIds", searchResult.getRegion().getIds());
            }
            if (MyNullUtil.isNotNull(searchResult.getCustomerType()) && MyStringUtil.isNotEmpty(searchResult.getCustomerType().getIds())) {
                input.put("typeId", searchResult.getCustomerType().getIds());
            }
            if (MyNullUtil.isNotNull(searchResult.getCustomerSource())
                    && MyStringUtil.isNotEmpty(searchResult.getCustomerSource().getId())) {
                input.put("customerTypes", searchResult.getCustomerSource().getId());
            } else {
                //采购单位 - 允许选采购单位，不然不选择会查询不出来采购单位客户
                String tipMsg = "2";
                // With no customer source chosen, customerTypes defaults to "2" and grows with
                // menu permissions. With both menus the value is "2,0,3", with only the second it
                // is "2,3", and with neither it stays "2".
                if (MyMenuUtil.hasMenuCustomerSup()) {
                    tipMsg = tipMsg + ",0";
                }
                if (MyMenuUtil.hasMenuCustomerUnit()) {
                    tipMsg = tipMsg + ",3";
                }
                input.put("customerTypes", tipMsg);
            }
            if (MyNullUtil.isNotNull(searchResult.getLinkmanBean())
                    && MyStringUtil.isNotEmpty(searchResult.getLinkmanBean().getLinkman())) {
                input.put("linkman", searchResult.getLinkmanBean().getLinkman());
            }
            if (MyNullUtil.isNotNull(searchResult.getAddressBean())
                    && MyStringUtil.isNotEmpty(searchResult.getAddressBean().getAddress())) {
                input.put("address", searchResult.getAddressBean().getAddress());
            }
            if (MyNullUtil.isNotNull(searchResult.getMobileBean())
                    && MyStringUtil.isNotEmpty(searchResult.getMobileBean().getMobile())) {
                input.put("mobile", searchResult.getMobileBean().getMobile());
            }
            // Concatenating with "" turns any id, even null, into a non-empty string, so hzfsId is
            // sent whenever the bean itself is present.
            if (MyNullUtil.isNotNull(searchResult.getHzfsBean()) && MyStringUtil.isNotEmpty("" + searchResult.getHzfsBean().getId())) {
                input.put("hzfsId", "" + searchResult.getHzfsBean().getId());
            }
        }


        // A GET request, so the map is sent as query parameters; the response is handled on the
        // callback below.
        OkHttpUtils.get()
                .params(input)
                .url(path)
                .build()
                .execute(new MyHttpCallback(context) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        // On a transport error only the pull-to-refresh indicator is closed; no
                        // message is shown here.
                        closeRefresh();
                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        MineCustomerPageResult result = JSON.parseObject(respMsg, MineCustomerPageResult.class);
                        if (MyRequestUtil.isSuccess(result)) {//获取数据成功
                            List<MineCustomerBean> datas = result.getData().getRows();
                            // The server total is passed along for paging, and true marks the rows
                            // as server data, as opposed to false in the cache path.
                            getV().refreshAdapter(datas, result.getData().getTotal(), true);
                        } else {
                            // On a server-side failure the view's upload state is dismissed, the
                            // server message is toasted, and the refresh indicator is closed.
                            getV().dismissUpload();
                            ToastUtils.showToastByRequest(result);
                            closeRefresh();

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
        Map<String, String> input = new HashMap<>();
        input.put("status", "" + BasisStatusEnum.DISABLED.getStatus());
        input.put("ids", ids);
        // The success body is handed to parseJson4, which refreshes the list only when the state
        // is true. Errors are ignored.
        MyHttpUtil.getInstance()
                .post(context, input, Constans.updateCustomerStatus)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        parseJson4(response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 上传后台服务器获取路径
     */
    public void uploadPic(Activity context, String clientId, String picFilePath, final PicPathEnum picPathEnum) {
        // An empty picFilePath leaves the list empty, and the upload request is still sent with no
        // file part.
        List<File> files = new ArrayList<>();
        if (MyStringUtil.isNotEmpty(picFilePath)) {
            //图片压缩处理
            File file = MyFileUtil.getCompressFile(context, 0, new File(picFilePath));
            files.add(file);
        }
        // The token and the enum's path go as form fields next to the file. The same enum later
        // decides which update endpoint and picture type are used.
        OkHttpUtils.post()
                .url(Constans.uploadMultiple)
                .addParams("token", SPUtils.getTK())
                .addParams("path", picPathEnum.getPath())
                .addFiles("file", files)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        CommonPicMultipleResult result = JSON.parseObject(respMsg, CommonPicMultipleResult.class);
                        if (MyRequestUtil.isSuccess(result)) {//获取数据成功
                            List<CommonPicBean> datas = result.getData();
                            // The follow-up update runs only when the server returns at least one
                            // file; an empty success result ends the chain silently.
                            if (MyCollectionUtil.isNotEmpty(datas)) {

                                List<PublicPicBean> picBeans = new ArrayList<PublicPicBean>();
                                for (CommonPicBean b : datas) {

                                    PublicPicBean picBean = new PublicPicBean();
                                    // The returned name is stored as both the full picture and the
                                    // thumbnail, so no separate thumbnail reference is sent.
                                    picBean.setPic(b.getName());
                                    picBean.setPicMini(b.getName());
                                    picBeans.add(picBean);

                                }
                                // The list is serialized to a JSON array and passed with the same
                                // enum to updateCustomerPic.
                                String pics = JSON.toJSONString(picBeans);
                                updateCustomerPic(context, clientId, pics, picPathEnum);
                            }
                        } else {
                            ToastUtils.showCustomToast(result.getMessage());
                        }
                    }
                });
    }

    /**
     * 修改客户图片
     *
     * @param context
     * @param clientId  客户id
     * @param pics      图片信息json
     * @param picPathEnum
     */
    public void updateCustomerPic(Activity context, String clientId, String pics, PicPathEnum picPathEnum) {
        // Defaults are the old endpoint with type "0". A null enum, or any path other than
        // attachment or agreement, keeps them. Attachment selects addCustomerPic with type "0",
        // and agreement selects addCustomerPic with type "1".
        String path = Constans.updateCustomerPic;
        String type = "0";
        //非营业执照处理
        if (picPathEnum != null) {
            //客户附件
            if (picPathEnum.getPath().equals(PicPathEnum.PIC_CUSTOMER_ATTACH.getPath())) {
                path = Constans.addCustomerPic;//新的添加图片接口
                type = "0";//图片类型（0：附件，1协议）
            }
            //客户协议
            else if (picPathEnum.getPath().equals(PicPathEnum.PIC_CUSTOMER_AGREEMENT.getPath())) {
                path = Constans.addCustomerPic;//新的添加图片接口
                type = "1";//图片类型（0：附件，1协议）
            }
        }

        OkHttpUtils.post()
                .url(path)
                .addParams("token", SPUtils.getTK())
                .addParams("id", clientId)
                .addParams("storePicJson", pics)
                .addParams("picType", type)
                .build()
                .execute(new MyHttpCallback(context) {

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String respMsg, int requestId) {
                        BaseBean result = JSON.parseObject(respMsg, BaseBean.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            // The view is told only on success, so it can reload the pictures;
                            // failures show the server's msg.
                            getV().updateCustomerPicSuccess();
                        } else {
                            ToastUtils.showCustomToast(result.getMsg());
                        }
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
        // id may hold several comma-separated customer ids. The request carries only id and mid,
        // with no token field as in the picture calls. Success shows a fixed toast and does not
        // refresh the list.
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

    /**
     * 获取本地缓存数据
     *
     * @param keyword
     * @param page
     * @param pageSize
     * @param lat      纬度
     * @param lng      经度
     */
    private void queryCacheData(String keyword, int page, int pageSize, double lat, double lng) {
        // A null result from the cache is treated as no rows; the view is still refreshed, with an
        // empty list and a total of 0.
        List<DMineCustomerBean> nearCustomerBeans = MyDataUtils.getInstance().queryMineClient2(page, pageSize, keyword, lat, lng);
        List<MineCustomerBean> beans = new ArrayList<>();
        if (nearCustomerBeans != null) {
            MineCustomerBean customerBean;
            for (DMineCustomerBean dB : nearCustomerBeans) {
                customerBean = new MineCustomerBean();

                // The cached ids are converted with Integer.valueOf to fit the numeric fields of
                // the network bean.
                customerBean.setId(Integer.valueOf(dB.getCid()));
                customerBean.setKhNm(dB.getKhNm());// 客户名称或门店名称
                customerBean.setMemId(Integer.valueOf(dB.getMemId()));// 业务员id
                customerBean.setMemberNm(dB.getMemberNm());// 业务员名称
                customerBean.setBranchName(dB.getBranchName());// 部门名称
                customerBean.setQdtpNm(dB.getQdtpNm());// 客户渠道
                customerBean.setXsjdNm(dB.getXsjdNm());// 销售进度
                customerBean.setAddress(dB.getAddress());// 地址
                customerBean.setXxzt(dB.getXxzt());// 客户信息状态(0:禁用,1:启用未审核,2:启用已审核)
                customerBean.setLinkman(dB.getLinkman());// 联系人
                customerBean.setLongitude(dB.getLongitude());// 坐标
                customerBean.setLatitude(dB.getLatitude());// 坐标
                customerBean.setScbfDate(dB.getScbfDate());// 最后拜访时间
                customerBean.setTel(dB.getTel());// 联系人电话
                customerBean.setMobile(dB.getMobile());// 联系人手机

                // Cached distance is divided by 1000.0 and turned into text, for example 1534
                // becomes "1.534".
                customerBean.setJlkm(dB.getDistance() / 1000.0 + "");// 距离（单位为km）

                // The customer type is parsed only when present; otherwise the bean keeps its
                // default.
                if (!MyStringUtil.isEmpty(dB.getKhTp())) {
                    customerBean.setKhTp(Integer.valueOf(dB.getKhTp()));// 客户类型(0 采购单位，1 供应商，2 门店)
                }

                beans.add(customerBean);
            }
        }
        // The total is just the number of cached rows, and false marks them as local data for the
        // view.
        getV().refreshAdapter(beans, beans.size(), false);
    }

    private void parseJson1(String respMsg) {
        MineClientPageResult result = JSON.parseObject(respMsg, MineClientPageResult.class);
        if (result != null && result.isState()) {
            List<MineClientBean> datas = result.getRows();
        } else {
            ToastUtils.showCustomToast(result.getMsg());
        }
    }


    /**
     * The msg field is toasted whether the state is true or not; only a true state triggers the
     * list refresh. A missing state counts as false.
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
     * This guard lets late callbacks run safely after the fragment has detached.
     */
    private void closeRefresh() {
        if (getV() != null) {
            getV().closeRefresh();
        }
    }
}
