/*
 * Shows a dialog that lists car storages and saves the one the user taps as the default.
 * onCreateView inflates the layout, binds the RecyclerView, and sets up the adapter. It then
 * starts the storage query, and the query's listener fills the adapter with the returned list. A
 * tap on an item child closes the dialog and saves the storage id and name to shared preferences.
 * Only when a listener is set does it pass them to that listener and post a refresh through the
 * bus utility.
 */
package com.torlelio.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torlelio.common.SaleCarEnum;
import com.torlelio.common.inter.OnStorageListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.ConstantUtils;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.view.car.adapter.CarStorageAdapter;
import com.torlelio.view.stk.StorageBean;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.cnlife.view.widget.MyChooseMemberDialog;
import com.talvatec.qiweibao.R;

import java.util.List;

public class MyCarNormalStorageDialog extends BaseDialog<MyChooseMemberDialog> {


    @BindView(R.id.recyclerView_storage)
    RecyclerView mRvStorage;
    private CarStorageAdapter mAdapterStorage;

    private Context mContext;
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(String id, String name);
    }

    public MyCarNormalStorageDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View view = View.inflate(mContext, R.layout.x_popup_car_storage, null);
        // Binding must come before initUI, because initAdapter uses mRvStorage.
        ButterKnife.bind(this, view);

        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));

        initUI();
        // queryData runs after initUI because its callback writes into mAdapterStorage, which
        // would otherwise still be null.
        queryData();

        return view;
    }

    @Override
    public void setUiBeforShow() {

    }

    private void initUI() {

        initAdapter();
    }

    private void initAdapter() {
        mAdapterStorage = new CarStorageAdapter(mContext);
        MyRecyclerViewUtil.init(mContext, mRvStorage, mAdapterStorage);
        mAdapterStorage.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                StorageBean.Storage item = (StorageBean.Storage)adapter.getData().get(position);
                // Both values are saved before the listener check, so the default storage is
                // stored even when no listener is set.
                SPUtils.setValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE,String.valueOf(item.getId()));
                SPUtils.setValues(ConstantUtils.Sp.CAR_DEFAULT_STORAGE_NAME,String.valueOf(item.getStkName()));
                String id =item.getId().toString();
                String name =item.getStkName();
                if (listener != null) {
                    listener.OnItemClickListener( id,name);
                    // The bus refresh is posted only inside the listener check, so without a
                    // listener the bus is not told of the change.
                    MyBusProviderUtil.refreshNormalCarStorage(id,name);
                }
            }
        });
    }

    private void queryData() {
        MyParsentUtil.getInstance().queryStorageList(null, SaleCarEnum.car)
                .setOnStorageListener(new OnStorageListener() {
                    @Override
                    public void onStorageListener(List<StorageBean.Storage> list, boolean isRefresh) {
                        // setNewData replaces the adapter contents on each callback, and isRefresh
                        // is not used.
                        mAdapterStorage.setNewData(list);
                    }
                });
    }
}
