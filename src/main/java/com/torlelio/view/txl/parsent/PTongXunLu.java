/*
 * Presenter bound to the address-book activity; it declares no members.
 */
package com.torlelio.view.txl.parsent;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.torlelio.view.txl.ui.TongXunLuActivity;

public class PTongXunLu extends XPresent<TongXunLuActivity> {
}
