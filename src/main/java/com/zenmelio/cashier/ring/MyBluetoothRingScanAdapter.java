/*
 * Lists Bluetooth devices in a list view, one row each showing name and address. Each row shows
 * either a connect button or a connected label, depending on whether the dialog's static socket is
 * open to that row's address. Rows reuse inflated views through a holder stored as the view tag.
 * Tapping connect passes the row's address to the registered listener. addData replaces the whole
 * list but does not redraw, so the caller must call notifyDataSetChanged.
 */
package com.zenmelio.cashier.ring;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenmelio.cashier.R;
import com.torlelio.listener.OnNoMoreClickListener;
import com.torlelio.utils.MyStringUtil;

import java.util.ArrayList;
import java.util.List;

public class MyBluetoothRingScanAdapter extends BaseAdapter {
    private Context mContext;
    private List<BluetoothDevice> mList = new ArrayList<>();
    private OnClickConnectListener listener;

    public void setOnClickConnectListener(OnClickConnectListener listener) {
        this.listener = listener;
    }

    public MyBluetoothRingScanAdapter(Context mContext) {
        this.mContext = mContext;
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
        // The position doubles as the id, so an id names a different device after addData changes
        // the order.
        return position;
    }

    /**
     * Replaces rather than appends: the old items are cleared, then the given devices are copied
     * into the adapter's own list.
     */
    public void addData(List<BluetoothDevice> list) {
        mList.clear();
        mList.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // holder stored as the tag. Otherwise that stored holder is read back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.x_adapter_bluetooth, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        initData(position, holder);


        return convertView;
    }

    private void initData(int position, ViewHolder holder) {
        final BluetoothDevice bluetoothDevice = mList.get(position);
        holder.bluehandlename.setText(bluetoothDevice.getName());
        holder.bluehandlebond.setText(bluetoothDevice.getAddress());

        // A new click listener is set on every bind. A recycled button would otherwise report the
        // address of the device it showed before.
        holder.sbConnect.setOnClickListener(new OnNoMoreClickListener() {
            @Override
            protected void OnMoreClick(View view) {
                if (listener != null) {
                    listener.onClickConnectListener(bluetoothDevice.getAddress());
                }
            }
        });
        // A row counts as connected only when the socket is open and its address equals the row's.
        // Both visibilities are set in each branch so a recycled row never keeps the previous
        // row's state.
        if (MyBluetoothRingScanDialog.isConnect() && MyStringUtil.eq(bluetoothDevice.getAddress(), MyBluetoothRingScanDialog.getMacAddress())) {
            holder.sbConnect.setVisibility(View.GONE);
            holder.tvConnect.setVisibility(View.VISIBLE);
        } else {
            holder.sbConnect.setVisibility(View.VISIBLE);
            holder.tvConnect.setVisibility(View.GONE);
        }

        Log.e("mac", bluetoothDevice.getAddress());
    }

    public class ViewHolder {
        public final View root;
        public final TextView bluehandlename;
        public final TextView bluehandlebond;
        public final Button sbConnect;
        public final TextView tvConnect;

        public ViewHolder(View root) {
            bluehandlename = (TextView) root.findViewById(R.id.blue_handle_name);
            bluehandlebond = (TextView) root.findViewById(R.id.blue_handle_bond);
            sbConnect = (Button) root.findViewById(R.id.connect);
            tvConnect = (TextView) root.findViewById(R.id.tv_connect);
            this.root = root;
        }
    }

    /**
     * Receives the hardware address of the device whose connect button was tapped.
     */
    public interface OnClickConnectListener {
        void onClickConnectListener(String mac);
    }

}
