/*
 * A presenter bound to HandingActivity through XPresent that adds no members of its own.
 */
package com.zenmelio.cashier.order.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.zenmelio.cashier.order.ui.HandingActivity;

public class HandingPresent extends XPresent<HandingActivity> {
}
