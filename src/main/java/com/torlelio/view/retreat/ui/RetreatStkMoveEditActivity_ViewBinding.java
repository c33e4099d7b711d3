/*
 * Binds the views of RetreatStkMoveEditActivity by resource id and clears them again later. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches whatever root it is given. Plain View fields use the untyped lookup, and the TextView,
 * EditText, ListView and scroll-view fields use the typed one. unbind drops the activity reference
 * and nulls the same fields, so the activity must not use them afterwards.
 */
package com.torlelio.view.retreat.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

public class RetreatStkMoveEditActivity_ViewBinding implements Unbinder {
    private RetreatStkMoveEditActivity target;

    @UiThread
    public RetreatStkMoveEditActivity_ViewBinding(RetreatStkMoveEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetreatStkMoveEditActivity_ViewBinding(RetreatStkMoveEditActivity target, View source) {
        this.target = target;

        // findRequiredView throws an exception naming the field when the id is not found, so every
        // id listed here must exist in the layout.
        target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        target.mHeadRight2 = Utils.findRequiredView(source, R.id.head_right2, "field 'mHeadRight2'");
        // The AsType variant also casts the view to the given class and fails if the view found is
        // of another type.
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);


        target.mTvStkInName = Utils.findRequiredViewAsType(source, R.id.tv_stk_in_name, "field 'mTvStkInName'", TextView.class);
        target.mTvStkOutName = Utils.findRequiredViewAsType(source, R.id.tv_stk_out_name, "field 'mTvStkOutName'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);

        target.mSvTableTitleRight
            = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
        target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
        target.mSvTableContentRight
            = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
        target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);

        target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
        // These three fields are package-private in the activity; they can be assigned here
        // because this class is in the same package.
        target.mTvTableTitleStkQty = Utils.findRequiredViewAsType(source, R.id.tv_table_title_stk_qty, "field 'mTvTableTitleStkQty'", TextView.class);
        target.mTvTableTitleMaxQty = Utils.findRequiredViewAsType(source, R.id.tv_table_title_max_qty, "field 'mTvTableTitleMaxQty'", TextView.class);
        target.mTvTableTitleMinQty = Utils.findRequiredViewAsType(source, R.id.tv_table_title_min_qty, "field 'mTvTableTitleMinQty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RetreatStkMoveEditActivity target = this.target;
        // A second call to unbind throws instead of doing nothing, because the first call clears
        // target before nulling the fields.
        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
        this.target = null;

        // Nulling the view fields releases the views. The activity's adapters and listeners are
        // left as they are.
        target.mParent = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mHeadRight2 = null;
        target.mTvHeadRight = null;
        target.mTvHeadTitle = null;

        target.mTvStkInName = null;
        target.mTvStkOutName = null;
        target.mTvTime = null;
        target.mEtBz = null;

        target.mSvTableTitleRight = null;
        target.mLvTableContentLeft = null;
        target.mSvTableContentRight = null;
        target.mLvTableContentRight = null;

        target.mTvTableTitleLeft = null;
        target.mTvTableTitleStkQty = null;
        target.mTvTableTitleMaxQty = null;
        target.mTvTableTitleMinQty = null;
    }
}
