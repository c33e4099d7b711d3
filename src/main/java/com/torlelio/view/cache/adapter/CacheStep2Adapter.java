/*
 * Fills each row of cached step-two records with the name, the time, two separately optional
 * remarks labelled "备注1：" and "备注2：", and one nine-grid of photos. The pictures from both of the
 * record's lists are merged into that single grid. The grid is shown whenever either list has
 * entries.
 */
package com.torlelio.view.cache.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.torlelio.db.DStep2Bean;
import com.torlelio.utils.MyStringUtil;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class CacheStep2Adapter extends BaseQuickAdapter<DStep2Bean, BaseViewHolder> {

  public CacheStep2Adapter() {
    super(R.layout.x_adapter_cache_step2);
  }

  @Override
  protected void convert(BaseViewHolder holder, DStep2Bean item) {
    holder.addOnClickListener(R.id.item_layout_sd);

    holder.setText(R.id.item_tv_khNm, item.getKhNm());
    holder.setText(R.id.item_tv_time, item.getTime());
    TextView tv_remo1 = holder.getView(R.id.item_tv_bz);
    TextView tv_remo2 = holder.getView(R.id.item_tv_bz2);
    // Each remark is toggled on its own, so a row can show the second remark without the first.
    String reMo1 = item.getRemo1();
    String reMo2 = item.getRemo2();
    if (!MyStringUtil.isEmpty(reMo1)) {
      tv_remo1.setVisibility(View.VISIBLE);
      tv_remo1.setText("备注1："+ reMo1);
    } else {
      tv_remo1.setVisibility(View.GONE);
    }
    if (!MyStringUtil.isEmpty(reMo2)) {
      tv_remo2.setVisibility(View.VISIBLE);
      tv_remo2.setText("备注2："+ reMo2);
    } else {
      tv_remo2.setVisibility(View.GONE);
    }

    ///showImage
    NineGridView nineGrid = holder.getView(R.id.nineGrid);
    List<String> picList = item.getPicList();
    List<String> picList2 = item.getPicList2();
    // A single combined list is built, with the first list's pictures ahead of the second's; for
    // example, 2 and 3 paths give a grid of 5 in that order.
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
    if (picList != null&&picList.size() >0) {
      for (String picInfo : picList) {
        ImageInfo info = new ImageInfo();
        // Paths are turned into file URLs, used for both the thumbnail and the full preview.
        info.setThumbnailUrl("file://" + picInfo);
        info.setBigImageUrl("file://" + picInfo);
        imageInfo.add(info);
      }
    }
    if (picList2 != null && picList2.size()>0) {
      for (String picInfo : picList2) {
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl("file://" + picInfo);
        info.setBigImageUrl("file://" + picInfo);
        imageInfo.add(info);
      }
    }

    // The grid is hidden only when both lists are null or empty.
    if (imageInfo.size() > 0) {
      nineGrid.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
      nineGrid.setVisibility(View.VISIBLE);
    }else {
      nineGrid.setVisibility(View.GONE);
    }
  }
}
