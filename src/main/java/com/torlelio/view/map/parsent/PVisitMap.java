/*
 * Presenter that fetches the first page of visits from the call-page endpoint and hands the parsed
 * rows to the view, if the view implements OnVisitListener. It also offers two static helpers: one
 * draws a text label at a point and returns that point, and one centers the map on it. The map
 * screens call queryVisit from initData or after a date change, receive onVisitList, and then draw
 * the rows with addText and moveTo.
 */
package com.torlelio.view.map.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.BaseBean;
import com.torlelio.view.customer.model.CustomerVisitBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 地图上的拜访：查询某天（某个业务员）的拜访，在地图上标出位置
 * 拜访地图，成员分布，轨迹，轨迹回放都用它
 */
public class PVisitMap extends XPresent<Activity> {

    /**
     * A view that does not implement this gets no callback, and the response is dropped.
     */
    public interface OnVisitListener {
        void onVisitList(List<CustomerVisitBean> list);
    }

    /**
     * Same query with no customer or customer-name filter.
     */
    public void queryVisit(Activity activity, String date, String mid) {
        queryVisit(activity, date, mid, null, null);
    }

    /**
     * date 是 yyyy-MM-dd（某天）或 yyyy-MM（某月）；cid 某个客户，khNm 按客户名称查找
     */
    public void queryVisit(Activity activity, String date, String mid, String cid, String khNm) {
        // Empty filters are left out of the request rather than sent blank, so the server gets no
        // key for them.
        Map<String, String> params = new HashMap<>();
        if (MyStringUtil.isNotEmpty(cid)) {
            params.put("cid", cid);
        }
        if (MyStringUtil.isNotEmpty(khNm)) {
            params.put("khNm", khNm);
        }
        params.put("token", SPUtils.getTK());
        // Only page 1 with at most 500 rows is asked for; any visits beyond that never reach the
        // view.
        params.put("pageNo", "1");
        params.put("pageSize", "500");
        if (MyStringUtil.isNotEmpty(date)) {
            params.put("qddate", date);
        }
        if (MyStringUtil.isNotEmpty(mid)) {
            params.put("mid", mid);
        }
        OkHttpUtils.post().params(params).url(Constans.queryCallPage).build()
                .execute(new MyHttpCallback(activity) {
                    // The view is not called on failure, so the map keeps whatever it already
                    // showed.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        // The response is parsed twice: first as BaseBean for the success check,
                        // then as a raw object to pull out the rows array.
                        BaseBean bean = JSON.parseObject(response, BaseBean.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            JSONObject json = JSON.parseObject(response);
                            // The list can be null if rows is absent, and each onVisitList in
                            // these screens checks for that.
                            List<CustomerVisitBean> list = JSON.parseArray(json.getString("rows"), CustomerVisitBean.class);
                            if (getV() instanceof OnVisitListener) {
                                ((OnVisitListener) getV()).onVisitList(list);
                            }
                        } else {
                            ToastUtils.showToastByRequest(bean);
                        }
                    }
                });
    }

    /**
     * 在地图上标出一个位置（文字），没有坐标时返回 null
     */
    public static LatLng addText(BaiduMap map, String latitude, String longitude, String text) {
        // A point with missing coordinates draws nothing and returns null, which callers use to
        // skip it.
        if (MyStringUtil.isEmpty(latitude) || MyStringUtil.isEmpty(longitude)) {
            return null;
        }
        // Coordinate text that is not a number lands in the catch and returns null the same way.
        try {
            LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
            map.addOverlay(new TextOptions().text(MyStringUtil.show(text)).fontSize(24).fontColor(0xFF1E88E5).position(latLng));
            return latLng;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void moveTo(BaiduMap map, LatLng latLng) {
        if (latLng != null) {
            // Zooms to level 15 on the point; null leaves the map where it is, as when no row had
            // usable coordinates.
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 15));
        }
    }
}
