/*
 * Callback returning the list of AskOffTypeResult.Data entries to a caller.
 */
package com.torlelio.common.inter;

import com.torlelio.view.audit.model.AskOffTypeResult;

import java.util.List;

public interface OnAskOffTypeListener {
    void onAskOffTypeListener(List<AskOffTypeResult.Data> list);
}
