/*
 * Lets the user pick a paired Bluetooth device and, after a check through MyParsentUtil reports
 * true, connects to it over an RFCOMM serial socket. Once connected, a background ReadThread reads
 * incoming bytes as UTF-8 text and hands each chunk to a Handler, which broadcasts it with ACTION
 * and the RESULT extra. The socket and reader thread are static, so they are shared by all dialog
 * instances, and closeConnect tears both down before any new connect.
 */
package com.torlelio.bluetooth.ring;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.log.XLog;

import com.torlelio.application.MyApp;
import com.torlelio.common.inter.OnBooleanListener;
import com.torlelio.common.parsent.MyParsentUtil;
import com.torlelio.utils.MyBusProviderUtil;
import com.torlelio.utils.MySpUtil;
import com.torlelio.utils.MyStringUtil;
import com.torlelio.utils.ToastUtils;
import com.xm.qwb.dialog.dialog.utils.CornerUtils;
import com.xm.qwb.dialog.dialog.widget.base.BaseDialog;
import com.talvatec.qiweibao.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class MyBluetoothRingScanDialog extends BaseDialog<MyBluetoothRingScanDialog> {

    @BindView(R.id.lv_bluetooth)
    ListView mListView;
    @BindView(R.id.layout_cancel)
    View mLayoutCancel;

    private BluetoothAdapter mBluetoothAdapter;
    private Context mContext;
    private List<BluetoothDevice> mList = new ArrayList<>();
    private MyBluetoothRingScanAdapter adapter;

    /**
     * This is the well-known Serial Port Profile service UUID, used to open the RFCOMM socket.
     */
    public final static String SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB";
    private BluetoothAdapter btAdapt;
    /**
     * Shared static state: connect sets it, closeConnect clears it, and ReadThread polls it to
     * know when to stop.
     */
    public static BluetoothSocket btSocket;
    private final int MSG_SHOW_BLOCK_DATA = 1;

    public static String ACTION = "com.android.action.SEND_SCAN_RESULT";
    public static String RESULT = "scan_result_one_bytes";

    public MyBluetoothRingScanDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View view = View.inflate(mContext, R.layout.x_dialog_bluetooth, null);
        ButterKnife.bind(this, view);
        view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        initUI();
        return view;
    }

    private void initUI() {
        if (adapter == null) {
            adapter = new MyBluetoothRingScanAdapter(mContext);
            mListView.setAdapter(adapter);
            adapter.setOnClickConnectListener(new MyBluetoothRingScanAdapter.OnClickConnectListener() {
                @Override
                public void onClickConnectListener(String mac) {
                    dismiss();
                    queryScanRing(mac);
                }
            });
        }
        // 获取默认蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the list stays empty and no device can be picked.
        if (mBluetoothAdapter == null) { // 设备不支持蓝牙
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) { //开启蓝牙
            mBluetoothAdapter.enable();
        }
        mList.clear();
        // Only already-paired devices are listed, and no discovery scan is started here.
        Set<BluetoothDevice> devices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bluetoothDevice : devices) {
            mList.add(bluetoothDevice);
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

    // 连接蓝牙
    private void connect(String mac) {
        try {
            // Any earlier connection and its reader are closed first, so a second socket never
            // coexists with the first.
            closeConnect();
            btAdapt = BluetoothAdapter.getDefaultAdapter();//得到默认的蓝牙适配器
            btAdapt.cancelDiscovery();//关闭发现设备模式
            UUID uuid = UUID.fromString(SPP_UUID);
            btSocket = btAdapt.getRemoteDevice(mac).createRfcommSocketToServiceRecord(uuid);
            // Blocks until connected or throws; on an exception the socket is closed, and success
            // is judged in finally from the socket state.
            btSocket.connect();
        } catch (Exception e) {
            closeConnect();
        } finally {
            dismiss();
            // Success is read from the socket itself. A thrown exception (socket closed and
            // nulled) and an unconnected socket both lead to the failure toast.
            if (btSocket == null || !btSocket.isConnected()) {
                // 连接失败
                ToastUtils.normal("蓝牙连接失败");
            } else {
                // 连接成功
                ToastUtils.normal("蓝牙连接成功");
                // On success the address is saved, listeners are notified and a new reader starts.
                // The reader depends on btSocket already being set when it runs.
                MySpUtil.getInstance().setRingScan(mac);
                MyBusProviderUtil.refreshRingScan();
                MyRingPrintUtil.clearFile();

                readThread = new ReadThread();
                readThread.start();
            }
        }
    }

    private static ReadThread readThread;
    /**
     * 关闭蓝牙连接
     */
    public static void closeConnect() {
        try {
            // The reader is interrupted only when a socket was open. Closing the socket also makes
            // a blocked read fail, which ends the reader loop.
            if (btSocket != null) {
                btSocket.close();
                btSocket = null;
                if(readThread!=null){
                    readThread.interrupt();
                }
            }
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    //=============================接收
    //	读取线程
    class ReadThread extends Thread {
        @Override
        public void run() {
            while (true) {
                try {
                    // The field is read once into a local, so a concurrent closeConnect that nulls
                    // it cannot cause a null dereference mid-iteration.
                    BluetoothSocket socket = btSocket;
                    if (socket == null) {
                        break;
                    }
                    InputStream inStream = socket.getInputStream();
                    if (inStream != null) {
                        byte[] buffer = new byte[1024];
                        int byteCount = inStream.read(buffer);
                        // A negative count means the stream ended, so the thread stops.
                        if (byteCount < 0) {
                            break;
                        }
                        // Each read is decoded as one message, so data arriving across two reads
                        // becomes two broadcasts.
                        String readMessage = new String(buffer, 0, byteCount, "UTF-8");
                        handler.obtainMessage(MSG_SHOW_BLOCK_DATA, readMessage).sendToTarget();
                        TimeUnit.MILLISECONDS.sleep(50);
                    }
                } catch (IOException | InterruptedException e) {
                    // Any read failure or interrupt ends the loop, and the interrupt flag is
                    // restored before exiting.
                    Thread.currentThread().interrupt();
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * The Handler is created with no looper argument, so it runs on the thread that constructs the
     * dialog. That is how chunks from ReadThread get off the reader thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_BLOCK_DATA) {
                String resultString = msg.obj.toString();
                Intent intent = new Intent(ACTION);//定义Intent对象，action为发送广播的动作名称，订阅者需要与此一致
                // Empty chunks are dropped. Others are passed through clearEndChar with "\r" and
                // trimmed of surrounding whitespace before the broadcast.
                if (!TextUtils.isEmpty(resultString)) {
                    try {
                        resultString =MyStringUtil.clearEndChar(resultString,"\r");
                        intent.putExtra(RESULT, resultString.trim());
                        MyApp.getI().sendBroadcast(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    public  void queryScanRing(String mac){
        XLog.e("mac",mac);
        // mContext must be an Activity, otherwise this cast throws. connect runs only when the
        // listener reports true.
        MyParsentUtil.getInstance().queryScanRing((Activity) mContext,mac)
                .setOnBooleanListener(new OnBooleanListener() {
                    @Override
                    public void onBooleanListener(Boolean aBoolean) {
                        if(aBoolean) {
                            //去连接
                            connect(mac);
                        }
                    }
                });
    }

}
