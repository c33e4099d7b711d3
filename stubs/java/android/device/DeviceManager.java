package android.device;

/**
 * Stand-in for the POS terminal's device manager (android.device.DeviceManager), a device that
 * this machine is not: it has no IMEI of its own and does not shut down on request.
 */
public class DeviceManager {

    public String getImei(int slot) {
        return null;
    }

    public void shutdown(boolean reboot) {
    }
}
