/*
 * A loading dialog shown with a message; close simply dismisses it, and this class adds nothing
 * else to MyLoadingDialog.
 */
package com.zenmelio.cashier.xmsx.cnlife.view.widget;

import android.content.Context;

import com.talvatec.cnlife.view.widget.MyLoadingDialog;

/**
 * 等待扫码的提示框（如“请扫描对方付款码”），扫到码或取消后 close
 */
public class GifDialog extends MyLoadingDialog {

    public GifDialog(Context context, String message) {
        super(context, message);
    }

    public void close() {
        dismiss();
    }
}
