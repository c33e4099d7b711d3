/*
 * Centred list dialog at 80% of the screen width, with an optional dark title bar above a list of
 * item names. Items are copied in once at construction, and setUiBeforShow sets the title and
 * installs a fresh adapter and click listener on each show. Tapping an item passes the tap to the
 * registered OnOperItemClickL and then dismisses the dialog.
 */
package com.xm.qwb.dialog.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.listener.OnOperItemClickL;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表弹窗：标题和一列选项
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {
    private TextView mTvTitle;
    private ListView mLv;
    private String mTitle = "提示";
    private boolean mIsTitleShow = true;
    /**
     * Filled only by a constructor; it holds references to the caller's items, not copies of them.
     */
    private final List<DialogMenuItem> mContents = new ArrayList<>();
    private OnOperItemClickL mOnOperItemClickL;

    public NormalListDialog(Context context, List<DialogMenuItem> baseItems) {
        super(context);
        if (baseItems != null) {
            mContents.addAll(baseItems);
        }
        widthScale(0.8f);
    }

    /**
     * Each name becomes an item with id 0, so only mOperName is meaningful.
     */
    public NormalListDialog(Context context, String[] items) {
        super(context);
        if (items != null) {
            for (String item : items) {
                mContents.add(new DialogMenuItem(item, 0));
            }
        }
        widthScale(0.8f);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setTextSize(18);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setBackgroundColor(Color.parseColor("#303030"));
        mTvTitle.setPadding(dp2px(18), dp2px(10), 0, dp2px(10));
        root.addView(mTvTitle);
        mLv = new ListView(mContext);
        // Height 0 with weight 1 gives the list whatever space the title bar leaves.
        root.addView(mLv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void setUiBeforShow() {
        // Set on each show, giving the whole content view a white background with 5 dp corners.
        mOnCreateView.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mLv.setAdapter(new ListAdapter());
        // The listener runs before dismiss, so it still sees the dialog as showing.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
                dismiss();
            }
        });
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    /**
     * An inner, non-static class, so it can read mContents, mContext and dp2px from the dialog.
     */
    class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mContents.size();
        }

        @Override
        public Object getItem(int position) {
            return mContents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id equals the position, and that is what OnOperItemClickL receives as id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused only when it is a TextView, and it is fully restyled so no
            // look carries over between positions.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(15);
            tv.setTextColor(Color.parseColor("#303030"));
            tv.setPadding(dp2px(18), dp2px(10), dp2px(10), dp2px(10));
            tv.setText(mContents.get(position).mOperName);
            return tv;
        }
    }
}
