/*
 * Presenter for the customer add and edit screen. Each public method sends one HTTP request. In
 * the response callback it parses the JSON with fastjson and passes the result to the attached
 * view through getV(). The lookup methods fill pick-list dialogs, and queryCustomer loads an
 * existing record into the form. uploadPic sends compressed images, and addData builds a
 * CustomerInput and posts it to the save or the update endpoint depending on whether a customer id
 * is given. Most callbacks check getV() for null before touching the view, because the activity
 * may have gone by the time the reply arrives.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.CustomerTypeEnum;
import com.torlelio.common.PicPathEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyIdUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.common.model.pic.CommonPicMultipleResult;
import com.torlelio.view.customer.model.BfCountBean;
import com.torlelio.view.customer.model.ClientDetailBean;
import com.torlelio.view.customer.model.CustomerInput;
import com.torlelio.view.customer.model.RegionBean;
import com.torlelio.view.customer.model.XsjdNewBean;
import com.torlelio.view.customer.model.XsjdResult;
import com.torlelio.view.customer.model.queryHzfsBean;
import com.torlelio.view.customer.ui.CustomerEditNewActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PCustomerEditNew extends XPresent<CustomerEditNewActivity> {

    /**
     * Posts only the stored token to the Bfpcls endpoint. On a successful BfCountBean, its bfpcls
     * list goes to the view's call-count dialog.
     */
    public void queryCallCount(final Activity context) {
        Map map = new HashMap();
        map.put("token", SPUtils.getTK());
        OkHttpUtils
                .post()
                .params(map)
                .url(Constans.Bfpcls)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BfCountBean bean = JSON.parseObject(response, BfCountBean.class);
                        // When the request is not successful, nothing is shown and no toast
                        // appears, so the dialog simply does not open.
                        if (MyRequestUtil.isSuccess(bean)) {
                            List<BfCountBean.BfCount> bfpcls = bean.getBfpcls();
                            if (null != getV()) {
                                getV().showDialogCallCount(bfpcls);
                            }
                        }
                    }

                    // Errors leave the view untouched, so no dialog opens for a failed request.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }


    /**
     * Sends a GET with isFix set to "0", unlike the other lookups, which use POST. Parsing and
     * display happen in parseJson3.
     */
    public void queryXSJD(final Activity context){
        Map map = new HashMap();
        map.put("token", SPUtils.getTK());
        map.put("isFix", "0");
        String xsjd_new = Constans.xsjd_new;
        OkHttpUtils
                .get()
                .params(map)
                .url(xsjd_new)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        parseJson3(response);
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    public void queryHzfs(final Activity context) {//回执方式
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPUtils.getTK());
        // Goes through the MyHttpUtil wrapper with the listener passed as an argument, instead of
        // building the request with OkHttpUtils directly.
        MyHttpUtil.getInstance().post(context, map, Constans.queryHzfsls, new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String response, int id) {
                queryHzfsBean bean = JSON.parseObject(response, queryHzfsBean.class);
                // Only a successful queryHzfsBean reaches showDialogHzfs. A failed one is dropped
                // silently.
                if (MyRequestUtil.isSuccess(bean)) {
                    List<queryHzfsBean.queryHzfs> hzfsls = bean.getHzfsls();
                        if (null != getV()) {
                            getV().showDialogHzfs(hzfsls);
                        }

                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    // 查询客户详情
    public void queryCustomer(final Activity context, String khId) {
        // Loads one customer by id for editing, and parseJson8 fills the form. String.valueOf
        // turns a null khId into the text "null" instead of throwing.
        OkHttpUtils
                .post()
                .addParams("token", SPUtils.getTK())
                .addParams("Id", String.valueOf(khId))
                .url(Constans.clientDetail)
                .build()
                .execute(new MyHttpCallback(context) {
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
     * Turns every path into a File, replaces it with the compressed copy from
     * MyFileUtil.getCompressFile, and sends all files in one multipart request under the field
     * name "file". A null or empty path list still sends the request with no files. The type is
     * handed back to addPicSuccess so the view knows which picture group the returned data belongs
     * to.
     */
    public void uploadPic(final Activity context, List<String> listImgPaths, int type){
        List<File> listFile = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(listImgPaths)) {
            for (int i = 0; i < listImgPaths.size(); i++) {
                String strPath = listImgPaths.get(i);
                File f = new File(strPath);
                // The loop index and context are passed with each file. The returned file, not the
                // original, goes into the upload list.
                f = MyFileUtil.getCompressFile(context, i, f);
                listFile.add(f);
            }
        }

        // The storage path defaults to store photos. Only type 2 switches to attachments, so type
        // 1 or any other value uploads to PIC_CUSTOMER_STORE.
        String path = PicPathEnum.PIC_CUSTOMER_STORE.getPath();
        // type 2: 客户附件
        if (type == 2) {
            path = PicPathEnum.PIC_CUSTOMER_ATTACH.getPath();
        }

        OkHttpUtils.post()
                .url(Constans.uploadMultiple)
                .addParams("token", SPUtils.getTK())
                .addParams("path", path)
                .addFiles("file", listFile)
                .build()
                .execute(new MyHttpCallback(context) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        CommonPicMultipleResult result = JSON.parseObject(response, CommonPicMultipleResult.class);
                        if (MyRequestUtil.isSuccess(result)) {
                            if (null != getV()) {
                                getV().addPicSuccess(result.getData(), type);
                            }
                        } else {
                            // On failure the server message is shown as a toast. This does not
                            // need the view, so it runs even if the activity is gone.
                            ToastUtils.showCustomToast(result.getMessage());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }

    // 新增，修改，保存客户
    public void addData(final Activity context,
                        String cid, String khNm, CustomerTypeEnum cte, String linkman, String mobile, String tel,
                             String address, String markAddress, String houseNumber, String Latitude, String Longitude,
                             String province, String city, String area, String qdtypeId, String saleStepId, String bfpcNm,String hzfsId,String hzfsNm, String settleType, String regionId,
                             String isEp, String epCustomerId, String epCustomerName, String openDate, String remo,
                             String qq, String wxCode,
                             String delStorePicIds, String customerStorePicJson, String uscCode, String memId, String customerPicJson) {

        // Fills one CustomerInput from the arguments and posts it as a raw JSON body. cte must not
        // be null, because its id is read and it drives the switch below. The view must be
        // attached when this is called, because the attachment deletion ids are read from getV()
        // without a null check.
        CustomerInput input = new CustomerInput();

        //客户门前照
        if (MyStringUtil.isNotEmpty(customerStorePicJson)) {
            // Picture lists arrive as JSON arrays of PublicPicBean and are parsed only when the
            // string is non-empty. Otherwise the field is left unset.
            input.setCustomerStorePicList(JSON.parseArray(customerStorePicJson, PublicPicBean.class));
        }

        //删除的客户门前照片ID集合
        if (MyStringUtil.isNotEmpty(delStorePicIds)) {
            // When deletions are given, the store picture list is parsed again from
            // customerStorePicJson. The comma-style id string is then converted by
            // MyIdUtil.getIdList.
            input.setCustomerStorePicList(JSON.parseArray(customerStorePicJson, PublicPicBean.class));
            input.setDelStorePicIds(MyIdUtil.getIdList(delStorePicIds));
        }

        //客户附件
        if(MyStringUtil.isNotEmpty(customerPicJson)){
            input.setCustomerPicList(JSON.parseArray(customerPicJson, PublicPicBean.class));
        }

        //删除的客户附件图片集合
        if(MyStringUtil.isNotEmpty(getV().delPicIdsAttach)){
            input.setDelPicIds(MyIdUtil.getIdList(getV().delPicIdsAttach));
        }

        input.setType(cte.getId());
        input.setId(cid);
        input.setKhNm(khNm);
        input.setMobile(mobile);
        input.setLinkman(linkman);
        input.setTel(tel);
        input.setRemo(remo);
        input.setAddress(address);
        input.setMarkAddress(markAddress);
        input.setProvince(province);
        input.setCity(city);
        input.setArea(area);
        input.setHouseNumber(houseNumber);
        // 经纬度保存
        input.setLongitude(Longitude);
        input.setLatitude(Latitude);
        input.setQdtypeId(qdtypeId);
        input.setHzfsId(hzfsId);
        input.setHzfsNm(hzfsNm);
        input.setBfpcNm(bfpcNm);
        input.setSaleStepId(saleStepId);
        input.setSettleType(settleType);
        input.setRegionId(regionId);
        input.setIsEp(isEp);
        input.setEpCustomerId(epCustomerId);
        input.setEpCustomerName(epCustomerName);
        input.setOpenDate(openDate);
        input.setQq(qq);
        input.setWxCode(wxCode);

        // Extra fields depend on the customer type. STK_PROVIDER sends both uscCode and memId, and
        // FIN_UNIT sends memId only. Every other type sends neither, so for example a uscCode
        // passed with FIN_UNIT is dropped.
        switch (cte) {
            case STK_PROVIDER://参数完善:税号
                input.setUscCode(uscCode);
                input.setMemId(memId);
                break;
            case FIN_UNIT://代垫机构
                input.setMemId(memId);
                break;
            default:
                break;
        }

        // An empty cid means a new customer and goes to saveCustomer. A cid such as "15" switches
        // to updateCustomer.
        String url = Constans.saveCustomer;
        if(MyStringUtil.isNotEmpty(cid)){
            url = Constans.updateCustomer;
        }


        // The whole input object is serialized as the request body.
        OkHttpUtils.postString()
                .content(JSON.toJSONString(input))
                .url(url)
                .build()
                .execute(new MyHttpCallback(context) {

                    @Override
                    public void myOnResponse(String response, int id) {
                        // The reply is routed by the same cid test used to pick the URL, so a
                        // create is answered by parseJson6 and an update by parseJson7.
                        if(MyStringUtil.isNotEmpty(cid)) {
                            parseJson7(response);
                        } else {
                            parseJson6(response);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });

    }

    // 查询客户所在区域树
    public void queryRegionTree(final Activity context) {
        // Flattens the two-level region reply into one TreeBean list of id, parent id and name for
        // the region dialog. Each top region is followed directly by its getList2 children. For
        // example, region 1 with children 11 and 12 gives [1, 11, 12]. The listener is attached
        // with setResultListener on the returned object rather than passed into post.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPUtils.getTK());
        MyHttpUtil.getInstance().post(context, map, Constans.queryRegionTree).setResultListener(new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String response, int id) {
                List<TreeBean> treeBeanList = new ArrayList<>();
                treeBeanList.clear();
                RegionBean bean = JSON.parseObject(response, RegionBean.class);
                // A null bean does nothing. A bean whose state is false shows its msg as a toast
                // instead of opening the dialog.
                if (bean != null) {
                    if (bean.isState()) {
                        List<RegionBean.Region> region2beanList = bean.getList();
                        if (region2beanList != null && region2beanList.size() > 0) {
                            for (int m = 0; m < region2beanList.size(); m++) {
                                RegionBean.Region region2Bean = region2beanList.get(m);
                                Integer inetId = region2Bean.getRegionId();
                                Integer inpId = region2Bean.getRegionPid();
                                String nm = region2Bean.getRegionNm();
                                treeBeanList.add(new TreeBean(inetId, inpId, nm));

                                List<RegionBean.Region> region3beanlist = region2Bean.getList2();
                                if (region3beanlist != null && region3beanlist.size() > 0) {
                                    for (int n = 0; n < region3beanlist.size(); n++) {
                                        RegionBean.Region region3bean = region3beanlist.get(n);
                                        Integer inetId1 = region3bean.getRegionId();
                                        Integer inpId1 = region3bean.getRegionPid();
                                        String nm1 = region3bean.getRegionNm();
                                        treeBeanList.add(new TreeBean(inetId1, inpId1, nm1));
                                    }
                                }
                            }
                        }

                        // When state is true but no regions come back, the dialog still opens with
                        // an empty list.
                        if (null != getV()) {
                            getV().showDialogRegion(treeBeanList);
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
     * Parses the sales-stage reply from queryXSJD and shows its data list. An unsuccessful result
     * is ignored without a message.
     */
    private void parseJson3(String response) {
        XsjdResult result = JSON.parseObject(response, XsjdResult.class);
        if (MyRequestUtil.isSuccess(result)) {
            List<XsjdNewBean> list = result.getData();
            if (null != getV()) {
                getV().showDialogXsjd(list);
            }
        }
    }

    /**
     * Handles the reply to a new customer save. addSuccess runs only on success, but the
     * request-result toast is shown in both the success and failure cases.
     */
    private void parseJson6(String s) {
        XbaseBean bean = JSON.parseObject(s, XbaseBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (null != getV()) {
                getV().addSuccess();
            }
        }
        ToastUtils.showToastByRequest(bean);
    }

    // 修改客户，保存
    private void parseJson7(String s) {
        // Same flow as parseJson6, but it signals updateSuccess for an edited customer.
        XbaseBean bean = JSON.parseObject(s, XbaseBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            if (null != getV()) {
                getV().updateSuccess();
            }
        }
        ToastUtils.showToastByRequest(bean);
    }


    /**
     * Fills the edit form from the detail reply. doUI runs only when state is true, the customer
     * object is present and the view is attached. A null bean or a false state shows nothing.
     */
    private void parseJson8(String s) {
        ClientDetailBean bean = JSON.parseObject(s, ClientDetailBean.class);
        if (bean != null && bean.isState()) {
            if (bean.isState()) {
                ClientDetailBean.ClientDetail customer1 = bean.getCustomer();
                if (customer1 != null && null != getV()) {
                    getV().doUI(customer1);
                }
            } else {
                ToastUtils.showCustomToast(bean.getMsg());
            }
        }

    }

}
