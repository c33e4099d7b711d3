/*
 * Shows the caller's sort options in a RecyclerView, reports the option the user taps to
 * OnOkListener, then closes. The constructor stores the list, onCreateView binds the layout and
 * loads the list into a WareSortAdapter. A child-click handler on each row decides whether and how
 * to change the sort direction before the callback.
 */
package com.torlelio.widget.dialog.search;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.DirectionEnum;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.view.sale.model.WareSortBean;
import com.torlelio.view.sale.model.WareSortItem;
import com.torlelio.widget.adapter.WareSortAdapter;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：商品列表排序
 */
public class MyWareSortDialog extends BaseDialog<MyWareSortDialog> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    WareSortAdapter mAdapter;
    /**
     * The constructor replaces this default with the caller's list, and initAdapter hands that
     * list to the adapter.
     */
    public List<WareSortBean> list = new ArrayList<>();

    //回调变量
    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyWareSortDialog(Activity activity, List<WareSortBean> list) {
        super(activity);
        this.list = list;
    }

    @Override
    public View onCreateView() {
        View view = View.inflate(mContext, R.layout.x_dialog_my_ware_sort, null);
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    /**
     * 初始化,其他UI操作
     */
    private void initUI() {
        initAdapter();
    }


    private void initAdapter() {
        mAdapter = new WareSortAdapter();
        MyRecyclerViewUtil.init(mContext, mRecyclerView, mAdapter);
        mAdapter.addData(list);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WareSortBean wareSortBean = (WareSortBean) adapter.getData().get(position);
                // Only the first config of the tapped row is changed, so every bean needs at least
                // one config or get(0) throws.
                WareSortItem item = wareSortBean.getConfigs().get(0);
                // getReserved may return null, and the null check below keeps it from being
                // unboxed.
                Boolean isTotal = wareSortBean.getReserved();

                switch (view.getId()) {
                    case R.id.item_tv_name:
                        // A name tap on a reserved row returns with no callback. A name tap on any
                        // other row reports the bean with its direction unchanged.
                        if (isTotal != null && isTotal) { //合计排序，不能使用默认根据名称排序
                            return;
                        }
                        break;
                    // For example, tapping item_sb_desc on row 2 sets that row's first config to
                    // DESC's type and passes row 2's bean on. Views with any other ID reach the
                    // callback with nothing changed.
                    case R.id.item_sb_asc:
                        item.setDirection(DirectionEnum.ASC.getType());
                        break;
                    case R.id.item_sb_desc:
                        item.setDirection(DirectionEnum.DESC.getType());
                        break;
                }
                // The dialog closes only when a listener is set, but the direction change above
                // stays on the bean either way.
                if (listener != null) {
                    listener.onOkListener(wareSortBean);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void setUiBeforShow() {

    }

    //回调
    public interface OnOkListener {
        void onOkListener(WareSortBean sortBean);
    }

}
