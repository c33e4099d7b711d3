package com.lzy.ninegrid.preview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * Stand-in for NineGridView's click adapter (com.lzy.ninegrid.preview.NineGridViewClickAdapter):
 * a tap on a thumbnail shows its big picture in a full-screen dialog; a tap on that closes it.
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView big = new ImageView(context);
        big.setScaleType(ImageView.ScaleType.FIT_CENTER);
        big.setOnClickListener(v -> dialog.dismiss());
        if (NineGridView.getImageLoader() != null) {
            NineGridView.getImageLoader().onDisplayImage(context, big, imageInfo.get(index).getBigImageUrl());
        }
        dialog.setContentView(big);
        dialog.show();
    }
}
