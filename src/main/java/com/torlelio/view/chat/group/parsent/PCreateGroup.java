/*
 * Builds and posts the create-group request. It sends the group name and description, the
 * comma-joined member ids, and yes/no options encoded as "1" or "2", plus an optional avatar file
 * sent as a file part. On a true state it shows a toast, closes the calling activity and posts the
 * CHAT_ADD_GROUP success event. A false state toasts the server message.
 */
package com.torlelio.view.chat.group.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.SuccessTypeEnum;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.ui.CreateGroupActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PCreateGroup extends XPresent<CreateGroupActivity> {

    /**
     * 创建群组
     *
     * @param name          群名称
     * @param desc          描述
     * @param imgPath       头像本地地址
     * @param isOpen        是否公开
     * @param noBother      是否免打扰
     * @param leadByShield2 是否引导屏蔽
     * @param isTop         是否置顶
     * @param num2          成员id
     * @param ints          引导屏蔽群的成员id
     */
    public void addData(final Activity activity, String name, String desc, String imgPath,
                        boolean isOpen, boolean noBother, final boolean leadByShield2,
                        boolean isTop, List<String> num2, List<String> ints) {
        /********************** 文件名排序 ***************************/
        TreeMap<String, File> files = new TreeMap<String, File>(
                new Comparator<String>() {
                    @Override
                    public int compare(String lhs, String rhs) {
                        // Orders file parts by name in natural string order. Only the groupHead
                        // key is ever added, so the map holds at most one file.
                        return lhs.compareTo(rhs);
                    }
                });
        // Without an image path the map stays empty and the request carries no file part.
        if (MyStringUtil.isNotEmpty(imgPath)) {
            files.put("groupHead", MyUtils.getImageFileFromPath(imgPath));
        }
        /********************** 文件名排序结束 ************************/
        Map<String, String> params = new HashMap<>();
        params.put("groupNm", name);
        params.put("groupDesc", desc);
        // num2 is dereferenced, so it must not be null. An empty list sends mIds as an empty
        // string rather than leaving the field out.
        if (num2.size() > 0) {
            StringBuffer buff0 = new StringBuffer();
            for (int i = 0; i < num2.size(); i++) {
                buff0.append(num2.get(i) + ",");
            }
            String num_0 = buff0.toString();
            // Removes the trailing comma: ["11","12"] joins to "11,12," and becomes "11,12".
            num_0 = num_0.substring(0, num_0.length() - 1);
            params.put("mIds", num_0); // 群成员id
        } else {
            params.put("mIds", "");
        }

        // A public group sends isOpen "1" and no ids. Only a private group ("2") sends the
        // lead-shield member ids, and only when that list has entries.
        if (isOpen) {
            params.put("isOpen", "1");
        } else {
            params.put("isOpen", "2");
            // ints is read only on this private branch, so a public group may pass null for it.
            if (ints.size() > 0) {
                StringBuffer buff1 = new StringBuffer();
                for (int i = 0; i < ints.size(); i++) {
                    buff1.append(ints.get(i) + ",");
                }
                String num_1 = buff1.toString();
                num_1 = num_1.substring(0, num_1.length() - 1);
                params.put("ids", num_1); // 引导屏蔽群的成员id
            }
        }

        /*************** 是否免打扰(1:免打扰，2：提醒)*****************/
        if (noBother) {
            // noBother true maps to remindFlag "1" (do not disturb) and false to "2" (remind), the
            // same coding WorkGroupAdapter reads back.
            params.put("remindFlag", "1");
        } else {
            params.put("remindFlag", "2");
        }
        /*********** 是否引导屏蔽(1:是，2：否) */
        if (leadByShield2) {
            params.put("leadShield", "1");
        } else {
            params.put("leadShield", "2");
        }

        /********** 设置群置顶 ***************/
        if (isTop) {
            // Like leadShield, isTop uses "1" for yes and "2" for no.
            params.put("isTop", "1");
        } else {
            params.put("isTop", "2");
        }
        /******* 提交数据 *********/
        OkHttpUtils.post().params(params).files(files)
                .url(Constans.addGroupURL).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        JSONObject json;
                        try {
                            json = new JSONObject(response);
                            if (json.getBoolean("state")) {
                                ToastUtils.showCustomToast("创建成功");
                                // On success the activity is closed first and the CHAT_ADD_GROUP
                                // event is posted after that.
                                ActivityManager.getInstance().closeActivity(activity);
                                MyBusProviderUtil.success(SuccessTypeEnum.CHAT_ADD_GROUP);
                            } else {
                                // A false state toasts msg directly. If msg is absent, getString
                                // throws and the catch shows the generic failure toast.
                                ToastUtils.showCustomToast(json.getString("msg"));
                            }

                        } catch (JSONException e) {
                            // Also reached when the reply isn't JSON or has no boolean state.
                            ToastUtils.showCustomToast("操作失败！");
                        }
                    }
                });

    }
}
