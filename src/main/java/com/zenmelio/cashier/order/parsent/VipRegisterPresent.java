/*
 * Presenter for registering and editing members: it fetches the member level list, creates a new
 * member and updates an existing one. Both write methods put string values into a map, post it as
 * a JSON body, and on success call registerSuccess with the server's message. The view therefore
 * handles a create and an edit in the same way. Failed results are reported through
 * showToastByRequest.
 */
package com.zenmelio.cashier.order.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.zenmelio.cashier.data.VipLevelResult;
import com.zenmelio.cashier.data.VipRegisterResult;
import com.torlelio.view.base.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;
import com.zenmelio.cashier.order.ui.VipRegisterActivity;
import com.zenmelio.cashier.util.Constans;
import com.zenmelio.cashier.util.MyRequestUtil;
import com.zenmelio.cashier.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VipRegisterPresent extends XPresent<VipRegisterActivity> {
    public void getVipLevelList(final Activity activity) {
        // The level data goes to refreshLevelList for the view to offer as choices.
        OkHttpUtils.get().url(Constans.vipLevelList).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                VipLevelResult vlr = JSON.parseObject(response, VipLevelResult.class);
                if (MyRequestUtil.isSuccess(vlr)) {
                    getV().refreshLevelList(vlr.getData());
                } else {
                    ToastUtils.showToastByRequest(vlr);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Screen fields are renamed to the server's keys, and the paypwd argument is sent under the
     * key cardNo.
     */
    public void vipRegister(final Activity activity, String name, String mobile, String birth, String paypwd, String sex, Integer vipLevel) {
        Map<String, String> params = new HashMap<>();
        params.put("memberName", name);
        params.put("mobile", mobile);
        params.put("birthday", birth);
        params.put("cardNo", paypwd);
        params.put("sex", sex);
        // String concatenation turns level 3 into "3" and a null level into the text "null".
        params.put("memberLevel", vipLevel + "");
        // Sent as a JSON object body, not form fields.
        OkHttpUtils.postString().content(JSON.toJSONString(params)).url(Constans.vipRegister).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                VipRegisterResult vrr = JSON.parseObject(response, VipRegisterResult.class);
                if (MyRequestUtil.isSuccess(vrr)) {
                    // Only the server message is passed on, not any other data from the result.
                    getV().registerSuccess(vrr.getMessage());
                } else {
                    ToastUtils.showToastByRequest(vrr);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

    //会员编辑修改
    public void vipChange(final Activity activity, String memberName,String memberId, String birthday, String sex, Integer level) {
        // Only name, birthday, sex and level are sent; mobile and card number are not part of an
        // edit.
        Map<String, String> params = new HashMap<>();
        params.put("memberName", memberName);
        params.put("birthday", birthday);
        params.put("sex", sex);
        // As in vipRegister, a null level becomes the text "null".
        params.put("memberLevel", level + "");
        // The member is chosen by adding memberId as a path segment to the register URL; memberId
        // "15", for example, posts to vipRegister + "/15".
        OkHttpUtils.postString().content(JSON.toJSONString(params)).url(Constans.vipRegister + "/" + memberId).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnResponse(String response, int id) {
                // Parsed as a plain BaseBean because only the success check and the message are
                // used.
                BaseBean baseBean=JSON.parseObject(response,BaseBean.class);
                if (MyRequestUtil.isSuccess(baseBean)) {
                    getV().registerSuccess(baseBean.getMessage());
                } else {
                    ToastUtils.showToastByRequest(baseBean);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }
}
