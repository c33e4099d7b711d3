/*
 * Callback receiving one DialogMenuItem, the dialog library's menu entity type.
 */
package com.torlelio.common.inter;

import com.xm.qwb.dialog.dialog.entity.DialogMenuItem;

public interface OnDialogItemClickListener {
    void onItemClickListener(DialogMenuItem item);
}
