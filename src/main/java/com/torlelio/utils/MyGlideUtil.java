/*
 * Loads remote images into ImageViews through two libraries. The Glide methods use the application
 * context, pass the address through MyUrlUtil.getUrl, and center-crop before rounding the corners.
 * The Universal Image Loader methods use a loader and two option sets that getInstance fetches
 * from ILUtil on its first call and keeps in static fields. setWarePic turns a product's picture
 * list into a rounded thumbnail and can add a click that opens all full-size pictures in a zoom
 * viewer through ActivityManager.
 */
package com.torlelio.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talvatec.qiweibao.R;
import com.torlelio.application.MyApp;
import com.torlelio.view.common.model.PublicPicBean;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.ware.model.WareBean;
import com.zhy.http.okhttp.utils.MyUrlUtil;

import java.util.List;

/**
 * 图片：Glide和Universal Image Loader；地址都先经MyUrlUtil.getUrl
 */
public class MyGlideUtil {

    private static ImageLoader imageLoader;
    private static DisplayImageOptions optionSquere;
    private static DisplayImageOptions optionRound;

    private static MyGlideUtil instance;

    /**
     * The static loader and option sets are filled only when the instance is first created, so the
     * display methods rely on getInstance having run.
     */
    public static MyGlideUtil getInstance() {
        if (instance == null) {
            instance = new MyGlideUtil();
            imageLoader = ILUtil.getImageLoder();
            optionSquere = ILUtil.getOptionsSquere();
            optionRound = ILUtil.getOptionsRound();
        }
        return instance;
    }

    /** 圆角 */
    public void setCorners(ImageView imageView, String url) {
        // Glide's RoundedCorners radius is in pixels. CenterCrop runs first, so the corners round
        // the cropped image rather than the source.
        Glide.with(MyApp.getI())
                .load(MyUrlUtil.getUrl(url))
                .placeholder(R.mipmap.qwb_normal_kuang)
                .error(R.mipmap.qwb_normal_kuang)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(imageView);
    }

    /** 圆角（更大的圆角，用于封面） */
    public void setCorners2(ImageView imageView, String url) {
        Glide.with(MyApp.getI())
                .load(MyUrlUtil.getUrl(url))
                .placeholder(R.mipmap.qwb_normal_kuang)
                .error(R.mipmap.qwb_normal_kuang)
                .transform(new CenterCrop(), new RoundedCorners(16))
                .into(imageView);
    }

    public void displayImageSquere(String url, ImageView imageView) {
        displayImageSquere(url, imageView, true);
    }

    public void displayImageRound(String url, ImageView imageView) {
        // Does nothing when the loader or options are missing or the loader is not initialised
        // yet.
        if (imageLoader != null && optionRound != null && imageLoader.isInited()) {
            imageLoader.displayImage(MyUrlUtil.getUrl(url), imageView, optionRound);
        }
    }

    /**
     * @param one 为false时地址原样加载
     */
    public void displayImageSquere(String url, ImageView imageView, boolean one) {
        if (one) {
            url = MyUrlUtil.getUrl(url);
        }
        if (imageLoader != null && optionSquere != null && imageLoader.isInited()) {
            imageLoader.displayImage(url, imageView, optionSquere);
        }
    }

    /** 商品图：缩略图用主图（type为1的），点了看大图 */
    public void setWarePic(Context context, ShopInfoBean.Data goodsBean, ImageView warePic, boolean isListener) {
        setWarePic(context, goodsBean.getWarePicList(), warePic, isListener);
    }

    public void setWarePic(Context context, WareBean goodsBean, ImageView warePic, boolean isListener) {
        setWarePic(context, goodsBean.getWarePicList(), warePic, isListener);
    }

    private void setWarePic(Context context, final List<PublicPicBean> warePicList, ImageView warePic, boolean isListener) {
        // Falls back to the application context when none is given, so the zoom viewer can still
        // be started.
        final Context finalContext = context == null ? MyApp.getI() : context;
        if (MyCollectionUtil.isNotEmpty(warePicList) && warePicList.get(0) != null) {
            // Starts with the first picture's mini version, then replaces it with the first
            // picture whose type is 1. For types [0, 1, 1], index 1 is picked.
            String imgModel = Constans.IMGROOTHOST + warePicList.get(0).getPicMini();
            for (PublicPicBean model : warePicList) {
                if (MyStringUtil.eq(1, model.getType())) {
                    imgModel = Constans.IMGROOTHOST + model.getPicMini();
                    break;
                }
            }
            setCorners(warePic, imgModel);
        } else {
            // A null or empty list, or a null first item, passes an empty address to setCorners.
            setCorners(warePic, "");
        }
        if (isListener) {
            warePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyCollectionUtil.isEmpty(warePicList)) {
                        return;
                    }
                    String[] urls = new String[warePicList.size()];
                    int index = 0;
                    for (int i = 0; i < warePicList.size(); i++) {
                        // The viewer gets the full-size pic of every entry, unlike the mini
                        // thumbnail.
                        urls[i] = Constans.IMGROOTHOST + warePicList.get(i).getPic();
                        // This loop does not stop at a match, so the viewer opens on the last
                        // type-1 picture. For types [0, 1, 1] it opens at index 2, while the
                        // thumbnail came from index 1.
                        if (MyStringUtil.eq(1, warePicList.get(i).getType())) {
                            index = i;
                        }
                    }
                    ActivityManager.getInstance().zoomPic(finalContext, urls, index);
                }
            });
        }
    }
}
