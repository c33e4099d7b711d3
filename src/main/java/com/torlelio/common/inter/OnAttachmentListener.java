/*
 * Callback passing back the attachment inputs as one list.
 */
package com.torlelio.common.inter;

import com.torlelio.common.model.AttachmentInput;

import java.util.List;

public interface OnAttachmentListener {
    void onAttachmentListener(List<AttachmentInput> list);
}
