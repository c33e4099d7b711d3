/*
 * Presenter bound to AuditActivity that adds no requests or behavior of its own.
 */
package com.torlelio.view.audit.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.view.audit.ui.AuditActivity;

public class PAudit extends XPresent<AuditActivity> {


}
