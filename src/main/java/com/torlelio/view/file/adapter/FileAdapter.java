/*
 * Binds each FileBean to a list row that shows a title, a type icon and a checkbox, and keeps each
 * row's checked state in trueMap, keyed by the bean's id. The tp3 value decides the row's mode: 1
 * shows the full name and hides the checkbox, and 2 shows the name after the "￥" marker and shows
 * the checkbox. A click on a checkbox updates trueMap, and in single mode it first unchecks every
 * other entry. It then redraws the whole list, so convert reads the new states back from the map.
 */
package com.torlelio.view.file.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.Constans;
import com.torlelio.utils.MyGlideUtil;
import com.torlelio.utils.MyUtils;
import com.torlelio.view.file.model.FileBean;
import com.talvatec.qiweibao.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileAdapter extends BaseQuickAdapter<FileBean, BaseViewHolder> {

    /**
     * Maps bean id to checked state. An id with no entry counts as unchecked, so an empty map
     * means nothing is selected.
     */
    public HashMap<Integer,Boolean> trueMap = new HashMap<>();
    private boolean isSingle;
    public FileAdapter(boolean isSingle) {
        super(R.layout.x_adapter_wanpan_choose_file);
        this.isSingle=isSingle;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, FileBean fileBean) {
        final CheckBox cb_choose = baseViewHolder.getView(R.id.cb_choose);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        ImageView ivIcon = baseViewHolder.getView(R.id.file_ico);
        String path = fileBean.getPath();
        String fileNm = fileBean.getFileNm();
        final String tp1 = fileBean.getTp1();

        // Takes the text after the first "￥", so "abc￥report.pdf" gives "report.pdf". With no
        // marker, indexOf returns -1, and -1 + 1 = 0 keeps the whole name.
        String s = fileNm.substring(fileNm.indexOf("￥") + 1, fileNm.length());
        // A tp3 other than 1 or 2 sets no text, so a recycled row keeps the title from its
        // previous bind.
        if (1 == fileBean.getTp3()) {
            tvTitle.setText(fileNm);
        } else if (2 == fileBean.getTp3()) {
            tvTitle.setText(s);

        }

        // The drawable is set before any Glide load, so image types show the generic icon until
        // the thumbnail replaces it.
        displayImageview(ivIcon,tp1 );

        if ("png".equals(tp1) || "jpg".equals(tp1) || "bmp".equals(tp1) || "jpeg".equals(tp1) || "gif".equals(tp1)) {

            // An imageType of "2" loads the thumbnail from the local path. Any other value builds
            // a remote URL from the base image URL and the file name.
            if ("2".equals(fileBean.getImageType())) {
                MyGlideUtil.getInstance().displayImageSquere("file://" + path, ivIcon);
            } else {
                MyGlideUtil.getInstance().displayImageSquere(Constans.ROOT_imgUrl + fileNm, ivIcon);
            }


        }

        if (fileBean.getTp3() == 1) {
            cb_choose.setVisibility( View.INVISIBLE);
        } else if (fileBean.getTp3()==2){
            cb_choose.setVisibility( View.VISIBLE);
        }

        Boolean aBoolean = trueMap.get(fileBean.getId());
        if (aBoolean == null) {
            cb_choose.setChecked(false);
        } else {
            cb_choose.setChecked(aBoolean);
        }

        cb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Android has already toggled the box before onClick runs, so this reads the new
                // state.
                boolean isCheck = cb_choose.isChecked();
                    if (isSingle) {//单选
                        if (isCheck) {
                            //全部变为未选中
                            Iterator iter = trueMap.entrySet().iterator();
                            // Writing to a key that already exists is not a structural change to a
                            // HashMap, so this loop does not throw
                            // ConcurrentModificationException.
                            while (iter.hasNext()) {
                                Map.Entry entry = (Map.Entry) iter.next();
                                Integer key = (Integer) entry.getKey();
                                Boolean val = (Boolean) entry.getValue();
                                if(val){
                                    trueMap.put(key,false);
                                }
                            }
                        }
                    }
                    // Runs after the clearing loop, so in single mode the clicked id ends up as
                    // the only true entry.
                    trueMap.put(fileBean.getId(), isCheck);

                // Rebinds every row, not just this one, so checkboxes unchecked by the loop update
                // on screen.
                notifyDataSetChanged();

            }
        });
    }
    /**
     * Lowercases the extension, so "PDF" and "pdf" get the same icon. A null, empty or unmatched
     * type gets the generic file icon.
     */
    private void displayImageview(ImageView ivIcon, String type) {
        if (MyUtils.isEmptyString(type)) {
            ivIcon.setImageResource(R.drawable.file_other);
        } else {
            type = type.toLowerCase();
            if ("xls".equals(type) || "xlsx".equals(type)) {
                ivIcon.setImageResource(R.drawable.file_excel);
            } else if ("docx".equals(type) || "doc".equals(type)) {
                ivIcon.setImageResource(R.drawable.file_word);
            } else if ("pdf".equals(type)) {
                ivIcon.setImageResource(R.drawable.file_pdf);
            } else if ("ppt".equals(type)) {
                ivIcon.setImageResource(R.drawable.file_ppt);
            } else if ("txt".equals(type)) {
                ivIcon.setImageResource(R.drawable.file_txt);
            } else {
                ivIcon.setImageResource(R.drawable.file_other);
            }
        }
    }


    /**
     * Returns the live map rather than a copy, so a caller can read or change the selection
     * directly.
     */
    public HashMap<Integer, Boolean> getTrueMap() {
        return trueMap;
    }

    /**
     * Replaces the whole selection. Later binds and clicks use the new map.
     */
    public void setTrueMap(HashMap<Integer, Boolean> trueMap) {
        this.trueMap = trueMap;
    }
}
