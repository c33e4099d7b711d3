/*
 * Sends the group-topic screen's requests and routes each reply to one callback on
 * GroupDongtaiActivity. fastjson parses the topic list and the category list into beans. The other
 * replies are read with org.json: a true "state" triggers the view callback, and a false one
 * usually toasts the server's "msg". The calls share no state and may run in any order. Each
 * builds its own parameter map and returns before its reply arrives, so the view learns the
 * outcome only through its callbacks.
 */
package com.torlelio.view.chat.group.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.utils.Constans;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.chat.group.model.GroupPostListBean;
import com.torlelio.view.chat.group.model.ZhiShiKuTypeListBean;
import com.torlelio.view.chat.group.ui.GroupDongtaiActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter for GroupDongtaiActivity: topic list, knowledge-base categories, sharing, likes,
 * comments, replies and deletion. Each call posts form fields. Apart from the topic list's, every
 * error callback is empty, so network failures reach neither the view nor a toast.
 */
public class PGroupDongtai extends XPresent<GroupDongtaiActivity> {

    /**
     * When onlyisMine is set, isMine is sent as true together with the member id read from the
     * saved memId value. Otherwise only isMine false is sent.
     */
    public void getDongTaiList(Activity context, int pageNo, String groupId, boolean onlyisMine) {// 是否只我自己的

        Map<String, String> params = new HashMap<>();
        if (onlyisMine) {
            params.put("isMine", "true");
            params.put("memberId", SPUtils.getSValues("memId"));
        } else {
            params.put("isMine", "false");
        }
        // For this endpoint the group id travels as tpId.
        params.put("tpId", groupId);
        params.put("pageNo", String.valueOf(pageNo));
        OkHttpUtils.post().params(params).url(Constans.topicListURL)
                .build().execute(new MyHttpCallback(context) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
                // The view gets the same refreshErr call for a network failure as for a reply
                // without a true state, so it can't tell the two apart.
                getV().refreshErr();
            }

            @Override
            public void myOnResponse(String response, int id) {

                GroupPostListBean bean;
                bean = JSON.parseObject(response, GroupPostListBean.class);
                // Only a true state reaches the list. A false state shows no toast.
                if (bean != null && bean.isState()) {
                    getV().refreshAdapter(bean);
                } else {
                    getV().refreshErr();
                }
            }
        });
    }

    /**
     * Fetches knowledge-base categories for a group. A null bean or a false state does nothing, so
     * the view never hears that the load failed.
     */
    public void getZhiShiKuTypes(Activity context, int pageNo, String groupId) {

        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("pageNo", String.valueOf(pageNo));
        OkHttpUtils.post().params(params).url(Constans.sortListURL)
                .build().execute(new MyHttpCallback(context) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {

                ZhiShiKuTypeListBean bean;
                bean = JSON.parseObject(response, ZhiShiKuTypeListBean.class);
                if (bean != null && bean.isState()) {
                    List<ZhiShiKuTypeListBean.TypeItemBean> sortList = bean.getSortList();
                    // sortList may be null if the reply has none; it is passed on unchanged.
                    getV().querySuccessZsk(sortList);
                }
            }
        });
    }

    /**
     * Shares a topic into the chosen category. Both ids are ints and are turned into strings for
     * the form.
     */
    public void addToZhiShiKu(final Activity activity, int topicId, int sortId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("topicId", String.valueOf(topicId));
        params.put("sortId", String.valueOf(sortId));
        OkHttpUtils.post().params(params).url(Constans.setKnowledgeURL)
                .build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {

                JSONObject json;
                try {
                    json = new JSONObject(response);
                    if (json.getBoolean("state")) {
                        // The view callback runs before the success toast.
                        getV().addSuccessByZsk();
                        ToastUtils.showCustomToast("成功分享至知识库！");
                    } else {
                        ToastUtils.showCustomToast(json.getString("msg"));
                    }

                } catch (JSONException e) {
                    ToastUtils.showCustomToast("操作失败！");
                }

            }
        });

    }

    /**
     * Posts a like for one topic id.
     */
    public void zang(final Activity activity, final String id) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("topicId", id);
        OkHttpUtils.post().params(params).url(Constans.addPraiseURL)
                .build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {

                JSONObject json;
                try {
                    json = new JSONObject(response);
                    if (json.getBoolean("state")) {
                        // Success shows no toast; only the view reflects the like.
                        getV().addSuccessZan();
                    } else {
                        ToastUtils.showCustomToast(json.getString("msg"));
                    }

                } catch (JSONException e) {
                    ToastUtils.showCustomToast("操作失败！");
                }
            }
        });
    }

    /**
     * Posts a top-level comment on a topic.
     */
    public void pingLun(Activity activity, String id, final String content) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("topicId", id);
        params.put("content", content);
        OkHttpUtils.post().params(params).url(Constans.addCommentURL)
                .build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnError(Call call, Exception e, int id) {

            }

            @Override
            public void myOnResponse(String response, int id) {

                JSONObject json;
                try {
                    json = new JSONObject(response);
                    if (json.getBoolean("state")) {
                        // The new comment's id from the reply is handed to the view. A false
                        // state, a missing commentId and unparsable JSON are all ignored without a
                        // toast.
                        getV().addSuccessPinlun(json.getInt("commentId"));
                    }
                } catch (JSONException e) {
                }

            }
        });

    }

    /**
     * Asks the server to delete a whole topic.
     */
    public void delPost(final Activity activity, String getpId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("topicId", getpId);
        OkHttpUtils.post().params(params).url(Constans.delTopicURL)
                .build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    if (json.getBoolean("state")) {
                        // The view is updated only after the server confirms the deletion.
                        getV().delSuccessPost();
                    } else {
                        ToastUtils.showCustomToast(json.getString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtils.showCustomToast("操作失败！");
                }

            }
        });

    }

    /**
     * Asks the server to delete one comment of a topic. The reply is ignored entirely, so the view
     * is told neither of success nor of failure.
     */
    public void delComment(final Activity activity, String pId, String commentId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("topicId", pId);
        params.put("commentId", commentId);
        OkHttpUtils.post().params(params).url(Constans.delCommentURL)
                .build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {

            }
        });
    }

    /**
     * Posts a reply through the same endpoint as pingLun. The extra belongId, rcNm and rcId fields
     * are what set it apart from a plain comment.
     */
    public void reply(Activity activity, String topicId, String content, String belongId,
                      String rcNm, String rcId) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("topicId", topicId);
        params.put("content", content);
        params.put("belongId", belongId);
        params.put("rcNm", rcNm);
        params.put("rcId", rcId);
        OkHttpUtils.post().params(params).url(Constans.addCommentURL)
                .build().execute(new MyHttpCallback(activity) {

            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    if (json.getBoolean("state")) {
                        // As in pingLun, only a true state with a commentId reaches the view, and
                        // failures stay silent.
                        getV().addSuccessReply(json.getInt("commentId"));
                    }
                } catch (JSONException e) {
                }
            }
        });
    }
}
