/*
 * Binds each CommonFileBean to a read-only attachment row showing its origin name and an icon
 * chosen from its extension.
 */
package com.zenmelio.cashier.order.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmelio.cashier.R;
import com.torlelio.view.common.model.file.CommonFileBean;
import com.torlelio.utils.MyFileUtil;

public class CommonFileAdapter extends BaseQuickAdapter<CommonFileBean,BaseViewHolder> {

    public CommonFileAdapter(Context context) {
        super(R.layout.x_adapter_shenpi_fujian);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonFileBean item) {
        helper.setIsRecyclable(false);

        TextView tvFileNm = helper.getView(R.id.tv_fileNm);
        TextView tvFileSize = helper.getView(R.id.tv_fileSize);
        ImageView imgFile = helper.getView(R.id.img_file);
        ImageView img_deleteFile = helper.getView(R.id.img_deleteFile);
        // The attachment layout carries a delete icon; it is hidden here because these rows offer
        // no delete.
        img_deleteFile.setVisibility(View.GONE);
        tvFileNm.setText(item.getOrigin());
        // The icon follows the extension from getExt rather than loading the file itself.
        MyFileUtil.showPicByExt(imgFile, item.getExt());
    }
}
