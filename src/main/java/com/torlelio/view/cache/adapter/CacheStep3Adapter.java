/*
 * Fills each row of cached step-three records. Remarks are not stored as plain fields: they come
 * from xxjh, a JSON array that fastjson parses into QueryBfcljccj entries. The remark of each of
 * the first three entries goes into its own labelled text view. Pictures from three separate lists
 * are merged into one nine-grid, which is shown only when at least one path exists.
 */
package com.torlelio.view.cache.adapter;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.torlelio.db.DStep3Bean;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.step.model.QueryBfcljccjBean;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class CacheStep3Adapter extends BaseQuickAdapter<DStep3Bean, BaseViewHolder> {

  public CacheStep3Adapter() {
    super(R.layout.x_adapter_cache_step3);
  }

  @Override
  protected void convert(BaseViewHolder holder, DStep3Bean item) {
    // Taps on this area reach the owner as child clicks.
    holder.addOnClickListener(R.id.item_layout_sd);
    holder.setText(R.id.item_tv_khNm, item.getKhNm());
    holder.setText(R.id.item_tv_time, item.getTime());
    TextView tv_remo1 = holder.getView(R.id.item_tv_bz);
    TextView tv_remo2 = holder.getView(R.id.item_tv_bz2);
    TextView tv_remo3 = holder.getView(R.id.item_tv_bz3);
    // All three remark views are hidden first, because the loop touches only as many views as
    // there are entries. For example, one entry leaves the second and third hidden instead of
    // showing a recycled row's old text.
    tv_remo1.setVisibility(View.GONE);
    tv_remo2.setVisibility(View.GONE);
    tv_remo3.setVisibility(View.GONE);
    String xxjh = item.getXxjh();
    // An empty xxjh skips parsing entirely, so all three remarks stay hidden.
    if (!MyStringUtil.isEmpty(xxjh)) {
      // Malformed JSON makes parseArray throw, and nothing here catches it, so the failure leaves
      // convert.
      List<QueryBfcljccjBean.QueryBfcljccj> queryBfcljccjs = JSON.parseArray(xxjh, QueryBfcljccjBean.QueryBfcljccj.class);
      // The entry index picks the view: 0, 1 and 2 fill remarks 1 to 3, and entries from the
      // fourth on are ignored.
      for (int i = 0; i < queryBfcljccjs.size(); i++) {
        QueryBfcljccjBean.QueryBfcljccj bfcljccj = queryBfcljccjs.get(i);
        if (i == 0) {
          // An entry with an empty remark keeps its view hidden, so a blank middle entry leaves a
          // gap between the remarks shown.
          if (!MyStringUtil.isEmpty(bfcljccj.getRemo())) {
            tv_remo1.setVisibility(View.VISIBLE);
            tv_remo1.setText("备注1："+ bfcljccj.getRemo());
          } else {
            tv_remo1.setVisibility(View.GONE);
          }
        } else if (1 == i) {
          if (!MyStringUtil.isEmpty(bfcljccj.getRemo())) {
            tv_remo2.setVisibility(View.VISIBLE);
            tv_remo2.setText("备注2："+ bfcljccj.getRemo());
          } else {
            tv_remo2.setVisibility(View.GONE);
          }
        } else if (2 == i) {
          if (!MyStringUtil.isEmpty(bfcljccj.getRemo())) {
            tv_remo3.setVisibility(View.VISIBLE);
            tv_remo3.setText("备注3："+ bfcljccj.getRemo());
          } else {
            tv_remo3.setVisibility(View.GONE);
          }
        }
      }
    }

    NineGridView nineGrid = holder.getView(R.id.nineGrid);
    // Paths are collected from the first, second and third lists in that order; for example, 1, 0
    // and 2 paths give a grid of 3.
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
    List<String> picList = item.getPicList();
    if (picList != null && picList.size() > 0) {
      for (String picInfo : picList) {
        ImageInfo info = new ImageInfo();
        // Each path gets a file URL prefix, used for both the thumbnail and the full image.
        info.setThumbnailUrl("file://" + picInfo);
        info.setBigImageUrl("file://" + picInfo);
        imageInfo.add(info);
      }
    }
    List<String> picList2 = item.getPicList2();
    if (picList2 != null && picList2.size() > 0) {
      for (String picInfo : picList2) {
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl("file://" + picInfo);
        info.setBigImageUrl("file://" + picInfo);
        imageInfo.add(info);
      }
    }
    List<String> picList3 = item.getPicList3();
    if (picList3 != null && picList3.size() > 0) {
      for (String picInfo : picList3) {
        ImageInfo info = new ImageInfo();
        info.setThumbnailUrl("file://" + picInfo);
        info.setBigImageUrl("file://" + picInfo);
        imageInfo.add(info);
      }
    }

    // A new grid adapter is set on each bind when there are pictures; otherwise the grid is
    // hidden.
    if (imageInfo.size() > 0) {
      nineGrid.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
      nineGrid.setVisibility(View.VISIBLE);
    }else {
      nineGrid.setVisibility(View.GONE);
    }
  }
}
