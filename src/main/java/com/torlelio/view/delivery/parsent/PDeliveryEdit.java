/*
 * Presenter for the delivery edit screen: it loads a delivery's detail, saves edits and passes
 * results back to the attached view. A successful detail load is followed by a ware sort list
 * request, whose default entry is then handed to the view. Saving posts the edited bill as JSON;
 * when the caller's state is "4", a second request sets the receive type, and only that request
 * reports success. Sort, picture and attachment work goes through the MyParsentUtil singleton,
 * with results arriving in listener callbacks.
 */
package com.torlelio.view.delivery.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.PicPathEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnPicListener;
import com.torlelio.common.inter.OnSaleWareSortListener;
import com.torlelio.common.inter.OnWareSortListListener;
import com.torlelio.common.model.AttachmentInput;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.common.model.pic.CommonPicBean;
import com.torlelio.view.delivery.model.DeliveryDetailResult;
import com.torlelio.view.delivery.model.DeliveryInput;
import com.torlelio.view.delivery.model.DeliverySubBean;
import com.torlelio.view.delivery.ui.DeliveryEditActivity;
import com.torlelio.view.sale.model.SaleSortBean;
import com.torlelio.view.sale.model.SaleSortInput;
import com.torlelio.view.sale.model.WareSortBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Every callback reaches the screen through getV(), so the view must still be attached when a
 * response or listener result arrives.
 */
public class PDeliveryEdit extends XPresent<DeliveryEditActivity> {

    /**
     * 配送详情
     *
     * @param activity
     * @param id
     */
    public void queryData(final Activity activity, String id) {
        Map<String, String> params = new HashMap<>();
        // The same value is sent as both "billId" and "id"; String.valueOf turns a null id into
        // the text "null" rather than failing here.
        params.put("billId", String.valueOf(id));
        params.put("id", String.valueOf(id));
        String url = Constans.queryDeliveryDetail;
        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // Both branches use the parsed result, so success and failure are decided by
                // MyRequestUtil from the response body.
                DeliveryDetailResult result = JSON.parseObject(response, DeliveryDetailResult.class);
                if (MyRequestUtil.isSuccess(result)) {
                    getV().doUI(result.getData());
                    // The sort list is requested only after a successful detail load, so any
                    // default sort reaches the view after doUI has run.
                    querySortList(activity);
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }

            // The error callback leaves the view unchanged.
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }


    /**
     * 新增
     *
     * @param activity
     * @param billNo
     * @param billId
     * @param remarks
     * @param psState
     * @param subList
     * @param isFinish
     */
    public void addData(final Activity activity, String billNo, final String billId, String remarks,
                        final String psState, List<DeliverySubBean> subList, boolean isFinish) {
        DeliveryInput deliveryInput = new DeliveryInput();
        // Integer.valueOf throws NumberFormatException for a non-numeric billId, before any
        // request is built.
        deliveryInput.setId(Integer.valueOf(billId));
        deliveryInput.setRemarks(remarks);
        deliveryInput.setSubList(subList);
        String url = Constans.updateDelivery;
        // postString sends the whole DeliveryInput as a JSON request body, unlike the form
        // parameters used by the other requests.
        OkHttpUtils.postString()
                .content(JSON.toJSONString(deliveryInput))
                .url(url)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    // The comparison is a string match: for psState "4" the save chains
                    // updateReceiveType(billId, "0") and addSuccess comes from that second
                    // request, while for any other state, such as "2", addSuccess fires at once.
                    if (MyStringUtil.eq("4", psState)) {
                        updateReceiveType(activity, billId, "0");
                    } else {
                        getV().addSuccess();
                    }
                } else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * 更新收货类型
     *
     * @param activity
     * @param id
     * @param receiveType
     */
    public void updateReceiveType(Activity activity, String id, String receiveType) {
        Map<String, String> params = new HashMap<>();
        // The state sent is always TAKE_DELIVERY, whatever state the bill had when it was saved.
        params.put("psState", DeliveryPsStateEnum.TAKE_DELIVERY.getType());
        params.put("receiveType", receiveType);
        // Only one id is sent under the "ids" key.
        params.put("ids", id);

        String url = Constans.updateReceiveType;

        OkHttpUtils
                .post()
                .params(params)
                .url(url)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                // On success the view gets the same addSuccess call as a save with no chained
                // update.
                if (MyRequestUtil.isSuccess(baseBean)) {
                    getV().addSuccess();

                } else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }
        });

    }


    /**
     * 根据分类查询未下架的货品信息
     *
     * @param activity
     * @param sortInput
     */
    public void querySaleWareBySort(Activity activity, SaleSortInput sortInput) {
        // The listener is attached to the object returned by the query call, and the view receives
        // the sorted result list unchanged.
        MyParsentUtil.getInstance().queryUnCheckWareListBySort(activity, sortInput)
                .setOnSaleWareSortListener(new OnSaleWareSortListener() {
                    @Override
                    public void onSaleWareSortListener(List<SaleSortBean> result) {
                        getV().refreshAdapterBySort(result);
                    }
                });
    }


    /**
     * 添加货品分类
     *
     * @param activity
     * @param mobileDefault
     * @param srot
     * @param minSort
     * @param sortEnum
     * @param maxSortCode
     * @param minSortCode
     */
    public void addSort(Activity activity, int mobileDefault, final String srot, final String minSort, SortEnum sortEnum,
                        final String maxSortCode, final String minSortCode) {
        MyParsentUtil.getInstance()
                .saveWareSort(activity, mobileDefault, srot, minSort, sortEnum, maxSortCode, minSortCode)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean result) {
                        // The view gets back the caller's own sort values, whatever the Boolean
                        // result holds.
                        getV().pAddSortSuccess(srot, minSort, maxSortCode, minSortCode);
                    }
                });
    }


    /**
     * 获取货品分类
     */
    public void querySortList(Activity activity) {
        MyParsentUtil.getInstance()
                .queryWareSortList(activity)
                .setOnWareSortListener(new OnWareSortListListener() {
                    @Override
                    public void onWareSortListener(List<WareSortBean> result) {
                        // An empty result list leaves the view untouched.
                        if (MyCollectionUtil.isNotEmpty(result)) {
                            for (WareSortBean bean : result) {
                                // Only the first entry whose mobileDefault is true is passed on;
                                // the return stops the loop, so later defaults are skipped.
                                if (MyTrueUtil.isTrue(bean.getMobileDefault())) {
                                    getV().setDefaultSort(bean);
                                    return;
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 上传图片
     *
     * @param mActivity
     * @param strings
     */
    public void uploadPic(Activity mActivity, List<String> strings) {
        MyParsentUtil.getInstance()
                .uploadPicSingle(mActivity, strings.get(0), PicPathEnum.PIC_ORDER)
                .setOnPicListener(new OnPicListener() {
                    @Override
                    public void onPicListener(List<CommonPicBean> result) {
                        // The uploaded picture beans go to the view as the listener delivers them.
                        getV().addSuccessPic(result);
                    }
                });
    }


    /**
     * 上传文件
     *
     * @param activity
     * @param billId
     * @param attachs
     */
    public void uploadAttachment(Activity activity, String billId, List<AttachmentInput> attachs) {
        // An empty attachment list returns without any request.
        if (MyCollectionUtil.isEmpty(attachs)) {
            return;
        }
        MyParsentUtil.getInstance()
                .uploadAttachment(activity, PicPathEnum.PIC_DELIVERY, billId + "", attachs)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean result) {
                    }
                });
    }
}
