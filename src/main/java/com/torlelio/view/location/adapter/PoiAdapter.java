/*
 * An adapter that shows Baidu Maps PoiInfo search results, one x_adapter_poi row per point of
 * interest.
 */
package com.torlelio.view.location.adapter;

import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;

public class PoiAdapter extends BaseQuickAdapter<PoiInfo, BaseViewHolder> {
    public PoiAdapter() {
        super(R.layout.x_adapter_poi);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiInfo item) {
        // Each row's name and address views are filled directly from the PoiInfo fields of the
        // same name.
        TextView tv_name = helper.getView(R.id.poi_name);
        TextView tv_address = helper.getView(R.id.poi_address);
        tv_name.setText(item.name);
        tv_address.setText(item.address);
    }
}
