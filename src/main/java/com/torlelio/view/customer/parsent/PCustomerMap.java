/*
 * Loads customer records for a map screen, plus the customer type and level lists used to filter
 * them, and hands the results to the bound CustomerMapActivity. queryData posts the member, region
 * and optional type filters to the customer-map endpoint. parseJson1 then passes the parsed list
 * to doShowCustomerMap or shows the server message. queryDataCustomerType fetches types and levels
 * through MyHttpUtil, and parseJson3 builds a tree from them before passing the raw type list to
 * showDialogCustomerType.
 */
package com.torlelio.view.customer.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyLoginUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.customer.model.CustomerBean;
import com.torlelio.view.customer.model.CustomerMapListResult;
import com.torlelio.view.customer.model.KhtypeAndKhlevellBean;
import com.torlelio.view.customer.ui.CustomerMapActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PCustomerMap extends XPresent<CustomerMapActivity> {
    /**
     * Resolved once when the presenter is created, from the IS_APPLY_NEW flag and the two names
     * given, and sent as dataTp on every queryData request.
     */
    private String dataTp = MyLoginUtil.getDataTp(ConstantUtils.IS_APPLY_NEW, "khgl_new", "khgl");

    public void queryData(final Activity context, String memIds, String provinceCode, String cityCode, String countyCode,String qdtpNm) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("dataTp", dataTp + "");
        // Concatenating with an empty string turns a null argument into the text null, so memIds,
        // province, city and area are always put into the request; only qdtpNm is added
        // conditionally, when it is non-empty.
        params.put("memIds", memIds + "");
        params.put("province", provinceCode + "");
        params.put("city", cityCode + "");
        params.put("area", countyCode + "");
        if (MyStringUtil.isNotEmpty(qdtpNm)){
            params.put("qdtpNm", qdtpNm);
        }

        OkHttpUtils.post().params(params).url(Constans.queryCustomerMapList).build().execute(new MyHttpCallback(context) {

            @Override
            public void myOnResponse(String s, int i) {
                parseJson1(s);
            }

            @Override
            public void myOnError(Call call, Exception e, int i) {

            }
        });
    }

    public void queryDataCustomerType(final Activity context) {
        final Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        MyHttpUtil.getInstance().post(context, params, Constans.queryKhFlJbls).setResultListener(new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String result, int i) {
                parseJson3(result);

            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }
        });
    }

    private void parseJson1(String result) {
        CustomerMapListResult myResult = JSON.parseObject(result, CustomerMapListResult.class);
        if (myResult != null && myResult.isState()) {
            List<CustomerBean> list = myResult.getList();
            getV().doShowCustomerMap(list);
        } else {
            // If parsing gave null, the concatenation shows the text null in the toast; otherwise
            // the server's message is shown.
            ToastUtils.showCustomToast((myResult != null ? myResult.getMsg() : null) + "");

        }
    }

    private void parseJson3(String result) {
        List<TreeBean> listTreeBeans = new ArrayList<>();
        final HashMap<Integer, String> map = new HashMap<>();
        listTreeBeans.clear();
        map.clear();
        KhtypeAndKhlevellBean myJsonResult = JSON.parseObject(result, KhtypeAndKhlevellBean.class);
        if (myJsonResult != null && myJsonResult.isState()) {
            List<KhtypeAndKhlevellBean.Khlevells> khlevells = myJsonResult.getKhlevells();
            List<KhtypeAndKhlevellBean.Qdtypels> qdtypels = myJsonResult.getQdtypels();
            // Two root nodes with parent id -1; their ids -111111 and -222222 act as the parent
            // ids of the type and level children added below.
            listTreeBeans.add(new TreeBean(-111111, -1, "客户类型"));
            listTreeBeans.add(new TreeBean(-222222, -1, "客户级别"));
            if (qdtypels != null && qdtypels.size() > 0) {
                for (int i = 0; i < qdtypels.size(); i++) {
                    listTreeBeans.add(new TreeBean(qdtypels.get(i).getId(), -111111, qdtypels.get(i).getQdtpNm()));
                    map.put(qdtypels.get(i).getId(), qdtypels.get(i).getQdtpNm());
                }
            }
            //查询客户级别列表
            if (khlevells != null && khlevells.size() > 0) {
                for (int i = 0; i < khlevells.size(); i++) {
                    // Level ids are shifted by 100000, so a level with id 3 becomes node 100003
                    // and stays apart from any type id below 100000.
                    listTreeBeans.add(new TreeBean(khlevells.get(i).getId() + 100000, -222222, khlevells.get(i).getKhdjNm()));
                    map.put(khlevells.get(i).getId() + 100000, khlevells.get(i).getKhdjNm());
                }
            }
            // getV() is checked because this runs inside a network callback, where the view may
            // already be detached; only the raw type list reaches the dialog.
            if (getV() != null) {

                getV().showDialogCustomerType(qdtypels);
            }
        }
    }
}
