/*
 * Binds each CommonFileBean to a read-only attachment row: the bean's origin text goes in the name
 * view, an icon chosen from its extension by MyFileUtil goes in the image view, and the delete
 * icon stays hidden.
 */
package com.torlelio.view.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.view.common.model.file.CommonFileBean;
import com.talvatec.qiweibao.R;

public class CommonFileAdapter extends BaseQuickAdapter<CommonFileBean, BaseViewHolder> {


    public CommonFileAdapter(Context mContext) {
        super(R.layout.x_adapter_shenpi_fujian);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFileBean item) {
        // Recycling is off, so each holder is bound once for its own row rather than reused for
        // other items.
        helper.setIsRecyclable(false);
        TextView tvFile = (TextView) helper.getView(R.id.tv_fileNm);
        TextView tvSize = (TextView) helper.getView(R.id.tv_fileSize);
        ImageView imgFile = (ImageView) helper.getView(R.id.img_file);
        ImageView imgDlete = (ImageView) helper.getView(R.id.img_deleteFile);
        imgDlete.setVisibility(View.GONE);
        tvFile.setText(item.getOrigin());
        MyFileUtil.showPicByExt(imgFile, item.getExt());
    }
}
