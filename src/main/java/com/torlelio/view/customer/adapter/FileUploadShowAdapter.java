/*
 * Binds upload-queue rows into a RecyclerView through BaseQuickAdapter, each row showing a file's
 * name, thumbnail, size and upload status. A full bind goes through convert. It reads the bean's
 * speed field as a status code and sets the spinner, the status text and the percentage text from
 * it. Partial updates arrive as payloads on onBindViewHolder. An Integer payload asks for a full
 * rebind. A List payload carries an uploaded/total pair that only refreshes the percentage text,
 * or hides it together with the spinner once the two values are equal.
 */
package com.torlelio.view.customer.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.droidlover.xdroidmvp.log.XLog;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.db.mc.UploadFileShowBean;
import com.torlelio.utils.MyDoubleUtils;
import com.torlelio.utils.MyFileUtil;
import com.torlelio.utils.MyGlideUtil;
import com.talvatec.qiweibao.R;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class FileUploadShowAdapter extends BaseQuickAdapter<UploadFileShowBean,BaseViewHolder> {
    /**
     * Keeps the list handed to the constructor; the base adapter receives the same reference.
     */
    private List<UploadFileShowBean> mData;
    public FileUploadShowAdapter(@Nullable List<UploadFileShowBean> data) {
        super(R.layout.item_zfile_upload_show, data);
        this.mData = data;
    }

    /**
     * 必须带上payloads参数
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        XLog.d("payloads=" + JSON.toJSONString(payloads));
        // An empty payload list means the update carried no partial data, so the row is bound in
        // full through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }else{
            for (int i = 0; i < payloads.size(); i++) {
                // The Integer's value is never read; its presence alone triggers a full rebind.
                if(payloads.get(i) instanceof Integer){
                    onBindViewHolder(holder, position);
                }else if (payloads.get(i) instanceof List){
                    TextView tv_file_err = holder.getView(R.id.tv_file_err);
                    List ia=(List)payloads.get(i);
                    // Objects.equals compares the boxed values, so [5, 5] counts as finished and
                    // both the percentage text and the spinner are hidden.
                    if(Objects.equals(ia.get(0),ia.get(1))){
                        tv_file_err.setVisibility(View.GONE);
                        ImageView item_file_loading = (ImageView) holder.getView(R.id.item_file_loading);
                        item_file_loading.setVisibility(View.GONE);
                    }else{
                        try {
                            // Both elements are cast to Integer; for example [3, 10] passes 3 and
                            // 10 to getPercent. A non-Integer element throws ClassCastException,
                            // which is caught, so the text keeps its previous value.
                            String value = MyDoubleUtils.getPercent((Integer) ((List)payloads.get(i)).get(0),(Integer) ((List)payloads.get(i)).get(1));
                            tv_file_err.setText(value);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

        }
    }

    /**
     * speed acts as a status code: null or 0 means waiting, 1 uploading, 2 failed, 3 or 4
     * finished. Any other value only hides the spinner and leaves the status text as it was.
     */
    @Override
    protected void convert(BaseViewHolder helper, UploadFileShowBean item) {
        if (item == null) {
            return;
        }

        ImageView item_file_loading = helper.getView(R.id.item_file_loading);
        TextView item_zfile_list_file_nameTxt = helper.getView(R.id.item_zfile_list_file_nameTxt);
        ImageView item_zfile_list_file_pic = helper.getView(R.id.item_zfile_list_file_pic);
        TextView tv_file_size = helper.getView(R.id.item_file_size);
        TextView tv_file_speed = helper.getView(R.id.item_file_speed);
        TextView tv_file_err = helper.getView(R.id.tv_file_err);
        // Resets the error text to hidden and the status text to visible first, since a recycled
        // row may carry another item's state and the branches below only change what their own
        // status needs.
        tv_file_err.setVisibility(View.GONE);
        tv_file_speed.setVisibility(View.VISIBLE);
        // A missing speed is written back into the bean as 0, so the item itself changes and later
        // binds read 0.
        if (item.getSpeed() == null) {
            item.setSpeed(0);
        }
        if (item.getSpeed() == 1 || item.getSpeed() == 0) {
            item_file_loading.setVisibility(View.VISIBLE);
            // Spins the loading icon about its own centre, one full turn per second at constant
            // speed, repeating without end.
            RotateAnimation rotateAnimation=new RotateAnimation(0f,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
            rotateAnimation.setDuration(1000);
            LinearInterpolator linearInterpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(linearInterpolator);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            item_file_loading.startAnimation(rotateAnimation);
            if (item.getSpeed() == 1) {
                tv_file_speed.setText("上传中...");
                // Chunked uploads show progress as uploaded chunks over total chunks. If
                // getPercent throws, the percentage text is hidden again.
                if(item.isCut()){
                    tv_file_err.setVisibility(View.VISIBLE);
                    try {
                        tv_file_err.setText(MyDoubleUtils.getPercent(item.getUploadNum(),item.getCutNum()));
                    } catch (Exception e) {
                        tv_file_err.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                }
            } else {
                tv_file_speed.setText("准备上传...");
            }
        } else {
            item_file_loading.setVisibility(View.GONE);
            // The failed state hides the status line and shows the error text. Its content is not
            // set here, so it shows whatever text the view already holds.
            if (item.getSpeed() == 2) {
                tv_file_speed.setVisibility(View.GONE);
                tv_file_err.setVisibility(View.VISIBLE);

            } else if(item.getSpeed() == 3||item.getSpeed() == 4){
                tv_file_speed.setText("上传完成");
                item_file_loading.setVisibility(View.GONE);
            }
        }
        item_zfile_list_file_nameTxt.setText(item.getFileName());
        MyGlideUtil.getInstance().setCorners2(item_zfile_list_file_pic, item.getFilePath());
        // Size comes from a File built from the stored path, so it reflects that local file at
        // bind time; the same path feeds the thumbnail above.
        tv_file_size.setText(MyFileUtil.getFileSize(new File(item.getFilePath())));
    }

}
