/*
 * Sends plan and line requests to the server and reports the results to the attached Activity
 * through OnPlanListener. Each request posts form fields including the token from SPUtils. Replies
 * are first checked by isOk, which toasts on failure, and only then is the data field parsed. The
 * view is typed as a plain Activity, so listener() checks at call time whether it implements
 * OnPlanListener, and results are dropped if it does not. myOnError is empty in each callback, so
 * no listener method runs on a request error.
 */
package com.torlelio.view.plan.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.plan.model.PlanBean;
import com.torlelio.view.plan.model.PlanLineBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 计划拜访和线路：查询某天的计划，线路列表，按线路加计划，保存线路
 * 计划和线路的页面都用它，回调时按页面的类型分开
 */
public class PPlan extends XPresent<Activity> {

    /**
     * Implemented by the view; onLineList serves both the line list and a single line's detail,
     * and onSuccess gets the fixed message of the write that succeeded.
     */
    public interface OnPlanListener {
        void onPlanList(List<PlanBean> list);

        void onLineList(List<PlanLineBean> list);

        void onSuccess(String msg);
    }

    private OnPlanListener listener() {
        // Evaluated on each use rather than cached; a detached view, where getV() is null, also
        // yields null because null instanceof is false.
        return getV() instanceof OnPlanListener ? (OnPlanListener) getV() : null;
    }

    //某天的计划
    public void queryPlan(Activity activity, String pdate) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("pdate", pdate);
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "queryBscPlanWeb").build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                // isOk runs first, so a failure toast appears even when no listener is attached.
                if (isOk(response) && listener() != null) {
                    // data(response) parses the whole reply again to pull out the data field as
                    // text, which is then parsed as an array of PlanBean.
                    listener().onPlanList(JSON.parseArray(data(response), PlanBean.class));
                }
            }
        });
    }

    //线路列表
    public void queryLine(Activity activity) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "queryBscPlanxlWeb").build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                if (isOk(response) && listener() != null) {
                    listener().onLineList(JSON.parseArray(data(response), PlanLineBean.class));
                }
            }
        });
    }

    //按线路加某天的计划
    public void addPlan(Activity activity, PlanLineBean line, String pdate) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        // xlId and xlNm are both copied from the line, so line must be non-null.
        params.put("xlId", String.valueOf(line.getId()));
        params.put("xlNm", line.getXlNm());
        params.put("pdate", pdate);
        // The view receives this message through onSuccess; post itself shows no toast for it.
        post(activity, Constans.ROOTHOST + "addBscPlanWeb", params, "计划成功");
    }

    //删除计划
    public void deletePlan(Activity activity, Integer id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("id", String.valueOf(id));
        post(activity, Constans.ROOTHOST + "deleteBscPlanWeb", params, "删除成功");
    }

    //新增或修改线路
    public void saveLine(Activity activity, PlanLineBean line) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("xlNm", line.getXlNm());
        params.put("memberNm", line.getMemberNm());
        params.put("cids", line.getCids());
        params.put("khNms", line.getKhNms());
        String url = Constans.ROOTHOST + "addBscPlanxlWeb";
        // A non-null id switches to update and adds id to the fields: id 7 posts to
        // updateBscPlanxlWeb with id=7, while null posts to addBscPlanxlWeb without an id.
        if (line.getId() != null) {
            params.put("id", String.valueOf(line.getId()));
            url = Constans.ROOTHOST + "updateBscPlanxlWeb";
        }
        post(activity, url, params, "保存成功");
    }

    //线路详情
    public void queryLineDetail(Activity activity, Integer id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getTK());
        params.put("id", String.valueOf(id));
        OkHttpUtils.post().params(params).url(Constans.ROOTHOST + "queryBscPlanxlDetailWeb").build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                if (isOk(response) && listener() != null) {
                    String data = data(response);
                    // The detail's data is treated as a single object and wrapped in brackets, so
                    // it parses as a one-element list and onLineList can be reused; with no data
                    // the listener gets null, not an empty list.
                    listener().onLineList(data == null ? null : JSON.parseArray("[" + data + "]", PlanLineBean.class));
                }
            }
        });
    }

    /**
     * Shared by the write requests: after a successful reply the caller's fixed msg, such as 删除成功,
     * goes to onSuccess; no payload is read.
     */
    private void post(Activity activity, String url, Map<String, String> params, final String msg) {
        OkHttpUtils.post().params(params).url(url).build().execute(new MyHttpCallback(activity) {
            @Override
            public void myOnError(Call call, Exception e, int id) {
            }

            @Override
            public void myOnResponse(String response, int id) {
                if (isOk(response) && listener() != null) {
                    listener().onSuccess(msg);
                }
            }
        });
    }

    /**
     * Returns true only when MyRequestUtil accepts the parsed BaseBean; otherwise it shows the
     * toast ToastUtils builds from that bean and returns false, so callers need not toast again.
     */
    private boolean isOk(String response) {
        BaseBean bean = JSON.parseObject(response, BaseBean.class);
        if (MyRequestUtil.isSuccess(bean)) {
            return true;
        }
        ToastUtils.showToastByRequest(bean);
        return false;
    }

    /**
     * Parses the reply again after isOk and returns data as raw JSON text; getString yields null
     * when the key is missing.
     */
    private String data(String response) {
        JSONObject json = JSON.parseObject(response);
        return json.getString("data");
    }
}
