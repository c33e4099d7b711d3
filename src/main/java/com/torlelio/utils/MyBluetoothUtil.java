/*
 * Reports whether a Bluetooth device is connected by calling BluetoothDevice's isConnected method
 * through reflection, either on a given device or on one looked up by address from the default
 * adapter.
 */
package com.torlelio.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class MyBluetoothUtil {

    public static boolean isConnected(BluetoothDevice bluetoothDevice) {
        boolean isConnected = false;
        try {
            // Any failure, such as the method not being found or not accessible, yields false
            // rather than an exception.
            Method method = bluetoothDevice.getClass().getMethod("isConnected");
            isConnected = (boolean) method.invoke(bluetoothDevice);
        } catch (Exception e) {
            isConnected = false;
        }
        return isConnected;

    }

    public static boolean isConnected(String address) {

        boolean isConnected = false;
        try {
            //get BluetoothAdapter
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // An invalid address makes getRemoteDevice throw IllegalArgumentException, and a
            // device without Bluetooth gives a null adapter; both land in the catch and return
            // false.
            BluetoothDevice bluetoothDevice = bluetoothAdapter.getRemoteDevice(address);
            Method method = bluetoothDevice.getClass().getMethod("isConnected");
            isConnected = (boolean) method.invoke(bluetoothDevice);
        } catch (Exception e) {
            isConnected = false;
        }

        return isConnected;

    }

}
