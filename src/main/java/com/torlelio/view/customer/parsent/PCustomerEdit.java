/*
 * Presenter for the customer add/edit screen: each public method builds a parameter map starting
 * with the session token from SPUtils, sends it to one endpoint in Constans, parses the JSON reply
 * with fastjson and, on success, passes the parsed list or record to a matching method of
 * CustomerEditActivity. The lookup queries fill the pick dialogs (customer type, level, visit
 * frequency, sales stage, cooperation mode, region), queryCustomer loads an existing record,
 * uploadPic sends store photos and addData saves the form. Replies arrive asynchronously, so every
 * view call first checks getV() for null. Every error callback is empty, so a failed request
 * leaves the screen unchanged.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.PicPathEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.common.model.pic.CommonPicMultipleResult;
import com.torlelio.view.customer.model.BfCountBean;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.torlelio.view.customer.model.ClientLevelBean;
import com.torlelio.view.customer.model.QdTypeBean;
import com.torlelio.view.customer.model.RegionBean;
import com.torlelio.view.customer.model.XsjdNewBean;
import com.torlelio.view.customer.model.XsjdResult;
import com.torlelio.view.customer.model.queryHzfsBean;
import com.torlelio.view.customer.ui.CustomerEditActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Bound to CustomerEditActivity through XPresent, whose getV() returns the activity whose show*,
 * add* and update* methods receive the results below.
 */
public class PCustomerEdit extends XPresent<CustomerEditActivity> {

    /**
     * 查询客户类型
     */
    public void queryCustomerType(Activity activity) {
        // The request carries only the token; on a successful reply the qdtypels list goes
        // straight to the customer-type dialog.
        String url = Constans.qdTpye;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        OkHttpUtils.post().params(map).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                QdTypeBean bean = JSON.parseObject(response, QdTypeBean.class);
                // MyRequestUtil.isSuccess decides whether the reply is usable; when it is not,
                // nothing is shown and no toast is raised here, unlike uploadPic or
                // queryRegionTree.
                if (MyRequestUtil.isSuccess(bean)) {
                    List<QdTypeBean.Qdtypels> qdtypels = bean.getQdtypels();
                    if (getV() != null) {
                        getV().showDialogCustomerType(qdtypels);
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 查询客户级别
     */
    public void queryCustomerLevel(Activity activity, String qdId) {
        String url = Constans.Khlevells;
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        // qdId is sent only when non-empty, so for a null or blank channel id the request carries
        // the token alone.
        if (MyStringUtil.isNotEmpty(qdId)) {
            map.put("qdId", qdId);                                      //渠道id字符串
        }
        OkHttpUtils.post().params(map).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                ClientLevelBean bean = JSON.parseObject(response, ClientLevelBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    List<ClientLevelBean.ClientLevel> khlevells = bean.getKhlevells();
                    if (getV() != null) {
                        getV().showDialogCustomerLevel(khlevells);
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 查询客户回访周期
     */
    public void queryCallCount(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        // Same pattern as the other lookups, with the visit-frequency list taken from getBfpcls()
        // and shown in the call-count dialog.
        OkHttpUtils.post().params(map).url(Constans.Bfpcls).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BfCountBean bean = JSON.parseObject(response, BfCountBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    List<BfCountBean.BfCount> bfpcls = bean.getBfpcls();
                    if (getV() != null) {
                        getV().showDialogCallCount(bfpcls);
                    }
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 查询销售阶段
     */
    public void queryXSJD(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        // Sent as a GET query, unlike the POST lookups; isFix is always "0" from here, and the
        // reply is decoded in parseJson3.
        map.put("isFix", "0");
        String url = Constans.xsjd_new;
        OkHttpUtils.get().params(map).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson3(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 查询合作方式
     */
    public void queryHzfs(Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        // Goes through MyHttpUtil instead of OkHttpUtils, with the listener passed in the call
        // itself; queryRegionTree uses the same helper but attaches its listener afterwards with
        // setResultListener.
        MyHttpUtil.getInstance().post(activity, map, Constans.queryHzfsls, new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String response, int id) {
                queryHzfsBean bean = JSON.parseObject(response, queryHzfsBean.class);
                if (MyRequestUtil.isSuccess(bean)) {
                    List<queryHzfsBean.queryHzfs> hzfsls = bean.getHzfsls();
                    if (getV() != null) {
                        getV().showDialogHzfs(hzfsls);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * 选择客户
     */
    public void queryCustomer(Activity activity, String id) {
        // id is already a String, so String.valueOf only turns a null into the text "null"; the
        // reply is decoded by parseJson8, which fills the form through doUI.
        OkHttpUtils.post().addParams("token", SPUtils.getTK())
                .addParams("Id", String.valueOf(id))
                .url(Constans.clientDetail)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                parseJson8(response);
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 上传客户门头照片
     */
    public void uploadPic(Activity activity, List<String> datas) {
        // Each path is compressed before upload, one file per entry in the same order; a null or
        // empty list gives an empty file list and the request is still sent.
        List<File> files = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(datas)) {
            for (int i = 0; i < datas.size(); i++) {
                files.add(MyFileUtil.getCompressFile(activity, i, new File(datas.get(i))));
            }
        }
        // All files go under the single field name "file", together with the store-photo storage
        // path from PicPathEnum.
        OkHttpUtils.post().url(Constans.uploadMultiple).addParams("token", SPUtils.getTK())
                .addParams("path", PicPathEnum.PIC_CUSTOMER_STORE.getPath())
                .addFiles("file", files).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CommonPicMultipleResult result = JSON.parseObject(response, CommonPicMultipleResult.class);
                        // On success the uploaded-picture data goes to addPicSuccess; otherwise
                        // the server message is shown as a toast and the view is not called.
                        if (MyRequestUtil.isSuccess(result)) {
                            if (getV() != null) {
                                getV().addPicSuccess(result.getData());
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
     * 添加数据
     */
    public void addData(Activity activity,
                        String cid,
                        String khNm, String mobile,
                        String address, String markAddress,
                        String houseNumber,
                        String latitude, String longitude,
                        String qdtpNm, String khdjNm,
                        String qdtypeId,                    //渠道类型
                        String khlevelId,                   //客户层级
                        String xsjdNm,
                        String saleStepId,                  //销售阶段id
                        String bfpcNm,                      //拜访频次名称
                        String hzfsId,
                        String hzfsNm,                      //合作方式名称
                        String settleType,
                        String linkman,//联系人
                        String tel,//电话
                        String openDate,
                        String remo,
                        String province,
                        String city,
                        String area,
                        String fgqy,                        //负责区域名称
                        String regionId,                    //负责区域id
                        String isEp,                        //是否归属国际化的客户
                        String epCustomerId,                //国际化客户id
                        String epCustomerName,              //国际化客户名称
                        String qq,
                        String wxCode,
                        String delStorePicIds,//要删除的客户门头id字符串
                        String storePicJson,//存储客户门头的图片信息
                        String customerType
    ) {
        // Optional ids (qdtypeId, khlevelId, hzfsId) are added only when non-empty; the other
        // fields are put as given, so a null argument becomes a null map value.
        final Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        map.put("khNm", khNm);
        map.put("markAddress", markAddress);
        map.put("address", address);
        map.put("houseNumber", houseNumber);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("mobile", mobile);
        map.put("qdtpNm", qdtpNm);
        map.put("khdjNm", khdjNm);
        if (MyStringUtil.isNotEmpty(qdtypeId)) {
            map.put("qdtypeId", qdtypeId);         // //渠道类型
        }
        if (MyStringUtil.isNotEmpty(khlevelId)) {
            map.put("khlevelId", khlevelId);       // //客户层级
        }
        if (MyStringUtil.isNotEmpty(hzfsId)) {
            map.put("hzfsId", String.valueOf(hzfsId));               //合作方式id
        }
        map.put("bfpcNm", bfpcNm);                              //拜访频次对应的名称
        map.put("saleStepId", saleStepId);                     // //销售阶段id
        map.put("xsjdNm", xsjdNm);
        map.put("hzfsNm", hzfsNm);
        map.put("linkman", linkman);//联系人
        map.put("tel", tel);//电话
        map.put("openDate", openDate);
        map.put("qq", qq);
        map.put("wxCode", wxCode);
        map.put("remo", remo);
        // These fields pass through String.valueOf, so a null here becomes the text "null" instead
        // of a null map value.
        map.put("province", String.valueOf(province));              //省
        map.put("city", String.valueOf(city));                      //市
        map.put("area", String.valueOf(area));                      //区
        map.put("regionId", String.valueOf(regionId));              //负责区域id
        map.put("fgqy", fgqy);                                      //归属区域
        // The value put here is always replaced by the branch below, which reduces isEp to "1" or
        // "0". Example: isEp "1" sends isEp=1 with no epCustomer fields; isEp null or "2" sends
        // isEp=0 plus epCustomerId and epCustomerName.
        map.put("isEp", isEp);                                      //是否接入国际化客户
        if (MyStringUtil.eq("1", isEp)) {                          //这个选项如果选择的是“是”
            map.put("isEp", "1");
        } else {                                                    //选的否——如果选的是否，将国际化客户的id和名称传给后台
            map.put("isEp", "0");
            map.put("epCustomerId", epCustomerId);
            map.put("epCustomerName", epCustomerName);
        }
        map.put("delStorePicIds", delStorePicIds);
        map.put("storePicJson", storePicJson);
        map.put("customerType", customerType);

        // A non-empty cid switches the call from create to update and is sent as id; the callback
        // repeats the same test on cid to choose parseJson7 or parseJson6, so the two checks must
        // stay in step.
        String url = Constans.addClient;                            //添加
        if (MyStringUtil.isNotEmpty(cid)) {
            map.put("id", String.valueOf(cid));
            url = Constans.updateClient;                           //修改
        }
        map.put("settleType", settleType);
        OkHttpUtils.post().params(map).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // cid is a parameter that is never reassigned, which lets the anonymous callback
                // read it after the request completes.
                if (MyStringUtil.isNotEmpty(cid)) {
                    parseJson7(response);                       //修改
                } else {
                    parseJson6(response);                       //添加
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }


    /**
     * 查询客户归类——选择负责人区域
     */
    public void queryRegionTree(Activity activity) {
        // Loads the responsible-region hierarchy and opens the region dialog with it.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getTK());
        MyHttpUtil.getInstance().post(activity, map, Constans.queryRegionTree)
                .setResultListener(new MyHttpUtil.ResultListener() {
                    @Override
                    public void onSuccess(String response, int id) {
                        // Flattens the region tree into one list: each top-level region is
                        // followed by its direct children from getList2(), each becoming
                        // TreeBean(id, parentId, name). Example: region 1 with children 5 and 6,
                        // then region 2 with none, gives [1, 5, 6, 2]. Only these two levels are
                        // read.
                        List<TreeBean> datas = new ArrayList<>();
                        datas.clear();
                        RegionBean bean = JSON.parseObject(response, RegionBean.class);
                        // A null parse result shows nothing at all; a reply whose state is false
                        // shows its msg as a toast instead of opening the dialog.
                        if (bean != null) {
                            if (bean.isState()) {
                                List<RegionBean.Region> regions = bean.getList();
                                if (regions != null && regions.size() > 0) {
                                    for (int i = 0; i < regions.size(); i++) {
                                        RegionBean.Region region = regions.get(i);
                                        Integer regionId = region.getRegionId();
                                        Integer regionPid = region.getRegionPid();
                                        String regionNm = region.getRegionNm();
                                        datas.add(new TreeBean(regionId, regionPid, regionNm));

                                        List<RegionBean.Region> list2 = region.getList2();
                                        if (list2 != null && list2.size() > 0) {
                                            for (int j = 0; j < list2.size(); j++) {
                                                RegionBean.Region region1 = list2.get(j);
                                                Integer regionId2 = region1.getRegionId();
                                                Integer regionPid2 = region1.getRegionPid();
                                                String regionNm2 = region1.getRegionNm();
                                                datas.add(new TreeBean(regionId2, regionPid2, regionNm2));
                                            }
                                        }
                                    }

                                }
                                // The dialog opens even with an empty list, as long as state is
                                // true.
                                if (getV() != null) {
                                    getV().showDialogRegion(datas);
                                }
                            } else {
                                ToastUtils.showCustomToast(bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });

    }

    /**
     * Decodes the sales-stage reply; the data list reaches the stage dialog only when isSuccess
     * accepts the result.
     */
    private void parseJson3(String json) {
        XsjdResult result = JSON.parseObject(json, XsjdResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            List<XsjdNewBean> xsjdBeans = result.getData();      //销售阶段
            if (getV() != null) {
                getV().showDialogXsjd(xsjdBeans);
            }
        }
    }

    /**
     * Decodes the create reply: addSuccess runs only on success, while showToastByRequest is
     * called in every case with the parsed bean.
     */
    private void parseJson6(String json) {
        XbaseBean bean = JSON.parseObject(json, XbaseBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (getV() != null) {
                getV().addSuccess();
            }
        }
        ToastUtils.showToastByRequest(bean);
    }

    /**
     * Result of updating a customer. It behaves like parseJson6, and the view is likewise checked
     * for null before use.
     */
    private void parseJson7(String json) {
        XbaseBean bean = JSON.parseObject(json, XbaseBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (getV() != null) {
                // updateSuccess, not addSuccess, is what lets the view tell an edit apart from a
                // new record.
                getV().updateSuccess();
            }
        }
        ToastUtils.showToastByRequest(bean);
    }

    /**
     * 选择客户
     */
    private void parseJson8(String json) {
        // Checks state directly instead of MyRequestUtil.isSuccess; the form is filled through
        // doUI only when the reply has state true and a non-null customer, and otherwise nothing
        // is shown.
        ClientDetailBean bean = JSON.parseObject(json, ClientDetailBean.class);
        if (bean != null && bean.isState()) {
            if (bean.isState() == true) {
                ClientDetailBean.ClientDetail customer = bean.getCustomer();
                if (customer != null) {
                    if (getV() != null) {
                        getV().doUI(customer);
                    }
                }
            } else {
                ToastUtils.showCustomToast(bean.getMsg());
            }
        }
    }
}
