/*
 * Presenter for the scan screen, running the same ware queries as PSortMastPage against
 * SortMastScanActivity, without the sort-list query. Paged ware results go straight to the view. A
 * scan lookup either opens the doing screen or lists the matches.
 */
package com.torlelio.view.sort.parsent;

import android.app.Activity;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.inter.OnSortWareListListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.sort.model.SortWareBean;
import com.torlelio.view.sort.query.SortWareQuery;
import com.torlelio.view.sort.ui.SortMastScanActivity;

import java.util.List;

public class PSortScanPage extends XPresent<SortMastScanActivity> {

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
     * Unpaged lookup (-1, -1). No matches show a warning with the scanned code. One or two matches
     * jump using the first element only. Three or more reset the view's pageNoWare to 1 and load
     * the list.
     */
    public void queryWareListByScan(Activity context, SortWareQuery wareQuery) {
        MyParsentUtil.getInstance().querySortWareList(context, wareQuery, -1, -1)
                .setOnSortWareListListener(new OnSortWareListListener() {
                    @Override
                    public void OnSortWareListListener(List<SortWareBean> wareList, int allCount) {
                        if (MyCollectionUtil.isNotEmpty(wareList)) {
                            // The threshold is at most two, so a second match never reaches the
                            // view on this path.
                            if(wareList.size() <=2){
                                SortWareBean firstObj = wareList.get(0);
                                getV().jumpToDoingActivity(firstObj.getSortNo(),
                                        firstObj.getWareNm(),firstObj.getWareId(),firstObj);
                            }else {
                                // Resets the view's page counter before loading, so it matches the
                                // freshly replaced list.
                                getV().pageNoWare =1;
                                getV().loadWareList(wareList,allCount);
                            }
                        }else {
                            ToastUtils.warning("扫到的数据："+wareQuery.getWareCode()+" 找不到对应的商品");
                        }
                    }
                });
    }
}
