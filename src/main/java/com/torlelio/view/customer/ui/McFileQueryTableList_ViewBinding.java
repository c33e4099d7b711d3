/*
 * Binds the views of McFileQueryTableList's layout to its fields by resource id. These are the
 * header views, the refresh container with its list and tab bar, a seek bar with two text labels,
 * and a set of image, text and layout views. The constructor fills all nineteen fields from a root
 * view, and unbind nulls that same set of nineteen. A binding can be unbound once; a second call
 * throws.
 */
package com.torlelio.view.customer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.torlelio.view.dialog.HorizontalListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.talvatec.qiweibao.R;

public class McFileQueryTableList_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null afterwards marks the binding as used up.
     */
    private McFileQueryTableList target;

    @UiThread
    public McFileQueryTableList_ViewBinding(McFileQueryTableList target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public McFileQueryTableList_ViewBinding(McFileQueryTableList target, View source) {
        this.target = target;

        // A missing id throws IllegalStateException that quotes the field, and the typed lookups
        // also reject a view of the wrong class. So a layout lacking any of these nineteen views
        // fails while binding rather than later.
        target.backView = Utils.findRequiredView(source, R.id.head_left, "field 'backView'");
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tvHead'", TextView.class);

        target.mRefreshLayoutAll = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayoutAll'", RefreshLayout.class);
        target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.ll_horizontal_view, "field 'horizontalListView'", HorizontalListView.class);
        target.mRvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'mRvAll'", RecyclerView.class);
        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", SegmentTabLayout.class);
        // The seek bar and every view down to ivMusicOp are required too, so this layout cannot
        // leave any of them out.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
        target.ivPlayMode = Utils.findRequiredViewAsType(source, R.id.play_mode, "field 'ivPlayMode'", ImageView.class);
        target.ivPlayPre = Utils.findRequiredViewAsType(source, R.id.play_pre, "field 'ivPlayPre'", ImageView.class);
        target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.play_or_pause, "field 'ivPlayPause'", ImageView.class);
        target.ivPlayNext = Utils.findRequiredViewAsType(source, R.id.play_next, "field 'ivPlayNext'", ImageView.class);
        target.ivPlayList = Utils.findRequiredViewAsType(source, R.id.playing_list, "field 'ivPlayList'", ImageView.class);
        target.llPlay = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'llPlay'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivMusicOp = Utils.findRequiredViewAsType(source, R.id.iv_music_op, "field 'ivMusicOp'", ImageView.class);

        // Bound last but still required. Unlike McFileQueryList, this binding has no second
        // right-hand header slot.
        target.llRight = Utils.findRequiredViewAsType(source, R.id.head_right, "field 'llRight'", LinearLayout.class);
        target.imageViewRight = Utils.findRequiredViewAsType(source, R.id.iv_head_right, "field 'imageViewRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        McFileQueryTableList target = this.target;
        // Guards against unbinding twice, since the first call sets this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here. A field added to the constructor
        // must also be nulled here, or its view stays referenced.
        target.backView = null;
        target.tvHead = null;
        target.mRefreshLayoutAll = null;
        target.horizontalListView = null;
        target.mRvAll = null;
        target.mTlTab = null;

        target.seekBar = null;
        target.tv_start = null;
        target.tv_end = null;
        target.ivPlayMode = null;
        target.ivPlayPre = null;
        target.ivPlayPause = null;
        target.ivPlayNext = null;
        target.ivPlayList = null;
        target.llPlay = null;
        target.tvName = null;
        target.ivMusicOp = null;

        target.llRight = null;
        target.imageViewRight = null;
    }
}
