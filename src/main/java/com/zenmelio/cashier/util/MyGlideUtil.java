/*
 * Loads images into ImageViews through two libraries: Glide requests built per call with
 * placeholder, error image and a shape transform, and Universal Image Loader display calls using a
 * loader and two option sets fetched once. Most methods first pass the URL through
 * MyUrlUtil.getUrl, while loadImage and loadImageUrl hand any model straight to Glide. The
 * setWarePic pair choose a product's thumbnail from its picture list and can make the view open a
 * full-size pager over all its pictures.
 */
package com.zenmelio.cashier.util;

import com.torlelio.utils.MyCollectionUtil;

import com.torlelio.utils.ILUtil;
import com.torlelio.utils.MyNullUtil;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.view.ware.model.WareBean;
import com.torlelio.view.common.model.PublicPicBean;
import com.zhy.http.okhttp.utils.MyUrlUtil;
import com.zenmelio.cashier.xmsx.cnlife.view.widget.CircleTransform;
import com.zenmelio.cashier.xmsx.cnlife.view.widget.CornersTransform;
import com.talvatec.cnlife.widget.photo.ImagePagerActivity;

import java.util.List;

public class MyGlideUtil {


    /**
     * Shared by every instance but filled only in getInstance, when the first instance is built.
     */
    private static ImageLoader imageLoader;
    private static DisplayImageOptions optionSquere;
    private static DisplayImageOptions optionRound;

    private static MyGlideUtil instance;

    /**
     * Placeholder, error image and centre-inside scaling used only by loadImage and loadImageUrl.
     */
    private RequestOptions mOptions =
            new RequestOptions()
                    .placeholder(R.mipmap.qwb_normal_kuang)
                    .error(R.mipmap.qwb_normal_kuang)
                    .centerInside();

    public static MyGlideUtil getInstance() {
        if (instance == null) {
            instance = new MyGlideUtil();

            // Fetched once here; the display methods test for null and quietly skip loading if
            // these were never set.
            imageLoader = ILUtil.getImageLoder();
            optionSquere = ILUtil.getOptionsSquere();
            optionRound = ILUtil.getOptionsRound();
        }
        return instance;
    }

    public void setCircle(ImageView imageView, String url) {
        url = MyUrlUtil.getUrl(url);
        Glide.with(PubInterManager.getInstance().getContext())
                .load(url)
                .placeholder(R.mipmap.qwb_normal_yuan)
                .error(R.mipmap.qwb_normal_yuan)
                .transform(new CircleTransform(PubInterManager.getInstance().getContext()))
                .into(imageView);
    }

    public void setCorners(ImageView imageView, String url) {
        url = MyUrlUtil.getUrl(url);
        Glide.with(PubInterManager.getInstance().getContext())
                .load(url)
                .placeholder(R.mipmap.qwb_normal_kuang)
                .error(R.mipmap.qwb_normal_kuang)
                .transform(new CornersTransform(PubInterManager.getInstance().getContext()))
                .into(imageView);
    }

    public void setCorners2(ImageView imageView, String url) {
        url = MyUrlUtil.getUrl(url);
        // The image is cropped to fill the view before the corners are rounded, with a radius of 8
        // pixels.
        Glide.with(PubInterManager.getInstance().getContext())
                .load(url)
                .placeholder(R.mipmap.qwb_normal_kuang)
                .error(R.mipmap.qwb_normal_kuang)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .into(imageView);
    }

    public void setRadius(Context context, ImageView imageView, String url, int value) {
        url = MyUrlUtil.getUrl(url);
        Glide.with(context)
                .load(url)
                .placeholder(R.mipmap.qwb_normal_kuang)
                .error(R.mipmap.qwb_normal_kuang)
                .transform(new CornersTransform(context, value))
                .into(imageView);
    }


    public void displayImageSquere(String url, ImageView imageView) {
        url = MyUrlUtil.getUrl(url);
        if (imageLoader != null && optionSquere != null)
            imageLoader.displayImage(url, imageView, optionSquere);
    }

    public void displayImageRound(String url, ImageView imageView) {
        url = MyUrlUtil.getUrl(url);
        if (imageLoader != null && optionRound != null)
            imageLoader.displayImage(url, imageView, optionRound);
    }

    /**
     * With one set to false the URL goes to the loader exactly as given, without MyUrlUtil.getUrl.
     */
    public void displayImageSquere(String url, ImageView imageView, boolean one) {
        if (one) {
            url = MyUrlUtil.getUrl(url);
        }

        if (imageLoader != null && optionSquere != null)
            imageLoader.displayImage(url, imageView, optionSquere);
    }

    public void setWarePic(Context context, final ShopInfoBean.Data goodsBean, ImageView warePic, boolean isListener) {
        if (MyNullUtil.isNull(context)) {
            context = PubInterManager.getInstance().getContext();
        }

        final Context finalContext = context;

        // Kept final because the click listener reads the same list later.
        final List<PublicPicBean> warePicList = (goodsBean.getWarePicList());
        if (warePicList != null && !warePicList.isEmpty() && warePicList.get(0) != null) {
            // The thumbnail defaults to the first picture's mini image and is replaced by the
            // first picture whose type is 1, if any.
            String imgModel = Constans.IMGROOTHOST + warePicList.get(0).getPicMini();
            for (PublicPicBean model : warePicList) {
                if (model.getType() == 1) {
                    imgModel = Constans.IMGROOTHOST + model.getPicMini();
                    break;
                }
            }
            MyGlideUtil.getInstance().setCorners(warePic, imgModel);
        }

        // The listener is set even when the list is empty, so the click handler checks the list
        // again before building the pager.
        if (isListener)
            warePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (warePicList == null || warePicList.isEmpty()) {
                        return;
                    }
                    String[] urls = new String[warePicList.size()];
                    int index = 0;
                    for (int i = 0; i < warePicList.size(); i++) {
                        // The pager gets the full pictures, not the mini ones, and starts at the
                        // last picture of type 1; for types [0, 1, 1] the thumbnail came from
                        // index 1 but the pager opens at index 2.
                        urls[i] = Constans.IMGROOTHOST + warePicList.get(i).getPic();
                        if (warePicList.get(i).getType() == 1) {
                            index = i;
                        }
                    }

                    Intent intent = new Intent(finalContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", index);
                    // Needed because the context may be the shared one from PubInterManager rather
                    // than an activity, and starting an activity from a non-activity context
                    // requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finalContext.startActivity(intent);
                }
            });
    }

    public void setWarePic(Context context, final WareBean goodsBean, ImageView warePic, boolean isListener) {
        if (MyNullUtil.isNull(context)) {
            context = PubInterManager.getInstance().getContext();
        }

        final Context finalContext = context;

        final List<PublicPicBean> warePicList = goodsBean.getWarePicList();
        // Unlike the ShopInfoBean overload, an empty list still issues a load through setCorners,
        // so a new request replaces whatever request the view held before.
        if (MyCollectionUtil.isNotEmpty(warePicList)) {
            String imgModel = Constans.IMGROOTHOST + warePicList.get(0).getPicMini();
            for (PublicPicBean model : warePicList) {
                if (model.getType() == 1) {
                    imgModel = Constans.IMGROOTHOST + model.getPicMini();
                    break;
                }
            }
            MyGlideUtil.getInstance().setCorners(warePic, imgModel);
        } else {
            MyGlideUtil.getInstance().setCorners(warePic, "");
        }

        if (isListener)
            warePic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (warePicList == null || warePicList.isEmpty()) {
                        return;
                    }
                    String[] urls = new String[warePicList.size()];
                    int index = 0;
                    for (int i = 0; i < warePicList.size(); i++) {
                        urls[i] = Constans.IMGROOTHOST + warePicList.get(i).getPic();
                        if (warePicList.get(i).getType() == 1) {
                            index = i;
                        }
                    }

                    Intent intent = new Intent(finalContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", urls);
                    intent.putExtra("image_index", index);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finalContext.startActivity(intent);
                }
            });
    }


    public void loadImage(Context context, Object model, ImageView image) {
        Glide.with(context)
                .load(model)
                .apply(mOptions)
                .into(image);
    }

    /**
     * The caller's listener is told whether the load succeeded or failed.
     */
    public void loadImageUrl(Context context, Object model, RequestListener listener, ImageView image) {
        Glide.with(context)
                .load(model)
                .apply(mOptions)
                .listener(listener)
                .into(image);
    }
}
