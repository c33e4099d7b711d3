/*
 * Presenter for GroupInforActivity: each call posts a form to an endpoint under Constans.ROOTHOST
 * through OkHttpUtils, parses the reply with fastjson and, on a true state, calls back the screen
 * through getV(). A false state shows the server's msg in a toast; a null bean shows nothing. Pin,
 * reminder and shield settings share the private post helper, which reports only refusals, while
 * detail, head upload, join and leave each have their own callback. myOnError is empty throughout,
 * so a transport error leaves the screen unchanged.
 */
package com.torlelio.view.chat.group.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.ActivityManager;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.model.GroupInforBean;
import com.torlelio.view.chat.group.ui.GroupInforActivity;
import com.torlelio.view.chat.model.BaseBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

/**
 * 群资料: reads the group and changes its settings, head and membership.
 */
public class PGroupInfor extends XPresent<GroupInforActivity> {

    /**
     * 屏蔽广利: 1 屏蔽, 2 不屏蔽
     */
    public void setPBGuangli(Activity activity, String groupId, String leadShield) {
        // Form fields go out as strings, so groupId and the code arrive already as text.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("leadShield", leadShield);
        // The endpoint name is appended to ROOTHOST with no separator added.
        post(activity, Constans.ROOTHOST + "updateShieldURL", params);
    }

    /**
     * 置顶: 1 不置顶, 2 置顶
     */
    public void setZhiDing(Activity activity, String groupId, String topFlag) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("topFlag", topFlag);
        post(activity, Constans.ROOTHOST + "updateGroupTopURL", params);
    }

    /**
     * 免打扰: 1 免打扰, 2 提醒
     */
    public void setNoNotify(Activity activity, String groupId, String remindFlag) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("remindFlag", remindFlag);
        post(activity, Constans.ROOTHOST + "updateGroupRemindURL", params);
    }

    /**
     * 群详情
     */
    public void getGroupInfor(Activity activity, String groupId) {
        Map<String, String> params = new HashMap<>();
        // Only groupId is posted; the reply is read as GroupInforBean rather than BaseBean.
        params.put("groupId", groupId);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "groupDetailURL").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        // fastjson fills only keys present in the reply; an empty body yields null
                        // and skips both branches.
                        GroupInforBean bean = JSON.parseObject(response, GroupInforBean.class);
                        if (bean != null && bean.isState()) {
                            // setData receives the whole bean, including adminList and memList,
                            // which may be null.
                            getV().setData(bean);
                        } else if (bean != null) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 修改群头像
     */
    public void upMyHead(Activity activity, String groupId, String path) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // The file map key becomes the multipart field name the server reads, groupHead.
        TreeMap<String, File> files = new TreeMap<>();
        files.put("groupHead", MyUtils.getImageFileFromPath(path));
        // Sends groupId as a form field alongside the image in one multipart request.
        OkHttpUtils.post().params(params).files(files).url(Constans.ROOTHOST + "updateGroupHeadURL").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean != null && bean.isState()) {
                            // The screen is only told of success; the new head is not read back
                            // from the reply.
                            getV().updateHeadSuccess();
                        } else if (bean != null) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 申请加入群
     */
    public void joinGroup(Activity activity, String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "applyJoinURL").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean != null && bean.isState()) {
                            // The join is only an application, so the toast comes before the
                            // screen's callback.
                            ToastUtils.showCustomToast("申请已发送");
                            getV().joinGroupSuccess();
                        } else if (bean != null) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * 退出群; the creator (role 1) deletes it. The screen closes on success.
     */
    public void outGroup(final Activity activity, String groupId, String role) {
        // activity is final because the anonymous callback uses it to set the result and close.
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        // role is passed through unchanged, so the server chooses between leaving and deleting.
        params.put("role", role);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "outGroupURL").build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (bean != null && bean.isState()) {
                            // Setting the result before closing lets the activity that started
                            // this one with startActivityForResult get 112 in onActivityResult.
                            activity.setResult(112);
                            ActivityManager.getInstance().closeActivity(activity);
                        } else if (bean != null) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }

    /**
     * A setting that the server refuses is shown; a kept one needs no answer on the screen.
     */
    private void post(Activity activity, String url, Map<String, String> params) {
        OkHttpUtils.post().params(params).url(url).build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        // A success and a null bean both stay silent; only state false with its
                        // msg reaches the user.
                        if (bean != null && !bean.isState()) {
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }
                });
    }
}
