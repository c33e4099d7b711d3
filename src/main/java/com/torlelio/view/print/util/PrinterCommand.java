/*
 * Enumerates three printer command kinds, ESC, TSC and CPCL, with no fields or behaviour.
 */
package com.torlelio.view.print.util;

public enum PrinterCommand {
	ESC, TSC, CPCL
}
