/*
 * Shows a full-width bottom sheet that lists the wares held in a map supplied by the caller. The
 * constructor keeps the map and copies its values into wareList right away, so the list is ready
 * before the view exists. Later, onCreateView binds the RecyclerView and hands both the map and
 * the list to ChooseWareShoppingAdapter.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.view.step.model.ShopInfoBean;
import com.torlelio.widget.adapter.ChooseWareShoppingAdapter;
import com.xm.qwb.dialog.dialog.widget.base.BottomBaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyChooseWareShoppingDialog extends BottomBaseDialog<MyChooseWareShoppingDialog> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private Activity context;
    public Map<String, ShopInfoBean.Data> mMapAddWare = new LinkedHashMap<>();
    public List<ShopInfoBean.Data> wareList = new ArrayList<>();

    private ChooseWareShoppingAdapter mAdapter;

    public MyChooseWareShoppingDialog(Activity context, Map<String, ShopInfoBean.Data> mMapAddWare) {
        super(context);
        this.context = context;
        // The field now points at the caller's map, replacing the empty LinkedHashMap from the
        // initializer, so changes made on either side affect the same map.
        this.mMapAddWare = mMapAddWare;

        initData();
    }

    /**
     * Appends each value in the map's iteration order and drops the keys; an empty map leaves
     * wareList empty.
     */
    private void initData() {
        if (MyCollectionUtil.isNotEmpty(mMapAddWare)) {
            for (Map.Entry<String, ShopInfoBean.Data> entry : mMapAddWare.entrySet()) {
                wareList.add(entry.getValue());
            }
        }
    }

    @Override
    public View onCreateView() {
        widthScale(1f);
        View inflate = View.inflate(mContext, R.layout.x_dialog_my_choose_ware_shopping, null);
        // Binding has to come before initUI, because the adapter setup reads mRecyclerView.
        ButterKnife.bind(this, inflate);
        initUI();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initUI() {
        initAdapter();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        mAdapter = new ChooseWareShoppingAdapter(mMapAddWare);
        MyRecyclerViewUtil.init(context, mRecyclerView, mAdapter);
        mAdapter.setNewData(wareList);
    }
}
