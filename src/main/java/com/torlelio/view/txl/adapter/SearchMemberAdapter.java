/*
 * Fills each search-result row with the result's name and a round avatar loaded from the image
 * host joined with the item's head path. No click listeners or view tags are set here.
 */
package com.torlelio.view.txl.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.view.txl.model.SearchResultBean;
import com.talvatec.cnlife.widget.CircleImageView;
import com.talvatec.qiweibao.R;

public class SearchMemberAdapter extends BaseQuickAdapter<SearchResultBean.ResultItems, BaseViewHolder> {
    public SearchMemberAdapter() {
        super(R.layout.x_adapter_seaechresult);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean.ResultItems item) {
        TextView  desc= helper.getView(R.id.sec_add_personname);
        CircleImageView memberHead= helper.getView(R.id.sec_memberHead);

        MyGlideUtil.getInstance().displayImageRound(Constans.IMGROOTHOST+item.getHeadUrl(),memberHead);
        desc.setText(item.getNm());
    }
}
