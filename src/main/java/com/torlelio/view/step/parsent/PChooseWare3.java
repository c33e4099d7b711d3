/*
 * Presenter for ChooseWareActivity3. It loads ware categories for the left list, pages of wares
 * for the right list and the brand list, and it sends favorite toggles and take-off-sale requests.
 * The category and ware queries first test the network. Offline they read the local cache through
 * MyDataUtils, and online they go through MyParsentUtil and deliver results in listener callbacks.
 * Every outcome reaches the screen through getV() calls such as refreshAdapterLeft,
 * refreshAdapterRight and refreshAdapterWareBrand.
 */
package com.torlelio.view.step.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torlelio.common.OrderTypeEnum;
import com.torlelio.common.inter.OnWareListListener;
import com.torlelio.common.inter.OnWareTypeListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DWareBean;
import com.torlelio.db.DWareTypeBean;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyDataUtils;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyNetWorkUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.step.model.WareBrandListResult;
import com.torlelio.view.step.ui.ChooseWareActivity3;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PChooseWare3 extends XPresent<ChooseWareActivity3> {

    /**
     * Offline, the cached categories are shown and the method returns before any request. Online,
     * MyParsentUtil builds a category tree that includes ware groups, with its two trailing
     * arguments left null, and the listener hands the list to the left adapter.
     */
    public void queryWareTypeCommon(Activity context, OrderTypeEnum ote) {
        //没有网络 - 读取商品类别缓存
        if (!MyNetWorkUtil.isNetworkConnected()) {
            queryCacheWareType();
            XLog.d("没有网络，走本地缓存 - 商品类别缓存");
            return;
        }

        MyParsentUtil.getInstance().queryWareTypeTreeContainWareGroup(context, ote, null, null)
                .setOnWareTypeListener(new OnWareTypeListener() {
                    @Override
                    public void onWareTypeListener(List<TreeBean> list) {
                        getV().refreshAdapterLeft(list);
                    }
                });
    }

    public void queryCommonWare(Activity context, OrderTypeEnum ote, SearchResult params, String sortField, String sortOrder, int pageNo, int pageSize, boolean isShowDialog, String customerId, boolean isFindRepair, Integer findRepairType, TreeBean currTreeBean) {
        // params and its nested search object must both be non-null. The search text is used by
        // the cache query and by the online query.
        String search = params.getSearch().getSearch();

        //没有网络，读取缓存
        if (!MyNetWorkUtil.isNetworkConnected()) {
            // The category id becomes the cache filter only when a tree node is selected and its
            // id is not -1. For example, id 12 gives typeId "12", while id -1 or no node gives
            // null. pageSize goes in as the cache call's last argument, and isShowDialog is not
            // used on this path.
            queryCacheWare(context, search, (currTreeBean != null && MyStringUtil.isNotEmpty(String.valueOf(currTreeBean.get_id())) && currTreeBean.get_id() != -1) ? String.valueOf(currTreeBean.get_id()) : null, pageNo, pageSize);
            XLog.d("没有网络，走本地缓存");
            return;
        }
        // Online, the paging, sort, customer and repair arguments go to queryWarePageNew with two
        // arguments left null. The returned page goes to the right adapter together with the
        // caller's isShowDialog.
        MyParsentUtil.getInstance().queryWarePageNew(context, ote, search, sortField, sortOrder, pageNo, pageSize, customerId, null, null, isFindRepair, findRepairType, currTreeBean)
                .setOnWareListListener(new OnWareListListener() {
                    @Override
                    public void onWareListener(List<ShopInfoBean.Data> list) {
                        getV().refreshAdapterRight(list, isShowDialog);
                    }
                });
    }

    /**
     * 查询商品品牌列表
     */
    public void queryWareBrandList(Activity context) {
        //没有网络
        if (!MyNetWorkUtil.isNetworkConnected()) {
            // Offline, the view receives null instead of a list, so refreshAdapterWareBrand has to
            // accept null.
            getV().refreshAdapterWareBrand(null);
            return;
        }

        // The map stays empty, so no query parameters are sent.
        Map<String, String> params = new HashMap<>();
        OkHttpUtils
                .get()
                .params(params)
                .url(Constans.queryWareBrandList)
                .build()
                .execute(new MyHttpCallback(context) {
                    // This error callback does nothing, so on failure the view gets no brand
                    // refresh.
                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void myOnResponse(String response, int id) {
                        WareBrandListResult result = JSON.parseObject(response, WareBrandListResult.class);
                        // Only a result accepted by MyRequestUtil.isSuccess reaches the view. Any
                        // other result is passed to a toast instead.
                        if (MyRequestUtil.isSuccess(result)) {
                            getV().refreshAdapterWareBrand(result.getData());
                        } else {
                            ToastUtils.showToastByRequest(result);
                        }
                    }
                });
    }

    /**
     * 添加收藏
     * String wareId	商品ID
     */
    public void addDataFavoritesWare(Activity context, String wareId, String favoriteFlat) {
        Map<String, String> params = new HashMap<>();
        params.put("wareId", wareId);

        String url = Constans.addEmpWare;
        // A favoriteFlat of "1" marks a ware that is already a favorite, so the request goes to
        // the delete URL. Any other value posts to the add URL.
        if (MyStringUtil.eq("1", favoriteFlat)) {
            //删除收藏
            url = Constans.deleteEmpWare;
        }

        MyHttpUtil.getInstance().post(context, params, url, new MyHttpUtil.ResultListener() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {
                // Add and delete replies both go through parseJson67, so the view gets the same
                // doSuccessFavoritesWare call for either action.
                parseJson67(response);
            }
        });
    }

    /**
     * 下架销售中的商品
     */
    public void updateStatusSaleWare(Activity context, int wareId, String customerId) {
        // Always sends status "2" with the ware and customer ids. The int wareId becomes text by
        // string concatenation, so 305 becomes "305".
        Map<String, String> params = new HashMap<>();
        params.put("wareId", wareId + "");
        params.put("customerId", customerId);
        params.put("status", "2");

        String url = Constans.updateStatusSaleWare;
        MyHttpUtil.getInstance().post(context, params, url, new MyHttpUtil.ResultListener() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onSuccess(String response, int id) {
                XbaseBean result = JSON.parseObject(response, XbaseBean.class);
                // On success the view is told to drop the ware, and any other result is shown as a
                // toast.
                if (MyRequestUtil.isSuccess(result)) {
                    getV().doDelSuccessBySaleWare();
                } else {
                    ToastUtils.showToastByRequest(result);
                }
            }
        });
    }

    //没有网络，读取商品缓存
    public void queryCacheWare(Activity context, String wareNm, String typeId, int currPage, int infiniteLoopCount) {
        // Copies each cached DWareBean into a ShopInfoBean.Data with ten fields set and leaves the
        // rest at their defaults. A null cache result leaves the view untouched, while an empty
        // one refreshes it with an empty list.
        List<DWareBean> wareList = MyDataUtils.getInstance().queryWare(wareNm, typeId, currPage, infiniteLoopCount);
        if (wareList != null) {
            List<ShopInfoBean.Data> datas = new ArrayList<>();
            for (DWareBean wareBean : wareList) {
                if ("测试无糖可乐".equals(wareBean.getWareNm())) {
                    XLog.d("保存的商品信息：bean=" + JSONObject.toJSONString(wareBean));
                }
                ShopInfoBean.Data data = new ShopInfoBean.Data();
                data.setWareId(wareBean.getWareId());
                data.setWareNm(wareBean.getWareNm());
                data.setHsNum(wareBean.getHsNum());
                data.setWareGg(wareBean.getWareGg());
                data.setWareDw(wareBean.getWareDw());
                data.setMinUnit(wareBean.getMinUnit());
                data.setWareDj(wareBean.getWareDj());           //默认销售单价
                data.setMaxUnitCode(wareBean.getMaxUnitCode());
                data.setMinUnitCode(wareBean.getMinUnitCode());
                data.setSunitFront(wareBean.getSunitFront());

                datas.add(data);
            }

            // The cache path always passes true for the dialog flag, whatever the online caller
            // would have asked for.
            getV().refreshAdapterRight(datas, true);
        }
    }

    /**
     * Counts the reply as a success only when it parses to a non-null object whose state is true,
     * and skips the view call when no view is attached. Any other reply is dropped without
     * feedback.
     */
    private void parseJson67(String response) {
        JSONObject result = JSON.parseObject(response);
        if (result != null && result.getBoolean("state")) {
            if (getV() != null) {
                getV().doSuccessFavoritesWare();
            }
        }
    }

    /**
     * Turns each cached category into a flat TreeBean of id, parent id and name, so the parent ids
     * carry the hierarchy rather than nesting. A null or empty cache returns early, so the left
     * list keeps what it showed before.
     */
    public void queryCacheWareType() {
        List<DWareTypeBean> wareTypeList = MyDataUtils.getInstance().queryWareType();
        if (wareTypeList == null || wareTypeList.isEmpty()) {
            return;
        }

        List<TreeBean> datas = new ArrayList<>();
        for (DWareTypeBean wareTypeBean : wareTypeList) {
            TreeBean wareTypeBeanTree = new TreeBean(wareTypeBean.getWareTypeId(), wareTypeBean.getPid(), wareTypeBean.getWareTypeNm());
            datas.add(wareTypeBeanTree);
        }

        if (getV() != null) {
            getV().refreshAdapterLeft(datas);
        }
    }
}
