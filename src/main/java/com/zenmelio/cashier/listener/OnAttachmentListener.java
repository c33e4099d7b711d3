/*
 * Callback interface that passes a list of AttachmentInput items to its implementer.
 */
package com.zenmelio.cashier.listener;

import com.torlelio.common.model.AttachmentInput;

import java.util.List;

public interface OnAttachmentListener {
    void onAttachmentListener(List<AttachmentInput> attachmentList);
}
