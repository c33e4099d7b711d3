/*
 * Presenter for the sort master screen. It forwards three MyParsentUtil queries to
 * SortMastPageActivity: a paged sort list, a paged ware list, and an unpaged ware lookup by
 * scanned code. The paged queries hand results straight to the view. The scan lookup decides
 * whether to open the doing screen directly or show the matches as a list.
 */
package com.torlelio.view.sort.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.inter.OnSortListListener;
import com.torlelio.common.inter.OnSortWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.sort.model.SortMastBean;
import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.view.sort.query.SortMastQuery;
import com.torlelio.view.sort.query.SortWareQuery;
import com.torlelio.view.sort.ui.SortMastPageActivity;

import java.util.List;

public class PSortMastPage extends XPresent<SortMastPageActivity> {
    public void querySortList(Activity context, int pageNo, int pageSize, SortMastQuery query) {
        MyParsentUtil.getInstance().querySortList(context, pageNo, pageSize, query)
                .setOnSortListListener(new OnSortListListener() {
                    @Override
                    public void OnSortListListener(List<SortMastBean> sortList, int allCount) {
                        getV().loadSortList(sortList, allCount);
                    }
                });
    }

    public void queryWareList(Activity context, SortWareQuery queryWare, int pageNo, int pageSize) {
        MyParsentUtil.getInstance().querySortWareList(context, queryWare, pageNo, pageSize)
                .setOnSortWareListListener(new OnSortWareListListener() {
                    @Override
                    public void OnSortWareListListener(List<SortWareBean> wareList, int allCount) {
                        getV().loadWareList(wareList, allCount);
                    }
                });
    }

    /**
     * Unpaged lookup (-1, -1) with three outcomes. An empty result gives a warning toast. One or
     * two matches open the doing screen for the first match. Three or more replace the ware list.
     */
    public void queryWareListByScan(Activity context, SortWareQuery wareQuery) {
        MyParsentUtil.getInstance().querySortWareList(context, wareQuery, -1, -1)
                .setOnSortWareListListener(new OnSortWareListListener() {
                    @Override
                    public void OnSortWareListListener(List<SortWareBean> wareList, int allCount) {
                        if (MyCollectionUtil.isNotEmpty(wareList)) {
                            // With exactly two matches, only the first is used and the second is
                            // dropped. Example: results [A, B] jump with A's sortNo, wareNm and
                            // wareId.
                            if(wareList.size() <=2){
                                SortWareBean firstObj = wareList.get(0);
                                getV().jumpToDoingActivity(firstObj.getSortNo(),
                                        firstObj.getWareNm(),firstObj.getWareId(),firstObj);
                            }else {
                                // Writes the view's pageNoWare field directly, setting it to 1
                                // before the scanned results are loaded.
                                getV().pageNoWare =1;
                                getV().loadWareList(wareList,allCount);
                            }
                        }else {
                            // The warning names the scanned ware code so the user can see which
                            // scan found nothing.
                            ToastUtils.warning("扫到的数据："+wareQuery.getWareCode()+" 找不到对应的商品");
                        }
                    }
                });
    }
}
