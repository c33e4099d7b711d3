/*
 * Works as the presenter for the outbound bill edit screen. queryData fetches one bill by id, and
 * parseJson1 passes it to OtherOutEditActivity.doUI. addData builds a SaleInput from the form
 * values and line items and posts it as JSON. It uses the add endpoint for a new bill and the
 * update endpoint when an id is given. parseJson2 then reports success to the view or shows the
 * server message. delCacheData removes a locally stored step-5 draft for a customer and order
 * type.
 */
package com.torlelio.view.other.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.StatusEnum;
import com.torlelio.db.DStep5Bean;
import com.torlelio.event.ObjectEvent;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.other.model.OtherOutBean;
import com.torlelio.view.other.model.OtherOutEditResult;
import com.torlelio.view.other.model.OtherOutSubBean;
import com.torlelio.view.other.model.input.SaleInput;
import com.torlelio.view.other.ui.OtherOutEditActivity;
import com.torlelio.view.step.util.Step5Util;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class POtherOutEdit extends XPresent<OtherOutEditActivity> {

    /**
     * Sends the id as billId. The error callback is empty, so a network failure leaves the screen
     * unchanged with no message.
     */
    public void queryData(Activity context, int id) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("billId", String.valueOf(id));

        String url = Constans.queryJxcSaleOutDetail;
        OkHttpUtils.get().params(param).url(url).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                parseJson1(response);
            }

        });
    }

    /**
     * 保存
     */
    public void addData(Activity context, OrderTypeEnum orderType, int id, String stkId, String ddDt, String xsRyId, String xsRyNm, String xsRyDh, String bz, String discount, String totalAmt, String disAmt, ObjectEvent customerBean, List<OtherOutSubBean> subBeanList) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("cstId", String.valueOf(customerBean.getId()));
        param.put("khNm", String.valueOf(customerBean.getName()));
        param.put("proType", String.valueOf(customerBean.getType()));
        param.put("stkId", stkId);
        param.put("outDate", ddDt);
        param.put("empId", xsRyId);
        param.put("staff", xsRyNm);
        param.put("staffTel", xsRyDh);
        param.put("remarks", bz);
        param.put("shr", customerBean.getName());
        param.put("status", StatusEnum.zc.getType());

        if (Step5Util.getInstance().isOtherOut(orderType)) {
            param.put("outType", "其它出库");
        } else if (Step5Util.getInstance().isRetreatLossOut(orderType)) {
            param.put("outType", "报损出库");
        }

        param.put("status", StatusEnum.zc.getType());
        param.put("discount", discount);
        param.put("totalAmt", totalAmt);
        param.put("disAmt", disAmt);
        param.put("wareStr", JSON.toJSONString(subBeanList));


        SaleInput input = new SaleInput();
        input.setCstId(customerBean.getId());
        input.setKhNm(customerBean.getName());
        input.setProType(customerBean.getType());
        input.setStkId(stkId);
        input.setBillTime(ddDt);
        input.setEmpId(xsRyId);
        input.setStaff(xsRyNm);
        input.setStaffTel(xsRyDh);
        input.setRemarks(bz);

        // The out type text is chosen from orderType. If orderType is neither other-out nor
        // loss-out, outType stays unset on the input.
        if (Step5Util.getInstance().isOtherOut(orderType)) {
            input.setOutType("其它出库");
        } else if (Step5Util.getInstance().isRetreatLossOut(orderType)) {
            input.setOutType("报损出库");
        }

        input.setDisAmt(disAmt);
        input.setDiscount(discount);
        input.setTotalAmt(totalAmt);

        // Copies name and spec into the sub fields on every line before serialization, so the
        // server receives both pairs with equal values. This changes the caller's beans in place.
        for (OtherOutSubBean subBean : subBeanList) {
            subBean.setSubWareGg(subBean.getWareGg());
            subBean.setSubWareName(subBean.getWareNm());
        }

        input.setSubList(subBeanList);

        String url = Constans.addJxcSaleOut;
        // An id of 0 or less means a new bill and keeps the add URL. A positive id is set on the
        // input and switches the request to the update URL.
        if (id > 0) {
            input.setId(id);
            url = Constans.updateJxcSaleOut;
        }
        // Sends the whole SaleInput as a JSON string body. The error callback is empty, so a
        // failed request gives the user no feedback.
        OkHttpUtils.postString().url(url).content(JSON.toJSONString(input)).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                parseJson2(response);
            }

        });
    }

    public void queryCacheData(String cstId, String orderType) {
    }

    /**
     * Looks up the cached draft by customer id and order type. It returns quietly when none exists
     * and deletes it otherwise.
     */
    public void delCacheData(String cstId, String orderType) {
        DStep5Bean step5Bean = MyDataUtils.getInstance().queryOrder(cstId,orderType);
        if(step5Bean == null){
            return;
        }

        MyDataUtils.getInstance().delStep5(step5Bean);
    }

    private void parseJson1(String response) {
        OtherOutEditResult editResult = JSON.parseObject(response, OtherOutEditResult.class);
        if (MyRequestUtil.isSuccess(editResult)) {
            OtherOutBean orderBean =  editResult.getData();
            // The detail response carries its lines in subDTOList. They are copied into list,
            // which the view's doUI reads, before the bean is handed over.
            orderBean.setList(orderBean.getSubDTOList());

            getV().doUI(orderBean, null);
        } else {
            ToastUtils.showCustomToast(editResult.getMsg());
        }
    }

    /**
     * The save response is read only as a BaseBean status. On success the view's submitSuccess is
     * called; otherwise the request message is shown as a toast.
     */
    private void parseJson2(String response) {
        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
        if (MyRequestUtil.isSuccess(baseBean)) {
            getV().submitSuccess();
        } else {
            ToastUtils.showToastByRequest(baseBean);
        }
    }

}
