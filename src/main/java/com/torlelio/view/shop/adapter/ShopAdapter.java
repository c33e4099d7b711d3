/*
 * Binds each HotShopBean to a supplier row showing its name and logo, and decides which action
 * views appear. The item id is compared with the company id saved in shared preferences under
 * NORMAL_SHOP_COMPANY_ID to choose between the "normal" marker and the right-side normal action.
 * The cancel view is hidden when the id appears in the JSON company list saved under "companys".
 * Taps on three child views go to the host through the adapter's child-click listener.
 */
package com.torlelio.view.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.company.model.CompanysBean;
import com.torlelio.view.tab.model.HotShopBean;
import com.talvatec.qiweibao.R;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<HotShopBean, BaseViewHolder> {

    private Context context;

    public ShopAdapter(Context context) {
        super(R.layout.x_adapter_supplier);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotShopBean item) {
        // Registering these ids makes taps on the views reach the OnItemChildClickListener set on
        // this adapter instead of being handled here.
        helper.addOnClickListener(R.id.sb_to_shop);
        helper.addOnClickListener(R.id.right_tv_cancel);
        helper.addOnClickListener(R.id.right_tv_normal);

        ImageView ivLogo = helper.getView(R.id.iv_logo);
        helper.setText(R.id.tv_company_name, item.getName());
        TextView tvNormal = helper.getView(R.id.tv_normal);
        TextView tvCancel = helper.getView(R.id.right_tv_cancel);
        TextView tvRNormal = helper.getView(R.id.right_tv_normal);

        MyGlideUtil.getInstance().displayImageSquere(item.getLogoUrl(), ivLogo, false);

        // This is read on every bind, so a change to the stored id shows on the next refresh.
        // Example: item id 12 and stored "12" show tvNormal and hide tvRNormal; a null or
        // different value gives the reverse.
        String CompanyId = SPUtils.getSValues(ConstantUtils.Sp.NORMAL_SHOP_COMPANY_ID);

        if (String.valueOf(item.getId()).equals(CompanyId)) {
            tvNormal.setVisibility(View.VISIBLE);
            tvRNormal.setVisibility(View.GONE);
        } else {
            tvNormal.setVisibility(View.GONE);
            tvRNormal.setVisibility(View.VISIBLE);
        }

        //如果是当前公司的成员不可以取消授权
        if (isCompanyMember("" + item.getId())) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }


    }


    /**
     * 公司是否是当前公司的成员
     */
    private boolean isCompanyMember(String companyId) {
        // Returns false when the stored string or the parsed list is empty. Otherwise it returns
        // true at the first entry whose companyId, as a string, equals the given id. Comparing
        // strings lets a numeric id match however the JSON typed it.
        String companys = SPUtils.getSValues("companys");
        if (MyStringUtil.isNotEmpty(companys)) {
            List<CompanysBean> companyList = JSON.parseArray(companys, CompanysBean.class);
            if (MyCollectionUtil.isNotEmpty(companyList)) {
                for (CompanysBean company : companyList) {
                    if (MyStringUtil.eq(companyId, String.valueOf(company.getCompanyId()))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


}
