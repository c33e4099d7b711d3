/*
 * Bottom sheet with an optional title, a list of item names and a separate cancel button, sliding
 * in and out through the animations that BottomBaseDialog installs. onCreateView builds the view
 * tree once. setUiBeforShow runs on every show and copies the title, cancel text and items into
 * that tree, so setters called before a later show are picked up. Item taps go to the registered
 * OnOperItemClickL without closing the sheet, while the cancel button only dismisses.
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
import com.xm.qwb.dialog.dialog.widget.base.BottomBaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的选项列表和取消按钮
 */
public class ActionSheetDialog extends BottomBaseDialog<ActionSheetDialog> {
    private TextView mTvTitle;
    private ListView mLv;
    private TextView mTvCancel;
    private String mTitle = "提示";
    private boolean mIsTitleShow = true;
    private String mCancelText = "取消";
    /**
     * The sheet's own list of items, filled once by a constructor. Later changes to the caller's
     * list are not seen, though the item objects themselves are shared.
     */
    private final List<DialogMenuItem> mContents = new ArrayList<>();
    private OnOperItemClickL mOnOperItemClickL;

    public ActionSheetDialog(Context context, List<DialogMenuItem> baseItems, View animateView) {
        super(context);
        if (baseItems != null) {
            mContents.addAll(baseItems);
        }
    }

    /**
     * Each string becomes an item with id 0, so only the name is used.
     */
    public ActionSheetDialog(Context context, String[] items, View animateView) {
        super(context);
        if (items != null) {
            for (String item : items) {
                mContents.add(new DialogMenuItem(item, 0));
            }
        }
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // The 10 dp padding keeps both cards off the screen edges, since the default width scale
        // spans the full screen.
        root.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));

        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        // Uses the same rounded background as the cancel button, so the title and list form one
        // card and the cancel button a second one.
        content.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ddffffff"), dp2px(5)));
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setTextSize(17);
        mTvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        mTvTitle.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
        content.addView(mTvTitle);
        mLv = new ListView(mContext);
        content.addView(mLv);
        root.addView(content);

        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setTextSize(17);
        mTvCancel.setTextColor(Color.parseColor("#44A2FF"));
        mTvCancel.setPadding(0, dp2px(12), 0, dp2px(12));
        mTvCancel.setBackground(CornerUtils.cornerDrawable(Color.parseColor("#ddffffff"), dp2px(5)));
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 7 dp gap separates the cancel card from the list card.
        lp.topMargin = dp2px(7);
        root.addView(mTvCancel, lp);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setText(mTitle);
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvCancel.setText(mCancelText);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A new adapter is built on each show and reads mContents whenever it draws.
        mLv.setAdapter(new BaseAdapter() {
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
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused only when it is a TextView, and it is fully restyled
                // each time so nothing from its old position carries over.
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(17);
                tv.setTextColor(Color.parseColor("#303030"));
                tv.setPadding(0, dp2px(12), 0, dp2px(12));
                tv.setText(mContents.get(position).mOperName);
                return tv;
            }
        });
        // Unlike NormalListDialog, this does not dismiss; the listener must close the sheet if it
        // should close.
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog cancelText(String cancelText) {
        mCancelText = cancelText;
        return this;
    }

    /**
     * Registering null turns item taps into no-ops.
     */
    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }
}
