/*
 * Holds two strings, BTname and BTmac, with plain accessors. The fields are package-private.
 */
package com.zenmelio.cashier.data;

public class BluetoothBean {
    String BTname;
    String BTmac;

    public String getBTname () {
        return BTname;
    }

    public void setBTname (String BTname) {
        this.BTname = BTname;
    }

    public String getBTmac () {
        return BTmac;
    }

    public void setBTmac (String BTmac) {
        this.BTmac = BTmac;
    }

}
