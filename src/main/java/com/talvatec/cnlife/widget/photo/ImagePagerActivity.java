/*
 * Full-screen image viewer. A ViewPager shows one ImageView per URL from the intent, loaded with
 * Glide, and a text indicator tracks the current page. Tapping an image closes the screen. When
 * choose_pic is set, a button opens the album. A picked result that reaches onActivityResult is
 * posted on the event bus as a PhotoEvent tagged with into_type, and the viewer then finishes.
 * urls is read once in onCreate and shared by the adapter and the indicator.
 */
package com.talvatec.cnlife.widget.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.talvatec.qiweibao.R;
import com.torlelio.event.PhotoEvent;
import com.torlelio.utils.MyImageUtil;

import java.util.ArrayList;

/**
 * 查看大图：左右滑动切换，点击图片关闭。image_urls 为图片地址数组，image_index 为先显示的序号；
 * choose_pic 为 true 时可以选一张新的图，选好的图经 PhotoEvent（类型为 into_type）交回
 */
public class ImagePagerActivity extends Activity {
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    /**
     * Never null after onCreate: a missing extra becomes an empty array, so getCount() returns 0
     * and the indicator stays blank.
     */
    private String[] urls;
    private TextView mTvIndicator;
    private int intoType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x_activity_image_pager);
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        if (urls == null) {
            urls = new String[0];
        }
        int index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mTvIndicator = findViewById(R.id.tv_indicator);
        ViewPager pager = findViewById(R.id.vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // its view by identity alone.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // A fresh ImageView for each page; destroyItem removes it from the pager again.
                ImageView iv = new ImageView(ImagePagerActivity.this);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ImagePagerActivity.this).load(urls[position]).into(iv);
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The listener is added before setCurrentItem, so a move to the start index can reach
        // showIndicator.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // An index outside 0..length-1 is ignored and the pager stays on page 0.
        if (index >= 0 && index < urls.length) {
            pager.setCurrentItem(index);
        }
        // Needed when no page change fires, for example with index 0 or an out-of-range index, so
        // the indicator still shows "1/n".
        showIndicator(pager.getCurrentItem());
        // Kept for the PhotoEvent posted after a pick; it defaults to 0.
        intoType = getIntent().getIntExtra("into_type", 0);
        View choosePic = findViewById(R.id.btn_choose_pic);
        choosePic.setVisibility(getIntent().getBooleanExtra("choose_pic", false) ? View.VISIBLE : View.GONE);
        choosePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album through MyImageUtil with this activity as host; onActivityResult
                // below handles a result that carries ImagePicker.RESULT_CODE_ITEMS.
                MyImageUtil.getInstance().getImageFromAlbum(ImagePagerActivity.this, false, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS: 选图片的结果
        if (data != null && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            PhotoEvent event = new PhotoEvent();
            event.setType(intoType);
            // A missing extra leaves the event's image list null.
            event.setImages((ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items"));
            BusProvider.getBus().post(event);
            // Finishes right after posting, so a pick both delivers the images and closes the
            // viewer.
            finish();
        }
    }

    private void showIndicator(int position) {
        // Shows the 1-based page over the total, for example position 2 of 5 URLs gives "3/5"; it
        // is blank when there are no URLs.
        mTvIndicator.setText(urls.length == 0 ? "" : (position + 1) + "/" + urls.length);
    }
}
