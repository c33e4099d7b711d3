package android.device;

/**
 * Stand-in for the POS terminal's scan head (android.device.ScanManager), a device that this
 * machine does not have: the scanner does not open and no parameter has a value.
 */
public class ScanManager {

    public boolean openScanner() {
        return false;
    }

    public String[] getParameterString(int[] ids) {
        return new String[ids.length];
    }
}
