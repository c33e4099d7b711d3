/*
 * Printer command set choices, ESC, TSC and CPCL, with no codes or labels attached.
 */
package com.zenmelio.cashier.data.eunm;

public enum PrinterCommand {
    ESC,
    TSC,
    CPCL
}
