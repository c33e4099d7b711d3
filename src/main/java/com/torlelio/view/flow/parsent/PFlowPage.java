package com.torlelio.view.flow.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.common.WaterMaskEnum;
import com.torlelio.common.inter.OnTimeListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.db.DFlowBean;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.base.model.TimeBean;
import com.torlelio.view.flow.ui.FlowPageActivity;
import com.torlelio.widget.dialog.search.SearchResult;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 打卡查询：本地保存的打卡（流动打卡，我的足迹），按日期和备注关键字分页
 */
public class PFlowPage extends XPresent<FlowPageActivity> {

    public static final int PAGE_SIZE = 10;

    //默认查询最近一个月
    public void getOffsetOneMonth() {
        MyParsentUtil.getInstance().getOffsetOneMonth().setOnTimeListener(new OnTimeListener() {
            @Override
            public void onTimeListener(TimeBean timeBean) {
                if (getV() != null) {
                    getV().doQueryTimeSuccess(timeBean);
                }
            }
        });
    }

    public void queryFlow(WaterMaskEnum waterMaskEnum, int pageNo, SearchResult searchResult) {
        getV().refreshAdapter(queryLocal(waterMaskEnum, pageNo, searchResult));
    }

    /**
     * 日期比较 createTime 的前十位（yyyy-MM-dd），备注按包含查找
     */
    public static List<DFlowBean> queryLocal(WaterMaskEnum waterMaskEnum, int pageNo, SearchResult searchResult) {
        StringBuilder where = new StringBuilder("userId = ? and companyId = ? and type = ?");
        List<String> args = new ArrayList<>();
        args.add(SPUtils.getID());
        args.add(SPUtils.getCompanyId());
        args.add(String.valueOf(waterMaskEnum.getType()));
        if (MyNullUtil.isNotNull(searchResult)) {
            if (MyNullUtil.isNotNull(searchResult.getDoubleDate())) {
                if (MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getStartDate())) {
                    where.append(" and substr(createTime, 1, 10) >= ?");
                    args.add(searchResult.getDoubleDate().getStartDate());
                }
                if (MyStringUtil.isNotEmpty(searchResult.getDoubleDate().getEndDate())) {
                    where.append(" and substr(createTime, 1, 10) <= ?");
                    args.add(searchResult.getDoubleDate().getEndDate());
                }
            }
            if (MyNullUtil.isNotNull(searchResult.getSearch()) && MyStringUtil.isNotEmpty(searchResult.getSearch().getSearch())) {
                where.append(" and remark like ?");
                args.add("%" + searchResult.getSearch().getSearch() + "%");
            }
        }
        where.append(" order by id desc");
        args.add(0, where.toString());
        return LitePal.where(args.toArray(new String[0]))
                .limit(PAGE_SIZE).offset((Math.max(pageNo, 1) - 1) * PAGE_SIZE)
                .find(DFlowBean.class);
    }
}
