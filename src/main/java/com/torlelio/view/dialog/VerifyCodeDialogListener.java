/*
 * Callbacks for the captcha dialog: cancel, or confirm with the phone and the issued session id.
 */
package com.torlelio.view.dialog;

public interface VerifyCodeDialogListener {
    void onCancel();
    void onConfirm(String phone, String sessionId);
}
