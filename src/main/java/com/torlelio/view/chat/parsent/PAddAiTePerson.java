/*
 * Fetches every member of a group from the server and passes the list to the add-person screen
 * along with the caller's search text. The request runs asynchronously through OkHttpUtils. The
 * callback parses the JSON with fastjson and calls refreshAdapter on the view only when the bean
 * is non-null, reports a true state and has a non-null member list. In every other case, including
 * request errors, the screen is left unchanged.
 */
package com.torlelio.view.chat.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.view.chat.group.model.GroupMemberListBean;
import com.torlelio.view.chat.ui.AddAiTePersonActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PAddAiTePerson extends XPresent<AddAiTePersonActivity> {

    //群成员列表
    public void getMemberList(Activity activityContext , String groupId, String search) {
        // Only groupId and isAll=true are sent. The search text never reaches the server; it is
        // only handed to refreshAdapter together with the result.
        Map<String, String> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("isAll","true");
        OkHttpUtils.post().params(map)
                .url(Constans.groupMemberListURL)
                .build().execute(new MyHttpCallback(activityContext) {
            @Override
            public void myOnResponse(String response, int id) {
                GroupMemberListBean bean = JSON.parseObject(response,GroupMemberListBean.class);

                // A null bean or a false state is dropped without any message, so the caller sees
                // no feedback on a failed lookup.
                if(bean != null && bean.isState()){
                    List<GroupMemberListBean.GroupMemberItem> data = bean.getMembers();
                    if(data!=null){
                        getV().refreshAdapter(data, search);
                    }
                }
            }

            // Request errors are swallowed and the view is not told.
            @Override
            public void myOnError(Call call, Exception e, int id) {

            }
        });
    }

}
