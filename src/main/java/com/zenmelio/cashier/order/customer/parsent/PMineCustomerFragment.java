/*
 * Presenter for the customer list screen that fetches customers, marks them disabled, and uploads
 * store photos, sending results back to the attached CustomerFragment through getV(). A list query
 * goes either to the server, with search and filter values as GET parameters, or to the local
 * cache when the network is down; both paths end in refreshAdapter. A store photo takes two calls
 * in order: uploadPic compresses and uploads the file, and its success callback passes the
 * returned names to updateCustomerPic, which saves them on the customer. Disabling a customer
 * posts a status change and handles the JSON reply in parseJson4.
 */
package com.zenmelio.cashier.order.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenmelio.cashier.PubInterManager;
import com.torlelio.db.DMineCustomerBean;
import com.torlelio.view.customer.model.MineClientPageResult;
import com.torlelio.view.customer.model.MineCustomerBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.zenmelio.cashier.data.eunm.BasisStatusEnum;
import com.zenmelio.cashier.data.eunm.PicPathEnum;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.zenmelio.cashier.data.pic.CommonPicMultipleResult;
import com.zenmelio.cashier.data.search.SearchResult;
import com.torlelio.view.base.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.torlelio.view.customer.model.MineCustomerPageResult;
import com.zenmelio.cashier.order.customer.ui.CustomerFragment;
import com.zenmelio.cashier.util.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.zenmelio.cashier.util.MyDataUtils;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyNullUtil;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps no fields of its own; the only shared state is the view reached through getV(), which each
 * callback reads when its response arrives.
 */
public class PMineCustomerFragment extends XPresent<CustomerFragment> {


    /**
     * 查询我的客户
     * loadingPicture=是否加载图片；
     * loadingPeriod=是否加载拜访周期；
     *
     * @param type               界面类型
     * @param pageNum            所选择的页码
     * @param currentLatitude    纬度
     * @param currentLongitude   经度
     */
    public void queryMineCustomer(Activity context, int type, final int pageNum, double currentLatitude, double currentLongitude, final SearchResult searchResult) {
        // The keyword is taken out first because the offline branch needs it too; it stays null
        // when there is no search result, search object or non-empty text.
        String keyword=null;
        if (MyNullUtil.isNotNull(searchResult) && MyNullUtil.isNotNull(searchResult.getSearch())){
            if (MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())){
                keyword=searchResult.getSearch().getSearch();
            }
        }
        // Offline, pageNum and every filter except the keyword are ignored: the cache is read as
        // page 1 with a page size of 10000, so all matching cached rows come back in one batch.
        if (MyNetWorkUtil.isNetworkNotConnected()) {
            queryCacheData(keyword, 1, 10000, currentLatitude, currentLongitude);
        } else {
            // Every value is sent as a string, so coordinates go out as Double.toString text, for
            // example 31.2 becomes "31.2".
            HashMap<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(pageNum));
            map.put("latitude", String.valueOf(currentLatitude));
            map.put("longitude", String.valueOf(currentLongitude));
            // Both flags are always "true", so the server is asked for pictures and visit periods
            // on every online query.
            map.put("loadingPicture", String.valueOf(true));
            map.put("loadingPeriod", String.valueOf(true));
            // Each filter is added only when its holder object is present and its value is
            // non-empty; a missing filter leaves its key out of the map.
            if (MyNullUtil.isNotNull(searchResult)) {
                if (MyNullUtil.isNotNull(searchResult.getSearch())) {
                    if (MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                        map.put("keyword", searchResult.getSearch().getSearch());
                    }
                }
                if (MyNullUtil.isNotNull(searchResult.getSort())) {
                    if (MyStringUtil.isNotEmpty(searchResult.getSort().getSortId())) {
                        map.put("orderBy", searchResult.getSort().getSortId());
                    }
                }
                if (MyNullUtil.isNotNull(searchResult.getMember())) {
                    if (MyStringUtil.isNotEmpty(searchResult.getMember().getIds())) {
                        map.put("customMemberIds", searchResult.getMember().getIds());
                    }
                }
                if (MyNullUtil.isNotNull(searchResult.getRegion())) {
                    if (MyStringUtil.isNotEmpty(searchResult.getRegion().getIds())) {
                        map.put("regionIds", searchResult.getRegion().getIds());
                    }
                }
                if (MyNullUtil.isNotNull(searchResult.getCustomerType())) {
                    if (MyStringUtil.isNotEmpty(searchResult.getCustomerType().getIds())) {
                        map.put("typeId", searchResult.getCustomerType().getIds());
                    }
                }
                if (MyNullUtil.isNotNull(searchResult.getCustomerSource())) {
                    if (MyStringUtil.isNotEmpty(searchResult.getCustomerSource().getId())) {
                        // The customer source id is sent under "customerTypes", while the customer
                        // type ids above go under "typeId".
                        map.put("customerTypes", searchResult.getCustomerSource().getId());
                    }
                }
            }
            // The default endpoint lists the user's own customers; type 1 switches to the
            // nearby-customer endpoint with the same parameters.
            String url = Constans.queryMineCustomer;
            if (MyStringUtil.eq(type, 1)) {
                url = Constans.queryNearCustomer;
            }
            OkHttpUtils.get().params(map).url(url).build().execute(new MyHttpCallback(context) {
                @Override
                public void myOnResponse(String string, int id) {
                    // The body is parsed into a page result, and MyRequestUtil.isSuccess decides
                    // between the success and failure branches.
                    MineCustomerPageResult result = JSON.parseObject(string, MineCustomerPageResult.class);
                    if (MyRequestUtil.isSuccess(result)) {
                        List<MineCustomerBean> mList = result.getData().getRows();
                        // Passes the rows and the server's total, with true marking the data as
                        // coming from the server and not the cache.
                        getV().refreshAdapter(mList, result.getData().getTotal(), true);

                    } else {
                        // On a failed request the view's refresh indicator is closed here; on
                        // success refreshAdapter is handed the data and closeRefresh is not called
                        // from this presenter.
                        ToastUtils.showToastByRequest(result);
                        closeRefresh();
                    }
                }

                @Override
                public void myOnError(Call call, Exception e, int id) {
                    // A transport error only stops the refresh indicator and shows nothing else.
                    closeRefresh();
                }
            });
        }
    }

    /**
     * 删除客户
     *
     * @param ids 客户id
     */

    public void delDataClient(Activity context, String ids) {
        Map<String, String> params = new HashMap<>();
        // Deletion is a status update: the customers are set to the DISABLED status, and ids is
        // sent unchanged as a single parameter.
        params.put("status", BasisStatusEnum.DISABLED.getStatus() + "");
        params.put("ids", ids);
        MyHttpUtil.getInstance().post(context, params, Constans.updateCustomerStatus).setResultListener(new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String s, int id) {
                // Errors get no handling in this method; only a successful response reaches
                // parseJson4.
                parseJson4(s);
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }


    /**
     * First half of the store-photo flow: the compressed file is uploaded, and only if the server
     * returns picture names does updateCustomerPic run.
     */
    public void uploadPic(Activity context, String cid, String picPath) {
        // When picPath is empty this list stays empty and the upload request is still sent, just
        // without a file part.
        List<File> files = new ArrayList<>();
        if (MyStringUtil.isNotEmpty(picPath)) {
            File file = new File(picPath);
            // The compressed copy, not the original file, is what gets uploaded.
            File fileSmall = MyFileUtil.getCompressFile(context, 0, file);
            files.add(fileSmall);
        }
        // The token and the customer-store path enum are sent with each upload so the server files
        // the image under the right folder.
        OkHttpUtils.post().url(Constans.uploadMultiple).addParams("token", PubInterManager.getInstance().getAnInterface().getTK())
                .addParams("path", PicPathEnum.PIC_CUSTOMER_STORE.getPath())
                .addFiles("file", files).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String string, int id) {
                CommonPicMultipleResult result = JSON.parseObject(string, CommonPicMultipleResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    List<CommonPicBean> imgPicBeans = result.getData();
                    if (MyCollectionUtil.isNotEmpty(imgPicBeans)) {
                        List<PublicPicBean> picBeans = new ArrayList<>();
                        // Both pic and picMini get the same returned name, so the full and
                        // thumbnail fields point to one uploaded file.
                        for (CommonPicBean imgPicBean : imgPicBeans) {
                            PublicPicBean picBean = new PublicPicBean();
                            picBean.setPic(imgPicBean.getName());
                            picBean.setPicMini(imgPicBean.getName());
                            picBeans.add(picBean);
                        }
                        // The list is serialized to a JSON array string, which is the storePicJson
                        // form that updateCustomerPic posts.
                        String storePicJson = JSON.toJSONString(picBeans);
                        updateCustomerPic(context,cid,storePicJson);
                    }
                } else {
                    ToastUtils.showCustomToast(result.getMessage());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 上传店面图片
     * @param id 客户ID
     * @param storePicJson 客户图片，多张
     */
    public void updateCustomerPic(Activity context, String id, String storePicJson) {
        // Second half of the photo flow: it saves the picture JSON on customer id, and success is
        // reported to the view through updateCustomerPicSuccess.
        OkHttpUtils.post().url(Constans.updateCustomerPic).addParams("token", PubInterManager.getInstance().getAnInterface().getTK())
                .addParams("id", id).addParams("storePicJson", storePicJson).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String string, int id) {
                // The reply is read as a BaseBean, and on failure its msg is shown as a toast.
                BaseBean baseBean = JSON.parseObject(string, BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    getV().updateCustomerPicSuccess();
                } else {
                    ToastUtils.showCustomToast(baseBean.getMsg());
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }


    //查询本地缓存数据
    private void queryCacheData(String keywords, int nowPage, int pageSize, double latitude, double longitude) {
        // Reads cached customers filtered by keyword and sorted against the given coordinates,
        // then converts each row into the same bean type the online path uses.
        List<DMineCustomerBean> dMineCustomerBeen = MyDataUtils.getInstance().queryMineClient2(nowPage, pageSize, keywords, latitude, longitude);
        List<MineCustomerBean> mineClientBeans = new ArrayList<>();
        if (dMineCustomerBeen != null) {
            for (DMineCustomerBean dBean : dMineCustomerBeen) {
                MineCustomerBean clientBean = new MineCustomerBean();
                // The cached cid and memId must hold integer strings, or Integer.valueOf throws
                // NumberFormatException and the whole conversion stops.
                clientBean.setId(Integer.valueOf(dBean.getCid()));
                clientBean.setKhNm(dBean.getKhNm());
                clientBean.setMemId(Integer.valueOf(dBean.getMemId()));
                clientBean.setMemberNm(dBean.getMemberNm());
                clientBean.setBranchName(dBean.getBranchName());
                clientBean.setQdtpNm(dBean.getQdtpNm());
                clientBean.setXsjdNm(dBean.getXsjdNm());
                clientBean.setAddress(dBean.getAddress());
                clientBean.setXxzt(dBean.getXxzt());
                clientBean.setLinkman(dBean.getLinkman());
                clientBean.setLongitude(dBean.getLongitude());
                clientBean.setLatitude(dBean.getLatitude());
                clientBean.setScbfDate(dBean.getScbfDate());
                clientBean.setTel(dBean.getTel());
                clientBean.setMobile(dBean.getMobile());
                // The cached distance is divided by 1000 and turned into text, so 2500 becomes
                // "2.5".
                clientBean.setJlkm(dBean.getDistance() / 1000d + "");
                // khTp is converted only when non-empty, so blank cached values leave the bean's
                // khTp unset rather than failing to parse.
                if (!MyStringUtil.isEmpty(dBean.getKhTp())) {
                    clientBean.setKhTp(Integer.valueOf(dBean.getKhTp()));
                }
                mineClientBeans.add(clientBean);
            }
        }
        // The total is the list size and the flag is false, which tells the view the data came
        // from the cache; a null cache result still refreshes with an empty list.
        getV().refreshAdapter(mineClientBeans, mineClientBeans.size(), false);
    }

    /**
     * Parses a client page reply; on a false state it shows the server msg, and a null parse
     * result is ignored.
     */
    private void parseJson1(String string) {
        MineClientPageResult clientPageResult = JSON.parseObject(string, MineClientPageResult.class);
        if (clientPageResult != null && clientPageResult.isState()) {
            clientPageResult.getRows();
        } else if (clientPageResult != null) {
            ToastUtils.showCustomToast(clientPageResult.getMsg());
        }
    }


    /**
     * 解析删除客户的结果
     *
     * @param string
     */
    private void parseJson4(String string) {
        // The delete reply is read as a generic JSON object so only its state and msg fields are
        // needed.
        JSONObject jsonObject = JSON.parseObject(string);
        if (jsonObject != null) {
            Boolean state = jsonObject.getBoolean("state");
            // A missing state counts as failure; on success the view is told to refresh only if it
            // is still attached.
            if (state != null && state) {
                if (getV()!=null){
                    getV().refreshAdapterDelSuccess();
                }
            }
            // The server msg is shown on both success and failure, as long as the body parsed to
            // an object.
            ToastUtils.showCustomToast(jsonObject.getString("msg"));
        }
    }


    /**
     * Guards against a detached view, since network callbacks can arrive after the fragment is
     * gone.
     */
    private void closeRefresh() {
        if (getV() != null) {
            getV().closeRefresh();
        }
    }
}
