/*
 * Sends group-member requests for the search screen. queryData posts a paged, optionally filtered
 * member search and hands the parsed members, together with the search text, back to
 * SearchActivity. yaoQing posts selected member ids to add them to a group and closes the calling
 * activity on success. Both join id lists into one comma-separated field, and both report a false
 * state by toasting the returned msg. Network errors end in empty error callbacks.
 */
package com.torlelio.view.chat.group.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.model.MemberInforBean;
import com.torlelio.view.chat.group.ui.SearchActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PChatSearch extends XPresent<SearchActivity> {

    /**
     * 查询群成员数据
     */
    public void queryData(final Activity activity,
                          int startIndex, String groupId, String curRole, final String searchContent, List<String> num) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // The ids field is sent only when the list has entries; a null or empty list leaves it out
        // of the request.
        if (num != null && num.size() > 0) {
            StringBuffer buff = new StringBuffer();
            for (int i = 0; i < num.size(); i++) {
                buff.append(num.get(i) + ",");
            }
            String num_ = buff.toString();
            // Drops the trailing comma from the join: ["3","7"] builds "3,7," and becomes "3,7".
            num_ = num_.substring(0, num_.length() - 1);
            params.put("ids", num_);// 群成员
        }
        params.put("pageNo", String.valueOf(startIndex));
        params.put("curRole", curRole);
        // searchContent is final and captured by the callback, so the view receives the same text
        // this request was sent with.
        params.put("searchContent", searchContent);
        OkHttpUtils
                .post().params(params)
                .url(Constans.memListURL).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                MemberInforBean hrBean = JSON.parseObject(response, MemberInforBean.class);
                if (hrBean.isState()) {
                    List<MemberInforBean.Memberinfor> adapterData = hrBean.getMembers();
                    getV().refreshAdapter(adapterData, searchContent);
                } else {
                    // Prefixing "" turns a null msg into the text "null" instead of passing null
                    // to the toast.
                    ToastUtils.showCustomToast("" + hrBean.getMsg());
                }
            }
        });
    }

    // 添加人员
    public void yaoQing(final Activity activity, String groupId, String role, List<String> selectnum) {
        Map<String, String> params = new HashMap<String, String>();
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < selectnum.size(); i++) {
            buff.append(selectnum.get(i) + ",");
        }
        String num_ = buff.toString();
        // Same trailing-comma strip as in queryData, but here the list is joined without a size
        // check.
        num_ = num_.substring(0, num_.length() - 1);
        params.put("groupId", groupId);
        params.put("role", role);
        params.put("ids", num_);
        OkHttpUtils
                .post().params(params)
                .url(Constans.askAddGroupURL).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    if (json.getBoolean("state")) {
                        ToastUtils.showCustomToast("添加成功！");
                        // Result code 114 is set before the activity closes, so it is delivered to
                        // the activity that started this one.
                        activity.setResult(114);
                        ActivityManager.getInstance().closeActivity(activity);
                    } else {
                        ToastUtils.showCustomToast("" + json.getString("msg"));
                    }

                } catch (JSONException e) {
                    // Reached when the body isn't a JSON object or has no boolean state. A false
                    // state without a msg field also lands here, because getString throws.
                    ToastUtils.showCustomToast("操作失败！");
                }

            }
        });

    }
}
