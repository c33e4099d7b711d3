/*
 * Presenter for the choose-ware screen, feeding two lists: the left one is a tree of ware types
 * and the right one is a page of wares. queryWareTypeCommon fetches the type hierarchy and
 * flattens it into TreeBean nodes passed to refreshAdapterLeft. queryCommonWare fetches wares for
 * a shop member and a type, optionally filtered by name, and passes the rows to
 * refreshAdapterRight. Both methods send GET requests and report back through the attached view.
 */
package com.torlelio.view.help.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.alibaba.fastjson.JSON;
import com.torlelio.common.ServiceWareEnum;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRequestUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.base.model.TreeBean;
import com.torlelio.view.help.model.HelpWarePageResult;
import com.torlelio.view.help.model.HelpWareTypeListResult;
import com.torlelio.view.help.ui.HelpChooseWareActivity;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.ware.model.WareTypeBean;
import com.torlelio.widget.dialog.search.SearchResult;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.MyHttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class PHelpChooseWare extends XPresent<HelpChooseWareActivity> {

    /**
     * Sends no parameters; the whole type hierarchy comes back in one response.
     */
    public void queryWareTypeCommon(final Activity activity) {
        Map<String, String> params = new HashMap<>();
        String url = Constans.helpWareType;

        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        HelpWareTypeListResult waretypeListResult = JSON.parseObject(response, HelpWareTypeListResult.class);
                        if (MyRequestUtil.isSuccess(waretypeListResult)) {
                            // Nodes are added in pre-order: each top-level type is followed
                            // directly by its children. For example, a type with id 5 and two
                            // children 7 and 8 yields (5,0), (7,5), (8,5) in that order.
                            List<TreeBean> list = new ArrayList<>();
                            list.clear();
                            List<WareTypeBean> obj = waretypeListResult.getObj();
                            if (MyCollectionUtil.isNotEmpty(obj)) {
                                for (WareTypeBean bean : obj) {
                                    // Top-level types get parent id 0, which marks them as roots.
                                    // Their own id becomes the parent id of each entry in list2.
                                    int parentId = bean.getWaretypeId();
                                    // A type is tagged SERVICE when its serviceWare string equals
                                    // the SERVICE type value; any other value is tagged KIND. The
                                    // same rule is applied to the children below.
                                    if (MyStringUtil.eq(bean.getServiceWare(), ServiceWareEnum.SERVICE.getType())) {
                                        list.add(new TreeBean(parentId, 0, bean.getWaretypeNm(), ServiceWareEnum.SERVICE));
                                    } else {
                                        list.add(new TreeBean(parentId, 0, bean.getWaretypeNm(), ServiceWareEnum.KIND));
                                    }

                                    // Only two levels are read; lists nested inside the list2
                                    // entries are not added.
                                    List<WareTypeBean> list2 = bean.getList2();
                                    if (MyCollectionUtil.isNotEmpty(list2)) {
                                        for (WareTypeBean bean2 : list2) {
                                            int idBean = bean2.getWaretypeId();

                                            if (MyStringUtil.eq(bean2.getServiceWare(), ServiceWareEnum.SERVICE.getType())) {
                                                list.add(new TreeBean(idBean, parentId, bean2.getWaretypeNm(), ServiceWareEnum.SERVICE));
                                            } else {
                                                list.add(new TreeBean(idBean, parentId, bean2.getWaretypeNm(), ServiceWareEnum.KIND));
                                            }
                                        }
                                    }
                                }
                            }
                            // Called only on success. When obj is empty the left list is still
                            // refreshed, with an empty list.
                            getV().refreshAdapterLeft(list);
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * 查询会员店铺的商品
     */
    public void queryCommonWare(Activity activity, SearchResult searchResult, String shopMemberId, String waretype, int pageIndex, boolean isPager) {
        // shopMemberId and waretype are sent as given. The name filter wareNm is added only when
        // both the search result and its search term object are present.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageIndex));
        params.put("shopMemberId", shopMemberId);
        params.put("waretype", waretype);
        if (MyNullUtil.isNotNull(searchResult) && MyNullUtil.isNotNull(searchResult.getSearch())) {
            params.put("wareNm", searchResult.getSearch().getSearch());
        }
        String url = Constans.helpWare;

        OkHttpUtils
                .get()
                .params(params)
                .url(url)
                .build()
                .execute(new MyHttpCallback(activity) {
                    @Override
                    public void myOnResponse(String response, int id) {
                        HelpWarePageResult bean = JSON.parseObject(response, HelpWarePageResult.class);
                        if (MyRequestUtil.isSuccess(bean)) {
                            //成功
                            List<ShopInfoBean.Data> list = bean.getData().getRows();
                            getV().refreshAdapterRight(list);
                        } else {
                            // On a failed result the server message is toasted and the right list
                            // is not refreshed.
                            ToastUtils.showCustomToast(bean.getMsg());
                        }
                    }

                    @Override
                    public void myOnError(Call call, Exception e, int id) {

                    }
                });
    }
}
