/*
 * Popup menu that lists strings in a RecyclerView and reports the tapped string and its index to a
 * listener. onCreatePopupView inflates the layout and binds recyclerView through ButterKnife.
 * initUI then creates the adapter, gives it the current items and attaches the click handler.
 * setItems replaces the list (list form) or appends to it (array form) and pushes the result to
 * the adapter, so it needs mAdapter to exist when called.
 */
package com.torlelio.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.xm.qwb.dialog.dialog.widget.popup.base.BasePopup;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * PopupWindow  自定义菜单
 */
public class MyMenuPopup extends  BasePopup<MyMenuPopup> {

    private Adapter mAdapter;

    @BindView(R.id.popup_recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list for the menu. The click handler indexes into this field, so it must be the same
     * list the adapter shows for positions to match.
     */
    private List<String> items = new ArrayList<>();

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public MyMenuPopup(Context context) {
        super(context);
    }

    public MyMenuPopup(Context context, List<String> items) {
        super(context);
        setItems(items);
    }

    public MyMenuPopup(Context context, String[] items) {
        super(context);
        setItems(items);
    }


    @Override
    public View onCreatePopupView() {
        View view = View.inflate(mContext, R.layout.x_popup_custom_menu, null);
        ButterKnife.bind(this,view);
        initUI();
        return view;
    }

    private void initUI() {
        mAdapter = new Adapter();
        MyRecyclerViewUtil.init(mContext,recyclerView,mAdapter);//初始化adapter

        // Loads whatever items were set before the view was created.
        mAdapter.setNewData(items);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // position is the adapter row index, so items.get(position) is the tapped
                    // text. For example, tapping the second row of ["Edit","Delete"] reports
                    // ("Delete", 1).
                    listener.setOnItemClickListener(items.get(position),position);
                }
            }
        });
    }

    /**
     * 设置菜单数据列表
     * @param list
     * @return
     */
    public MyMenuPopup setItems(List<String> list) {
        // The field now refers to the caller's own list, and that is the list clicks index into.
        this.items = list;
        mAdapter.setNewData(list);
        return this;
    }

    /**
     * 设置菜单数据列表
     * @param items
     * @return
     */
    public MyMenuPopup setItems(String[] items) {
        // A null array leaves the list unchanged. Otherwise entries are appended after any
        // existing items, so calling this twice with {"A"} gives ["A","A"].
        if (items != null) {
            for (String item : items) {
                this.items.add(item);
            }
        }
        mAdapter.setNewData(this.items);
        return this;
    }

    @Override
    public void setUiBeforShow() {

    }

    /**
     * 点击item 回调监听
     */
    public interface OnItemClickListener{
        void setOnItemClickListener(String item, int position);
    }

    /**
     * Row adapter: each row uses the item layout and shows its string in item_tv.
     */
    public class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public Adapter() {
            super(R.layout.x_adapter_popup_custom_menu);
        }

        @Override
        protected void convert( BaseViewHolder holder, String s) {
            holder.setText(R.id.item_tv,s);
        }
    }

}
