/*
 * Builds a post as a JSON body and sends it to the micro-service with the micro token as a Bearer
 * header. On a good reply it either hands the returned link to the screen for sharing or shows a
 * notice and finishes the activity. The flag setPostsF is cleared before sending and set back to
 * true in both callbacks. This means the screen's posting state is released whether the call
 * succeeds or fails.
 */
package com.torlelio.view.chat.group.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.ui.PublishPostActivity;
import com.torlelio.view.customer.model.McAttachments;
import com.torlelio.view.customer.model.McGetShareUrlResult;
import com.torlelio.view.customer.model.McGroupBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.List;

import okhttp3.Call;

/**
 * 发帖: posts the text and attachments to the group on the micro-service, which answers the post's
 * share link; the link is then shared to WeChat (with the first picture) when asked.
 */
public class PPublicPost extends XPresent<PublishPostActivity> {

    public void httpGetShareUrl(final Activity activity, McGroupBean group, final List<McAttachments> attachments,
                                String content, final boolean isShare) {
        // new JSONObject(true) keeps keys in insertion order, so the body's fields are written in
        // the order they are put.
        JSONObject body = new JSONObject(true);
        // A null group leaves groupUuid null, and fastjson's default toJSONString leaves a null
        // value out of the body.
        body.put("groupUuid", group == null ? null : group.getUuid());
        body.put("content", content);
        body.put("attachments", attachments);
        body.put("isShare", isShare);
        // Must come before the request: every path through the callbacks restores it to true.
        getV().setPostsF(false);
        OkHttpUtils.postString()
                .content(body.toJSONString())
                .url(SPUtils.getMicroUrl() + "mc/postMcGroupPost")
                .addHeader("Authorization", "Bearer " + SPUtils.getMicroTK())
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        getV().setPostsF(true);
                        McGetShareUrlResult result = JSON.parseObject(response, McGetShareUrlResult.class);
                        if (MyRequestUtil.isSuccess(result) && result.getData() != null) {
                            if (isShare) {
                                // If the attachment list is empty, the share has no picture. The
                                // list must not be null when isShare is true, because isEmpty is
                                // called on it here.
                                String image = attachments.isEmpty() ? null : attachments.get(0).getPath();
                                getV().toShare(image, result.getData().getUrl());
                            } else {
                                ToastUtils.showCustomToast("发布成功");
                                activity.finish();
                            }
                        } else {
                            // Also reached for a null result or for a success with no data.
                            // showToastByRequest receives the result as parsed, which may be null.
                            ToastUtils.showToastByRequest(result);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                        getV().setPostsF(true);
                    }
                });
    }
}
