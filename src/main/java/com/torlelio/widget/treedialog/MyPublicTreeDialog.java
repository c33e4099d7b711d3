/*
 * Shows tree nodes in a ListView through MyTreeAdapter so the user can check several nodes or just
 * one, depending on the multiple flag. onCreateView inflates and binds the layout, then builds the
 * adapter from the list and check map given to the constructor. setUiBeforShow sets the title and
 * wires three buttons. The adapter holds the live check map and a saved copy: OK saves the live
 * map, reset empties it, and cancel restores the saved copy. On OK, getCheckIds turns the checked
 * entries into comma-joined strings for the listener.
 */
package com.torlelio.widget.treedialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyExceptionUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.base.model.TreeBean;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可多选可单选
 */
public class MyPublicTreeDialog extends BaseDialog<MyPublicTreeDialog> {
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
    private String mTitle = "温馨选择";
    private MyTreeAdapter<TreeBean> mTreeAdapter;
    private List<TreeBean> mTreeList = new ArrayList<>();
    private Map<Integer, TreeBean> mTreeMap = new HashMap<>();
    /**
     * Keys are node ids, possibly shifted by 100000, which getCheckIds undoes.
     */
    private HashMap<Integer, Integer> mCheckMap = new HashMap<>();
    private OnClickListener listener;//确定监听
    private boolean multiple = true;//true多选，false单选
    String ids = "";
    String leafIds = "";
    String names = "";

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null arguments keep the defaults: an empty list and multiple selection. The check map is
     * copied with putAll, so later edits to the caller's map do not reach the dialog.
     */
    public MyPublicTreeDialog(Context context, List<TreeBean> mTreeList, Map<Integer, Integer> mCheckMap, Boolean isMultiple) {
        super(context);
        if (context != null) {
            mContext = context;
        }
        if (mTreeList != null) {
            this.mTreeList = mTreeList;
        }
        if (isMultiple != null) {
            this.multiple = isMultiple;
        }
        if (MyCollectionUtil.isNotEmpty(mCheckMap)) {
            this.mCheckMap.putAll(mCheckMap);
        }
        if (MyCollectionUtil.isNotEmpty(mTreeList)) {
            for (TreeBean temp : mTreeList) {
                mTreeMap.put(temp.get_id(), temp);
            }
        }
    }

    @Override
    public View onCreateView() {
        // Back presses and outside touches cannot close it, so the user leaves through OK or
        // cancel.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        View inflate = View.inflate(mContext, R.layout.x_dialog_tree, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        initAdapter();
        return inflate;
    }

    private void initAdapter() {
        try {
            // startLeft is 1 when the first node's id is 0, and 0 otherwise.
            int startLeft = 0;
            if (MyCollectionUtil.isNotEmpty(mTreeList)) {
                if (mTreeList.get(0).get_id() == 0) {
                    startLeft = 1;//0顶级默认第二层级
                }
            }
            mTreeAdapter = new MyTreeAdapter<TreeBean>(mTreeListView, mContext, mTreeList, mCheckMap, startLeft, multiple);
            mTreeListView.setAdapter(mTreeAdapter);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public MyPublicTreeDialog title(String title) {
        mTitle = title;
        return this;
    }

    @Override
    public void setUiBeforShow() {
        if (MyStringUtil.isNotEmpty(mTitle)) {
            mTvTitle.setText(mTitle);
        }
        mLayoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving the live map first lets a later cancel restore this confirmed selection.
                mTreeAdapter.setTempMap(mTreeAdapter.getCheckMap());//临时缓存保持
                MyPublicTreeDialog.this.dismiss();
                if (listener != null) {
                    // Must run before the call below, which reads the ids, leafIds and names
                    // fields that it fills.
                    getCheckIds();
                    MyPublicTreeDialog.this.listener.onOkListener(ids, leafIds, mTreeAdapter.getCheckMap(), names);
                }
            }
        });
        mLayoutReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved map is left untouched, so cancel after reset brings back the last
                // confirmed checks.
                HashMap<Integer, Integer> mCheckMap = new HashMap<>();
                mTreeAdapter.setCheckMap(mCheckMap);
                mTreeAdapter.notifyDataSetChanged();
            }
        });
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTreeAdapter.setCheckMap(mTreeAdapter.getTempMap());//上次临时缓存复原
                mTreeAdapter.notifyDataSetChanged();
                MyPublicTreeDialog.this.dismiss();
            }
        });
    }


    /**
     * Rebuilds all three strings on each call. Example: checked keys 100005 and 42 give ids "5,42"
     * or "42,5", since HashMap order is not fixed.
     */
    public String getCheckIds() {
        ids = "";
        leafIds = "";
        names = "";
        try {
            Map<Integer, Integer> tempMap = mTreeAdapter.getCheckMap();
            if (MyCollectionUtil.isNotEmpty(tempMap)) {
                for (Map.Entry<Integer, Integer> entry : tempMap.entrySet()) {
                    int mKey = entry.getKey();
                    Integer mValue = entry.getValue();
                    // Only values matching "1" under MyStringUtil.eq count, and leafIds gets the
                    // same ids as ids.
                    if (MyStringUtil.eq("1", mValue)) {
                        if (mKey > 100000) {
                            ids += (mKey - 100000) + ",";
                            leafIds += (mKey - 100000) + ","; //超过100000的id减去偏移量
                            names += getNameById(mKey) + ",";
                        } else {
                            ids += mKey + ",";
                            leafIds += mKey + ",";
                            names += getNameById(mKey) + ",";
                        }
                    }
                }
            }
            ids = MyStringUtil.clearEndComma(ids);
            leafIds = MyStringUtil.clearEndComma(leafIds);
            names = MyStringUtil.clearEndComma(names);
        } catch (Exception e) {
            MyExceptionUtil.doTryCatch(e);
        }
        return ids;
    }

    /**
     * Returns the name of the first node whose id matches, or an empty string when none matches.
     */
    public String getNameById(int id) {
        String name = "";
        if (MyCollectionUtil.isNotEmpty(mTreeList)) {
            for (TreeBean temp : mTreeList) {
                if (MyStringUtil.eq(temp.get_id(), id)) {
                    name = temp.getName();
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Receives the comma-joined ids, leafIds and names, plus the adapter's current check map.
     */
    public interface OnClickListener {
        void onOkListener(String ids, String leafIds, Map<Integer, Integer> map, String names);
    }

}
