/*
 * Fills each row of cached step-one records with the customer name, the time, an optional remark
 * labelled "备注：" and a nine-grid of locally stored photos. Photo paths become file URLs, so the
 * grid and its preview load straight from disk. The grid is hidden when there are no pictures.
 */
package com.torlelio.view.cache.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.torlelio.db.DStep1Bean;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class CacheStep1Adapter extends BaseQuickAdapter<DStep1Bean, BaseViewHolder> {

  public CacheStep1Adapter() {
    super(R.layout.x_adapter_cache_step1);
  }

  @Override
  protected void convert(BaseViewHolder holder, DStep1Bean item) {
    // Taps on this area reach the owner as child clicks, as in the other cache adapters.
    holder.addOnClickListener(R.id.item_layout_sd);

    holder.setText(R.id.item_tv_khNm, item.getKhNm());
    holder.setText(R.id.item_tv_time, item.getTime());
    TextView tv_remo1 = holder.getView(R.id.item_tv_bz);

    // Hidden when the remark is empty, so a recycled row never shows the previous item's remark.
    if (!MyStringUtil.isEmpty(item.getRemo())) {
      tv_remo1.setVisibility(View.VISIBLE);
      tv_remo1.setText("备注："+ item.getRemo());
    } else {
      tv_remo1.setVisibility(View.GONE);
    }
    ///showImage
    NineGridView nineGrid = holder.getView(R.id.nineGrid);
    List<String> picList = item.getPicList();
    // A null or empty list hides the grid; otherwise a new grid adapter is built on every bind.
    if (picList != null && picList.size() > 0) {
      ArrayList<ImageInfo> imageInfo = new ArrayList<>();
      if (picList != null) {
        for (String picInfo : picList) {
          ImageInfo info = new ImageInfo();
          info.setThumbnailUrl("file://" + picInfo);
          info.setBigImageUrl("file://" + picInfo);
          imageInfo.add(info);
        }
      }
      nineGrid.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
      nineGrid.setVisibility(View.VISIBLE);
    } else {
      nineGrid.setVisibility(View.GONE);
    }
  }
}
