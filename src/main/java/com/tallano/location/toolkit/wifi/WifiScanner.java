/*
 * Wraps the platform Wi-Fi service as a broadcast receiver: register subscribes to the
 * scan-results broadcast, requestWifiScan starts a scan and raises the scanning flag, and
 * onReceive clears the flag, stamps lastScanTime, converts the platform results into
 * WifiNetworkInfo entries and hands them to the listener. Conversion drops ad-hoc entries and
 * turns the capabilities text into authentication and cipher pairs. When emulated is set, the list
 * getters return a fixed list of seven fake networks and the service is not queried. Most platform
 * calls sit in try blocks that fall back to false, null or UNKNOWN when they throw.
 */
package com.tallano.location.toolkit.wifi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.text.TextUtils;

import com.tallano.location.toolkit.device.Logger;

import java.util.List;
import java.util.Vector;

public class WifiScanner extends BroadcastReceiver implements WifiManager {
    /**
     * Stays null if the lookup in the constructor threw or returned null; every method that uses
     * it checks for null first.
     */
    private android.net.wifi.WifiManager wifiManager;
    private WifiScanListener scanListener = null;
    private Context context = null;
    /**
     * Wall-clock millis of the last results broadcast, 0 until the first one, so isScanResultValid
     * returns false for any realistic maxage until a broadcast arrives.
     */
    private long lastScanTime = 0;
    /**
     * Set when a scan is requested; getWifiScanTimestamp reports this value, not the broadcast
     * time.
     */
    private long scanStartTime = 0;
    private boolean emulated = false;
    /**
     * True from requestWifiScan until a results broadcast or cancelWifiScan; cancelling only
     * clears this flag.
     */
    private boolean scanning = false;
    public WifiScanner(Context context) {
        try {
            // A Build.PRODUCT equal to either listed name switches on emulated mode, where the
            // list getters return the fake networks and Wi-Fi reports as on and ENABLED.
            if ("google_sdk".equals(Build.PRODUCT)
                    || "sdk".equals(Build.PRODUCT)) {
                emulated = true;
            }
            this.context = context;
            // The context is kept for register and deregister, while the system service is taken
            // from the application context.
            wifiManager = (android.net.wifi.WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {

        }
    }

    @Override
    public void register() {
        // Must run before the listener can get results, since onReceive only fires for this action
        // once the receiver is registered; pair it with deregister.
        IntentFilter filter = new IntentFilter(
                android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        context.registerReceiver(this, filter);
    }

    @SuppressLint("MissingPermission")
    @Override
    public boolean requestWifiScan() {
        if (null != wifiManager) {
            try {
                // The flag and start time are set before the call, so they stay set even when
                // startScan returns false or throws.
                scanning = true;
                scanStartTime = System.currentTimeMillis();
                // The return value only says whether the request was accepted; the results arrive
                // later through onReceive.
                return wifiManager.startScan();
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public void cancelWifiScan() {
        scanning = false;
    }

    @Override
    public void setWifiChangeListener(WifiScanListener listener) {
        scanListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;

        String action = intent.getAction();
        if (android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
            // Stamping lastScanTime before converting means each converted entry carries this
            // broadcast's time.
            scanning = false;
            lastScanTime = System.currentTimeMillis();
            Vector<WifiNetwork> networks = getWifiNetworks();
            // If reading the results threw, networks is null and the listener is still called with
            // it.
            if (null != scanListener && null != wifiManager) {
                scanListener.onWifiScanComplete(networks);
            }
        }
    }

    /**
     * Returns an empty vector, never null, for null or empty input.
     */
    private Vector<WifiNetwork> convertScanResults(List<ScanResult> scans) {
        Vector<WifiNetwork> networks = new Vector<WifiNetwork>();

        if (null == scans) return networks;

        if (!scans.isEmpty()) {
            for (ScanResult result : scans) {
                // Skip ad-hoc (IBSS) networks
                if (result.capabilities.contains("[IBSS]"))
                    continue;
                WifiNetworkInfo info = new WifiNetworkInfo(result.BSSID,
                        result.level, 0, result.SSID,result.frequency);
                Vector<Pair> caps = new Vector<Pair>();
                String capabilities = result.capabilities;
                // An empty capabilities string counts as an open network; otherwise each matched
                // substring adds one pair, so one network can get several authentication and
                // cipher pairs.
                if (capabilities.length() == 0) {
                    addCapability(caps, "authentication", "OPEN");
                    info.setCapabilities(caps);
                } else {
                    // Checks run in a fixed order, so
                    // "[WPA-PSK-TKIP+CCMP][WPA2-PSK-TKIP+CCMP][ESS]" yields WPA_PSK, WPA2_PSK,
                    // CCMP, TKIP in that order.
                    if (capabilities.contains("WEP"))
                        addCapability(caps, "authentication", "WEP");
                    if (capabilities.contains("WPA-EAP"))
                        addCapability(caps, "authentication",
                                "WPA_ENTERPRISE");
                    if (capabilities.contains("WPA2-EAP"))
                        addCapability(caps, "authentication",
                                "WPA2_ENTERPRISE");
                    if (capabilities.contains("WPA-PSK"))
                        addCapability(caps, "authentication", "WPA_PSK");
                    if (capabilities.contains("WPA2-PSK"))
                        addCapability(caps, "authentication", "WPA2_PSK");
                    if (capabilities.contains("CCMP"))
                        addCapability(caps, "cipher", "CCMP");
                    if (capabilities.contains("TKIP"))
                        addCapability(caps, "cipher", "TKIP");
                }
                info.setCapabilities(caps);
                // Results read through getWifiScanList before any broadcast are stamped 0.
                info.setTimestamp(lastScanTime);
                networks.add(info);
            }
        }
        return networks;
    }

    /**
     * Appends pairs in call order; a null vector is ignored.
     */
    private void addCapability(Vector<Pair> caps, String key, String value) {
        if (null != caps)
            caps.addElement(new CapabilityPair(key, value));
    }

    @Override
    public long getWifiScanTimestamp() {
        return scanStartTime;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Vector<WifiNetwork> getWifiNetworks() {
        // Returns null, not an empty vector, when the service is missing or reading results
        // throws.
        if (emulated)
            return fakeScanResults();
        if (null != wifiManager) {
            try {
                List<ScanResult> scans = null;
                // The logged count is taken before conversion, so it includes the ad-hoc entries
                // that conversion drops.
                Logger.e("TAG_WIFISCAN","[wifi]系统扫描结果:" + wifiManager.getScanResults().size());
                scans = wifiManager.getScanResults();
                return convertScanResults(scans);
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    public boolean isWifiOn() {
        if (emulated) {
            return true;
        }
        if (null != wifiManager) {
            try {
                return wifiManager.isWifiEnabled();
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public boolean isWifiScanning() {
        return scanning;
    }

    /**
     * getLastScannedTime 表示wifi列表的更新时间
     */
    @Override
    public long getLastScannedTime() {
        // In emulated mode the time is refreshed on every read, so isScanResultValid always passes
        // for a non-negative maxage.
        if (emulated) {
            lastScanTime = System.currentTimeMillis();
        }
        return lastScanTime;
    }

    @Override
    @SuppressLint("MissingPermission")
    public WifiState getWifiState() {
        if (emulated) {
            return WifiState.ENABLED;
        }
        if (null != wifiManager) {
            try {
                // Platform state codes map one to one onto WifiState; any unlisted code becomes
                // UNKNOWN.
                switch (wifiManager.getWifiState()) {
                    case android.net.wifi.WifiManager.WIFI_STATE_DISABLED:
                        return WifiState.DISABLED;
                    case android.net.wifi.WifiManager.WIFI_STATE_DISABLING:
                        return WifiState.DISABLING;
                    case android.net.wifi.WifiManager.WIFI_STATE_ENABLING:
                        return WifiState.ENABLING;
                    case android.net.wifi.WifiManager.WIFI_STATE_ENABLED:
                        return WifiState.ENABLED;
                    case android.net.wifi.WifiManager.WIFI_STATE_UNKNOWN:
                    default:
                        return WifiState.UNKNOWN;
                }
            } catch (Exception e) {

            }
        }
        return WifiState.UNKNOWN;
    }

    @Override
    @SuppressLint("MissingPermission")
    public boolean enableWifi(boolean enabled) {
        if (null != wifiManager) {
            try {
                // Unlike the getters, this call ignores emulated mode and goes straight to the
                // service.
                return wifiManager.setWifiEnabled(enabled);
            } catch (Exception e) {

            }
        }
        return false;
    }

    /**
     * Fixed entries with levels from -61 to -65; no capabilities or timestamp are set on them.
     */
    private Vector<WifiNetwork> fakeScanResults() {
        Vector<WifiNetwork> fakes = new Vector<WifiNetwork>();
        fakes.add(new WifiNetworkInfo("00:13:5f:55:95:21", -61, 0, "fake wifi 1",-1111));
        fakes.add(new WifiNetworkInfo("00:13:5f:55:95:20", -62, 0, "fake wifi 2",-2222));
        fakes.add(new WifiNetworkInfo("00:13:5f:55:95:21", -63, 0, "fake wifi 3",-3333));
        fakes.add(new WifiNetworkInfo("00:21:55:ac:6b:61", -64, 0, "fake wifi 4",-4444));
        fakes.add(new WifiNetworkInfo("00:21:55:ac:6b:60", -65, 0, "fake wifi 5",-5555));
        fakes.add(new WifiNetworkInfo("00:13:5f:55:9c:d0", -62, 0, "fake wifi 6",-2222));
        fakes.add(new WifiNetworkInfo("00:11:50:2f:3b:68", -62, 0, "fake wifi 7",-2222));
        return fakes;
    }

    @SuppressLint("MissingPermission")
    @Override
    public Vector<WifiNetwork> getWifiScanList() {
        // Same path as getWifiNetworks, without the log line.
        if (emulated)
            return fakeScanResults();
        if (null != wifiManager) {
            try {
                List<ScanResult> scans = wifiManager.getScanResults();
                return convertScanResults(scans);
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    public void deregister() {
        if (null != context) {
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which the catch absorbs, so repeated calls do nothing further.
                context.unregisterReceiver(this);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean isScanResultValid(long maxage) {
        long now = System.currentTimeMillis();
        // maxage becomes the oldest accepted time: with now 100000 and maxage 30000, a scan at
        // 70000 or later is valid and one at 69999 is not.
        maxage = now - maxage;
        if (getLastScannedTime() < maxage)
            return false;
        return true;
    }

    @Override
    @SuppressLint("MissingPermission")
    public String getConnectingWifiMacAddress() {
        // Returns the connected BSSID only if it also appears in the current scan results,
        // otherwise an empty string; if reading scan results throws, wifiInfo is never fetched and
        // the result is empty.
        String connectingMac = "";
        if (null != wifiManager) {
            List<ScanResult> scans = null;
            WifiInfo wifiInfo = null;
            try {
                scans = wifiManager.getScanResults();
                wifiInfo = wifiManager.getConnectionInfo();
            } catch (Exception e) {

            }

            if (wifiInfo == null)
                return "";

            if (TextUtils.isEmpty(wifiInfo.getBSSID()))
                return "";
            if (null != scans) {
                // Any match equals the connected BSSID, so keeping the last match gives the same
                // value as the first.
                for (int i = 0; i < scans.size(); i++) {
                    ScanResult result = scans.get(i);
                    if (wifiInfo.getBSSID().equals(result.BSSID))
                        connectingMac = result.BSSID;
                }
            }
        }
        return connectingMac;
    }
}
