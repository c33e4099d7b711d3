/*
 * Presenter for WareManagerActivity that loads the category tree, pages of items, scan matches and
 * the highest sort number, saves and deletes sort entries, and enables an item. Four methods post
 * a JSON-serialised parameter object with OkHttpUtils and parse the reply into a result bean. When
 * MyRequestUtil.isSuccess passes, the data goes to a p-prefixed view method, or to a toast for
 * enableWare. Otherwise showToastByRequest receives the bean. Tree loading and sort saving use
 * MyParsentUtil listeners instead, and queryMaxSort posts a string map through MyHttpUtil. The
 * presenter keeps no fields, so every result reaches the view only through getV() inside a
 * callback.
 */
package com.torlelio.view.ware.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.ChooseWareRequestEnum;
import com.torlelio.common.DirectionEnum;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.common.SortEnum;
import com.torlelio.common.WareCatalogTypeEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.inter.OnWareTypeListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyHttpUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.base.model.XbaseBean;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.view.ware.model.WareMaxSortResult;
import com.torlelio.view.ware.model.WarePageResult;
import com.torlelio.view.ware.model.param.WarePageQuery;
import com.torlelio.view.ware.model.param.WareSortDelete;
import com.torlelio.view.ware.model.param.WareStatusInput;
import com.torlelio.view.ware.ui.WareManagerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PWareManager extends XPresent<WareManagerActivity> {

    public void queryWareTypeTree(Activity context, WareCatalogTypeEnum type) {
        // The catalogue enum is reduced to its type code before the call. The string "0" and the
        // three booleans are passed through as fixed values, and the tree nodes fill the left
        // adapter through pRefreshAdapterLeft.
        MyParsentUtil.getInstance().queryWareTypeTree(context, type.getType(), "0", false, false, true, null)
                .setOnWareTypeListener(new OnWareTypeListener() {
                    @Override
                    public void onWareTypeListener(List<TreeBean> treeBeans) {
                        getV().pRefreshAdapterLeft(treeBeans);
                    }
                });
    }

    public void queryCommonWare(Activity context, ChooseWareRequestEnum requestEnum, String wareName, String waretype, int scrollPage,
                                int pageSize, WareCatalogTypeEnum catalogType, SortEnum sortEnum) {

        // Builds one page request. The page index and row count come from the caller and the sort
        // key from sortEnum. The direction is always ascending, and images are requested.
        WarePageQuery warePageQuery = new WarePageQuery();
        warePageQuery.setPage(scrollPage);
        warePageQuery.setRows(pageSize);
        warePageQuery.setIsType(catalogType.getType());
        warePageQuery.setType(sortEnum.getType());
        warePageQuery.setDirection(DirectionEnum.ASC.getType());
        warePageQuery.setIsLoadImage(true);

        warePageQuery.setWaretype(waretype);
        warePageQuery.setWareNm(wareName);
        // Status is fixed at "1", the same value enableWare writes when enabling an item.
        warePageQuery.setStatus("1");

        // For the kind and service requests, the selected category is cleared and businessType
        // filters instead. For example, C_SERVICE_WARE sends waretype null with the SERVICE type
        // code. Any other request value keeps waretype and leaves businessType unset here.
        switch (requestEnum) {
            case C_KIND_WARE://正常商品
                warePageQuery.setWaretype(null);
                warePageQuery.setBusinessType(ServiceWareEnum.KIND.getType());//正常普通商品
                break;
            case C_SERVICE_WARE://服务类商品
                warePageQuery.setWaretype(null);
                warePageQuery.setBusinessType(ServiceWareEnum.SERVICE.getType());//服务类商品
                break;
        }

        OkHttpUtils.postString().url(Constans.queryWarePage).content(JSON.toJSONString(warePageQuery)).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String result, int num) {
                WarePageResult warePageResult = JSON.parseObject(result, WarePageResult.class);
                // Rows from a successful page go to pRefreshAdapterRight. A failed result is
                // passed whole to showToastByRequest.
                if (MyRequestUtil.isSuccess(warePageResult)) {
                    List<WareBean> datas = warePageResult.getData().getRows();
                    getV().pRefreshAdapterRight(datas);
                } else {
                    ToastUtils.showToastByRequest(warePageResult);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int num) {
            }
        });
    }

    /**
     * @param context     上下文
     * @param wareName    商品
     * @param waretype    左侧选中
     * @param catalogType 商品分类类型
     * @param isSort      true扫码排序，false刷新右侧列表
     */
    public void queryWareByBarCord(Activity context, String wareName, String waretype, WareCatalogTypeEnum catalogType, final boolean isSort) {

        // Unlike queryCommonWare, no page or row count is set. The sort is always SUM ascending,
        // and status "100" is sent instead of "1".
        WarePageQuery warePageQuery = new WarePageQuery();
        warePageQuery.setIsType(catalogType.getType());
        warePageQuery.setType(SortEnum.SUM.getType());
        warePageQuery.setDirection(DirectionEnum.ASC.getType());
        warePageQuery.setIsLoadImage(true);

        warePageQuery.setWaretype(waretype);
        warePageQuery.setWareNm(wareName);
        warePageQuery.setStatus("100");

        OkHttpUtils.postString().url(Constans.queryWarePage).content(JSON.toJSONString(warePageQuery)).build().execute(new MyHttpCallback(context) {

            @Override
            public void myOnResponse(String result, int num) {
                WarePageResult warePageResult = JSON.parseObject(result, WarePageResult.class);
                if (MyRequestUtil.isSuccess(warePageResult)) {
                    List<WareBean> datas = warePageResult.getData().getRows();
                    // isSort picks the consumer of the matched rows. True hands them to
                    // pDoScanSort for scan-based sorting, while false refreshes the right list
                    // with them.
                    if (isSort) {
                        getV().pDoScanSort(datas);
                    } else {
                        getV().pRefreshAdapterRight(datas);
                    }
                } else {
                    ToastUtils.showToastByRequest(warePageResult);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int num) {
            }
        });
    }

    public void delWareSort(Activity context, SortEnum sortEnum, String wareIds) {
        final WareSortDelete query = new WareSortDelete();
        query.setType(sortEnum.getType());
        // wareIds is turned into an integer list by MyStringUtil.getIntListByString. This happens
        // here for the request and again on success, so the view gets the same ids that were sent.
        query.setWaretypeIds(MyStringUtil.getIntListByString(wareIds));

        OkHttpUtils.postString().url(Constans.delWareSort).content(JSON.toJSONString(query)).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String result, int num) {
                XbaseBean base = JSON.parseObject(result, XbaseBean.class);
                if (MyRequestUtil.isSuccess(base)) {
                    // The list is parsed again from the string captured by the callback rather
                    // than reused from the query object.
                    getV().pDeleteSortSuccess(MyStringUtil.getIntListByString(wareIds));
                } else {
                    ToastUtils.showToastByRequest(base);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int num) {
            }
        });
    }

    public void enableWare(Activity context, int wareId, String wareTypeId) {
        //启用状态商品
        WareStatusInput wareStatus = new WareStatusInput();
        // Only one item is enabled per call; its int id is sent as a string in the wareIds field
        // together with its category id.
        wareStatus.setWareIds(String.valueOf(wareId));
        wareStatus.setStatus("1");
        wareStatus.setWaretypeId(wareTypeId);
        OkHttpUtils.postString().url(Constans.updateWareStatus).content(JSON.toJSONString(wareStatus)).build().execute(new MyHttpCallback(context) {
            @Override
            public void myOnResponse(String result, int num) {
                XbaseBean resultBase = JSON.parseObject(result, XbaseBean.class);
                if (MyRequestUtil.isSuccess(resultBase)) {
                    // On success only a toast is shown, and nothing in the view is refreshed by
                    // this method.
                    ToastUtils.showCustomToast("启用成功");
                } else {
                    ToastUtils.showToastByRequest(resultBase);
                }
            }

            @Override
            public void myOnError(Call call, Exception e, int num) {
            }
        });
    }

    public void addSort(Activity context, int waretypeId, final String sort, String sortName, final SortEnum sortEnum, final String scanResult,
                        String addParamKey, String addParamValue) {

        // The save itself runs in MyParsentUtil.saveWareSort along with the extra key/value pair.
        // sort, sortName, sortEnum and scanResult are echoed unchanged to pAddSortSuccess only
        // when MyTrueUtil.isTrue accepts the listener's value. Otherwise nothing reaches the view.
        MyParsentUtil.getInstance().saveWareSort(context, waretypeId, sort, sortName, sortEnum, addParamKey, addParamValue)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean isTrue) {
                        if (MyTrueUtil.isTrue(isTrue)) {
                            getV().pAddSortSuccess(sort, sortName, sortEnum, scanResult);
                        }
                    }
                });
    }

    public void queryMaxSort(Activity context, int waretypeId) {
        //获取后台最大排序号
        Map<String, String> params = new HashMap<>();
        String url = Constans.queryMaxWareTypeSort;
        // If MyStringUtil matches the id to "0", the general queryMaxSort endpoint is posted with
        // an empty map. Any other id uses the per-category endpoint with waretypeId as a
        // parameter, so id 12 posts waretypeId=12.
        if (MyStringUtil.isEmpty(String.valueOf(waretypeId)) || MyStringUtil.eq("0", waretypeId)) {
            url = Constans.queryMaxSort;
        } else {
            params.put("waretypeId", String.valueOf(waretypeId));
        }

        MyHttpUtil.getInstance().post(context, params, url, new MyHttpUtil.ResultListener() {
            @Override
            public void onSuccess(String response, int index) {
                WareMaxSortResult maxSortResult = JSON.parseObject(response, WareMaxSortResult.class);
                if (MyRequestUtil.isSuccess(maxSortResult)) {
                    // The maximum arrives as a string and is handed to pMaxSort without parsing,
                    // so any numeric conversion is left to the view.
                    String maxSort = maxSortResult.getData();
                    getV().pMaxSort(maxSort);
                } else {
                    ToastUtils.showToastByRequest(maxSortResult);
                }
            }

            @Override
            public void onError(Call call, Exception e, int index) {

            }
        });
    }
}
