/*
 * Binds file rows in a cloud-drive list. Each row gets a background by item type, a title, a
 * file-type icon and, for images, a thumbnail loaded from the device or the server. It starts no
 * uploads and keeps no state beyond the data list.
 */
package com.torlelio.view.wangpan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.file.model.FileBean;
import com.torlelio.widget.RoundProgressBar;
import com.talvatec.qiweibao.R;

/**
 * 文件模块
 */
public class YunPanAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    public YunPanAdapter() {
        super(R.layout.x_adapter_yunpan);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FileBean item) {

        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        TextView tv = helper.getView(R.id.tv_title);
        ImageView img = helper.getView(R.id.file_ico);
        ImageView img_more = helper.getView(R.id.img_more);
        final RoundProgressBar roundProgressBar = helper.getView(R.id.roundProgressBar);

        String url = item.getPath();
        final String path = item.getFileNm();
        String str = item.getTp1();

        // Type 1 rows get a white background and all other types gray, so the two kinds of row
        // look different.
        if (1 == item.getTp3()) {
            ll_bg.setBackgroundResource(dev.utils.R.color.white);
        } else {
            ll_bg.setBackgroundResource(com.zenmelio.cashier.R.color.yunpan_gray_bg);
        }

        // Takes the text after the first "￥": "x￥plan.docx" gives "plan.docx", and a name without
        // "￥" is kept whole.
        String titleNm = path.substring(path.indexOf("￥") + 1, path.length());
        if (1 == item.getTp3()) {
            tv.setText(path);
        } else if (2 == item.getTp3()) {
            tv.setText(titleNm);
        }

        //文件类型
        displayImageview(img, str);

        // The image check is case-sensitive; for a matching type, the thumbnail replaces the icon
        // set just before.
        if ("png".equals(str) || "jpg".equals(str) || "bmp".equals(str) || "jpeg".equals(str) || "gif".equals(str)) {
            if ("2".equals(item.getImageType())) {
                MyGlideUtil.getInstance().displayImageSquere("file://" + url, img);
            } else {
                MyGlideUtil.getInstance().displayImageSquere(Constans.ROOT_imgUrl + path, img);
            }
        }
    }

    /**
     * 通过文件的类型显示图标
     */
    private void displayImageview(ImageView imgFile, String str) {
        // A null or empty type gets the generic icon. Other types are lowercased first, so "PDF"
        // and "pdf" match alike, while "pptx" falls to the generic icon because only "ppt" is
        // listed.
        if (MyUtils.isEmptyString(str)) {
            imgFile.setImageResource(R.drawable.file_other);
        } else {
            str = str.toLowerCase();
            if ("xls".equals(str) || "xlsx".equals(str)) {
                imgFile.setImageResource(R.drawable.file_excel);
            } else if ("docx".equals(str) || "doc".equals(str)) {
                imgFile.setImageResource(R.drawable.file_word);
            } else if ("pdf".equals(str)) {
                imgFile.setImageResource(R.drawable.file_pdf);
            } else if ("ppt".equals(str)) {
                imgFile.setImageResource(R.drawable.file_ppt);
            } else if ("txt".equals(str)) {
                imgFile.setImageResource(R.drawable.file_txt);
            } else {
                imgFile.setImageResource(R.drawable.file_other);
            }
        }
    }

}
