/*
 * Backs the device list shown by the ring scan dialog. Each row shows a Bluetooth device's name
 * and address, plus either a connect button or a connected label. Tapping the button forwards that
 * device's address to the registered OnClickConnectListener.
 */
package com.torlelio.bluetooth.ring;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.MyBluetoothUtil;
import com.talvatec.qiweibao.R;

import java.util.ArrayList;
import java.util.List;

public class MyBluetoothRingScanAdapter extends BaseAdapter {
    private OnClickConnectListener listener;

    public void setOnClickConnectListener(OnClickConnectListener listener) {
        this.listener = listener;
    }

    private Context mContext;
    /**
     * The adapter keeps its own list, and addData replaces its contents rather than sharing the
     * caller's list.
     */
    private List<BluetoothDevice> mList = new ArrayList<>();

    public MyBluetoothRingScanAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces all rows but does not refresh the list view, so callers must call
     * notifyDataSetChanged afterwards, as the dialog does.
     */
    public void addData(List<BluetoothDevice> list) {
        mList.clear();
        mList.addAll(list);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled. A new view and holder are built only when no old row is passed in,
        // and the holder is then reused through the view tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.x_adapter_bluetooth, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initData(position, viewHolder);
        return convertView;
    }

    public class ViewHolder {
        public final TextView bluehandlename;
        public final TextView bluehandlebond;
        public final Button sbConnect;
        public final TextView tvConnect;
        public final View root;

        public ViewHolder(View rootView) {
            this.bluehandlename = (TextView) rootView.findViewById(R.id.blue_handle_name);
            this.bluehandlebond = (TextView) rootView.findViewById(R.id.blue_handle_bond);
            this.sbConnect = (Button) rootView.findViewById(R.id.connect);
            this.tvConnect = (TextView) rootView.findViewById(R.id.tv_connect);
            this.root = rootView;
        }
    }

    /**
     * Because rows are recycled, every call rebinds the text, click listener and visibility, so no
     * state from the row's previous device remains.
     */
    private void initData(final int position, ViewHolder viewHolder) {
        final BluetoothDevice bluetoothDevice = mList.get(position);
        viewHolder.bluehandlename.setText(bluetoothDevice.getName());
        viewHolder.bluehandlebond.setText(bluetoothDevice.getAddress());
        viewHolder.sbConnect.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View v) {
                // The listener may not be set yet, and clicks are then ignored.
                if(listener!=null) {
                    listener.onClickConnectListener(bluetoothDevice.getAddress());
                }
            }
        });

        //判断是否已经连接
        if (MyBluetoothUtil.isConnected(bluetoothDevice)) {//已连接
            // Exactly one of the button and the label is visible, chosen by
            // MyBluetoothUtil.isConnected each time the row is drawn.
            viewHolder.sbConnect.setVisibility(View.GONE);
            viewHolder.tvConnect.setVisibility(View.VISIBLE);
        } else {//未连接
            viewHolder.sbConnect.setVisibility(View.VISIBLE);
            viewHolder.tvConnect.setVisibility(View.GONE);
        }
    }

    public interface OnClickConnectListener {
        void onClickConnectListener(String mac);
    }
}
