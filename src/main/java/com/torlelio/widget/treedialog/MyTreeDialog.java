/*
 * Shows a list of TreeBean items as a tree in a dialog built on BaseDialog, backed by one
 * MyTreeAdapter kept in a field. Ok saves the live check map as the restore copy, dismisses, then
 * walks the list and joins ids and names of items in state 1 before calling the listener. Reset
 * empties the live map without closing. Cancel restores the copy saved by the last ok and closes.
 * onCreateView builds the adapter only when none exists, so a later call reuses it with its check
 * state.
 */
package com.torlelio.widget.treedialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.qiweibao.R;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.base.model.TreeBean;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形选择（如客户所属区域）：确定时交回选中节点的名称、id（多个用逗号分隔）和勾选状态
 */
public class MyTreeDialog extends BaseDialog<MyTreeDialog> {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.layout_ok)
    View mLayoutOk;
    @BindView(R.id.layout_reset)
    View mLayoutReset;
    @BindView(R.id.layout_cancel)
    View mLayoutCancel;
    @BindView(R.id.tree_member)
    ListView mTreeListView;

    private Context mContext;
    private String mTitle;
    private MyTreeAdapter<TreeBean> mTreeAdapter;
    private List<TreeBean> mTreeList = new ArrayList<>();
    private final boolean multiple;
    private OnClickListener listener;

    public interface OnClickListener {
        void onOkListener(String names, String ids, Map<Integer, Integer> checkMap);
    }

    public MyTreeDialog(Context context, List<TreeBean> treeList, boolean multiple) {
        super(context);
        this.mContext = context;
        if (treeList != null) {
            // A null list keeps the empty ArrayList, so the loops below need no null test.
            this.mTreeList = treeList;
        }
        this.multiple = multiple;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public MyTreeDialog title(String title) {
        mTitle = title;
        return this;
    }

    @Override
    public View onCreateView() {
        setCanceledOnTouchOutside(false);
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_dialog_tree, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // 对话框重复打开时沿用上次的选择
        if (mTreeAdapter == null) {
            int startLeft = 0;
            // Only the first item's id is checked. An empty list leaves the level at 0.
            if (MyCollectionUtil.isNotEmpty(mTreeList) && mTreeList.get(0).get_id() == 0) {
                startLeft = 1;//0顶级默认第二层级
            }
            try {
                // The starting map is empty, so a new adapter begins with nothing checked.
                mTreeAdapter = new MyTreeAdapter<TreeBean>(mTreeListView, mContext, mTreeList, new HashMap<Integer, Integer>(), startLeft, multiple);
            } catch (IllegalAccessException e) {
                // On failure mTreeAdapter stays null, and the next onCreateView tries to build it
                // again.
                MyExceptionUtil.doTryCatch(e);
            }
        }
        mTreeListView.setAdapter(mTreeAdapter);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (MyStringUtil.isNotEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mLayoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving before dismiss makes this choice the state that cancel restores.
                // setTempMap copies, so later taps do not change it.
                mTreeAdapter.setTempMap(mTreeAdapter.getCheckMap());
                dismiss();
                if (listener != null) {
                    StringBuilder ids = new StringBuilder();
                    StringBuilder names = new StringBuilder();
                    // Only items in state 1 are returned, in list order; parents in state 2 are
                    // left out. For example, items 3 and 5 checked give ids "3,5", with their
                    // names joined the same way.
                    for (TreeBean bean : mTreeList) {
                        if (MyStringUtil.eq(1, mTreeAdapter.getCheckMap().get(bean.get_id()))) {
                            // The comma goes before every entry but the first, so there is no
                            // trailing separator.
                            ids.append(ids.length() > 0 ? "," : "").append(bean.get_id());
                            names.append(names.length() > 0 ? "," : "").append(bean.getName());
                        }
                    }
                    // The live map itself is passed, so a listener that keeps it will see later
                    // taps too.
                    listener.onOkListener(names.toString(), ids.toString(), mTreeAdapter.getCheckMap());
                }
            }
        });
        mLayoutReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the live state but leaves the saved copy, so cancel after reset still
                // brings back the last confirmed choice.
                mTreeAdapter.setCheckMap(new HashMap<Integer, Integer>());
                mTreeAdapter.notifyDataSetChanged();
            }
        });
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes a copy because setCheckMap keeps the map it is given. Without the copy,
                // later taps would edit the saved state itself.
                mTreeAdapter.setCheckMap(new HashMap<>(mTreeAdapter.getTempMap()));
                mTreeAdapter.notifyDataSetChanged();
                dismiss();
            }
        });
    }
}
