/*
 * Presenter for McFilePickerActivity; it declares no methods or fields of its own.
 */
package com.torlelio.view.customer.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.view.customer.ui.McFilePickerActivity;

public class PMcFilePicker  extends XPresent<McFilePickerActivity> {
}
