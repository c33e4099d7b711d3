/*
 * Shows a swipeable guide of local pictures in a ViewPager and switches the screen's skip and
 * enter views by whether the last page is selected.
 */
package cn.bingoogolapple.bgabanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for BGABanner (cn.bingoogolapple.bgabanner.BGABanner) as a guide: swipeable pages of
 * pictures; the screen's skip view shows before the last page and its enter view on the last one,
 * and a tap on either goes to the delegate.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager mViewPager;
    private View mEnterView;
    private View mSkipView;
    private int[] mResIds = new int[0];

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateGuideViews();
            }
        });
    }

    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate delegate) {
        Activity activity = activity();
        if (activity != null) {
            mEnterView = activity.findViewById(enterResId);
            mSkipView = activity.findViewById(skipResId);
        }
        for (View view : new View[]{mEnterView, mSkipView}) {
            if (view != null) view.setOnClickListener(v -> delegate.onClickEnterOrSkip());
        }
        updateGuideViews();
    }

    /**
     * This stub ignores localImageSize and sets each picture directly from its resource, whereas
     * BGABanner uses it to decode local pictures at that size.
     */
    public void setData(BGALocalImageSize localImageSize, final ImageView.ScaleType scaleType, int... resIds) {
        mResIds = resIds;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mResIds.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(getContext());
                page.setScaleType(scaleType);
                page.setImageResource(mResIds[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateGuideViews();
    }

    private void updateGuideViews() {
        boolean last = mViewPager.getCurrentItem() >= mResIds.length - 1;
        if (mEnterView != null) mEnterView.setVisibility(last ? VISIBLE : GONE);
        if (mSkipView != null) mSkipView.setVisibility(last ? GONE : VISIBLE);
    }

    private Activity activity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
