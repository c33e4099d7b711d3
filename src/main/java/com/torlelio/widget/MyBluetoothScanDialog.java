/*
 * Builds a dialog that lists the phone's already paired Bluetooth devices and closes on cancel.
 * onCreateView inflates the layout, binds the views, fills the list once from the default adapter
 * and sets a rounded white background. setUiBeforShow then attaches the cancel handler, which
 * needs the view that onCreateView bound. Devices are only read from the bonded set, and nothing
 * happens when a row is tapped.
 */
package com.torlelio.widget;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvatec.qiweibao.R;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备：列出已配对的设备，点“取消”关闭
 */
public class MyBluetoothScanDialog extends BaseDialog<MyBluetoothScanDialog> {

    @BindView(R.id.lv_bluetooth)
    ListView mListView;
    @BindView(R.id.layout_cancel)
    View mLayoutCancel;

    private Context mContext;

    public MyBluetoothScanDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.x_dialog_bluetooth, null);
        // Binding must come before the list and cancel views are used, or they would still be
        // null.
        ButterKnife.bind(this, view);
        List<String> names = new ArrayList<>();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 设备不支持蓝牙时列表为空
        if (bluetoothAdapter != null) {
            // Only bonded devices are read, and no discovery scan starts, so unpaired devices
            // nearby never appear.
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                // Each row is the name, a line break, then the hardware address. A device with a
                // null name shows the text "null" because of string concatenation.
                names.add(device.getName() + "\n" + device.getAddress());
            }
        }
        mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        // Gives the dialog a white background with corners rounded by 5dp.
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // This uses the mLayoutCancel that onCreateView bound, so it must run after onCreateView.
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
