/*
 * Shows a popup for choosing a driver and a vehicle, with an optional plate-number row shown only
 * when hasCarNumber is true. initViews looks up the views, wires every click and starts an
 * asynchronous fetch of a default plate number. The four fields driverId, driverName, vehicleId
 * and vehicleName are shared state: the vehicle and driver pickers, the plate-number dialog,
 * showUI and the reset button all write them. The OK button validates them and hands them, with
 * the plate text and two flags, to OnOkListener. showUI writes to views, so initViews must have
 * run before it is called.
 */
package com.torlelio.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.deadline.statebutton.StateButton;
import com.torlelio.common.dialog.MyDialogUtil;
import com.torlelio.common.inter.OnDialogItemClickListener;
import com.torlelio.common.inter.OnStringListener;
import com.torlelio.common.inter.OnVehicleItemListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.MyTrueUtil;
import com.torlelio.utils.ToastUtils;
import com.torlelio.view.delivery.model.DeliveryCarNumberResult;
import com.torlelio.view.delivery.model.VehicleBean;
import com.torlelio.widget.dialog.MyNumberNoDialog;
import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;
import com.xm.qwb.popup.BaseCustomPopup;
import com.talvatec.qiweibao.R;

/**
 * 选择驾驶员车辆Popup
 */
public class MyChooseDriverPopup extends BaseCustomPopup {

    private OnOkListener listener;

    public void setOnOkListener(OnOkListener listener) {
        this.listener = listener;
    }

    private Activity activity;

    private View layout_cancel, layout_ok, layout_reset;
    private TextView mTvChooseDriver, mTvChooseVehicle, mTvTitle;

    private CheckBox mCbSyncFlag;
    private View mViewCarNumber;
    private CheckBox mCbCarNumber;
    private StateButton mSbCarNumber;
    private TextView mTvCarNumber;

    /*司机*/
    private String driverId, driverName;
    /*车辆*/
    private String vehicleId, vehicleName;
    /*司机是否可用*/
    private boolean driverEnable = true;
    /**
     * Fixed at construction; it controls both the plate row's visibility and whether OK requires a
     * plate number.
     */
    private boolean hasCarNumber;//是否有车牌

    public MyChooseDriverPopup(Activity context, boolean hasCarNumber) {
        super(context);
        this.activity = context;
        this.hasCarNumber = hasCarNumber;
    }

    @Override
    protected void initAttributes() {
        // Touches outside do not close the popup and the background is dimmed, so the popup is
        // closed through its own cancel and OK buttons.
        setContentView(R.layout.x_dialog_my_choose_driver, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(false)
                .setBackgroundDimEnable(true);
    }

    @Override
    protected void initViews(View view) {
        //find
        mTvTitle = getView(R.id.tv_title);

        //车牌--显示
        mViewCarNumber = getView(R.id.view_car_number);
        mTvCarNumber = getView(R.id.tv_car_number);
        mSbCarNumber = getView(R.id.sb_car_number);
        mCbCarNumber = getView(R.id.cb_car_number);

        //司机--选择后状态
        mTvChooseDriver = getView(R.id.tv_choose_driver);
        mTvChooseVehicle = getView(R.id.tv_choose_vehicle);

        mCbSyncFlag = getView(R.id.cb_sync_flag);
        layout_cancel = getView(R.id.layout_cancel);
        layout_reset = getView(R.id.layout_reset);
        layout_ok = getView(R.id.layout_ok);

        //show
        int carNumberVisibile = hasCarNumber ? View.VISIBLE : View.GONE;
        // GONE rather than INVISIBLE, so the hidden row takes no space.
        mViewCarNumber.setVisibility(carNumberVisibile);

        //click
        mCbCarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the box opens the plate dialog, whose choice fills and locks the driver
                // and vehicle. Unchecking re-enables both pickers and restores the plate text to
                // normalNumberNo, the value from getCarNumber, but leaves the driver and vehicle
                // values from that dialog in place.
                if (mCbCarNumber.isChecked()) {
                    mSbCarNumber.setVisibility(View.VISIBLE);
                    showDialogCarNumber();
                } else {
                    mTvChooseDriver.setEnabled(true);
                    mTvChooseVehicle.setEnabled(true);
                    mTvCarNumber.setText(normalNumberNo);
                    mSbCarNumber.setVisibility(View.GONE);
                }
            }
        });

        mSbCarNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogCarNumber();
            }
        });

        mTvChooseVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a vehicle always replaces the vehicle. It also fills the driver, but
                // only when the driver text is still empty and the vehicle carries a driver name,
                // so this path does not overwrite an earlier driver choice.
                MyDialogUtil.getInstance().showDialogVehicle(activity, null).setOnVehicleItemListener(new OnVehicleItemListener() {
                    @Override
                    public void onVehicleItemListener(VehicleBean bean) {
                        mTvChooseVehicle.setText(bean.getVehNo());
                        vehicleId = bean.getId() + "";
                        vehicleName = bean.getVehNo();

                        //如果司机为空 自动填入
                        String driver = mTvChooseDriver.getText().toString();
                        if (MyStringUtil.isEmpty(driver) && MyStringUtil.isNotEmpty(bean.getDriverName())) {
                            mTvChooseDriver.setText(bean.getDriverName());
                            driverId = bean.getDriverId() + "";
                            driverName = bean.getDriverName();
                        }
                    }
                });
            }
        });

        mTvChooseDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialogUtil.getInstance().showDialogDriver(activity, null).setOnItemClickListener(new OnDialogItemClickListener() {
                    @Override
                    public void onItemClickListener(DialogMenuItem dialogMenuItem) {
                        mTvChooseDriver.setText(dialogMenuItem.mOperName);
                        // The menu item's mResId carries the driver id, and mOperName carries the
                        // name.
                        driverId = dialogMenuItem.mResId + "";
                        driverName = dialogMenuItem.mOperName;
                    }
                });
            }
        });


        layout_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        layout_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both selections and their text but leaves the plate number, its
                // checkbox and the enabled state of the pickers unchanged.
                driverId = null;
                driverName = null;
                vehicleId = null;
                vehicleName = null;
                mTvChooseDriver.setText("");
                mTvChooseVehicle.setText("");
            }
        });

        layout_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: driver, vehicle, then plate number. The first missing value
                // shows an error toast and keeps the popup open.
                if (MyStringUtil.isEmpty(driverName)) {
                    ToastUtils.error("");
                    return;
                }
                if (MyStringUtil.isEmpty(vehicleName)) {
                    ToastUtils.error("");
                    return;
                }
                //是否显示车牌，如果显示，必须选择车牌
                String carNumber = mTvCarNumber.getText().toString().trim();
                // The plate number is required only when the row is shown; the trimmed text is
                // passed on either way.
                if (hasCarNumber && MyStringUtil.isEmpty(carNumber)) {
                    ToastUtils.error("");
                    return;
                }
                // syncFlag is passed as 1 or 0 from its checkbox, and the last argument is "1"
                // when the plate box is checked, else "0".
                int syncFlag = mCbSyncFlag.isChecked() ? 1 : 0;
                if (listener != null) {
                    listener.setOnListener(driverId, driverName, vehicleId, vehicleName, carNumber, syncFlag, mCbCarNumber.isChecked() ? "1" : "0");
                }
                // Dismissed only after all checks pass, whether or not a listener is set.
                dismiss();
            }
        });

        //获取车牌
        getCarNumber();
    }

    /**
     * 显示车牌或者司机信息之类
     */
    public MyChooseDriverPopup showUI(String driverId, String driverName, String vehicleId, String vehicleName, boolean driverEnable) {

        // Stores the values as given, even empty ones, but writes only non-empty names to the text
        // views. An empty name therefore keeps what is already shown while its field takes the
        // empty value.
        this.driverId = driverId;
        this.driverName = driverName;
        this.vehicleId = vehicleId;
        this.vehicleName = vehicleName;
        this.driverEnable = driverEnable;

        if (MyTrueUtil.isTrue(hasCarNumber)) {
            mTvTitle.setText("");
        }
        if (MyStringUtil.isNotEmpty(driverName)) {
            mTvChooseDriver.setText(driverName);
        }
        if (MyStringUtil.isNotEmpty(vehicleName)) {
            mTvChooseVehicle.setText(vehicleName);
        }
        // Only the driver picker is enabled or disabled here; the vehicle picker keeps its state.
        mTvChooseDriver.setEnabled(driverEnable);

        // Returns this popup so the call can be chained.
        return MyChooseDriverPopup.this;
    }

    private String normalNumberNo;

    /**
     * 获取车牌
     */
    private void getCarNumber() {
        // The result arrives through a callback, so normalNumberNo stays null and the plate text
        // keeps whatever it showed until the callback returns.
        MyParsentUtil.getInstance().getCarNumber(null).setOnStringListener(new OnStringListener() {
            @Override
            public void onStringListener(String numbersNo) {
                normalNumberNo = numbersNo;
                mTvCarNumber.setText(MyStringUtil.show(numbersNo));
            }
        });
    }

    /**
     * 显示车牌dialog
     */
    private void showDialogCarNumber() {
        // The listener is set after show(). The dialog's OK copies its plate, driver and vehicle
        // into both the fields and the text views and disables both pickers, which stay disabled
        // until the plate box is unchecked or showUI sets the driver picker's state.
        MyNumberNoDialog myNumberNoDialog = new MyNumberNoDialog(activity);
        myNumberNoDialog.show();

        myNumberNoDialog.setOnOkListener(new MyNumberNoDialog.OnOkListener() {
            @Override
            public void onOkListener(DeliveryCarNumberResult bean) {
                mTvCarNumber.setText(MyStringUtil.show(bean.getNumbersNo()));
                mTvChooseDriver.setText(MyStringUtil.show(bean.getDriverName()));
                mTvChooseVehicle.setText(MyStringUtil.show(bean.getVehNo()));

                //司机不可操作
                mTvChooseDriver.setEnabled(false);
                mTvChooseVehicle.setEnabled(false);

                driverId = bean.getDriverId() + "";
                driverName = bean.getDriverName();
                vehicleId = bean.getVehId() + "";
                vehicleName = bean.getVehNo();
            }
        });

    }

    /**
     * Receives the validated selection; carNumberChange is "1" when the plate box was checked and
     * "0" otherwise.
     */
    public interface OnOkListener {
        void setOnListener(String driverId, String driverName, String vehicleId, String vehicleName, String carNumber, int syncFlag, String carNumberChange);
    }

}
