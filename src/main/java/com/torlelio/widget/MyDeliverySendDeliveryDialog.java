/*
 * Shows a dialog for choosing a driver and a vehicle for sending a delivery, with two cover
 * checkboxes for driver and sale order. Tapping the driver text or the vehicle text opens a
 * picker, and each choice is stored in id and name fields and shown in its text view. Picking a
 * vehicle that carries a driver name also fills in that driver, and every vehicle pick ticks the
 * driver checkbox. Confirm dismisses the dialog and hands the stored ids, the names and both
 * checkboxes as 1 or 0 to the optional OnOkListener.
 */
package com.torlelio.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnVehicleItemListener;
import com.torlelio.utils.MyNullUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.view.delivery.model.VehicleBean;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

public class MyDeliverySendDeliveryDialog extends BaseDialog<MyDeliverySendDeliveryDialog> {

    @BindView(R.id.layout_cancel)
    View mLayoutCancel;
    @BindView(R.id.layout_ok)
    View mLayoutOk;
    @BindView(R.id.tv_driver)
    TextView mTvDriver;
    /**
     * This id comes from the com.zenmelio.cashier R class, so the inflated layout must contain a view
     * with that id.
     */
    @BindView(com.zenmelio.cashier.R.id.tv_vehicle)
    TextView mTvVehicle;
    @BindView(R.id.cb_cover_driver)
    CheckBox mCbCoverDriver;
    @BindView(R.id.cb_cover_sale_order)
    CheckBox mCbCoverSaleOrder;

    /**
     * These four id and name fields stay null until the matching pick is made, and confirm passes
     * whatever is set, null included.
     */
    private String driverId;//司机id
    private String driverName;//司机name
    private String vehicleId;//vehicle id
    private String vehicleName;//vehicle name

    private Context mContext;

    public interface OnOkListener {
        void onOkListener(String driverId, String driverName,
                          String vehicleId, String vehicleName,
                          int driverCover,
                          int saleOrderCover);
    }

    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    public MyDeliverySendDeliveryDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_dialog_delivery_send_delivery, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(
                Color.parseColor("#ffffff"), dp2px(5)));
        initUI();
        return inflate;
    }

    /**
     * The picker click handlers are set here, right after binding in onCreateView; the confirm and
     * cancel handlers are set in setUiBeforShow.
     */
    private void initUI() {
        mTvDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogDriver();
            }
        });
        mTvVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogVehicle();
            }
        });
    }

    @Override
    public void setUiBeforShow() {
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mLayoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (MyNullUtil.isNotNull(listener)) {
                    // Each checkbox maps to 1 when checked and to 0 otherwise.
                    int driver = mCbCoverDriver.isChecked() ? 1 : 0;
                    int saleOrder = mCbCoverSaleOrder.isChecked() ? 1 : 0;
                    listener.onOkListener(driverId, driverName, vehicleId, vehicleName, driver, saleOrder);
                }
            }
        });
    }

    private void showDialogDriver() {
        // The cast requires mContext to be an Activity.
        MyDialogUtil.getInstance().showDialogDriver((Activity) mContext, null).setOnItemClickListener(new OnDialogItemClickListener() {
            @Override
            public void onItemClickListener(DialogMenuItem item) {
                mTvDriver.setText(item.mOperName);
                // Appending "" turns mResId into a string, so an id of 7 is stored as "7".
                driverId = item.mResId + "";
                driverName = item.mOperName;
            }
        });
    }

    private void showDialogVehicle() {
        MyDialogUtil.getInstance().showDialogVehicle((Activity) mContext, null).setOnVehicleItemListener(new OnVehicleItemListener() {
            @Override
            public void onVehicleItemListener(VehicleBean vehicle) {
                mTvVehicle.setText(vehicle.getVehNo());
                vehicleId = vehicle.getId() + "";
                vehicleName = vehicle.getVehNo();
                //如果车辆有司机 自动带出
                if (MyStringUtil.isNotEmpty(vehicle.getDriverName())) {
                    mTvDriver.setText(vehicle.getDriverName());
                    driverId = vehicle.getDriverId() + "";
                    driverName = vehicle.getDriverName();
                }
                // The driver checkbox is ticked on every vehicle pick, even when the vehicle has
                // no driver and the driver fields keep their earlier values.
                mCbCoverDriver.setChecked(true);
            }
        });
    }
}
