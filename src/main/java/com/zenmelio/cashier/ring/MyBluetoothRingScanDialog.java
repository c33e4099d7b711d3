/*
 * Shows a dialog listing the paired Bluetooth devices. Once a chosen device passes a check whose
 * Boolean result arrives through a listener, the dialog opens a Serial Port Profile RFCOMM socket
 * to it. The socket and its reader thread are static, so one connection is shared by all dialog
 * instances, and the adapter's rows query it through isConnect and getMacAddress. After
 * connecting, the address is saved and a refresh is posted. A reader thread then loops on blocking
 * reads and hands each chunk to a handler, which broadcasts the text as an intent extra.
 * closeConnect closes the socket, which ends that reader.
 */
package com.zenmelio.cashier.ring;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zenmelio.cashier.PubInterManager;
import com.zenmelio.cashier.R;
import com.zenmelio.cashier.listener.OnBooleanListener;
import com.zenmelio.cashier.util.MyBusProviderUtil;
import com.zenmelio.cashier.util.MyParsentUtil;
import com.zenmelio.cashier.util.MySpUtil;
import com.torlelio.utils.MyStringUtil;
import com.zenmelio.cashier.util.ToastUtils;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MyBluetoothRingScanDialog extends BaseDialog<MyBluetoothRingScanDialog> {
    ListView mListView;
    View mLayoutCancel;
    private Context mContext;

    private MyBluetoothRingScanAdapter adapter;

    private List<BluetoothDevice> mList = new ArrayList<>();

    private BluetoothAdapter mBluetoothAdapter;
    private OnSuccessListener listener;

    private BluetoothAdapter btAdapt;


    public void setOnClickListener(OnSuccessListener listener) {
        this.listener = listener;
    }


    public MyBluetoothRingScanDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.x_dialog_bluetooth, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        // The two views are looked up by id here because initUI, called next, needs mListView
        // already set.
        mListView = (ListView) inflate.findViewById(R.id.lv_bluetooth);
        mLayoutCancel = inflate.findViewById(R.id.layout_cancel);
        initUI();
        return inflate;
    }

    private void initUI() {
        // The adapter and its connect listener are created only on the first call; later calls
        // only reload the device list.
        if (adapter == null) {
            adapter = new MyBluetoothRingScanAdapter(mContext);
            mListView.setAdapter(adapter);
            adapter.setOnClickConnectListener(new MyBluetoothRingScanAdapter.OnClickConnectListener() {
                @Override
                public void onClickConnectListener(final String mac) {
                    // The dialog closes before the check, and connect calls dismiss again on both
                    // success and failure.
                    dismiss();
                    queryScanRing(mac);

                }

            });
        }


        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On a device with no Bluetooth adapter the list stays empty.
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            // enable() only requests that the radio turn on and returns at once, so the bonded set
            // read below can still be empty while the radio is starting.
            mBluetoothAdapter.enable();
        }
        // Only already-paired devices are listed; no discovery scan is started.
        mList.clear();
        for (BluetoothDevice bd : mBluetoothAdapter.getBondedDevices()) {
            mList.add(bd);
        }

        adapter.addData(mList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setUiBeforShow() {
        mLayoutCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The standard Serial Port Profile service UUID, used to request the RFCOMM channel on the
     * remote device.
     */
    public static final String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";

    private void connect(String mac) {
        try {
            // Any earlier socket is closed first, so a new connection drops the old one and ends
            // its reader.
            closeConnect();
            btAdapt = BluetoothAdapter.getDefaultAdapter();
            // A discovery scan in progress slows a connect attempt, so it is cancelled beforehand.
            btAdapt.cancelDiscovery();
            UUID uuid = UUID.fromString(SPP_UUID);
            btSocket = btAdapt.getRemoteDevice(mac).createRfcommSocketToServiceRecord(uuid);
            // connect() blocks until the link is up or throws, and the catch below turns a throw
            // into a failure toast.
            btSocket.connect();
            if (btSocket.isConnected()) {
                MySpUtil.getInstance().setRingScan(mac);
                MyBusProviderUtil.refreshRingScan();
                ToastUtils.normal("蓝牙连接成功");
                dismiss();
                // A thread starts only once, so each connection gets a reader of its own.
                readThread = new ReadThread();
                readThread.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.normal("蓝牙连接失败");
            dismiss();
        }


    }


    /**
     * Static, so the adapter can check the connection without a dialog reference. Returns false
     * before any connection and after closeConnect.
     */
    public static boolean isConnect() {
        if (btSocket != null) {
            return btSocket.isConnected();
        }
        return false;
    }

    /**
     * Returns the socket's device address even if the link has since dropped, as long as the
     * socket field is still set.
     */
    public static String getMacAddress() {
        if (btSocket != null) {
            return btSocket.getRemoteDevice().getAddress();
        }
        return "";
    }

    public static void closeConnect() {
        if (btSocket != null) {
            try {
                // Closing the socket makes the reader's blocked read throw, which ends its loop.
                // Clearing the field stops isConnect and getMacAddress from reporting the old
                // device.
                btSocket.close();
                btSocket = null;
                if (readThread != null) readThread.interrupt();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public void queryScanRing(final String mac) {
        // The context must be an Activity for this cast. connect runs only when the check reports
        // true.
        MyParsentUtil.getInstance().queryScanRing((Activity) mContext, mac).setOnBooleanListener(new OnBooleanListener() {
            @Override
            public void onBooleanListener(Boolean bln) {
                if (bln) {
                    connect(mac);
                }
            }
        });
    }


    /**
     * Shared by all dialog instances and the static helpers; null means no connection has been
     * opened or it was closed.
     */
    private static BluetoothSocket btSocket;

    class ReadThread extends Thread {

        @Override
        public void run() {
            // Each pass reads btSocket afresh, so once closeConnect sets it to null the next pass
            // throws and the loop exits.
            while (true) {
                try {
                    InputStream is = btSocket.getInputStream();
                    if (is == null) {
                        continue;
                    }
                    // Each read decodes its chunk on its own, so a message or multi-byte character
                    // split across reads is broadcast in pieces.
                    byte[] buffer = new byte[1024];
                    String s;
                    int bytes;
                    // At end of stream read returns -1, and building the String from a negative
                    // length then throws, ending the loop.
                    bytes = is.read(buffer);
                    s = new String(buffer, 0, bytes, "UTF-8");
                    // The text is passed to the handler rather than broadcast from this thread, so
                    // the broadcast runs on the handler's thread.
                    handler.obtainMessage(MSG_SHOW_BLOCK_DATA, s).sendToTarget();
                } catch (Exception e) {
                    // A closed, interrupted or ended connection ends this reader.
                    e.printStackTrace();
                    break;
                }
            }
        }


    }

    /**
     * Action and extra key of the broadcast that carries each received chunk; they are public so
     * receivers can match them.
     */
    public static String ACTION = "com.android.action.SEND_SCAN_RESULT";
    public static String RESULT = "scan_result_one_bytes";

    private final int MSG_SHOW_BLOCK_DATA = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_BLOCK_DATA:
                    String data = msg.obj.toString();
                    Intent intent = new Intent(ACTION);
                    // Empty chunks send nothing. Non-empty ones pass through clearEndChar with a
                    // carriage return, then go out through the context held by PubInterManager.
                    // Any failure there is only logged.
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            data = MyStringUtil.clearEndChar(data, "\r");
                            intent.putExtra(RESULT, data);
                            PubInterManager.getInstance().getAnInterface().getContext().sendBroadcast(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Static like the socket, so the static closeConnect can reach the current reader.
     */
    private static ReadThread readThread;

    public interface OnSuccessListener {
        void onSuccessListener(String ring);
    }
}
