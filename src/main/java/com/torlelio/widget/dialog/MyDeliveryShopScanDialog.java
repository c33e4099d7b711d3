/*
 * Collects delivery bills in a dialog that cannot be cancelled by back or touch, rejecting
 * duplicates by bill number. Callers add bills through either refreshAdapter overload. Every list
 * change ends in refreshBadge, which posts the row count through MyBusProviderUtil. The send
 * button opens MyChooseDriverPopup, prefilled with the current user when DeliveryUtil reports a
 * driver. Its OK callback posts the bills' delivery ids, and on success the sent bills are dropped
 * from the list.
 */
package com.torlelio.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.deadline.statebutton.StateButton;
import com.torlelio.common.DeliveryPsStateEnum;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MyCollectionUtil;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyRecyclerViewUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.SPUtils;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.delivery.util.DeliveryUtil;
import com.torlelio.view.sale.model.SaleBean;
import com.torlelio.widget.MyChooseDriverPopup;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class MyDeliveryShopScanDialog extends BaseDialog<MyDeliveryShopScanDialog> {

    @BindView(R.id.parent)
    View parent;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.sb_clear)
    StateButton mSbClear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sb_send_car)
    StateButton mSbSendCar;

    /**
     * Holds the collected bills; its data list is the dialog's only store of them.
     */
    Adapter adapter;

    public interface OnCloseListener {
        void onCloseListener();
    }

    private OnCloseListener listener;

    public void setOnCloseListener(OnCloseListener listener) {
        this.listener = listener;
    }


    public MyDeliveryShopScanDialog(Activity context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        // The dialog closes only through the close icon, not through back or an outside touch.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View inflate = View.inflate(mContext, R.layout.x_dialog_my_delivery_shop_scan, null);
        ButterKnife.bind(this, inflate);

        initUI();
        return inflate;
    }

    @Override
    public void setUiBeforShow() {


    }

    private void initUI() {
        initTop();
        initAdapter();
    }


    private void initTop() {
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the close tap does nothing, so callers must set one for the
                // dialog to be closable.
                if (listener != null) {
                    listener.onCloseListener();
                    dismiss();
                }
            }
        });

        mSbClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the adapter's list in place and rebinds, so the badge is posted as 0.
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                refreshBadge();
            }
        });

        mSbSendCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses to send, with a toast, when no bill has been added.
                if (MyCollectionUtil.isEmpty(adapter.getData())) {
                    ToastUtils.error("请扫描添加单据");
                    return;
                }
                showDialogDriver();
            }
        });
    }

    /**
     * Appends one bill unless a listed bill has the same bill number. In that case a warning names
     * the number and the list is left unchanged.
     */
    public void refreshAdapter(SaleBean saleBean) {
        List<SaleBean> list = adapter.getData();

        if (MyCollectionUtil.isNotEmpty(list)) {
            for (SaleBean saleBean2 : list) {
                if (MyStringUtil.eq(saleBean.getBillNo(), saleBean2.getBillNo())) {
                    ToastUtils.warning(saleBean.getBillNo() + "已添加！！！");

                    return;
                }
            }
        }

        adapter.addData(saleBean);
        adapter.notifyDataSetChanged();
        refreshBadge();
    }

    /**
     * Merges a batch of bills. When the adapter is empty, the batch becomes its data unchanged.
     * Otherwise only bills whose number is not yet listed are appended; for example, with A and B
     * listed and a batch of B and C, only C is added.
     */
    public void refreshAdapter(List<SaleBean> list) {
        List<SaleBean> listAdapter = adapter.getData();
        List<SaleBean> listAdd = new ArrayList<>();
        if (MyCollectionUtil.isNotEmpty(listAdapter)) {
            // Only add bills that are not in the list yet
            for (SaleBean saleBean : list) {
                boolean flag = false;
                for (SaleBean saleBean2 : listAdapter) {
                    if (MyStringUtil.eq(saleBean.getBillNo(), saleBean2.getBillNo())) {
                        flag = true;
                        break;
                    }
                }

                if (MyTrueUtil.notTrue(flag)) {
                    listAdd.add(saleBean);
                }
            }

            adapter.addData(listAdd);

        } else {
            adapter.setNewData(list);
        }

        refreshBadge();
    }

    private void initAdapter() {
        adapter = new Adapter();
        MyRecyclerViewUtil.init(mContext, recyclerView, adapter);

        // Delete taps reach here because convert registers tv_del as a child click view. The row
        // is removed and the badge updated.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_del) {
                    // Here adapter is the callback parameter, the same object the field holds.
                    adapter.remove(position);
                    refreshBadge();
                }
            }
        });

    }

    public static class Adapter extends BaseQuickAdapter<SaleBean, BaseViewHolder> {
        public Adapter() {
            super(R.layout.x_adapter_my_dialog_delivery_shop_scan);
        }

        @Override
        protected void convert(BaseViewHolder helper, SaleBean item) {
            helper.addOnClickListener(R.id.tv_del);
            helper.setText(R.id.tv_bill_no, item.getBillNo());
            helper.setText(R.id.tv_khNm, item.getKhNm());
            // Shows the 1-based position, so the row at position 0 shows 1.
            helper.setText(R.id.sb_no, String.valueOf(helper.getAdapterPosition() + 1));
        }
    }

    /**
     * Opens the driver popup. If the current user is a driver, their id and name are passed with
     * notDriver false, plus the vehicle from DeliveryUtil when one is set. Otherwise all four
     * values stay null and notDriver is true.
     */
    public void showDialogDriver() {
        String driverId = null;
        String driverName = null;
        String vehicleId = null;
        String vehicleNo = null;
        boolean notDriver = true;
        if (MyTrueUtil.isTrue(DeliveryUtil.isDriver())) {
            driverId = SPUtils.getID();
            driverName = SPUtils.getUserName();

            if (MyNullUtil.isNotNull(DeliveryUtil.getVehicle())) {
                vehicleId = DeliveryUtil.getVehicle().getId() + "";
                vehicleNo = DeliveryUtil.getVehicle().getVehNo();
            }
            notDriver = false;
        }

        MyChooseDriverPopup popup = new MyChooseDriverPopup((Activity) mContext, true);
        popup.createPopup();
        popup.showUI(driverId, driverName, vehicleId, vehicleNo, notDriver);
        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
        popup.setOnOkListener(new MyChooseDriverPopup.OnOkListener() {
            @Override
            public void setOnListener(String driverId, String driverName, String vehicleId, String vehicleNo, String memo, int type, String arriveTime) {
                // Captured when OK is pressed, so the rows removed after success are exactly those
                // whose delivery ids were sent.
                String ids = getDeliveryIds();
                MyParsentUtil.getInstance().updateCarByDelivery((Activity) mContext, DeliveryPsStateEnum.IN_DELIVERY.getType(),
                        driverId, driverName,
                        vehicleId, vehicleNo,
                        getDeliveryIds(), String.valueOf(type), memo, arriveTime)
                        .setOnBooleanListener(new OnBooleanListener() {
                            @Override
                            public void onBooleanListener(Boolean value) {
                                ToastUtils.success("操作成功");

                                // Keep only the bills that were not sent
                                List<SaleBean> list = adapter.getData();
                                List<SaleBean> adds = new ArrayList<>();
                                for (SaleBean bean : list) {
                                    // Both sides are wrapped in commas so only whole entries
                                    // match. With ids "3,12", delivery id 1 checks ",1," against
                                    // ",3,12," and is kept, while id 12 matches and is removed.
                                    if (!("," + ids + ",").contains("," + bean.getDeliveryId() + ",")) {
                                        adds.add(bean);
                                    }
                                }

                                adapter.setNewData(adds);
                                refreshBadge();
                            }
                        });
            }
        });
    }


    /**
     * Joins the bills' ids with commas and strips the trailing comma; for example, ids 5 and 9
     * give "5,9".
     */
    public String getIds() {
        List<SaleBean> list = adapter.getData();
        String ids = "";
        for (SaleBean saleBean : list) {
            ids += saleBean.getId() + ",";
        }

        ids = MyStringUtil.clearEndComma(ids);
        return ids;
    }

    /**
     * Same join as getIds but over delivery ids; this is the string sent with the car update.
     */
    public String getDeliveryIds() {
        List<SaleBean> list = adapter.getData();
        String ids = "";
        for (SaleBean saleBean : list) {
            ids += saleBean.getDeliveryId() + ",";
        }

        ids = MyStringUtil.clearEndComma(ids);
        return ids;
    }

    /**
     * Publishes the current row count through MyBusProviderUtil as the badge value.
     */
    public void refreshBadge() {
        MyBusProviderUtil.refreshBadge(adapter.getData().size());
    }


}
