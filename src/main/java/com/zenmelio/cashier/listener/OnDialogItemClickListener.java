/*
 * Callback interface that passes one DialogMenuItem to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;

public interface OnDialogItemClickListener {

    void onItemClickListener(DialogMenuItem data);
}
