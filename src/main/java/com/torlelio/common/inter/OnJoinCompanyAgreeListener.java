/*
 * Callback receiving a message id and its content as two strings.
 */
package com.torlelio.common.inter;

/**
 * 同意
 */
public interface OnJoinCompanyAgreeListener {
    void onJoinCompanyAgreeListener(String messageId, String messageContent);
}
