/*
 * Fills each row of the cached-item list: the left text shows the item's name and the right image
 * shows its image resource. Clicks on the left text and the right-hand area go to the adapter's
 * child-click handling.
 */
package com.torlelio.view.cache.model;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvatec.qiweibao.R;

public class CacheAdapter extends BaseQuickAdapter<MineCacheBean, BaseViewHolder> {
    public CacheAdapter() {
        super(R.layout.x_adapter_mine_cache);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCacheBean item) {
        helper.addOnClickListener(R.id.layout_right);
        helper.addOnClickListener(R.id.tv_left);

        TextView tvLeft = helper.getView(R.id.tv_left);
        ImageView ivRight = helper.getView(R.id.iv_right);

        tvLeft.setText(item.getName());
        // A null image resource skips this call, so a reused row keeps whatever image it showed
        // before.
        if (item.getImgRes() != null) {
            ivRight.setImageResource(item.getImgRes());
        }
    }
}
