/*
 * Connects the activity's fields to views in its inflated layout and disconnects them again. The
 * one-argument constructor searches the window's decor view, the two-argument one searches any
 * given root, and both fill every field in a single pass. unbind clears the target reference and
 * every field so the views are no longer held by the activity.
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

import com.deadline.statebutton.StateButton;
import com.torlelio.widget.table.TableContentHorizontalScrollView;
import com.torlelio.widget.table.TableTitleHorizontalScrollView;
import com.talvatec.qiweibao.R;

/**
 * 退货编辑
 */
public class RetreatLossOutEditActivity_ViewBinding implements Unbinder {
    private RetreatLossOutEditActivity target;

    @UiThread
    public RetreatLossOutEditActivity_ViewBinding(RetreatLossOutEditActivity target) {
        // Uses the window's decor view as the root, so every id below is searched for in the whole
        // content of the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RetreatLossOutEditActivity_ViewBinding(RetreatLossOutEditActivity target, View source) {
        this.target = target;

        // Utils.findRequiredView throws when the id is absent from the layout, naming the field
        // from the description string, so a layout without any of these views fails at binding
        // time instead of later on null.
        target.mParent = Utils.findRequiredView(source, R.id.parent, "field 'mParent'");
        target.mHeadLeft = Utils.findRequiredView(source, R.id.head_left, "field 'mHeadLeft'");
        target.mHeadRight = Utils.findRequiredView(source, R.id.head_right, "field 'mHeadRight'");
        // findRequiredViewAsType also casts the found view to the given class, so a view of the
        // wrong type for the field fails here as well.
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        target.mTvHeadRight = Utils.findRequiredViewAsType(source, R.id.tv_head_right, "field 'mTvHeadRight'", TextView.class);
        target.mTvProName = Utils.findRequiredViewAsType(source, R.id.tv_khNm, "field 'mTvProName'", TextView.class);
        target.mTvStorage = Utils.findRequiredViewAsType(source, R.id.tv_storage, "field 'mTvStorage'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mEtBz = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtBz'", EditText.class);

        target.mSvTableTitleRight = Utils.findRequiredViewAsType(source, R.id.sv_table_title_right, "field 'mSvTableTitleRight'", TableTitleHorizontalScrollView.class);
        target.mLvTableContentLeft = Utils.findRequiredViewAsType(source, R.id.lv_table_content_left, "field 'mLvTableContentLeft'", ListView.class);
        target.mSvTableContentRight = Utils.findRequiredViewAsType(source, R.id.sv_table_content_right, "field 'mSvTableContentRight'", TableContentHorizontalScrollView.class);
        target.mLvTableContentRight = Utils.findRequiredViewAsType(source, R.id.lv_table_content_right, "field 'mLvTableContentRight'", ListView.class);
        target.mTvTableTitleLeft = Utils.findRequiredViewAsType(source, R.id.tv_table_title_left, "field 'mTvTableTitleLeft'", TextView.class);
        target.mEtZdzk = Utils.findRequiredViewAsType(source, R.id.et_zdzk, "field 'mEtZdzk'", EditText.class);
        target.mEtZdzkParent = Utils.findRequiredViewAsType(source, R.id.et_zdzk_percent, "field 'mEtZdzkParent'", EditText.class);
        target.mBtnZdzkConvert = Utils.findRequiredViewAsType(source, R.id.btn_zdzk_convert, "field 'mBtnZdzkConvert'", StateButton.class);
        target.mTvZje_ = Utils.findRequiredViewAsType(source, R.id.tv_zje_, "field 'mTvZje_'", TextView.class);
        target.mTvZje = Utils.findRequiredViewAsType(source, R.id.tv_zje, "field 'mTvZje'", TextView.class);
        target.mTvCjje_ = Utils.findRequiredViewAsType(source, R.id.tv_cjje_, "field 'mTvCjje_'", TextView.class);
        target.mTvCjje = Utils.findRequiredViewAsType(source, R.id.tv_cjje, "field 'mTvCjje'", TextView.class);
        target.mLayoutZdzk = Utils.findRequiredView(source, R.id.layout_zdzk, "field 'mLayoutZdzk'");
        target.mLayoutVoice = Utils.findRequiredView(source, R.id.layout_voice, "field 'mLayoutVoice'");
    }

    @Override
    @CallSuper
    public void unbind() {
        RetreatLossOutEditActivity target = this.target;
        // A second call to unbind throws, because the target reference is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every bound field is set to null so the activity no longer references views after
        // unbinding; any later access to these fields gets null.
        target.mParent = null;
        target.mHeadLeft = null;
        target.mHeadRight = null;
        target.mTvHeadTitle = null;
        target.mTvHeadRight = null;
        target.mTvProName = null;
        target.mTvStorage = null;
        target.mTvTime = null;
        target.mTvMemberName = null;
        target.mEtBz = null;
        target.mSvTableTitleRight = null;
        target.mLvTableContentLeft = null;
        target.mSvTableContentRight = null;
        target.mLvTableContentRight = null;
        target.mTvTableTitleLeft = null;
        target.mEtZdzk = null;
        target.mEtZdzkParent = null;
        target.mBtnZdzkConvert = null;
        target.mTvZje_ = null;
        target.mTvZje = null;
        target.mTvCjje_ = null;
        target.mTvCjje = null;
        target.mLayoutZdzk = null;
        target.mLayoutVoice = null;
    }
}
