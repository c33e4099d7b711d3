/*
 * List adapter for the user's companies. convert shows each company name and puts a check mark on
 * the one whose id matches SPUtils.getCompanyId. The default click asks PXMain to switch to a
 * different company.
 */
package com.torlelio.view.company.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.company.model.CompanysBean;
import com.torlelio.view.tab.parsent.PXMain;
import com.talvatec.qiweibao.R;

/**
 * 我的单位：当前公司打勾；点其他公司切换到该公司（MyCompanyDialog 用自己的点击替换它）
 */
public class MyCompanyAdapter extends BaseQuickAdapter<CompanysBean, BaseViewHolder> {

    public MyCompanyAdapter(final Context context) {
        super(R.layout.x_adapter_my_company);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanysBean bean = getData().get(position);
                if (!MyStringUtil.eq(bean.getCompanyId(), SPUtils.getCompanyId())) {
                    // The cast requires the adapter to be built with an Activity context; clicking
                    // the current company does nothing.
                    new PXMain().queryDataChangeCompany((Activity) context, bean.getCompanyId());
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanysBean item) {
        helper.setText(R.id.tv_company_name, MyStringUtil.show(item.getCompanyName()));
        View ivCheck = helper.getView(R.id.iv_check);
        // INVISIBLE rather than GONE keeps the check mark's space, so names line up whether
        // checked or not.
        ivCheck.setVisibility(MyStringUtil.eq(item.getCompanyId(), SPUtils.getCompanyId()) ? View.VISIBLE : View.INVISIBLE);
    }
}
