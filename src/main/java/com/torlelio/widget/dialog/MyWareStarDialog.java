/*
 * Lists PublicTextBean items through a PublicTextAdapter and offers an add button. Tapping an item
 * or the button dismisses the dialog and then reports that action to the registered
 * OnClickListener. showUI shows the dialog and swaps in a new list when it is non-empty.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.deadline.statebutton.StateButton;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.widget.adapter.PublicTextAdapter;
import com.torlelio.widget.model.PublicTextBean;
import com.zenmelio.cashier.R;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品星级
 */
public class MyWareStarDialog extends BaseDialog<MyWareStarDialog> {
    @BindView(R.id.listView)
    ListView mListView;
    /**
     * This id and the layout come from com.talvatec.qiweibao.R, while the list id comes from the
     * imported R.
     */
    @BindView(com.talvatec.qiweibao.R.id.sb_add)
    StateButton mSbAdd;

    private Activity mContext;
    /**
     * Replaced by the list given to the constructor, and the adapter is built over that same
     * reference.
     */
    private List<PublicTextBean> mList = new ArrayList<>();
    private PublicTextAdapter adapter;
    private MyWareStarDialog.OnClickListener listener;

    public interface OnClickListener {
        public void onItemClickListener(PublicTextBean publicTextBean);

        public void onAddClickListener();
    }

    public void setOnClickListener(MyWareStarDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list may be shown before the view exists; the adapter reads it only once onCreateView
     * runs.
     */
    public MyWareStarDialog(Activity context, List<PublicTextBean> list) {
        super(context);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = View.inflate(mContext, com.talvatec.qiweibao.R.layout.x_dialog_my_ware_star, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        initUI();
        return inflate;
    }

    private void initUI() {
        // The adapter is created once and kept, so later data changes go through setList rather
        // than a new adapter.
        if (adapter == null) {
            adapter = new PublicTextAdapter(mContext, mList);
            mListView.setAdapter(adapter);
        }
    }

    @Override
    public void setUiBeforShow() {
        mSbAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onAddClickListener();
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismissal comes before the callback and happens even when no listener is set.
                dismiss();
                // The row position indexes mList, which matches the adapter because showUI updates
                // both together.
                final PublicTextBean publicTextBean = mList.get(i);

                if (listener != null) {
                    listener.onItemClickListener(publicTextBean);
                }
            }
        });
    }

    public MyWareStarDialog showUI(List<PublicTextBean> list) {
        show();
        // A null or empty list keeps the items already shown.
        if (MyCollectionUtil.isNotEmpty(list)) {
            mList = list;
            // The adapter exists only after onCreateView has run initUI; until then it is null.
            adapter.setList(list);
            adapter.notifyDataSetChanged();
        }
        return this;
    }
}
